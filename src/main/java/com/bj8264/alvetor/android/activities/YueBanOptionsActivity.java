/*
 * Runs a three-page wizard for writing or filtering invites and hands the collected values back as
 * the activity result. The tag extra picks the mode: 0 filters, and 1 (the default) writes. Page
 * one reports a type, page two a place, dates, two extra strings and a description, and page three
 * an image path. Each callback stores its values and then either moves the pager on or ends the
 * screen. mIsCheckComplete and mCheckResult track the user's portrait check and decide whether
 * page three is shown.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.fragments.YueFirstStepFragment;
import com.bj8264.alvetor.android.fragments.YueSecondStepFragment;
import com.bj8264.alvetor.android.fragments.YueThreeStepFragment;
import com.bj8264.alvetor.android.it.IGetDefaultLocation;
import com.bj8264.alvetor.android.it.IUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.net.FindUserByUserId;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.LocationGPS2;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.UnSlideViewPager;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class YueBanOptionsActivity extends BaseActivity implements IGetDefaultLocation, YueFirstStepFragment.OnFirstStepListener, YueSecondStepFragment.OnSecondStepListener, YueThreeStepFragment.OnThreeStepListener, IUser {


    /**
     * Request code for the user lookup that is sent when the stored user has not passed the
     * portrait check.
     */
    private static final int REQUEST_USER = 0;
    private static final String TAG = "YueBanOptionsActivity";
    @InjectView(R.id.unslide_viewpager)
    UnSlideViewPager mViewPager;

    ZwActionBar mActionBar;
    private List<Fragment> fragments;
    private ViewPageAdapter mPageAdapter;
    private LocationGPS2 mLocationGPS;
    private String mLocation;
    private double mLatitude;
    private double mLongitude;
    private ArrayList<SelectPicture> selectPictures;
    private String mDecription;
    private String mExp1;
    private String mExp3;
    private String mBeginDate;
    private String mEndDate;
    private int mInviteType;
    private String mTerminis;
    private int mTag;
    private YueFirstStepFragment yueFirstStepFragment;
    private YueSecondStepFragment yueSecondStepFragment;
    /**
     * mIsCheckComplete says whether the portrait check result is known, and mCheckResult says
     * whether it passed.
     */
    private Boolean mIsCheckComplete;
    private Boolean mCheckResult;
    private String mImagePath;
    private String mPlace;


    @Override
    protected void onResume() {
        super.onResume();
        // onCreate also calls initActionBar, so on first start it runs twice; later resumes set
        // the title and back action again.
        initActionBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().hide();
        setContentView(R.layout.activity_write_yueban);
        initData();
        // Must run before initFragment, which copies the two check flags into the arguments of
        // page two.
        checkIsReadHeadPortrait();

        initActionBar();
        initFragment();
    }

    private void initData() {
        selectPictures = new ArrayList<>();
        mLocationGPS = LocationGPS2.getInstance(this);
        // A missing tag extra defaults to 1, the write mode.
        mTag = getIntent().getIntExtra("tag", 1);
        mIsCheckComplete = false;
        mCheckResult = false;
    }

    private void checkIsReadHeadPortrait() {
        User user = Utils.getCurrentUser(this);
        // A stored user flagged 1 counts as checked and passed with no request. Otherwise both
        // flags stay false until setUser receives the fetched user.
        if (user.getIsPicRealPersopn() == 1) {
            mIsCheckComplete = true;
            mCheckResult = true;
        } else {
            mIsCheckComplete = false;
            mCheckResult = false;
            new FindUserByUserId(this, Utils.getCurrentUserId(this), this, REQUEST_USER).commit();
        }

    }

    private void initActionBar() {
        mActionBar = getCustomerActionBar();

        // Tags other than 0 and 1 leave the title unset.
        switch (mTag) {
            case 0:
                mActionBar.setTitle(getString(R.string.filter_yue));
                break;
            case 1:
                mActionBar.setTitle(getString(R.string.write_yue));
                break;
        }


        mActionBar.setLeftStartAction(new BackClickAction());

    }

    private void initFragment() {
        fragments = new ArrayList<>();

        yueFirstStepFragment = new YueFirstStepFragment();
        fragments.add(yueFirstStepFragment);

        yueSecondStepFragment = new YueSecondStepFragment();
        Bundle yueSecondBundle = new Bundle();
        yueSecondBundle.putInt("tag", mTag);
        // These flags are copied when the fragment is created. Later changes from setUser reach
        // page two only through initBtnText in onFirstStepComplete.
        yueSecondBundle.putBoolean("isCheckComplete", mIsCheckComplete);
        yueSecondBundle.putBoolean("checkResult", mCheckResult);
        yueSecondStepFragment.setArguments(yueSecondBundle);
        fragments.add(yueSecondStepFragment);

        YueThreeStepFragment yueThreeStepFragment = new YueThreeStepFragment();
        Bundle yueThreeBundle = new Bundle();
        yueThreeBundle.putInt("tag", mTag);
        yueThreeStepFragment.setArguments(yueThreeBundle);
        fragments.add(yueThreeStepFragment);

        mPageAdapter = new ViewPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPageAdapter);
        // With three pages, a limit of 3 keeps all of them loaded as the pager moves.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onFirstStepComplete(int type) {
        mInviteType = type;
        // Passes the latest check flags to page two before showing it, since its arguments may
        // hold values from before setUser ran.
        yueSecondStepFragment.initBtnText(mIsCheckComplete, mCheckResult);
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void onSecondStepComplete(String place, String beginDate, String endDate, String exp1, String exp3, String description) {
        hideKeyboard();
        StringBuilder sb = new StringBuilder();

        // Splits the place on whitespace and joins the pieces with commas; for example "a  b"
        // becomes "a,b". Blank input leaves mTerminis at its previous value, which starts out
        // null.
        String[] places = getTokens(place);
        for (String str : places) {
            sb.append(str).append(",");
        }

        if (sb.length() > 0) {
            // Removes the trailing comma added after the last token.
            sb.deleteCharAt(sb.lastIndexOf(","));
            mTerminis = sb.toString();
        }

        Log.e(TAG, "place " + mTerminis);

        mPlace = mTerminis;
        mBeginDate = beginDate;
        mEndDate = endDate;
        mExp1 = exp1;
        mExp3 = exp3;
        mDecription = description;

        // Page three is shown only when the check is known and failed. While the user lookup is
        // still pending, the flow ends here instead.
        if (mIsCheckComplete && !mCheckResult) {
            mViewPager.setCurrentItem(2);
        } else {
            if (mTag == 0) {
                // In filter mode the type, place and begin date are saved first. If the
                // first-filter flag reads 0, the screen closes with RESULT_OK and no data;
                // otherwise the full result is sent with isFirstFilter set to 1.
                SPUtils.SaveYBFilterInfo(this, String.valueOf(mInviteType), mTerminis, beginDate);
                if (SPUtils.getIsFirstFilterYB(this) == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    sendYuebanFeed(1);
                }
            } else {
                // Write mode always sends the full result with isFirstFilter set to 0.
                sendYuebanFeed(0);
            }
        }

    }


    @Override
    public void onThreeStepComplete(String imgPath) {
        if (mTag == 0) {
            SPUtils.SaveYBFilterInfo(this, String.valueOf(mInviteType), mPlace, mBeginDate);
            if (SPUtils.getIsFirstFilterYB(this) == 0) {
                setResult(RESULT_OK);
                finish();
            } else {
                sendYuebanFeed(1);
            }
        } else {
            sendYuebanFeed(0);
        }
    }


    private void sendYuebanFeed(int isFirstFilter) {

        // Without a connection a toast is shown and the screen stays open, so the step can be
        // tried again.
        int type = Utils.getNetConnectionType(this);
        // 51: no network connection
        if (type == ConstValues.CONNECT_UNKNOW) {
            Utils.toast(this, getString(R.string.connect_failuer_toast));
        } else {
            // The picture list is cleared before it is put in, so the sp extra is always empty
            // here.
            selectPictures.clear();
            Intent intent = new Intent();
            intent.putExtra("sp", selectPictures);
            intent.putExtra("content", mDecription);
            // The location values are whatever the IGetDefaultLocation callbacks last delivered.
            // If none arrived, they are null and 0.0.
            intent.putExtra("location", mLocation);
            intent.putExtra("latitude", mLatitude);
            intent.putExtra("longitude", mLongitude);
            // type is fixed at 1, and draftId is the current time in milliseconds.
            intent.putExtra("type", 1);
            intent.putExtra("exp1", mExp1);
            intent.putExtra("exp3", mExp3);
            intent.putExtra("begin_date", mBeginDate);
            intent.putExtra("end_date", mEndDate);
            intent.putExtra("invite_type", mInviteType);
            intent.putExtra("terminis", mTerminis);
            intent.putExtra("draftId", new Date().getTime());
            intent.putExtra("isFirstFilter",isFirstFilter);

            Log.e(TAG, "sp " + selectPictures.toString() + "  content " + mDecription + " inviteType " + mInviteType + " terminis " + mTerminis);

            // The caller reads all of these values from the result intent once the screen
            // finishes.
            setResult(RESULT_OK, intent);
            finish();
        }


    }

    @Override
    public void setSToken(String sToken) {

    }

    @Override
    public void setIsAppAdmin(int isAppAdmin) {

    }

    @Override
    public void setUser(User user) {
        // Saves the fetched user and settles the check: the result is now known, and it passes
        // unless the flag is 0.
        Utils.putCurrentUser2(this, user);

        if (user.getIsPicRealPersopn() == 0) {
            mIsCheckComplete = true;
            mCheckResult = false;
        } else {
            mIsCheckComplete = true;
            mCheckResult = true;
        }
    }

    @Override
    public void setIsNewUser(int isNew) {

    }

    @Override
    public void netSuccess(int requestCode) {

    }

    @Override
    public void netError(int requestCode, DataError error) {

    }


    /**
     * The action bar back button steps one page back, and only on the first page does it close the
     * screen with RESULT_CANCELED.
     */
    private class BackClickAction extends ZwActionBar.AbstractAction {

        public BackClickAction() {
            super(R.drawable.icon_title_back);
        }

        @Override
        public void performAction(View view) {
            int current = mViewPager.getCurrentItem();
            if (current > 0) {
                mViewPager.setCurrentItem(current - 1);
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * Serves the fragments built in initFragment, so that list must be filled before the adapter
     * is set on the pager.
     */
    public class ViewPageAdapter extends FragmentPagerAdapter {
        public ViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    @Override
    public void onBackPressed() {
        int current = mViewPager.getCurrentItem();
        if (current > 0) {
            mViewPager.setCurrentItem(current - 1);
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        if (mLocationGPS != null) {
            // Stops location updates whenever the screen leaves the foreground.
            mLocationGPS.stopLocation();
        }
        super.onPause();
    }

    @Override
    public void setDefaultLocation(String defaultLocation) {
        this.mLocation = defaultLocation;
    }

    @Override
    public void setDefaultLatitude(double defaultLatitude) {
        this.mLatitude = defaultLatitude;
    }

    @Override
    public void setDefaultLongitude(double defaultLongitude) {
        this.mLongitude = defaultLongitude;
    }

    @Override
    public void setDefaultLoactionSuccess() {

    }

    @Override
    public void setDefaultLocationFail() {

    }

    private void hideKeyboard() {
        // Skips hiding when the window's soft input mode is set to hidden or when no view has
        // focus, since the window token is taken from the focused view.
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Splits on the default StringTokenizer delimiters (space, tab, newline, carriage return and
     * form feed) and drops empty pieces; for example " a  b " gives two tokens, a and b. The array
     * is sized by countTokens before it is filled.
     */
    public static String[] getTokens(String input) {

        StringTokenizer st = new StringTokenizer(input);
        String[] tokenList = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()) {
            tokenList[i] = st.nextToken();
            i++;
        }
        return tokenList;
    }
}
