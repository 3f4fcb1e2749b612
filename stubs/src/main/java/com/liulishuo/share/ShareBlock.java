// Stand-in for com.liulishuo.share.ShareBlock (the liulishuo ShareBlock library, not served by any registry, over closed share SDKs): keeps the WeChat, Weibo and QQ app keys the
// share managers use.
package com.liulishuo.share;

public final class ShareBlock {

    private static final ShareBlock INSTANCE = new ShareBlock();

    private String wechatAppId;
    private String weiboAppKey;
    private String qqAppId;
    private String wechatSecret;

    private ShareBlock() {
    }

    public static ShareBlock getInstance() {
        return INSTANCE;
    }

    public void initShare(String wechatAppId, String weiboAppKey, String qqAppId, String wechatSecret) {
        this.wechatAppId = wechatAppId;
        this.weiboAppKey = weiboAppKey;
        this.qqAppId = qqAppId;
        this.wechatSecret = wechatSecret;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public String getWeiboAppKey() {
        return weiboAppKey;
    }

    public String getQQAppId() {
        return qqAppId;
    }

    public String getWechatSecret() {
        return wechatSecret;
    }
}
