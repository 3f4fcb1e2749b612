package com.bj8264.alvetor.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's confirm dialog: an optional title, a message, and up to two buttons (negative on the
 * left, positive on the right). A button runs its listener with BUTTON_POSITIVE or BUTTON_NEGATIVE
 * and then closes the dialog. Build it with CustomAlertDialog.Builder.
 */
public class CustomAlertDialog extends Dialog {

	public CustomAlertDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static class Builder {
		private final Context context;
		private CharSequence title;
		private CharSequence message;
		private CharSequence positiveButtonText;
		private CharSequence negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(int title) {
			this.title = context.getText(title);
			return this;
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(int message) {
			this.message = context.getText(message);
			return this;
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
			return setPositiveButton(context.getText(positiveButtonText), listener);
		}

		public Builder setPositiveButton(CharSequence positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
			return setNegativeButton(context.getText(negativeButtonText), listener);
		}

		public Builder setNegativeButton(CharSequence negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public CustomAlertDialog create() {
			final CustomAlertDialog dialog = new CustomAlertDialog(context);
			int padding = dp(20);

			LinearLayout root = new LinearLayout(context);
			root.setOrientation(LinearLayout.VERTICAL);
			GradientDrawable background = new GradientDrawable();
			background.setColor(Color.WHITE);
			background.setCornerRadius(dp(6));
			root.setBackgroundDrawable(background);
			root.setMinimumWidth(dp(270));

			if (title != null) {
				TextView titleView = new TextView(context);
				titleView.setText(title);
				titleView.setTextColor(Color.BLACK);
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				titleView.setGravity(Gravity.CENTER);
				titleView.setPadding(padding, padding, padding, 0);
				root.addView(titleView, new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			if (message != null) {
				TextView messageView = new TextView(context);
				messageView.setText(message);
				messageView.setTextColor(Color.DKGRAY);
				messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				messageView.setGravity(Gravity.CENTER);
				messageView.setPadding(padding, padding, padding, padding);
				root.addView(messageView, new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			if (positiveButtonText != null || negativeButtonText != null) {
				View divider = new View(context);
				divider.setBackgroundColor(Color.LTGRAY);
				root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

				LinearLayout buttons = new LinearLayout(context);
				buttons.setOrientation(LinearLayout.HORIZONTAL);
				if (negativeButtonText != null) {
					buttons.addView(newButton(dialog, negativeButtonText, negativeButtonClickListener,
							DialogInterface.BUTTON_NEGATIVE, android.R.id.button2),
							new LinearLayout.LayoutParams(0, dp(48), 1));
				}
				if (positiveButtonText != null && negativeButtonText != null) {
					View line = new View(context);
					line.setBackgroundColor(Color.LTGRAY);
					buttons.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
				}
				if (positiveButtonText != null) {
					buttons.addView(newButton(dialog, positiveButtonText, positiveButtonClickListener,
							DialogInterface.BUTTON_POSITIVE, android.R.id.button1),
							new LinearLayout.LayoutParams(0, dp(48), 1));
				}
				root.addView(buttons, new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}

			dialog.setContentView(root);
			if (dialog.getWindow() != null) {
				dialog.getWindow().setBackgroundDrawable(
						new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
			}
			return dialog;
		}

		private TextView newButton(final CustomAlertDialog dialog, CharSequence text,
				final DialogInterface.OnClickListener listener, final int which, int id) {
			TextView button = new TextView(context);
			button.setId(id);
			button.setText(text);
			button.setTextColor(Color.parseColor("#3399ff"));
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			button.setGravity(Gravity.CENTER);
			button.setClickable(true);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(dialog, which);
					}
					dialog.dismiss();
				}
			});
			return button;
		}

		private int dp(int value) {
			return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
					context.getResources().getDisplayMetrics());
		}
	}
}
