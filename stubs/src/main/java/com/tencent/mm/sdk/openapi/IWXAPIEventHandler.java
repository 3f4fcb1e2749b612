// Stand-in for com.tencent.mm.sdk.openapi.IWXAPIEventHandler (Tencent WeChat open SDK, a closed SDK and share service no registry serves): what the app's
// wxapi.WXEntryActivity implements to receive WeChat's requests and answers.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
