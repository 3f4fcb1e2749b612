/*
 * Gives fragments a layout holding a pull-to-refresh container around a RecyclerView, plus three
 * overlays kept in ViewStubs: a full-page loading view, a data loading view and an empty/failure
 * view. Each show method inflates its stub on the first call and afterwards only toggles
 * visibility, while hide methods do nothing before the first show. The empty view's mode in mTag
 * (0 normal, 1 request failed) is shared by showBaseEmptyView, the title setters and the refresh
 * click handler. onCreateView must run before any show method, because they find their stubs
 * inside mView.
 */
package com.bj8264.alvetor.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.utils.StringUtils;

/**
* 包含以下组件的基础Fragment：
*  - Pull to Refresh，Google MD Design的下拉刷新，Pull to Refresh时会影响到RecyclerView的显示状态。
*  - RecyclerView，Google MD Design的加强版ListView，需要与SwipeRefreshLayout进行绑定才能Pull to Refresh。
*  - ViewStub，懒加载视图
* 
 */

public class BaseRecyclerViewFragment extends Fragment {
    /**
     * Filled by ButterKnife.inject in onCreateView, so both are null before the view exists.
     */
    @InjectView(R.id.swiperefreshlayout_fragment_base_recyclerview) SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.recyclerview_fragment_base_recyclerview) RecyclerView mRecyclerView;

    /**
     * Root of the inflated layout; getView returns this field, and every stub lookup searches it.
     */
    private View mView;
    
    private ViewStub mLoadingView;   // 页面整体延迟加载视图
    private ViewStub mEmptyLoadingView;  // 页面数据延迟加载视图
    private ViewStub mEmptyView;  // 空数据提示视图
    private ImageView mIvEmptyViewImage;  // 空数据提示图片
    private TextView mTvEmptyViewTitle;   // 空数据提示文字
    private TextView mTvEmptyViewRefresh; // 空数据刷新提示文字
    /**
     * Mode of the empty view, set by showBaseEmptyView and read again when the refresh text is
     * clicked and by the setters.
     */
    private int mTag = 0;
    /**
     * Kept so that text set before the empty view exists is applied when it is first shown in mode
     * 0.
     */
    private String mRefreshTitle; // 空数据刷新提示文字
    private String mEmptyViewTitle;   // 空数据提示文字
    
    /**
     * Which method is called depends on mTag at click time, not at the time the listener is passed
     * in.
     */
    public interface IRefreshEmptyViewListener{
        
        /**
         * 出现空数据页面的刷新点击回调
         */
        public void onErrorRefresh();
        
        /**
         * 正常的空数据页面点击回调
         */
        public void onNormalClick();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        ButterKnife.inject(this, mView);
        return mView;
    }
    
    /**
     * 获取当前展示的View
     */
    public View getView(){
        return mView;
    }
    
    /**
     * 获取Swipe Refresh Layout
     */
    public SwipeRefreshLayout getSwipeRefreshLayout(){
        return mSwipeRefreshLayout;
    }
    
    /**
     * 获取Recycler View
     */
    public RecyclerView getRecyclerView(){
        return mRecyclerView;
    }
    
    /**
     * 显示等待动画，逻辑业务层在获取数据完成后需要调用hideLoading()方法关闭等待动画
     */
    public void showLoading(){
        if(mLoadingView == null){
            // The stub is looked up only once and cached, because after inflate() it is no longer
            // in the view tree and a second lookup would find nothing.
            mLoadingView = (ViewStub) mView.findViewById(R.id.viewstub_fragment_base_recyclerview_loading);
            mLoadingView.inflate();
        }
        // After inflation, ViewStub.setVisibility acts on the inflated view, so this toggles the
        // overlay itself.
        mLoadingView.setVisibility(View.VISIBLE);
    }
    
    /**
     * 隐藏等待动画，与showLoading()成对调用
     */
    public void hideLoading(){
        if(mLoadingView != null){
            mLoadingView.setVisibility(View.GONE);
        }
    }
    
    /**
     * 显示页面数据等待动画，逻辑业务层在获取数据完成后需要调用hideEmptyLoading()关闭动画
     */
    public void showEmptyLoading(){
        if(mEmptyLoadingView == null){
            mEmptyLoadingView = (ViewStub) mView.findViewById(R.id.viewstub_fragment_base_recyclerview_empty_loading);
            mEmptyLoadingView.inflate();
        }
        mEmptyLoadingView.setVisibility(View.VISIBLE);
    }
    
    /**
     * 隐藏页面数据等待动画
     */
    public void hideEmptyLoading(){
        if(mEmptyLoadingView != null){
            mEmptyLoadingView.setVisibility(View.GONE);
        }
    }
    
    /**
     * 显示空数据页面
     * @param tag 0为正常的空数据页面，1为请求失败页面
     * @param refreshEmptyView 点击回调
     */
    public void showBaseEmptyView(int tag, final IRefreshEmptyViewListener refreshEmptyView){
        mTag = tag;
        // The stub inflation and the lookups of the image and two texts happen only on the first
        // call; later calls reuse these fields.
        if(mEmptyView == null){
            mEmptyView = (ViewStub) mView.findViewById(R.id.viewstub_fragment_base_recyclerview_empty_view);
            View emptyView = mEmptyView.inflate();
            emptyView.setOnTouchListener(new View.OnTouchListener() {
                
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //解决透过Viewstub点击到底层的问题
                    return true;
                }
            });
            mIvEmptyViewImage = (ImageView) mView.findViewById(R.id.imageview_empty_view);
            mTvEmptyViewTitle = (TextView) mView.findViewById(R.id.textview_empty_view_title);
            mTvEmptyViewRefresh = (TextView) mView.findViewById(R.id.textview_empty_view_refresh);

        }
        // The listener is replaced on every call, so the callback passed most recently is the one
        // that fires.
        mTvEmptyViewRefresh.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // In failure mode a click hides the empty view and shows the data loading overlay
                // before calling back; hideBaseEmptyView or hideEmptyLoading must later remove
                // that overlay.
                if(mTag == 1){
                    mEmptyView.setVisibility(View.GONE);
                    showEmptyLoading();
                    refreshEmptyView.onErrorRefresh();
                }else {
                    refreshEmptyView.onNormalClick();
                }
            }
        });
        
        // For any tag other than 0 or 1, neither branch runs: the view is shown with whatever
        // image and texts it last had (for example, tag 2 after a tag 1 call still shows the
        // failure texts).
        if(tag == 0){
            mIvEmptyViewImage.setImageResource(R.drawable.icon_page_expected);
            // An empty stored title leaves the current text unchanged, so the layout's default or
            // an earlier title stays.
            if(!StringUtils.isStringEmpty(mEmptyViewTitle)){
                mTvEmptyViewTitle.setText(mEmptyViewTitle);
            }
            // The refresh text is set to the stored title, or "刷新" when none is stored, but it is
            // hidden in normal mode; showRefreshText can reveal it.
            mTvEmptyViewRefresh.setText(mRefreshTitle != null ? mRefreshTitle : "刷新");
            mTvEmptyViewRefresh.setVisibility(View.GONE);
        }else if(tag == 1){
            mIvEmptyViewImage.setImageResource(R.drawable.icon_page_empty);
            mTvEmptyViewRefresh.setVisibility(View.VISIBLE);
            // Failure mode always uses fixed resource texts; the stored titles are not applied,
            // and the setters do not overwrite them because they check mTag == 0.
            mTvEmptyViewTitle.setText(R.string.failed_to_request_data);
            mTvEmptyViewRefresh.setText(R.string.refresh);
        }
        mEmptyView.setVisibility(View.VISIBLE);
    }
    
    /**
     * 隐藏空数据页面
     */
    public void hideBaseEmptyView(){
        if(mEmptyView != null){
            // Also hides the data loading overlay, which the failure-mode refresh click leaves
            // visible.
            hideEmptyLoading();
            mEmptyView.setVisibility(View.GONE);
        }
    }
    
    /**
     * 设置显示空数据页面的文本
     */
    public void setEmptyViewTitle(String title){
        mEmptyViewTitle = title;
        // The title is always stored, but it is written to the view only when the view exists and
        // the page is in normal mode.
        if(mTvEmptyViewTitle != null && mTag == 0){
            mTvEmptyViewTitle.setText(title);
        }
    }
    
    /**
     * 设置显示空数据页面的文本
     */
    public void setEmptyViewTitle(int titleId){
    	// getString needs the fragment to be attached; when it is not, the call does nothing at
    	// all, not even store the title.
    	if(isAdded())
    	{
	        mEmptyViewTitle = getString(titleId);
	        if(mTvEmptyViewTitle != null && mTag == 0){
	            mTvEmptyViewTitle.setText(getString(titleId));
	        }
    	} 
    }
    
    /**
     * 显示空数据页面的刷新文本
     */
    public void showRefreshText(){
        // Works only after showBaseEmptyView has run once, since the text view is looked up there.
        mTvEmptyViewRefresh.setVisibility(View.VISIBLE);
    }
    
    /**
     * 设置显示空数据页面的刷新文本
     */
    public void setRefreshTitle(String title){
        mRefreshTitle = title;
        if(mTvEmptyViewRefresh != null && mTag == 0){
            mTvEmptyViewRefresh.setText(title);
        }
    }
    
    /**
     * 设置显示空数据页面的刷新文本
     */
    public void setRefreshTitle(int titleId){
    	// As with the title, nothing is stored while the fragment is not attached.
    	if(isAdded())
    	{
	        mRefreshTitle = getString(titleId);
	        if(mTvEmptyViewRefresh != null && mTag == 0){
	        	mTvEmptyViewRefresh.setText(getString(titleId));
	        }
    	}
    }
}
