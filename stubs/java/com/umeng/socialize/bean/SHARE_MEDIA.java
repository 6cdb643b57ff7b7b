// Stand-in for Umeng's SHARE_MEDIA (umsdk share, not served): the share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SINA
}
