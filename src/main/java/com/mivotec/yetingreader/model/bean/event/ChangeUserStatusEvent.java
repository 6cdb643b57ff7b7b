/*
 * Has no fields, so only its type carries meaning to whoever receives it.
 */
package com.mivotec.yetingreader.model.bean.event;

public class ChangeUserStatusEvent {
}
