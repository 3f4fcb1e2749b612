// Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory (Tencent WeChat open SDK, a closed SDK and share service no registry serves): makes the WeChat handle. WeChat
// counts as installed (supporting API 0x21020001) only when the system property
// alvetor.wechat.installed is true; requests are then taken (sendReq answers true) and go no
// further, as there is no WeChat app to answer them.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {

    static final int SUPPORTED_API = 0x21020001;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private boolean installed() {
                return Boolean.getBoolean("alvetor.wechat.installed");
            }

            @Override
            public boolean registerApp(String id) {
                return installed();
            }

            @Override
            public boolean isWXAppInstalled() {
                return installed();
            }

            @Override
            public int getWXAppSupportAPI() {
                return installed() ? SUPPORTED_API : 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return installed();
            }
        };
    }
}
