package com.bj8264.alvetor.android.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bj8264.alvetor.android.R;

/**
 * 发帖选项弹窗：发普通帖、发约伴帖，点击外部或取消时关闭
 */
public class WriteFeedOptionsPopupWindow extends PopupWindow {

    /**
     * The two write options report to the given listener by their ids, write_to_normal and
     * write_to_yue; the cancel row and the dimmed area only dismiss.
     */
    public WriteFeedOptionsPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_write_feed_options, null);
        view.findViewById(R.id.write_to_normal).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.write_to_yue).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.write_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
