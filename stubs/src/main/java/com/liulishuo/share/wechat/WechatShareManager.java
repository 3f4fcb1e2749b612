// Stand-in for com.liulishuo.share.wechat.WechatShareManager (the liulishuo ShareBlock library, not served by any registry, over closed share SDKs): takes a share to Wechat and records it
// as done (see ShareRecord).
package com.liulishuo.share.wechat;

import android.content.Context;

import com.liulishuo.share.model.IShareManager;
import com.liulishuo.share.model.ShareContent;
import com.liulishuo.share.model.ShareRecord;

public class WechatShareManager implements IShareManager {

    public WechatShareManager(Context context) {
    }

    @Override
    public void share(ShareContent content, int shareType) {
        ShareRecord.record("Wechat", content, shareType);
    }
}
