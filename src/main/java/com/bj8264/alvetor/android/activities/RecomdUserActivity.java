/*
 * Shows one of three user lists (hot users, Weibo friends or phone contacts) in a pull-to-refresh
 * list, chosen by the "action" intent extra. FindRecommendUserList or
 * FindContactListBySourceUserId reports back through listClear, listAddAll, setNext and then
 * netSuccess or netError. setNext stores the paging cursor that pull-up sends, while the first
 * load and pull-down send null. listAddAll merges new entries while skipping repeated user ids,
 * and saves Weibo and contact results to the local user table on a worker thread. For contacts it
 * also appends address-book entries whose first number matches no returned friend, and the network
 * callbacks then show either the list or an empty-state view.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.RecommendUserAdapter;
import com.bj8264.alvetor.android.interfaces.ICustomerRecommendUserList;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.models.entity.UserContact;
import com.bj8264.alvetor.android.network.recommend.request.FindContactListBySourceUserId;
import com.bj8264.alvetor.android.network.recommend.request.FindRecommendUserList;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.contact.ContactsPhoneList;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.dao.UserBasicDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 *  推荐用户列表（热门用户、微博好友以及联系人）
 */
public class RecomdUserActivity extends BaseActivity implements ICustomerRecommendUserList, BaseActivity.IRefreshEmptyViewListener {
    private static final String TAG = "RecomdUserActivity";
    /**
     * Values of the "action" extra; each one picks a title, a request class and an empty-state
     * message.
     */
    public static final int ACTION_RECOMMEND_USER = 1;
    public static final int ACTION_WEIBO_USER = 2;
    public static final int ACTION_CONTACT_USER = 3;
    /**
     * Set only in initActionBar; a value outside 1 to 3 leaves the title unset and makes every
     * switch on it do nothing, so no request is ever sent.
     */
    private int action;

    private ZwActionBar mActionBar;
    public PullToRefreshListView pullListView;	//下拉刷新ListView
	public ListView listview;	// ListView
	private List<CustomerRecommendUser> mCusRecUserList; 	//用户列表（全部）
	/**
	 * Holds the entries accepted by listAddAll for addToDatabase, which reads it on a worker
	 * thread; listClear does not empty it, so it grows across refreshes, as mZwFrindPhones does.
	 */
	private Vector<CustomerRecommendUser> vectorData;
    private RecommendUserAdapter adapter;	// 适配器
    private UserBasicDao userBasicDao;
    private Context mContext;
    /**
     * Paging cursor from the latest response; it starts as null, so a pull-up before any response
     * asks for the first page.
     */
    private String next;
    private List<String> mZwFrindPhones = new ArrayList<String>(); //通过网络查到的所有志外好友的手机号码（用于过滤通讯录中的非志外好友） 

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_list);
        // The platform bar is hidden because the ZwActionBar from getCustomerActionBar is used in
        // its place.
        getActionBar().hide();
        mContext = this;
        // Must run before anything reads action, since it is the only place that field is set.
        initActionBar();
        Log.e(TAG, "onCreate action = " + action);
        // initView must come first because initData binds the adapter to the listview that
        // initView looks up.
        initView();
        initData();
        initListener();
    }

    private void initActionBar() { 
        mActionBar = getCustomerActionBar();
        mActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        action = getIntent().getIntExtra("action", ACTION_RECOMMEND_USER);
        switch(action){
        case ACTION_RECOMMEND_USER:
            mActionBar.setTitle(getResources().getString(R.string.textview_hot_user));
            break;
        case ACTION_WEIBO_USER:
            mActionBar.setTitle(getResources().getString(R.string.textview_weibo_friend));
            break;
        case ACTION_CONTACT_USER:
            mActionBar.setTitle(getResources().getString(R.string.textview_contact_user));
            break;
        }
    }
    
    private void initListener() {
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // 下拉刷新
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                //友盟统计
                MobclickAgent.onEvent(mContext, "discoverlist_refresh");   //刷新用户列表
                // Pull-down asks for the first page again by sending a null cursor.
                loadUserList(); 
            }

            // 上拉加载更多
            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                //友盟统计
                MobclickAgent.onEvent(mContext, "discoverlist_more");   //加载更多用户列表
                
                // Pull-up sends the stored cursor, so the server returns the page after the last
                // one received.
                switch(action){
                case ACTION_RECOMMEND_USER:
                    new FindRecommendUserList(mContext, RecomdUserActivity.this, next, ACTION_RECOMMEND_USER).commit();
                    break;
                case ACTION_WEIBO_USER:
                    new FindRecommendUserList(mContext, RecomdUserActivity.this, next, ACTION_WEIBO_USER).commit();
                    break;
                case ACTION_CONTACT_USER:
                    new FindContactListBySourceUserId(mContext, RecomdUserActivity.this, next, ACTION_CONTACT_USER).commit(); //联系人查找志外好友
                    break;
                }
            }
        });
        
        // 点击跳转到用户
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                //友盟
                MobclickAgent.onEvent(mContext, "discover_user_click");  //点击发现页用户
                
                // 根据 position - 1 取用户
                UserBasic user = mCusRecUserList.get(position - 1).getUserBasic();
                // Entries without a UserBasic open nothing. The click position is shifted down by
                // one, so position 3 reads entry 2 of mCusRecUserList.
                if(user != null) {
                    Intent intent = new Intent(mContext, PersonActivity.class);
                    intent.putExtra("user_name", user.getName());
                    intent.putExtra("user_id", user.getUserId());
                    intent.putExtra("headicon", user.getPicUrl());
                    startActivity(intent);
                }
            }
        });
    }
    
    // 加载用户列表
    private void loadUserList() {
        switch(action){
        case ACTION_RECOMMEND_USER:
            new FindRecommendUserList(mContext, this, null, ACTION_RECOMMEND_USER).commit();
            break;
        case ACTION_WEIBO_USER:
            new FindRecommendUserList(mContext, this, null, ACTION_WEIBO_USER).commit();
            break;
        case ACTION_CONTACT_USER:
            new FindContactListBySourceUserId(mContext, this, null, ACTION_CONTACT_USER).commit(); //联系人查找志外好友
            break;
        }
    }
    
    /**
     * 初始化UI
     */
    private void initView() {
        // 绑定下拉刷新ListView
        pullListView = (PullToRefreshListView) findViewById(R.id.listview_person_list);
        listview = pullListView.getRefreshableView();
    }
    
    /**
     * 初始化数据
     */
    private void initData() {
    	// The DAO is kept for addToDatabase.
    	userBasicDao = DBHelper.getInstance(this).getUserBasicDao();
        mCusRecUserList = new ArrayList<CustomerRecommendUser>();
        vectorData = new Vector<CustomerRecommendUser>(); 
        
        // The adapter is given mCusRecUserList itself; the callbacks change that list in place,
        // and setEmptyView then calls notifyDataSetChanged.
        adapter = new RecommendUserAdapter(mContext, mCusRecUserList, listview); 
        listview.setAdapter(adapter);
        listview.setDividerHeight(1);
        // The loading view stays until netSuccess or netError hides it.
        showEmptyLoading();
        // 加载用户列表
        loadUserList();
    }

    @Override
    public void listAddAll(List<CustomerRecommendUser> list) {
        // 把列表中的用户放到实体为本界面的列表中去
        for(CustomerRecommendUser aCusRecUser : list) {
            // The duplicate check is a linear scan, so merging n new entries into m existing ones
            // takes n*m comparisons; existing entries without a UserBasic never match.
            boolean isContainACusRecUser = false; //是否已经在当前集合存在的数据
            for(CustomerRecommendUser oldCusRecUser : mCusRecUserList) {
                if(oldCusRecUser.getUserBasic() != null && aCusRecUser.getUserBasic().getUserId() == oldCusRecUser.getUserBasic().getUserId()) { //如果有在当前集合中就不在添加进去了
                    isContainACusRecUser = true;
                }
            }
            if(isContainACusRecUser == false) {
                mCusRecUserList.add(aCusRecUser);
                mZwFrindPhones.add(aCusRecUser.getPhoneNum()); //得到通过网络查到的所有志外好友的手机号码
                vectorData.add(aCusRecUser);
            }
        }
        // Hot-user results are not saved. Weibo and contact results are written off the UI thread,
        // and any exception there is only logged.
        if(action == ACTION_CONTACT_USER || action == ACTION_WEIBO_USER) {
            new Thread(new Runnable() {
                
                @Override
                public void run() {
                    try{
                        addToDatabase();
                    }catch(Exception e){
                        Log.e(TAG, "往数据库添加数失败：" + e.toString());
                    }
                }
            }).start();
        }
        // Address-book entries are appended after the network results are merged, so they follow
        // the friends in the list.
        if(action == ACTION_CONTACT_USER) {
            addContactNotZwUser();
        }
    }
    
    /**
     * For each entry in vectorData, inserts the user when no local row has its id, and otherwise
     * updates the row after copying the stored id onto the entity.
     */
    private void addToDatabase(){
        for(CustomerRecommendUser customerRecommendUser:vectorData){
            UserBasic userBasic = customerRecommendUser.getUserBasic();
            UserBasic userBasicData = DBHelper.getInstance(this).getUserBasicByUserId(userBasic.getUserId());
            if(userBasicData == null){
                userBasicDao.insert(userBasic);
            }else{
                userBasic.setUserId(userBasicData.getUserId());
                userBasicDao.update(userBasic);
            }
        }
    }

    @Override
    public void listClear() {
        // Only the displayed list is emptied; vectorData and mZwFrindPhones keep their entries.
        mCusRecUserList.clear();
    }

    @Override
    public void setNext(String next) {
        this.next = next;
    }

    @Override
    public void netSuccess(int requestCode) {
        hideEmptyLoading();
        Log.e(TAG, "mCusRecUserList.size = " + mCusRecUserList.size());
        pullListView.onRefreshComplete();	// 刷新完毕
        // Each success turns both pull directions back on; netError leaves the mode as it was.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);	// 重新开启下拉刷新
        setEmptyView(0);
    }

    @Override
    public void netError(int requestCode, DataError error) {
        hideEmptyLoading();
        pullListView.onRefreshComplete();	// 刷新完毕
        setEmptyView(1);
    }

    /**
     * tag is 0 after success and 1 after error; it is passed to showBaseEmptyView together with
     * this activity as the refresh listener.
     */
    private void setEmptyView(int tag) {
        if (mCusRecUserList.size() > 0) {  // 当列表有数据时
            hideBaseEmptyView();
        } else {  // 列表中没数据时
            switch(action){
            case ACTION_RECOMMEND_USER:
                setEmptyViewTitle(getString(R.string.hot_user_empty));
                break;
            case ACTION_WEIBO_USER:
                // A nonzero flag means a Weibo account is bound, so the empty text reports no
                // friends instead of asking the user to bind.
                if(Utils.getCurrentUser(RecomdUserActivity.this).getIsBindWeibo() != 0) { // 已绑定微博
                    setEmptyViewTitle(getString(R.string.weibo_user_empty));
                } else {
                    setEmptyViewTitle(getString(R.string.please_bind_weibo));
                }
                break;
            case ACTION_CONTACT_USER:
                setEmptyViewTitle(getString(R.string.contact_user_empty));
                break;
            }
            
            showBaseEmptyView(tag, this);
        }

        // The adapter is notified in both branches, so an emptied list also redraws.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns off Umeng's automatic activity tracking so that onPageStart and onPageEnd record
        // the page under the class's simple name.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
    
    private void addContactNotZwUser() {
        // The count is taken before contacts are appended, so indexes below it are network friends
        // and the rest are address-book entries.
        adapter.setContectFriendsLength(mCusRecUserList.size());
        for(UserContact aContact : ContactsPhoneList.getUserContactsList(RecomdUserActivity.this)) {
                // A contact with an empty name or phone list is skipped. Contacts after it are
                // still examined.
                if(StringUtils.isStringEmpty(aContact.getContactName()) || StringUtils.isStringEmpty(aContact.getContactPhoneList())) {
                    continue;
                }
                boolean isUserInZw = false; //联系人存不存在与志外好友
                // Only phones[0] is compared: for a list "a,b" the contact is kept whenever a
                // matches no friend phone, whatever b is.
                String[] phones = aContact.getContactPhoneList().split(",");
                
                for(String aZwFriendPhone : mZwFrindPhones) {
                    if(phones[0].equals(aZwFriendPhone)) { //通讯录中的电话含有在志外好友
                        isUserInZw = true;
                    }  
                }
                if(!isUserInZw) { //通讯录中的电话均不在志外好友 
                    // The new entry goes into mCusRecUserList only, not into vectorData or
                    // mZwFrindPhones, so it is neither saved nor used for later matching.
                    CustomerRecommendUser aCusRecUser = new CustomerRecommendUser();
                    aCusRecUser.setContactName(aContact.getContactName());
                    aCusRecUser.setPhoneNum(phones[0]);
                    mCusRecUserList.add(aCusRecUser);
                }
        }
    }

    @Override
    public void OnRefreshEmptyView() {
        // Called from the empty view's refresh action; it puts the list into its refreshing state.
        pullListView.setRefreshing();
    }
    
}
