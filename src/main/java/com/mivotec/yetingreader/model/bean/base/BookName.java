/*
 * Declares an empty class; only the implicit no-argument constructor and the methods inherited
 * from Object exist.
 */
package com.mivotec.yetingreader.model.bean.base;

public class BookName {


}
