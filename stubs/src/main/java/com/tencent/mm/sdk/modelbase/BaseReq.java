// Stand-in for com.tencent.mm.sdk.modelbase.BaseReq (Tencent WeChat open SDK, a closed SDK and share service no registry serves): a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
