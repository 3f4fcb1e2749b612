// Stand-in for github.chenupt.dragtoplayout.DragTopLayout (DragTopLayout library, not served by
// any registry): a layout of a top view (first child) over a content view (second child). The
// top view is open (shown above the content) or closed (scrolled away); while touch mode is on,
// dragging down opens it and dragging up closes it.
package github.chenupt.dragtoplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DragTopLayout extends FrameLayout {

    private boolean open = true;
    private boolean touchMode = true;
    private boolean overDrag = true;
    private final int touchSlop;
    private float downY;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOverDrag(boolean overDrag) {
        this.overDrag = overDrag;
    }

    /** Whether the user may drag the top view; the app turns it on while its list is at the top. */
    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }

    public boolean isOpen() {
        return open;
    }

    public void openTopView(boolean anim) {
        setOpen(true);
    }

    public void closeTopView(boolean anim) {
        setOpen(false);
    }

    private void setOpen(boolean open) {
        if (this.open != open) {
            this.open = open;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() >= 2 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = getChildAt(1).getMeasuredHeight() + (open ? getChildAt(0).getMeasuredHeight() : 0);
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() < 2) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        View topView = getChildAt(0);
        View content = getChildAt(1);
        int topHeight = topView.getMeasuredHeight();
        int offset = open ? 0 : -topHeight;
        topView.layout(0, offset, topView.getMeasuredWidth(), offset + topHeight);
        content.layout(0, offset + topHeight, content.getMeasuredWidth(), offset + topHeight + content.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!touchMode) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                return (dy > touchSlop && !open) || (dy < -touchSlop && open);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchMode) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            if (dy > touchSlop) {
                setOpen(true);
            } else if (dy < -touchSlop) {
                setOpen(false);
            }
        }
        return true;
    }
}
