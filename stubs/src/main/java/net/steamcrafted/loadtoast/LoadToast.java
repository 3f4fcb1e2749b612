// Stand-in for net.steamcrafted.loadtoast.LoadToast (LoadToast library, not served by any
// registry): a small loading notice laid over the activity's content. show() shows the text;
// success() and error() mark the outcome and hide the notice a second later.
package net.steamcrafted.loadtoast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadToast {

    private static final long HIDE_DELAY_MS = 1000;

    private final TextView view;
    private String text = "";
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            view.setVisibility(View.GONE);
        }
    };

    public LoadToast(Context context) {
        view = new TextView(context);
        view.setVisibility(View.GONE);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        view.setTextColor(Color.DKGRAY);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(pad * 2);
        view.setBackground(background);
        if (context instanceof Activity) {
            ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            if (content != null) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                content.addView(view, lp);
            }
        }
    }

    public LoadToast setText(String text) {
        this.text = text;
        view.setText(text);
        return this;
    }

    public LoadToast setProgressColor(int color) {
        view.setTextColor(color);
        return this;
    }

    public LoadToast setTranslationY(int pixels) {
        view.setTranslationY(pixels);
        return this;
    }

    public LoadToast show() {
        view.removeCallbacks(hide);
        view.setText(text);
        view.setVisibility(View.VISIBLE);
        return this;
    }

    public void success() {
        finish(text + " \u2713");
    }

    public void error() {
        finish(text + " \u2717");
    }

    private void finish(String shown) {
        view.setText(shown);
        view.removeCallbacks(hide);
        view.postDelayed(hide, HIDE_DELAY_MS);
    }
}
