package com.bj8264.alvetor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;

/**
 * The footer of a paged list: nothing while idle, a spinner while the next page loads, a note at
 * the end of the list, and a "tap to retry" note after a network error (the click listener is set
 * by whoever shows that state).
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        /** Idle: nothing shown. */
        Normal,
        /** Every page has been loaded. */
        TheEnd,
        /** The next page is loading. */
        Loading,
        /** Loading the next page failed. */
        NetWorkError
    }

    private State mState = State.Normal;
    private ProgressBar mProgressBar;
    private TextView mTextView;

    public LoadingFooter(Context context) {
        super(context);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.GRAY);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding / 2;
        addView(mTextView, textParams);

        setState(State.Normal, true);
    }

    public State getState() {
        return mState;
    }

    public void setState(State status) {
        setState(status, true);
    }

    /**
     * @param showView false hides the footer whatever the state
     */
    public void setState(State status, boolean showView) {
        if (status == null) {
            status = State.Normal;
        }
        mState = status;
        switch (status) {
            case Loading:
                mTextView.setText(R.string.loading);
                break;
            case TheEnd:
                mTextView.setText("没有更多了");
                break;
            case NetWorkError:
                mTextView.setText("网络不给力，点击重试");
                break;
            case Normal:
            default:
                mTextView.setText("");
                break;
        }
        boolean visible = showView && status != State.Normal;
        mProgressBar.setVisibility(visible && status == State.Loading ? View.VISIBLE : View.GONE);
        mTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        setVisibility(showView ? View.VISIBLE : View.GONE);
    }
}
