// Stand-in for the UMeng share SDK (com.umeng.socialize), an outside service: the share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
