// Stand-in for com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader (RecyclerViewHeader
// library, not served by any registry): a layout shown as the header of a RecyclerView. attachTo
// leaves room for it above the first item and moves it with the list's scrolling.
package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

public class RecyclerViewHeader extends RelativeLayout {

    private RecyclerView recycler;
    private int scrolled;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Makes this view the header of the list. With headerAlreadyAligned false the header is
     * first moved into the list's parent, next to the list.
     */
    public void attachTo(RecyclerView recycler, boolean headerAlreadyAligned) {
        this.recycler = recycler;
        if (!headerAlreadyAligned) {
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this);
            }
            ViewGroup listParent = (ViewGroup) recycler.getParent();
            listParent.addView(this, listParent.indexOfChild(recycler) + 1);
        }
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getHeight();
                }
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                scrolled += dy;
                setTranslationY(-scrolled);
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && recycler != null) {
            recycler.invalidateItemDecorations();
        }
    }
}
