// Stand-in for com.tencent.mm.sdk.openapi.SendAuth (Tencent WeChat open SDK, a closed SDK and share service no registry serves): the WeChat sign-in request.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    /** The sign-in answer: on success (errCode ERR_OK) the code the app exchanges for a token. */
    public static class Resp extends BaseResp {
        public String code;
        public String state;
    }
}
