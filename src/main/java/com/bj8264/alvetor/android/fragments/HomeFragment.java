/*
 * Shows the home screen: a feed tab backed by a HomeFeedFragment in a frame container, a discover
 * link, and a write button that opens a popup with three compose choices. onActivityCreated finds
 * the views, sends their clicks to onClick and calls init, which adds or reshows the feed
 * fragment. onClick then handles tab, discover and popup item clicks. The popup is built on first
 * use and reused after that; the write icon rotates when it opens and rotates back when it is
 * dismissed. A flag saved in onSaveInstanceState makes a recreated instance skip all of this
 * setup.
 */
package com.bj8264.alvetor.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.DiscoverActivity;
import com.bj8264.alvetor.android.activities.WriteActivity;
import com.bj8264.alvetor.android.activities.WriteQuestionActivity;
import com.bj8264.alvetor.android.activities.WriteYueBanActivity;
import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.umeng.analytics.MobclickAgent;

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Created on the first tap of the write button and kept for later shows. It is null until
     * then, which is why the item cases check it before dismissing.
     */
    private PopupWindow mPopupWindow;
    private TextView mLeftTvwDiscover;
    private ImageView mWriteSelect;
    private View mPopupWindowView;

    public TextView mTvYbList;
    private FrameLayout mRootLayout;
    private TextView mTvFeedList;

    /**
     * init can also set this from the fragment manager, so after recreation it points to the
     * restored instance rather than a new one.
     */
    public HomeFeedFragment mHomeFeedFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setup runs on a fresh start, or when the saved flag is absent or false. When the flag
        // was saved, every view field stays null, no click listener is registered and init does
        // not run.
        if(savedInstanceState == null || !savedInstanceState.getBoolean("isAppearException", false)) {
            View view = getView();

            mRootLayout = (FrameLayout) view.findViewById(R.id.framelayot_fragment_home);
            mTvFeedList = (TextView) view.findViewById(R.id.tv_feed_list);
            mTvYbList = (TextView) view.findViewById(R.id.tv_yb_list);
            mLeftTvwDiscover = (TextView) view.findViewById(R.id.textview_discover);
            mWriteSelect = (ImageView) view.findViewById(R.id.imageview_write_select);
            mPopupWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.widget_write_select_popup_window, null);

            mTvFeedList.setOnClickListener(this);
            mTvYbList.setOnClickListener(this);
            mLeftTvwDiscover.setOnClickListener(this);
            mWriteSelect.setOnClickListener(this);

            init();

            initListener();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Copies the host activity's mIsAppearException into the saved bundle. The cast requires
        // the host to be an AlvetorActivity.
        if(((AlvetorActivity)getActivity()).mIsAppearException)
            outState.putBoolean("isAppearException", true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private void init() {
        mTvFeedList.setSelected(true);
        mTvYbList.setSelected(false);

        // getFragmentManager is the manager that holds this fragment. After recreation, the feed
        // fragment added earlier is therefore found in the container and reused, instead of a
        // second copy being added on top of it.
        Fragment restored = getFragmentManager().findFragmentById(R.id.framelayot_fragment_home);
        if (mHomeFeedFragment == null && restored instanceof HomeFeedFragment) {
            mHomeFeedFragment = (HomeFeedFragment) restored;
        }

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Hiding and then showing the same instance in one transaction leaves it visible. When the
        // field is null, the hide does nothing and a new fragment is added instead; only that path
        // logs the nav_feed event.
        hideFragment(ft);
        if (mHomeFeedFragment == null) {
            mHomeFeedFragment = new HomeFeedFragment();
            MobclickAgent.onEvent(getActivity(), "nav_feed");
            ft.add(R.id.framelayot_fragment_home, mHomeFeedFragment);
        } else {
            ft.show(mHomeFeedFragment);
        }
        ft.commit();
    }

    private void initListener() {
        // Even an empty listener makes the root layout clickable, so taps on its empty areas stop
        // here instead of reaching views underneath.
        mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {

        // A transaction is begun for every click but committed only in the feed tab case; the
        // other cases leave it uncommitted.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.textview_discover:
                startActivity(new Intent(getActivity(),DiscoverActivity.class));
                break;
            case R.id.tv_feed_list:
                MobclickAgent.onEvent(getActivity(), "nav_feed");
                mTvFeedList.setSelected(true);
                mTvYbList.setSelected(false);
                mLeftTvwDiscover.setVisibility(View.VISIBLE);

                // Same hide-then-add-or-show step as init, so repeated taps on the feed tab keep a
                // single instance.
                hideFragment(ft);
                if (mHomeFeedFragment == null) {
                    mHomeFeedFragment = new HomeFeedFragment();
                    ft.add(R.id.framelayot_fragment_home, mHomeFeedFragment);
                } else {
                    ft.show(mHomeFeedFragment);
                }
                ft.commit();

                break;
            case R.id.imageview_write_select:
                showWritePopupWindow();
                break;
            case R.id.textview_write_select_popup_window_feed:
                // Each popup item dismisses the popup before launching, which also fires the
                // dismiss listener that rotates the write icon back.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                Intent writeFeedIntent = new Intent(getActivity(),
                        WriteActivity.class);
                writeFeedIntent.putExtra("type", 0);
                // The activity starts these screens with request code 1, or 5 for the question
                // screen. Results therefore arrive in the activity's onActivityResult, not in this
                // fragment's.
                getActivity().startActivityForResult(writeFeedIntent, 1);
                break;
            case R.id.textview_write_select_popup_window_yue_ban:
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                Intent writeYueIntent = new Intent(getActivity(),
                        WriteYueBanActivity.class);
                getActivity().startActivityForResult(writeYueIntent, 1);
                break;
            case R.id.textview_write_select_popup_window_question:
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                Intent writeQuestionIntent = new Intent(getActivity(),
                        WriteQuestionActivity.class);
                getActivity().startActivityForResult(writeQuestionIntent, 5);
                break;
            default:
                break;
        }
    }

    private void showWritePopupWindow() {

        // 启动旋转动画
        Animation rotateAnimation = AnimationUtils.loadAnimation(
                getActivity(), R.anim.rotate_write_icon_right);
        // setFillAfter keeps the icon at its final rotated angle until the reverse animation in
        // onDismiss replaces it.
        rotateAnimation.setFillAfter(true);
        mWriteSelect.startAnimation(rotateAnimation);

        if (mPopupWindow == null) {
            // The true argument makes the popup focusable. The item views send their clicks back
            // to this fragment's onClick, which matches them by id.
            mPopupWindow = new PopupWindow(mPopupWindowView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            TextView mTvWriteFeed = (TextView) mPopupWindowView
                    .findViewById(R.id.textview_write_select_popup_window_feed);
            TextView mTvWriteYueban = (TextView) mPopupWindowView
                    .findViewById(R.id.textview_write_select_popup_window_yue_ban);
            TextView mTvWriteQuestion = (TextView) mPopupWindowView
                    .findViewById(R.id.textview_write_select_popup_window_question);

            mTvWriteFeed.setOnClickListener(this);
            mTvWriteYueban.setOnClickListener(this);
            mTvWriteQuestion.setOnClickListener(this);
        }

        // Set again on every show, replacing the previous listener with an equivalent one.
        mPopupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        Animation animation = AnimationUtils
                                .loadAnimation(getActivity(),
                                        R.anim.rotate_write_icon_left);
                        animation.setFillAfter(true);
                        mWriteSelect.startAnimation(animation);
                    }
                });

        mPopupWindow.setAnimationStyle(R.style.popw_top_in_out_anim_style);
        // A zero colour gives a transparent background drawable; PopupWindow needs a background to
        // dismiss on touches outside it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.showAsDropDown(mWriteSelect, 0, 0);
    }

    /**
     * Queues a hide of the feed fragment only if one exists; callers then add or show it in the
     * same transaction.
     */
    private void hideFragment(FragmentTransaction ft) {

        if (mHomeFeedFragment != null) {
            ft.hide(mHomeFeedFragment);
        }
    }
}
