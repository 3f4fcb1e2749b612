// Stand-in for com.tencent.mm.sdk.modelmsg.SendMessageToWX (Tencent WeChat open SDK, a closed SDK and share service no registry serves): the request that shares a
// message to a WeChat chat or to Moments.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
