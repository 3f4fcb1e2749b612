/*
 * Shows a pull-to-refresh list of feeds in one of three modes chosen by the "tag" argument: home,
 * nearby a named destination, or similar travel plans. A pull down requests the first page with a
 * null cursor, and a pull up passes the saved next cursor. Results come back through the
 * ICustomerFeedList callbacks, which fill mList while mFeedIdList keeps the feed ids already
 * shown. netSuccess then shows or hides the empty hint and sets whether pulling up is allowed.
 * Lifecycle order matters: onCreate reads the arguments, onCreateView injects the views, and
 * onViewCreated builds the adapter and header before the first refresh starts.
 */
package com.bj8264.alvetor.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.WriteYueBanActivity;
import com.bj8264.alvetor.android.activities.YBDetailActivity;
import com.bj8264.alvetor.android.adapter.YBListAdapter;
import com.bj8264.alvetor.android.it.ICustomerFeedList;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.net.FindInviteCustomerFeedList;
import com.bj8264.alvetor.android.net.FindSimilarTravelPlan;
import com.bj8264.alvetor.android.net.FindYueFeedList;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBListFragment extends Fragment implements ICustomerFeedList{

    @InjectView(R.id.pull_to_refresh_listview)  PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;

    private static final int REQUEST_YB_FEED = 3;
    private static final int REQUEST_SIMILAR_TRAVEL_FEED = 4;

    private TextView mTvDestinationName;
    private ImageView mIvSendFeed;
    private ImageView mIvBack;
    private YBListAdapter mAdapter;
    private List<CustomerFeed> mList;
    private LayoutInflater inflater;
    private View footer;
    private String next;
    private String destinationName;
    private String mDestinationName;

    public static final int TAG_HOME_YUE_LIST = 0;
    public static final int TAG_DESTINATION_NEARBY_YUE_LIST = 1;
    public static final int TAG_SIMILAR_TRAVEL = 2;
    private int mTag;

    private List<Long> mFeedIdList;

    private TextView emptyText;
    private ImageView emptyImg;
    private LinearLayout hintLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        // A missing "tag" argument falls back to the home list.
        mTag = bundle.getInt("tag", TAG_HOME_YUE_LIST);
        if (mTag == TAG_DESTINATION_NEARBY_YUE_LIST) {
        	destinationName=bundle.getString("destinationName");
        	// Holds a query fragment such as "cityName=<encoded name>&". It is set only in
        	// destination mode and stays null otherwise, and only that mode's requests pass it.
        	mDestinationName = "cityName="+StringUtils.strToServer(destinationName)+"&";
        }
    }

    @Nullable
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        this.inflater=inflater;
    	View view = inflater.inflate(R.layout.fragment_yueban_list, container, false);
        
    	// Must run before onViewCreated, which uses mPullToRefreshListView right away.
    	ButterKnife.inject(this,view);
    	
    	return view;  
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

    	initSwipeRefresh();
        initListener();
    	// Puts the list into its refreshing state, which starts the first pull-down load for the
    	// current mode.
    	mPullToRefreshListView.setRefreshing();
    }
    
    private void initSwipeRefresh() {

        mFeedIdList = new ArrayList<>();
        mList = new ArrayList<>();
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);
        mAdapter = new YBListAdapter(getActivity(),mList);
		mListView.setAdapter(mAdapter);
		// next is still null here, so this starts in pull-down-only mode and attaches the finished
		// footer.
		setPullToRefreshMode();
        addHeader();
    }

    private void addHeader() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_yblist_header,null);
        RelativeLayout headerLayout = (RelativeLayout) view.findViewById(R.id.rl_destination_nearby_show_header);
        mIvBack = (ImageView) view.findViewById(R.id.iv_destination_nearby_show_back);
        mIvSendFeed = (ImageView) view.findViewById(R.id.iv_send_yueban_feed);
        mTvDestinationName = (TextView) view.findViewById(R.id.textview_destination_name);
        hintLayout = (LinearLayout) view.findViewById(R.id.linear_lay_hint);
        emptyText = (TextView) view.findViewById(R.id.list_empty_text);
		emptyImg = (ImageView) view.findViewById(R.id.img_list_empty);

        // The header view is added in every mode, with only its top bar hidden outside destination
        // mode. This keeps the offset of two list positions that the item click handler relies on.
        if(mTag == TAG_DESTINATION_NEARBY_YUE_LIST) {
            headerLayout.setVisibility(View.VISIBLE);
            mTvDestinationName.setText(destinationName);
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            mIvSendFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent yueIntent = new Intent(getActivity(),WriteYueBanActivity.class);
                // Started through the activity, so the result goes to the activity's
                // onActivityResult with request code 1, not to this fragment's.
                getActivity().startActivityForResult(yueIntent, 1);
             }
            });
           
        }else{
        	headerLayout.setVisibility(View.GONE);
        }
        mListView.addHeaderView(view);
    }

    private void initListener() {
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            	switch (mTag) {
				case TAG_HOME_YUE_LIST:
			        // A null cursor asks for the first page; the list is replaced through
			        // listClear and listAddAll.
			        new FindInviteCustomerFeedList(getActivity(),YBListFragment.this,null,REQUEST_YB_FEED).commit();
					break;
				case TAG_DESTINATION_NEARBY_YUE_LIST:
					new FindYueFeedList(getActivity(), YBListFragment.this, null, mDestinationName,2).commit();
					break;
				case TAG_SIMILAR_TRAVEL:
					new FindSimilarTravelPlan(getActivity(), YBListFragment.this, null,REQUEST_SIMILAR_TRAVEL_FEED).commit();
					break;
					
				default:
					break;
				}
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            	switch (mTag) {
				case TAG_HOME_YUE_LIST:
					new FindInviteCustomerFeedList(getActivity(),YBListFragment.this,next,REQUEST_YB_FEED).commit();
					break;
				case TAG_DESTINATION_NEARBY_YUE_LIST:
					// The cursor gets a leading "&" here and in the similar-travel call, but the
					// home call passes it unchanged; for example, next "x" is sent as "&x".
					// Pulling up is enabled only by setPullToRefreshMode when next is non-empty.
					new FindYueFeedList(getActivity(), YBListFragment.this, "&"+next, mDestinationName,2).commit();
					break;
				case TAG_SIMILAR_TRAVEL:
					new FindSimilarTravelPlan(getActivity(), YBListFragment.this, "&"+next,REQUEST_SIMILAR_TRAVEL_FEED).commit();
					break;
					
				default:
					break;
				}
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	Intent ybDetail = new Intent(getActivity(), YBDetailActivity.class);
            	// the first two list positions are the refresh header and the custom header
            	switch (mTag) {
				case TAG_HOME_YUE_LIST:
				case TAG_SIMILAR_TRAVEL:
					// Shifts the list position to an mList index and skips the headers and
					// footers. For example, with three feeds, position 2 opens mList[0], while
					// position 5 maps to 3, which is not below the size of 3, so nothing opens.
					if(position-2>-1&&position-2<mList.size()){
        				ybDetail.putExtra("yb_position", position-2);	
        				ybDetail.putExtra("yb_feed", (Serializable) mList.get(position-2));
        				// Started from the fragment, so the result comes back to this class's
        				// onActivityResult under REQUEST_YB_DETAIL.
        				startActivityForResult(ybDetail,REQUEST_YB_DETAIL);
        			}
					break;
				case TAG_DESTINATION_NEARBY_YUE_LIST:
					if(position-2>-1&&position-2<mList.size()){
        				ybDetail.putExtra("yb_position", position-2);
        				ybDetail.putExtra("yb_feed", (Serializable) mList.get(position-2));
        				startActivityForResult(ybDetail,REQUEST_YB_DETAIL);
					}
					break;
					
				default:
					break;
				}  
			}
         });
    }

    @Override
    public void listAddAll(List<CustomerFeed> list) {
    	// Skips any feed whose id is already recorded, including a repeat within the same batch,
    	// because ids are added as items are accepted. For example, with stored ids {7, 9} and
    	// incoming ids 9, 12, 12, only one feed with id 12 is added. The adapter is not notified
    	// here; netSuccess does that.
    	boolean hasThis;
    	for (int i = 0; i < list.size(); i++) {
    		 hasThis = false;
    		 for (int j = 0; j < mFeedIdList.size(); j++) {
    			 if (list.get(i).getFeed().getFeedId() == mFeedIdList.get(j)) {
					hasThis = true;
				}	
			}
    		if (!hasThis) {
				mList.add(list.get(i));
				mFeedIdList.add(list.get(i).getFeed().getFeedId());
			}
		}
       
	}

    @Override
    public void listAddInviteAdv(List<CustomerFeed> list) {

    }

    @Override
    public void listAddRecommendUserList(List<CustomerRecommendUser> list) {

    }

    @Override
    public void listClear() {
        // Both lists are cleared together, so after a refresh the duplicate check starts over and
        // earlier feed ids no longer block items.
        mList.clear();
        mFeedIdList.clear();
    }

    @Override
    public void setNext(String next) {
        this.next = next;
    }

    @Override
    public void netSuccess(int requestCode) {
    	// With items present, the hint is hidden and the pull mode is recomputed from the latest
    	// next. With an empty list the mode and footers stay as they were.
    	if(mList.size()>0){
    		hintLayout.setVisibility(View.GONE);
    		setPullToRefreshMode();
    	}else{
    		hintLayout.setVisibility(View.VISIBLE);
    		switch (mTag) {
			case TAG_HOME_YUE_LIST:
				emptyText.setText(getString(R.string.empty_hot_yue_feed));
				emptyImg.setImageResource(R.drawable.image_no_feed_near);
				break;
			case TAG_DESTINATION_NEARBY_YUE_LIST:
				emptyText.setText(getString(R.string.empty_hot_start_yue_feed));
				emptyImg.setImageResource(R.drawable.image_no_feed_near);
				break;
				
			case TAG_SIMILAR_TRAVEL:
				emptyText.setText(getString(R.string.empty_yue_feed));
				emptyImg.setImageResource(R.drawable.image_no_feed_near);
				break;

			default:
				break;
			}
    	}
        // Runs in both branches, ending the refresh animation and redrawing with whatever mList
        // now holds.
        mPullToRefreshListView.onRefreshComplete();
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void netError(int requestCode, DataError error) {
        mPullToRefreshListView.onRefreshComplete();
        Utils.toastCommonNetError(getActivity());

        // The error hint is shown even if items from an earlier load are still in the list.
        emptyText.setText(getString(R.string.failed_to_request_data));
        emptyImg.setImageResource(R.drawable.image_net_erro);
        hintLayout.setVisibility(View.VISIBLE);
    }
    
    public static final int REQUEST_YB_DETAIL=2000;
    /**
     * Same value as Activity.RESULT_OK.
     */
    public static final int RESULT_OK=-1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if (resultCode == RESULT_OK && requestCode == REQUEST_YB_DETAIL) {
    		// The detail screen returns an mList index, the same one sent as "yb_position"; the
    		// default -1 means nothing is removed.
    		int position = data.getIntExtra("remove_position", -1);
    		Log.e("position", "remove_position--->"+position);
    		if (position>-1) {
				mList.remove(position);
				mAdapter.notifyDataSetChanged();
			}
		}
	}
    
    /**
     * next has three states. When null, only pull-down is allowed and the finished footer is added
     * only if it is not there yet. When empty, the footer is replaced by a new finished footer and
     * the mode returns to pull-down only. Otherwise both directions are allowed, and the footer is
     * removed only when exactly two footers are present.
     */
    private void setPullToRefreshMode() {
    	if (next == null ) {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			if (mListView.getFooterViewsCount()<2) {  
	         addFinishedFooter();
			}
		}else if (next.equals("")||next.length() == 0) {
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			mListView.removeFooterView(footer);
			mPullToRefreshListView.onRefreshComplete();
			addFinishedFooter();
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}else {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            // Two footers means the finished footer is attached, so it is removed once more pages
            // can be loaded.
            if (mListView.getFooterViewsCount() == 2) {
        		mListView.removeFooterView(footer);
			}
		}
	}

	private void addFinishedFooter() {
		// Kept in the footer field so that setPullToRefreshMode can later remove this same view.
		footer = inflater.inflate(R.layout.listview_foot, null);
        mListView.addFooterView(footer);
	}
	
    public boolean isNotAtListTop() {
        // Positions 0 and 1 are the two headers, so the list counts as at the top while either is
        // the first visible row. For example, a first visible position of 3 returns true.
        return mListView.getFirstVisiblePosition() != 0 && mListView.getFirstVisiblePosition() != 1;
    }

    public void scrollListToTop() {
        mListView.setSelection(0);
    }

    public void refreshListView() {
        // Resetting the mode first means the refresh that follows is a pull-down one, reloading
        // the first page for the current mode.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshListView.setRefreshing();
    }
}
