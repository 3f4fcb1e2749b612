package com.bj8264.alvetor.android.shared;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetor.recyclerview.EndlessRecyclerOnScrollListener;
import com.alvetor.recyclerview.RecyclerViewUtils;
import com.alvetor.recyclerview.ZWRecyclerViewAdapter;
import com.bj8264.alvetor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The rules that the screens' lists and layouts rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedClassesTest {

    /** Every layout of the app inflates, with the view classes that it names. */
    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Field field : R.layout.class.getFields()) {
            FrameLayout parent = new FrameLayout(activity);
            try {
                inflater.inflate(field.getInt(null), parent, true);
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + field.getName() + " does not inflate", e);
            }
            assertTrue(field.getName(), parent.getChildCount() > 0);
            parent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            parent.layout(0, 0, 480, parent.getMeasuredHeight());
            if (new File("../src/main/res/layout", field.getName() + ".xml").exists()) {
                assertClickablesShow(field.getName(), parent);
            }
        }
    }

    /** A control that can be tapped has a size and shows a word or an image (lists may be empty). */
    private static void assertClickablesShow(String layout, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() && !(view instanceof AdapterView)) {
            String name = layout + ": " + view.getClass().getSimpleName() + " " + view.getId();
            assertTrue(name + " measures 0", view.getWidth() > 0 && view.getHeight() > 0);
            if (view instanceof Button) {
                assertTrue(name + " has no text", ((Button) view).getText().length() > 0);
            } else if (view instanceof ImageView) {
                // an image of the app's own, as its picture or as its background (not a platform frame)
                Drawable background = view.getBackground();
                int backgroundId = background == null ? 0 : Shadows.shadowOf(background).getCreatedFromResId();
                assertTrue(name + " has no image", ((ImageView) view).getDrawable() != null || backgroundId >>> 24 == 0x7f);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                assertClickablesShow(layout, group.getChildAt(i));
            }
        }
    }

    /** Headers come before the inner adapter's rows and footers after; positions map back. */
    @Test
    public void headerAndFooterWrapTheInnerRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ZWRecyclerViewAdapter adapter = new ZWRecyclerViewAdapter(new Rows(3));
        list.setAdapter(adapter);
        RecyclerViewUtils.setHeaderView(list, new TextView(activity));
        RecyclerViewUtils.setFooterView(list, new TextView(activity));

        assertEquals(5, adapter.getItemCount());
        assertTrue(adapter.isHeader(0));
        assertTrue(adapter.isFooter(4));
        assertTrue(!adapter.isHeader(1) && !adapter.isFooter(3));
        layout(list);
        assertEquals(0, RecyclerViewUtils.getAdapterPosition(list, list.findViewHolderForAdapterPosition(1)));
    }

    /** The next page is asked for when the list comes to rest with its last row in view, not before. */
    @Test
    public void theNextPageIsAskedForAtTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] asked = {0};
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new Rows(40));
        EndlessRecyclerOnScrollListener listener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                asked[0]++;
            }
        };
        list.addOnScrollListener(listener);
        layout(list);

        listener.onScrolled(list, 0, 10);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, asked[0]);

        list.scrollToPosition(39);
        layout(list);
        listener.onScrolled(list, 0, 10);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, asked[0]);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 400);
    }

    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setHeight(100);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
