// Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory (Tencent WeChat open SDK, a closed SDK and share service no registry serves): makes the WeChat handle. WeChat
// counts as installed (supporting API 0x21020001) only when the system property
// alvetor.wechat.installed is true; requests are then taken (sendReq answers true). A sign-in
// request is answered as WeChat does: the app's <package>.wxapi.WXEntryActivity is started with the
// answer in its intent (the code is the property alvetor.wechat.code, by default "code-wechat-1",
// which the stand-in server's sns/oauth2/access_token accepts); handleIntent reads it back.
// Other requests go no further.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class WXAPIFactory {

    static final int SUPPORTED_API = 0x21020001;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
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
                if (!installed()) {
                    return false;
                }
                if (req instanceof SendAuth.Req) {
                    Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
                    answer.putExtra("_wxapi_sendauth_resp_token", System.getProperty("alvetor.wechat.code", "code-wechat-1"));
                    answer.putExtra("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state);
                    answer.putExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_OK);
                    answer.putExtra("_wxapi_baseresp_transaction", req.transaction);
                    if (!(context instanceof Activity)) {
                        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(answer);
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("_wxapi_sendauth_resp_token")) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                resp.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_OK);
                resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
