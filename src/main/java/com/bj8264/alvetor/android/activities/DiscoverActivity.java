/*
 * Shows a discover screen where one network request fills a long-journey banner, a topic list, a
 * NvWang banner and an honor-roll list, and fixed entries open web pages or other activities.
 * onCreate sets the layout and builds the action bar. It then creates the backing lists and sends
 * the DiscoverPage request while a loading view replaces the scroll view, and finally wires the
 * adapters and click listeners. The request reports back through setResultDiscoverPage, which only
 * stores the result, then netSuccess, which reads it and fills each section; netError swaps in an
 * empty view whose refresh callback resends the request. Both RecyclerViews get fixed heights by
 * measuring every item, so they lay out fully inside the ScrollView.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.DiscoverTopicAdapter;
import com.bj8264.alvetor.android.adapter.PraisedRollAdapter;
import com.bj8264.alvetor.android.interfaces.ISetResultDiscoverPage;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerHonorRoll;
import com.bj8264.alvetor.android.models.customer.CustomerTopic;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.LongJourney;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.models.result.ResultDiscoverPage;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.network.common.request.DiscoverPage;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DiscoverActivity extends BaseActivity implements ISetResultDiscoverPage,
        BaseActivity.IRefreshEmptyViewListener, View.OnClickListener, DiscoverTopicAdapter.OnItemClickListener,
        PraisedRollAdapter.OnItemClickListener {
    /**
     * Request code handed to DiscoverPage; netSuccess and netError receive it back but neither
     * branches on it.
     */
    private static final int REQUEST_DISCOVER_PAGE = 0;
    private static final String TAG = "DiscoverActivity";
    /**
     * Last result from setResultDiscoverPage, null until then; all four section setters called by
     * netSuccess dereference it.
     */
    ResultDiscoverPage mResultDiscoverPage;
    @InjectView(R.id.scrollview_discover)
    ScrollView mSvDiscover;
    @InjectView(R.id.linearlayout_search)
    LinearLayout mLlSearch;
    @InjectView(R.id.textview_search)
    TextView mTvSearch;
    @InjectView(R.id.relativelayout_long_journey_container)
    RelativeLayout mRlLongJourneyContainer;
    @InjectView(R.id.networkimageview_long_journey_bg)
    NetworkImageView mNwImgLongJourneyBg;
    @InjectView(R.id.textview_long_journey_title)
    TextView mTvLongJourneyTitle;
    @InjectView(R.id.textview_long_journey_author)
    TextView mTvLongJourneyAuthor;
    @InjectView(R.id.linearlayout_topic_container)
    LinearLayout mLlTopicContainer;
    @InjectView(R.id.recyclerview_topic)
    RecyclerView mRvTopic;
    @InjectView(R.id.relatvielayout_nvwang_container)
    RelativeLayout mRlNvWangContainer;
    @InjectView(R.id.networkimageview_nvwang_bg)
    NetworkImageView mNwImgNvWangBg;
    @InjectView(R.id.textview_nvwang_title)
    TextView mTvNvWangTitle;
    @InjectView(R.id.linearlayout_honor_roll_container)
    LinearLayout mLlHonorRollContainer;
    @InjectView(R.id.recyclerview_honor_roll)
    RecyclerView mRvHonorRoll;
    @InjectView(R.id.linearlayout_outdoor_reviews_container)
    LinearLayout mLlOutDoorReviewsContainer;
    @InjectView(R.id.linearlayout_nearby_businesses_container)
    LinearLayout mLlNearbyBusinessesContainer;
    @InjectView(R.id.linearlayout_8264)
    LinearLayout mLl8264;

    /**
     * Handed to the topic adapter in initTopicRecyclerView; setTopicView appends response items to
     * it and onTopicItemClick indexes it by adapter position.
     */
    private List<CustomerTopic> mCustomerTopicList;
    /**
     * Handed to the honor-roll adapter; setHonorRollView appends to it and onItemClick indexes it
     * by position.
     */
    private List<CustomerHonorRoll> mCustomerHonorRollList;
    private DiscoverTopicAdapter mTopicAdapter;
    private PraisedRollAdapter mHonorRollAdapter;
    private CustomerFeed mNvWangCustomerFeed;
    private LongJourney mLongJourney;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the init methods because they call methods on the view fields
        // immediately.
        setContentView(R.layout.activity_discover);
        // The platform action bar is hidden; the title and actions go on the ZwActionBar from
        // getCustomerActionBar instead.
        getActionBar().hide();

        initActionBar();

        // initData must run before initView: it creates the two lists that initView passes to the
        // adapter constructors.
        initData();
        initView();
        initListener();

    }

    private void initActionBar() {
        ZwActionBar anActionBar = getCustomerActionBar();
        anActionBar.setTitle(getString(R.string.discover));
        anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        // Adds the find-friend action, whose click opens FindFriendActivity with no extras.
        anActionBar.addAction(new FindFriendClickAction());
    }

    private class FindFriendClickAction extends ZwActionBar.AbstractAction {
        public FindFriendClickAction() {
            super(R.drawable.icon_find_friend);
        }
        @Override
        public void performAction(View view) {
            Intent intent = new Intent(DiscoverActivity.this, FindFriendActivity.class);
            startActivity(intent);
        }
    }

    private void initData() {
        mCustomerTopicList = new ArrayList<CustomerTopic>();
        mCustomerHonorRollList = new ArrayList<CustomerHonorRoll>();
        // The loading view shows and the scroll view stays gone until netSuccess or netError
        // switches them.
        showEmptyLoading();
        mSvDiscover.setVisibility(View.GONE);
        // This activity is passed for both of the first two arguments; it implements
        // ISetResultDiscoverPage, whose stored result netSuccess relies on.
        new DiscoverPage(this, this, REQUEST_DISCOVER_PAGE).commit();
    }

    private void initView() {
        mTvSearch.setText(R.string.integrated_search_hint);
        initTopicRecyclerView();
        initHonorRollRecyclerView();
    }

    private void initListener() {
        // Every entry registers this activity as its listener, and onClick tells them apart by
        // view id.
        mLlSearch.setOnClickListener(this);
        mRlNvWangContainer.setOnClickListener(this);
        mRlLongJourneyContainer.setOnClickListener(this);
        mLlNearbyBusinessesContainer.setOnClickListener(this);
        mLlOutDoorReviewsContainer.setOnClickListener(this);
        mLlHonorRollContainer.setOnClickListener(this);
        mLl8264.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Four entries open WebViewActivity with three extras: post_url from a string resource,
        // post_data built by appending userId= and the current id directly onto the token string,
        // and a from_where tag. For example, a token T and user id 5 give Tuserid=5 with no
        // separator added here. The remaining entries start an activity with no extras; the
        // long-journey and NvWang entries also log an analytics event first.
        switch (v.getId()) {
            case R.id.relativelayout_long_journey_container:
                MobclickAgent.onEvent(this, "discovery_travelling_note");
                Intent intentJourneyWebView = new Intent(this, WebViewActivity.class);
                intentJourneyWebView.putExtra("post_url", getString(R.string.method_long_journey));
                intentJourneyWebView.putExtra("post_data", NetworkUtils.getUrlsToken(this) + "userId="
                        + Utils.getCurrentUserId(this));
                intentJourneyWebView.putExtra("from_where", "long_journey");
                startActivity(intentJourneyWebView);
                break;

            case R.id.relatvielayout_nvwang_container:
                MobclickAgent.onEvent(this, "discovery_topic_queen");
                Intent uspecialSubjectIntent = new Intent(this, SpecialSubjectActivity.class);
                startActivity(uspecialSubjectIntent);
                break;

            case R.id.linearlayout_honor_roll_container:
                Intent praisedRollIntent = new Intent(this, PraisedRollActivity.class);
                startActivity(praisedRollIntent);
                break;

            case R.id.linearlayout_8264:
                Intent intent8264 = new Intent(this, WebViewActivity.class);
                intent8264.putExtra("post_url", getString(R.string.method_8264));
                intent8264.putExtra("post_data", NetworkUtils.getUrlsToken(this) + "userId="
                        + Utils.getCurrentUserId(this));
                intent8264.putExtra("from_where", "8264");
                startActivity(intent8264);
                break;

            case R.id.linearlayout_outdoor_reviews_container:
                Intent intentCommentShop = new Intent(this, WebViewActivity.class);
                intentCommentShop.putExtra("post_url", getString(R.string.method_comment_shop));
                intentCommentShop.putExtra("post_data", NetworkUtils.getUrlsToken(this) + "userId="
                        + Utils.getCurrentUserId(this));
                intentCommentShop.putExtra("from_where", "comment_shop");
                startActivity(intentCommentShop);
                break;

            // This entry loads method_outdoor_news while outdoor reviews above loads
            // method_comment_shop; the from_where tags follow the resource names, not the
            // container names.
            case R.id.linearlayout_nearby_businesses_container:
                Intent intentShopWebView = new Intent(this, WebViewActivity.class);
                intentShopWebView.putExtra("post_url", getString(R.string.method_outdoor_news));
                intentShopWebView.putExtra("post_data", NetworkUtils.getUrlsToken(this) + "userId="
                        + Utils.getCurrentUserId(this));
                intentShopWebView.putExtra("from_where", "outdoor_news");
                startActivity(intentShopWebView);
                break;

            case R.id.linearlayout_search:
                Intent unionSearchIntent = new Intent(this, UnionSearchActivity.class);
                startActivity(unionSearchIntent);
                break;

            default:
                break;
        }
    }

    private void initTopicRecyclerView() {
        // The default LinearLayoutManager orientation is vertical; the list height is fixed later
        // by setRecyclerViewHeight once data arrives.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvTopic.setLayoutManager(linearLayoutManager);
        mTopicAdapter = new DiscoverTopicAdapter(this, mCustomerTopicList);
        mTopicAdapter.setOnItemClickListener(this);
        mRvTopic.setAdapter(mTopicAdapter);
    }

    private void initHonorRollRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvHonorRoll.setLayoutManager(linearLayoutManager);
        mHonorRollAdapter = new PraisedRollAdapter(this, mCustomerHonorRollList);
        mHonorRollAdapter.setOnItemClickListener(this);
        mRvHonorRoll.setAdapter(mHonorRollAdapter);
    }

    /**
     * position comes from the topic adapter and indexes the same list it was built over; four
     * fields of that topic's entry travel as extras to TopicFeedListActivity.
     */
    @Override
    public void onTopicItemClick(View v, int position) {
        MobclickAgent.onEvent(this, "discovery_topic_item");
        CustomerTopic customerTopic = mCustomerTopicList.get(position);

        Intent intent = new Intent(DiscoverActivity.this, TopicFeedListActivity.class);
        intent.putExtra("isAd", customerTopic.getTopicEntry().getIsAdvertisement());
        intent.putExtra("topicName", customerTopic.getTopicEntry().getName());
        intent.putExtra("topicId", customerTopic.getTopicEntry().getId());
        intent.putExtra("picUrl", customerTopic.getTopicEntry().getTopicPictureUrl());
        startActivity(intent);
    }

    /**
     * Comes from PraisedRollAdapter's listener; the position indexes mCustomerHonorRollList, and
     * the chosen user's name, id and picture URL go to PersonActivity.
     */
    @Override
    public void onItemClick(View v, int position) {
        UserBasic user = mCustomerHonorRollList.get(position).getUserBasic();
        Intent intent = new Intent(this, PersonActivity.class);
        intent.putExtra("user_name", user.getName());
        intent.putExtra("user_id", user.getUserId());
        intent.putExtra("headicon", user.getPicUrl());
        startActivity(intent);
    }

    /**
     * Only stores the result; the views are filled in netSuccess, which therefore has to come
     * after this call.
     */
    @Override
    public void setResultDiscoverPage(ResultDiscoverPage resultDiscoverPage) {
        this.mResultDiscoverPage = resultDiscoverPage;
    }

    @Override
    public void netSuccess(int requestCode) {
        // The scroll view is shown before the sections are filled; each setter then decides on its
        // own section's contents or visibility.
        mSvDiscover.setVisibility(View.VISIBLE);
        hideEmptyLoading();

        setLongJourneyView();
        setTopicView();
        setNvWangView();
        setHonorRollView();
    }

    /**
     * With no long journey in the response the banner keeps what the layout shows. Otherwise the
     * placeholder is set first, so it stays when the cover URL is empty. The author gets a fixed
     * prefix with two spaces, so author abc shows as By  abc.
     */
    private void setLongJourneyView() {
        mLongJourney = mResultDiscoverPage.getLongJourney();
        if (mLongJourney != null) {
            mNwImgLongJourneyBg.setDefaultImageResId(R.drawable.holder_event);
            if (!StringUtils.isStringEmpty(mLongJourney.getCoverpic())) {
                mNwImgLongJourneyBg.setImageUrl(mLongJourney.getCoverpic(), VolleyNet.getInstance(this).getImageLoader());
            }
            mTvLongJourneyTitle.setText(mLongJourney.getSubject());
            mTvLongJourneyAuthor.setText("By  " + mLongJourney.getAuthor());
        }
    }

    /**
     * The section shows only for a non-null, non-empty topic list. Items are appended to earlier
     * ones rather than replacing them, then the adapter is notified and the list re-measured.
     */
    private void setTopicView() {
        if (mResultDiscoverPage.getCustomerTopicList() != null
                && mResultDiscoverPage.getCustomerTopicList().size() > 0) {
            mLlTopicContainer.setVisibility(View.VISIBLE);
            mCustomerTopicList.addAll(mResultDiscoverPage.getCustomerTopicList());
            mTopicAdapter.notifyDataSetChanged();
            setRecyclerViewHeight(mRvTopic);
        } else
            mLlTopicContainer.setVisibility(View.GONE);
    }

    /**
     * The placeholder is set even when there is no feed, so the banner falls back to it. The URL
     * is the image_base_url resource, then the first picture's path, then !width and a width from
     * FeedUtils for the screen width. For example, path p.jpg with a size of 480 gives the base
     * followed by p.jpg!width480.
     */
    private void setNvWangView() {
        mNvWangCustomerFeed = mResultDiscoverPage.getNvWangCustomerFeed();
        mNwImgNvWangBg.setDefaultImageResId(R.drawable.icon_queen_bg);
        if (mNvWangCustomerFeed != null) {
            String url = mNvWangCustomerFeed.getPictureList().get(0).getUrl();
            if (!StringUtils.isStringEmpty(url)) {
                int size = FeedUtils.getPictureWidthSize(this, ScreenUtils.getWindowWidth(this));
                url = getResources().getString(R.string.image_base_url) + url + "!width" + size;
                mNwImgNvWangBg.setImageUrl(url, VolleyNet.getInstance(this).getImageLoader());
            }
        }
    }

    /**
     * Unlike setTopicView, visibility follows the accumulated list rather than this response. A
     * null list leaves earlier entries in place, and the section hides only while the list is
     * still empty.
     */
    private void setHonorRollView() {
        List<CustomerHonorRoll> praisedCustomerHonorRollList = mResultDiscoverPage.getPraisedCustomerHonorRollList();
        if (praisedCustomerHonorRollList != null) {
            mCustomerHonorRollList.addAll(praisedCustomerHonorRollList);
        }

        if (mCustomerHonorRollList.size() > 0) {
            mLlHonorRollContainer.setVisibility(View.VISIBLE);
            mHonorRollAdapter.notifyDataSetChanged();
            setRecyclerViewHeight(mRvHonorRoll);
        } else
            mLlHonorRollContainer.setVisibility(View.GONE);
    }

    /**
     * Passes this activity as the listener, so its OnRefreshEmptyView resends the request; the
     * lists and any sections already filled are left as they were.
     */
    @Override
    public void netError(int requestCode, DataError error) {
        hideEmptyLoading();
        mSvDiscover.setVisibility(View.GONE);
        showBaseEmptyView(1, this);
    }

    /**
     * Sends the same request as initData, but does not show the loading view or hide the scroll
     * view first.
     */
    @Override
    public void OnRefreshEmptyView() {
        new DiscoverPage(this, this, REQUEST_DISCOVER_PAGE).commit();
    }

    // Measures every item so the list gets a fixed height inside the scroll view.
    public void setRecyclerViewHeight(RecyclerView recyclerView) {
        int totalHeight = 0;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // A fresh holder of view type 0 is created and bound for each position, so every
                // row is measured as that type, apart from the rows the RecyclerView itself holds.
                RecyclerView.ViewHolder viewHolder = adapter.onCreateViewHolder(recyclerView, 0);
                adapter.onBindViewHolder(viewHolder, i);

                View listItem = viewHolder.itemView;
                if (listItem != null) {
                    // Width is capped at the RecyclerView's current width and height is left
                    // unconstrained, so each row reports its natural height. For example, rows of
                    // 120, 80 and 100 pixels sum to 300.
                    int desiredWidth = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.AT_MOST);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                    totalHeight += listItem.getMeasuredHeight();
                }
            }

            // An empty adapter yields height 0 and the list collapses; with no adapter this block
            // is skipped and the layout params stay unchanged.
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = totalHeight;
            recyclerView.setLayoutParams(params);
        }
    }
}
