// Stand-in for com.tencent.mm.sdk.modelbase.BaseResp (Tencent WeChat open SDK, a closed SDK and share service no registry serves): WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;
    public String transaction;
}
