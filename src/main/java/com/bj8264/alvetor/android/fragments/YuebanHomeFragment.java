/*
 * Shows nearby message-board entries in a two-column staggered grid below a header, and asks the
 * user to confirm each delete. On first creation it builds the list, adapter and header, fills hot
 * destinations from a bundled asset, then requests a GPS fix. The location callbacks check the
 * stored coordinates and, if they are usable, send FindNearbyLeaveWordList. Its results come back
 * through listClear, listAddAll and setNext, then netSuccess or netError, which refresh the
 * adapter and choose an empty-view state. mList is shared with the adapter, so it is changed in
 * place and never replaced.
 */
package com.bj8264.alvetor.android.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.bj8264.alvetor.android.activities.header.YuebanHomeHeader;
import com.bj8264.alvetor.android.adapter.YuebanMessageBoardAdapter;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.IGetDefaultLocation2;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.customer.CustomerHotHierarchicalTermini;
import com.bj8264.alvetor.android.models.customer.CustomerInvitePeopleCountByLocation;
import com.bj8264.alvetor.android.models.customer.CustomerNearbyLeaveWord;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultNearbyLeaveWord;
import com.bj8264.alvetor.android.models.result.ResultRecommendHierarchicalTerminiList;
import com.bj8264.alvetor.android.network.nearbyLeaveWord.request.DeleteNearbyLeaveWord;
import com.bj8264.alvetor.android.network.nearbyLeaveWord.request.FindNearbyLeaveWordList;
import com.bj8264.alvetor.android.network.other.request.FindRecommendHierarchicalTerminiList;
import com.bj8264.alvetor.android.popupwindow.MessageBoardItemPopupWindow;
import com.bj8264.alvetor.android.popupwindow.MessageBoardPromptPopupWindow;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.LocationGPS;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.google.gson.Gson;
import com.alvetor.recyclerview.ExStaggeredGridLayoutManager;
import com.alvetor.recyclerview.HeaderSpanSizeLookup;
import com.alvetor.recyclerview.RecyclerViewUtils;
import com.alvetor.recyclerview.ZWRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页面
 *
 */
public class YuebanHomeFragment extends BaseRecyclerViewFragment implements View.OnClickListener, IGetDefaultLocation2, ISetRequestListResult,
        YuebanMessageBoardAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,ISetRequestResult {

    private final static String TAG = "YuebanHomeFragment";
    
    /**
     * Holds the location name, hot destinations and empty view, so it must exist before any
     * location or network callback runs.
     */
    private YuebanHomeHeader mHeaderView;
    private SwipeRefreshLayout mSrlYuebanHome;
    private RecyclerView mRvYuebanHome;
    /**
     * Same list instance the adapter renders; every add, remove and clear here must be followed by
     * an adapter notify to show on screen.
     */
    private List<CustomerNearbyLeaveWord> mList;
    /**
     * Hot destinations from the last nearby-list response; showLocationFailMsg skips the recommend
     * request while this is non-empty.
     */
    private List<CustomerHotHierarchicalTermini> mCustomerHotHierarchicalTerminiList;
    private String mPage;
    /**
     * Shown only by the delete flow and dismissed in both netSuccess and netError.
     */
    private CustomProgressDialog mDialog;

    private YuebanMessageBoardAdapter mAdapter;
    private ZWRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    private ExStaggeredGridLayoutManager mManager;
    private LocationGPS mLocationGPS;

    /**
     * Request codes passed to each request and returned to the shared callbacks, which branch on
     * them.
     */
    private static final int REQUEST_NEARBY_LEAVE_WORD = 0;
    private static final int REQUEST_RECOMMEND_HIERARCHICAL_TERMINI_LIST = 1;
    private static final int REQUEST_DELETE_MESSAGE_BOARD= 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initialisation runs when there is no saved state, or when the saved state lacks a true
        // "isAppearException" flag; otherwise every field stays null.
        if(savedInstanceState==null||!savedInstanceState.getBoolean("isAppearException",false)){
            initData();
            initSwipeRefresh();
            initRecyclerView();
            initListener();
        }
    }
    
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// Casts the host to AlvetorActivity, so this fragment may only be attached to that
    	// activity.
    	if(((AlvetorActivity)getActivity()).mIsAppearException){
    		// Written only when the flag is true; a missing key reads back as false through the
    		// default in onActivityCreated.
    		outState.putBoolean("isAppearException", true);
    	}
    }
    
    /**
     * Must run before initRecyclerView, because the adapter captures mList and the delete flow
     * needs mDialog.
     */
    private void initData() {
        mList = new ArrayList<>();
        mDialog = new CustomProgressDialog(getActivity());
    }

    private void initSwipeRefresh() {
        mSrlYuebanHome = getSwipeRefreshLayout();
        
        mSrlYuebanHome.setOnRefreshListener(this);
        mSrlYuebanHome.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    private void initRecyclerView() {
        mRvYuebanHome = getRecyclerView();
        mRvYuebanHome.setBackgroundColor(getResources().getColor(R.color.white_alvetor));
        
        mAdapter = new YuebanMessageBoardAdapter(getActivity(), mList, 0);
        // The item adapter is wrapped so a header row can be added; the click listener is still
        // set on the inner adapter.
        mHeaderAndFooterRecyclerViewAdapter = new ZWRecyclerViewAdapter(mAdapter);
        mAdapter.setOnItemClickListener( this);
        mRvYuebanHome.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mManager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The lookup gets the wrapping adapter, read back from the view, and the manager's span
        // count of 2.
        mManager.setSpanSizeLookup(new HeaderSpanSizeLookup((ZWRecyclerViewAdapter) mRvYuebanHome.getAdapter(), mManager.getSpanCount()));
        mRvYuebanHome.setLayoutManager(mManager);

        // Order matters: the header must exist before refreshLocation, because the location
        // callbacks and setEmptyView use mHeaderView.
        addHeaderView();
        showLoading();
        
        refreshLocation();
    }

    private void addHeaderView() {
    	// 查找本地txt中的热门目的地数据
    	String readAssetsFileString = Utils.readAssetsFileString(getActivity(), "text/HotDestination.txt");
    	// Gson returns null for a null input string; the check below handles that case and a
    	// missing list.
    	ResultRecommendHierarchicalTerminiList resultHotHierarchicalTerminiList = new Gson().fromJson(readAssetsFileString, ResultRecommendHierarchicalTerminiList.class);
    	mHeaderView = new YuebanHomeHeader(getActivity(), this);
        RecyclerViewUtils.setHeaderView(mRvYuebanHome, mHeaderView);
        if(resultHotHierarchicalTerminiList!=null&&resultHotHierarchicalTerminiList.getCustomerHotHierarchicalTerminiList()!=null){
        	mHeaderView.updateHotDistination(resultHotHierarchicalTerminiList.getCustomerHotHierarchicalTerminiList());
        	// May show the one-time guide popup before any network data arrives.
        	showPromptDialog(true);
        }
    }
    
    private void initListener() {
        
    }

    @Override
    public void onRefresh() {
        // A swipe restarts the whole chain from locating, not just the list request.
        refreshLocation();
    }

	@Override
	public void onItemClick(View v, int position) {
		// Subtracts one from the received position before indexing mList.
		MessageBoardItemPopupWindow mPopupWindow = new MessageBoardItemPopupWindow(getActivity(), mList.get(position-1));
		mPopupWindow.showAtLocation(mSrlYuebanHome, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onDeleteClick(View v, final int position) {
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity());
        builder.setMessage(R.string.delete_nearby_leave_word);
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	// Shown before the request is sent; netSuccess or netError dismiss it.
            	mDialog.show();
                new DeleteNearbyLeaveWord(getActivity(), mList.get(position).getNearbyLeaveWord().getId(),position, 
                		YuebanHomeFragment.this, REQUEST_DELETE_MESSAGE_BOARD).commit();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_empty_view_refresh:
			// The spinner is turned on by hand because this refresh comes from a button, not a
			// swipe.
			mSrlYuebanHome.setRefreshing(true);
			refreshLocation();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 定位
	 */
	public void refreshLocation() {
		// This fragment is passed as the callback, so the outcome arrives in notifyLocateDone or
		// notifyLocateFailed.
		mLocationGPS = LocationGPS.getInstance(getActivity(), this, true);
		mLocationGPS.locate();
	}
	
	public void refresh() {
		mSrlYuebanHome.setRefreshing(true);
		refreshLocation();
	}
	
	@Override
	public void notifyLocateDone() {
		mSrlYuebanHome.setRefreshing(false);
		String lat=SPUtils.getLatitude(getActivity());
		String lng=SPUtils.getLongitude(getActivity());
		// The coordinates come from SPUtils as strings, and the text "0.0" counts as no fix. For
		// example, lat "39.9" with lng "0.0" fails the check and takes the failure path.
		if (lat != null && lng != null&&!lat.equals("0.0")&&!lng.equals("0.0")) {
			mHeaderView.updateLocationName();
			new FindNearbyLeaveWordList(getActivity(), lat, lng, null, 20, this, REQUEST_NEARBY_LEAVE_WORD).commit();
		} else {
			hideLoading();
			setEmptyView(3);
			showLocationFailMsg();
		}
	}
	
	@Override
	public void notifyLocateFailed() {
		// Same handling as a located-but-unusable fix, including the stored-location fallback in
		// showLocationFailMsg.
		mSrlYuebanHome.setRefreshing(false);
		hideLoading();
		setEmptyView(3);
		showLocationFailMsg();
	}
	

	@Override
	public void listClear(int requestCode) {
		// Clears in place so the adapter keeps a valid reference; the notify happens later in
		// netSuccess or netError.
		mList.clear();
	}

	@Override
	public void listAddAll(Object object, int requestCode) {
		if (requestCode == REQUEST_NEARBY_LEAVE_WORD) {
			ResultNearbyLeaveWord resultNearbyLeaveWord = (ResultNearbyLeaveWord) object;
			if (resultNearbyLeaveWord != null) {
	            if(resultNearbyLeaveWord.getCustomerNearbyLeaveWordList()!=null)
	                mList.addAll(resultNearbyLeaveWord.getCustomerNearbyLeaveWordList());
	            if(resultNearbyLeaveWord.getCustomerInvitePeopleCountByLocation()!=null){
	            	CustomerInvitePeopleCountByLocation customerInvitePeopleCountByLocation = resultNearbyLeaveWord.getCustomerInvitePeopleCountByLocation();
	            	mHeaderView.updateLocation(customerInvitePeopleCountByLocation);
	            	// When getIsChina is 1 the province id is stored as the current location id,
	            	// otherwise the nation id.
	            	if(customerInvitePeopleCountByLocation.getIsChina()==1){
	            		SPUtils.putCurrentLocationId(getActivity(), customerInvitePeopleCountByLocation.getProvinceId());
	            	}else{
	            		SPUtils.putCurrentLocationId(getActivity(), customerInvitePeopleCountByLocation.getNationId());
	            	}
	            }
	            // A response list replaces the asset-loaded header destinations and is remembered
	            // for showLocationFailMsg.
	            if(resultNearbyLeaveWord.getCustomerHotHierarchicalTerminiList()!=null){
	            	showPromptDialog(true);
	            	mCustomerHotHierarchicalTerminiList = resultNearbyLeaveWord.getCustomerHotHierarchicalTerminiList();
	            	mHeaderView.updateHotDistination(resultNearbyLeaveWord.getCustomerHotHierarchicalTerminiList());
	            }else{
	            	showPromptDialog(false);
	            }
			}
		} else if (requestCode == REQUEST_RECOMMEND_HIERARCHICAL_TERMINI_LIST) {
			ResultRecommendHierarchicalTerminiList resultRecommendHierarchicalTerminiList = (ResultRecommendHierarchicalTerminiList) object;
			if(resultRecommendHierarchicalTerminiList.getCustomerHotHierarchicalTerminiList()!=null){
            	showPromptDialog(true);
            	mHeaderView.updateHotDistination(resultRecommendHierarchicalTerminiList.getCustomerHotHierarchicalTerminiList());
            }else{
            	showPromptDialog(false);
            }
		}
        
	}

	@Override
	public void setNext(String next, int requestCode) {
		mPage = next;
	}

	@Override
	public void netSuccess(int requestCode) {
		// Every request code clears all three busy indicators. A delete matches neither branch
		// below; its list update happens in setRequestResult.
		mSrlYuebanHome.setRefreshing(false);
		hideLoading();
		mDialog.dismiss();
		if(requestCode==REQUEST_NEARBY_LEAVE_WORD){
			mAdapter.notifyDataSetChanged();
			setEmptyView(0);
		}else if(requestCode==REQUEST_RECOMMEND_HIERARCHICAL_TERMINI_LIST){
			setEmptyView(3);
		}
	}

	@Override
	public void netError(int requestCode, DataError error) {
		mSrlYuebanHome.setRefreshing(false);
		hideLoading();
		mDialog.dismiss();
		if(requestCode==REQUEST_NEARBY_LEAVE_WORD){
			mAdapter.notifyDataSetChanged();
			setEmptyView(1);
		}else if(requestCode==REQUEST_RECOMMEND_HIERARCHICAL_TERMINI_LIST){
			setEmptyView(3);
		}
		// A toast appears only when no DataError is given; a non-null error gets no message here.
		if(error==null){
			Utils.toastCommonNetError(getActivity());
		}
	}
	
	/**
	 * The tag matters only when mList is empty. For example, after the last row is deleted,
	 * setEmptyView(0) shows tag 0 on a gray background.
	 */
	private void setEmptyView(int tag) {
		if(mList.size()>0){
			mHeaderView.hideEmptyView();
			mRvYuebanHome.setBackgroundColor(getActivity().getResources().getColor(R.color.white_alvetor));
		} else{
			mHeaderView.showEmptyView(tag);
			mRvYuebanHome.setBackgroundColor(getActivity().getResources().getColor(R.color.gray_background));
		}
		
	}

	/**
	 * 新版引导弹层
	 */
	private void showPromptDialog(Boolean mIsHotDestinationShow){
		// The flag is cleared before the popup is built, so the guide appears at most once per
		// flag reset even if showing it fails.
		if(SPUtils.getIsCurrentVersionFirstEnterYueban(getActivity())){
        	SPUtils.putIsCurrentVersionFirstEnterYueban(getActivity());
        	
        	MessageBoardPromptPopupWindow popupWindow=new MessageBoardPromptPopupWindow(getActivity(),getActivity(),mIsHotDestinationShow);
        	popupWindow.showAtLocation(mSrlYuebanHome, Gravity.CENTER, 0, 0);
        }
    }
	
	private void showLocationFailMsg() {
		try {
			// 51: no network connection
			if(Utils.getNetConnectionType(getActivity())==ConstValues.CONNECT_UNKNOW){
				Utils.toast(getActivity(), getActivity().getResources().getString(R.string.failed_to_request_data));
			}else{
				// Falls back to the stored coordinates when a recent fix exists and is still
				// valid, sending the same nearby request as notifyLocateDone.
				if(Utils.getIsHasSuccessfulLocationInTimeInterval(getActivity())&&Utils.getIsLocationEffective(getActivity())){
					mHeaderView.updateLocationName();
		            new FindNearbyLeaveWordList(getActivity(), SPUtils.getLatitude(getActivity()), SPUtils.getLongitude(getActivity()), null, 20, this, REQUEST_NEARBY_LEAVE_WORD).commit();
				}else{
					Utils.toast(getActivity(), "请检查系统设置或安全软件允许“在外”获取您的位置");
					// Recommended destinations are fetched only when no hot-destination list has
					// been kept from an earlier response.
					if(mCustomerHotHierarchicalTerminiList == null || mCustomerHotHierarchicalTerminiList.size() <= 0){
		            	new FindRecommendHierarchicalTerminiList(getActivity(),this,REQUEST_RECOMMEND_HIERARCHICAL_TERMINI_LIST).commit();
		            }
				}
			}
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so the fragment stays in whatever loading and
			// empty state was set before this call.
			e.printStackTrace();
		}
	}
	
	/**
	 * The array length 2 matches the span count. Only the first span's value is checked, and 0
	 * means the header row is still visible.
	 */
	public Boolean isAtListTop(){
		
		int [] position = new int[2];
		mManager.findFirstVisibleItemPositions(position);
		Log.e(TAG, "第一个 ："+position[0]+" , "+position[1]);
		if(position[0] != 0){
			return false;
		}else{
			return true;
		}
	}
	
	public void scrollListToTop(){
		// Position 0 of the wrapping adapter is the header row.
		mRvYuebanHome.scrollToPosition(0);
	}

	@Override
	public void setRequestResult(Object object, int requestCode) {
		if(requestCode == REQUEST_DELETE_MESSAGE_BOARD){
			// Unboxing into an int makes the call below pick remove(int index), not
			// remove(Object), so the entry at that position is removed.
			int position = (Integer)object;
			mList.remove(position);
			mAdapter.notifyDataSetChanged();
			setEmptyView(0);
		}
	}
}
