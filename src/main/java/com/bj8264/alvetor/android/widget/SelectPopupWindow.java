package com.bj8264.alvetor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.utils.Utils;

/**
 * The menu that slides up from the bottom of a screen: share buttons (WeChat friends, WeChat
 * moments, QQ zone, Weibo), then report (on someone else's post) or delete (on one's own post),
 * then cancel. Each button has its R.id.share_to_* id and goes to the given click listener; cancel
 * and a tap outside the menu close it.
 */
public class SelectPopupWindow extends PopupWindow {

    private final LinearLayout mShareButtons;
    private final LinearLayout mActionButtons;

    /**
     * @param authorId the user who wrote the post; delete is offered when it is the current user,
     *                 report otherwise
     */
    public SelectPopupWindow(Context context, View.OnClickListener itemsOnClick, long authorId) {
        super(context);
        final LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);

        mShareButtons = new LinearLayout(context);
        mShareButtons.setOrientation(LinearLayout.VERTICAL);
        addButton(context, mShareButtons, R.id.share_to_wechat, "微信好友", itemsOnClick);
        addButton(context, mShareButtons, R.id.share_to_wechat_moment, "微信朋友圈", itemsOnClick);
        addButton(context, mShareButtons, R.id.share_to_qzone, "QQ空间", itemsOnClick);
        addButton(context, mShareButtons, R.id.share_to_weibo, "新浪微博", itemsOnClick);
        menu.addView(mShareButtons);

        mActionButtons = new LinearLayout(context);
        mActionButtons.setOrientation(LinearLayout.VERTICAL);
        boolean isOwnPost = authorId != 0 && authorId == Utils.getCurrentUserId(context);
        if (isOwnPost) {
            addButton(context, mActionButtons, R.id.share_to_delete, context.getString(R.string.delete), itemsOnClick);
        } else {
            addButton(context, mActionButtons, R.id.share_to_report, context.getString(R.string.report), itemsOnClick);
        }
        menu.addView(mActionButtons);

        addButton(context, menu, View.NO_ID, context.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        root.addView(menu, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A tap above the menu closes it.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < menu.getTop()) {
                    dismiss();
                }
                return true;
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    private void addButton(Context context, LinearLayout parent, int id, String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        if (id != View.NO_ID) {
            button.setId(id);
        }
        button.setText(text);
        button.setTextColor(Color.BLACK);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setClickable(true);
        button.setOnClickListener(listener);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        parent.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /** Leaves only the share buttons (and cancel). */
    public void setOnlyShareButtons() {
        mShareButtons.setVisibility(View.VISIBLE);
        mActionButtons.setVisibility(View.GONE);
    }

    /** Hides the share buttons, leaving report or delete (and cancel). */
    public void setDismissShareButtons() {
        mShareButtons.setVisibility(View.GONE);
        mActionButtons.setVisibility(View.VISIBLE);
    }
}
