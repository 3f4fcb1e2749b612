// Stand-in for com.liulishuo.share.qq.QQShareManager (the liulishuo ShareBlock library, not served by any registry, over closed share SDKs): takes a share to QQ and records it
// as done (see ShareRecord).
package com.liulishuo.share.qq;

import android.content.Context;

import com.liulishuo.share.model.IShareManager;
import com.liulishuo.share.model.ShareContent;
import com.liulishuo.share.model.ShareRecord;

public class QQShareManager implements IShareManager {

    public QQShareManager(Context context) {
    }

    @Override
    public void share(ShareContent content, int shareType) {
        ShareRecord.record("QQ", content, shareType);
    }
}
