// Stand-in for github.chenupt.dragtoplayout.AttachUtil (DragTopLayout library, not served by any
// registry): tells whether a list is scrolled to its very top.
package github.chenupt.dragtoplayout;

import android.view.View;
import android.widget.AbsListView;

public class AttachUtil {

    /** True when the list is empty or shows its first item with that item's top in view. */
    public static boolean isAdapterViewAttach(AbsListView listView) {
        if (listView == null || listView.getChildCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        return listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop();
    }
}
