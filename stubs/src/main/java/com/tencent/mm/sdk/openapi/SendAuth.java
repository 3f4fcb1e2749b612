// Stand-in for com.tencent.mm.sdk.openapi.SendAuth (Tencent WeChat open SDK, a closed SDK and share service no registry serves): the WeChat sign-in request.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
