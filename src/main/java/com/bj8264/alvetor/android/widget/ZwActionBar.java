package com.bj8264.alvetor.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The screens' own title bar: one action on the left, a centred title, and actions added from the
 * right. An action shows its drawable, or its text when it has no drawable.
 */
public class ZwActionBar extends RelativeLayout {

	private static final int BAR_HEIGHT_DP = 48;
	private static final int ACTION_PADDING_DP = 12;

	private FrameLayout mLeftLayout;
	private TextView mTitleView;
	private LinearLayout mRightLayout;

	public ZwActionBar(Context context) {
		super(context);
		init(context);
	}

	public ZwActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ZwActionBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setMinimumHeight(dp(BAR_HEIGHT_DP));
		setBackgroundColor(Color.WHITE);

		mLeftLayout = new FrameLayout(context);
		RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, dp(BAR_HEIGHT_DP));
		leftParams.addRule(ALIGN_PARENT_LEFT);
		leftParams.addRule(CENTER_VERTICAL);
		addView(mLeftLayout, leftParams);

		mRightLayout = new LinearLayout(context);
		mRightLayout.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, dp(BAR_HEIGHT_DP));
		rightParams.addRule(ALIGN_PARENT_RIGHT);
		rightParams.addRule(CENTER_VERTICAL);
		addView(mRightLayout, rightParams);

		mTitleView = new TextView(context);
		mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		mTitleView.setTextColor(Color.BLACK);
		mTitleView.setSingleLine(true);
		mTitleView.setEllipsize(TextUtils.TruncateAt.END);
		mTitleView.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(CENTER_IN_PARENT);
		titleParams.leftMargin = dp(BAR_HEIGHT_DP + 8);
		titleParams.rightMargin = dp(BAR_HEIGHT_DP + 8);
		addView(mTitleView, titleParams);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	public void setTitle(CharSequence title) {
		mTitleView.setText(title);
	}

	public void setTitle(int resid) {
		mTitleView.setText(resid);
	}

	public void setTitleClickListener(View.OnClickListener listener) {
		mTitleView.setOnClickListener(listener);
	}

	/** Puts the action at the left end, replacing the one there before. */
	public void setLeftStartAction(Action action) {
		mLeftLayout.removeAllViews();
		if (action != null) {
			mLeftLayout.addView(newActionView(action), new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
	}

	/** Adds an action at the right end; the first one added stays left of those added later. */
	public void addAction(Action action) {
		mRightLayout.addView(newActionView(action), new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void removeRightActions() {
		mRightLayout.removeAllViews();
	}

	/** Removes the left action and every right action. The title stays. */
	public void removeAllActions() {
		mLeftLayout.removeAllViews();
		mRightLayout.removeAllViews();
	}

	private View newActionView(final Action action) {
		View view;
		if (action.getDrawable() != 0) {
			ImageView imageView = new ImageView(getContext());
			imageView.setImageResource(action.getDrawable());
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			view = imageView;
		} else {
			TextView textView = new TextView(getContext());
			textView.setText(action.getText());
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			textView.setTextColor(Color.BLACK);
			textView.setGravity(Gravity.CENTER);
			view = textView;
		}
		int padding = dp(ACTION_PADDING_DP);
		view.setPadding(padding, 0, padding, 0);
		view.setMinimumWidth(dp(BAR_HEIGHT_DP));
		view.setClickable(true);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				action.performAction(v);
			}
		});
		return view;
	}

	/** Something the bar can show and run when tapped. */
	public interface Action {
		/** The drawable resource to show, or 0 to show {@link #getText()}. */
		int getDrawable();

		String getText();

		void performAction(View view);
	}

	public static abstract class AbstractAction implements Action {
		private final int mDrawable;
		private final String mText;

		public AbstractAction(int drawable) {
			mDrawable = drawable;
			mText = null;
		}

		public AbstractAction(String text) {
			mDrawable = 0;
			mText = text;
		}

		@Override
		public int getDrawable() {
			return mDrawable;
		}

		@Override
		public String getText() {
			return mText;
		}
	}

	/** Starts an activity with the given intent. */
	public static class IntentAction extends AbstractAction {
		private final Context mContext;
		private final Intent mIntent;

		public IntentAction(Context context, Intent intent, int drawable) {
			super(drawable);
			mContext = context;
			mIntent = intent;
		}

		public IntentAction(Context context, Intent intent, String text) {
			super(text);
			mContext = context;
			mIntent = intent;
		}

		@Override
		public void performAction(View view) {
			mContext.startActivity(mIntent);
		}
	}

	/** Finishes the activity. */
	public static class BackAction extends AbstractAction {
		private final Activity mActivity;

		public BackAction(Activity activity, int drawable) {
			super(drawable);
			mActivity = activity;
		}

		@Override
		public void performAction(View view) {
			mActivity.finish();
		}
	}
}
