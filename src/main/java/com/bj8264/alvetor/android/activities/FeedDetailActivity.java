/*
 * Shows one feed with its replies and lets the user like it (or, for a yueban feed, open a chat
 * with the author), reply to it or to a reply, share, report or delete it, and sends changes back
 * to the screen that opened it. Startup fetches the feed detail first. Its success builds the
 * header rows (feed, like strip, event ad, reply count), the reply adapter and the listeners, then
 * requests the first reply page; later pages use the cursor kept in next. Request classes call
 * back through the implemented interfaces, and the request-code constants tell netSuccess,
 * netError and setRequestResult which request finished. toUserId, sourceId, replyId and replyType
 * hold the target of the next reply and are rewritten by replyToReply, the keyboard-hide listener
 * and setCustomerFeed.
 */
package com.bj8264.alvetor.android.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.header.EventAdHeader;
import com.bj8264.alvetor.android.adapter.LikeUserAdapter;
import com.bj8264.alvetor.android.adapter.ReplyAdapter;
import com.bj8264.alvetor.android.adapter.item.FeedNormalItem;
import com.bj8264.alvetor.android.adapter.item.FeedYuebanItem;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedDetail;
import com.bj8264.alvetor.android.interfaces.ICustomerReplyList;
import com.bj8264.alvetor.android.interfaces.IDelete;
import com.bj8264.alvetor.android.interfaces.ILikeable;
import com.bj8264.alvetor.android.interfaces.IWrite;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerFeedDetail;
import com.bj8264.alvetor.android.models.customer.CustomerReply;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.FeedSupply;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.Report;
import com.bj8264.alvetor.android.models.entity.Topic;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.feed.request.DeleteFeed;
import com.bj8264.alvetor.android.network.feed.request.FindFeedDetailByFeedId;
import com.bj8264.alvetor.android.network.other.request.AddReport;
import com.bj8264.alvetor.android.network.praise.request.PraiseMethod;
import com.bj8264.alvetor.android.network.praise.request.UnPraiseMethod;
import com.bj8264.alvetor.android.network.reply.request.AddReply;
import com.bj8264.alvetor.android.network.reply.request.DeleteReply;
import com.bj8264.alvetor.android.network.reply.request.FindReplyListByFeedId;
import com.bj8264.alvetor.android.popupwindow.ReplyItemClickPopupWindow;
import com.bj8264.alvetor.android.popupwindow.SharePopupWindow;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.widget.HorizontalListView;
import com.bj8264.alvetor.android.widget.InputMethodLayout;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.liulishuo.share.ShareBlock;
import com.liulishuo.share.model.IShareManager;
import com.liulishuo.share.model.ShareContentWebpage;
import com.liulishuo.share.qq.QQShareManager;
import com.liulishuo.share.wechat.WechatShareManager;
import com.liulishuo.share.weibo.WeiboShareManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FeedDetailActivity extends BaseActivity implements View.OnClickListener, ILikeable, ICustomerFeedDetail, ICustomerReplyList, IDelete, IWrite, ISetRequestResult
{

	private static final String TAG = "FeedDetailActivity";

	/**
	 * Request codes given to each network request and handed back to netSuccess, netError and
	 * setRequestResult to pick the branch; they only need to differ from each other.
	 */
	private static final int REQUEST_FEED_DETAIL = 1;
	private static final int REQUEST_REPLY_LIST = 2;
	private static final int REQUEST_LIKE = 3;
	private static final int REQUEST_DELETE = 4;
	private static final int REQUEST_ADD_REPORT = 5;
	private static final int REQUEST_REPLY = 6;
	private static final int REQUEST_ADD_FEED_SUPPLY = 7;
	private static final int REQUEST_DELETE_REPLY = 8;
	private static final int REQUEST_ADD_REPLY_REPORT = 9;

	/**
	 * Request code for startActivityForResult to the supply editor; only onActivityResult compares
	 * against it.
	 */
	private static final int ACTION_ADD_FEED_SUPPLY = 0;
	/**
	 * Values of the "scrollTag" intent extra; TAG_SCROLL_TO_REPLY makes the first reply-list load
	 * jump past the header rows.
	 */
	public static final int TAG_NO_SCROLL = 0;
	public static final int TAG_SCROLL_TO_REPLY = 1;

	/**
	 * Reply rows behind replyAdapter: created in initData, filled by listAddAll, emptied by
	 * listClear, and indexed by list position minus the header count.
	 */
	private List<CustomerReply> replyList;
	private EventAdHeader headerEventAd;
	private View headerLike;
	private View headerReply;
	private CircleImageView likeButton;
	private TextView likeCount;
	/**
	 * Every user who liked the feed, with a like made here put first; subLikedUserList holds only
	 * the first mPraisedUserShowCount of them for the horizontal avatar strip.
	 */
	private List<UserBasic> likedUserList;
	private List<UserBasic> subLikedUserList = new ArrayList<UserBasic>();
	private HorizontalListView likeUserListView;
	private LikeUserAdapter likeUserAdapter;
	private RelativeLayout mRlReplyCountContainer;
	private TextView mTvReplyCount;
	private ReplyAdapter replyAdapter;
	/**
	 * Two forms of the same feed: cfd is the detail form from the server and customerFeed the list
	 * form, each converted from the other with FeedUtils; like state (praiseId, praiseCount) is
	 * tracked on customerFeed.
	 */
	private CustomerFeedDetail cfd;
	private CustomerFeed customerFeed;
	private Long feedId;
	/**
	 * Paging cursor from the last reply-list response; null or empty means there is no further
	 * page, and pull-up loading is then disabled.
	 */
	private String next;
	private String shareUrl;

	private Topic topic;

	private FeedNormalItem feedView;
	private FeedYuebanItem yueView;

	@InjectView(R.id.main)
	InputMethodLayout mInputMethodLayout;
	@InjectView(R.id.edit_feed_detail_reply)
	EditText mInputField;
	@InjectView(R.id.linearlayout_feed_detail_control)
	LinearLayout mLinearLayoutControl;
	@InjectView(R.id.listview_feed_detail_replylist)
	PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	@InjectView(R.id.linear_lay_hint_feed_detail)
	LinearLayout mLayFeedDetailHint;
	@InjectView(R.id.tvw_hint_feed_detail)
	TextView mTvwFeedDetailHint;

	private ProgressDialog mProgressDialog;

	@InjectView(R.id.btn_feed_detail_like)
	ImageButton btnFeedLike;
	private FrameLayout mFrameLayoutLikeCount;
	/**
	 * How many liked-user avatars fit across the screen, computed once in praisedUserShowCount.
	 */
	private int mPraisedUserShowCount;

	/**
	 * Target of the next reply: replyId 0, with sourceId set to the feed id and toUserId to the
	 * author, means a reply to the feed itself.
	 */
	private long replyId = 0;
	private long toUserId = 0;
	private long sourceId = 0;
	private int replyType;
	/**
	 * Change flags returned to the caller by sendResult; like, unlike and delete events set theirs
	 * and clear the others, while replyFlag stays 1 once a reply list has loaded.
	 */
	private int deleteFlag = 0;
	private int replyFlag = 0;
	private int likeFlag = 0;
	private int unLikeFlag = 0;
	/**
	 * The feed's position in the opening screen, -1 when the extra is absent; a delete is reported
	 * back only when it is 0 or more.
	 */
	private int feedPosition;
	/**
	 * Passed back unchanged as "reqType" in the result intent.
	 */
	private int mReqType;
	private boolean isYueban = false;
	private LinearLayout loadLayout;
	private ProgressBar loadProgress;
	/**
	 * Reset to TAG_NO_SCROLL after the first reply-list success, so the jump happens once.
	 */
	private int mScrollTag;

	private SharePopupWindow menuWindow;
	private ReplyItemClickPopupWindow mReplyItemClickPopupWindow;
	private String replyUser;
	/**
	 * Replies sent from this screen; added to cfd.getReplyCount() for the shown and returned
	 * total, because cfd is not reloaded after a reply.
	 */
	private int mReplyCount = 0;
	private TextView mTvwHint;
	/**
	 * Gate for the two startup loads: the first success of either the feed detail or the reply
	 * list only sets this, and the next one shows the control bar and runs initReply, at most once
	 * because of mIsFirstInitReply.
	 */
	private Boolean mIsOneLoadComplete = false;
	private Boolean mIsFirstInitReply = true;
	/**
	 * Handles the share popup buttons: url is used for the WeChat and QQ targets and weiboUrl for
	 * Weibo, and every button path ends by dismissing menuWindow.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			final String title = "山野 - 户外旅行社区";
			final String content = "" + customerFeed.getFeed().getContent();
			final String url;
			final String weiboUrl;
			// With pictures, both URLs are the image base URL plus the first picture's path, each
			// with its own suffix; without pictures both point to a local copy of the app logo
			// written by getImagePath.
			if (customerFeed != null && customerFeed.getPictureList() != null && customerFeed.getPictureList().size() > 0)
			{
				url = getResources().getString(R.string.image_base_url) + customerFeed.getPictureList().get(0).getUrl() + "!crop96";
				weiboUrl = getResources().getString(R.string.image_base_url) + customerFeed.getPictureList().get(0).getUrl() + "!crop120";
			} else
			{
				url = getImagePath(R.drawable.alvetor_logo);
				weiboUrl = getImagePath(R.drawable.alvetor_logo);
			}
			switch (v.getId())
			{
			case R.id.btn_share_pyq:
				IShareManager momentManager = new WechatShareManager(FeedDetailActivity.this);
				momentManager.share(
						new ShareContentWebpage(
								title, // title
								content, // description
								shareUrl, // link
								url, // image url
								3
								),
						1 // 朋友圈
						);

				break;
			case R.id.btn_share_wxhy:
				IShareManager friendManager = new WechatShareManager(FeedDetailActivity.this);
				friendManager.share(
						new ShareContentWebpage(
								title, // title
								content, // description
								shareUrl, // link
								url, // image url
								3
								),
						0 // 好友
						);
				break;
			case R.id.btn_share_xlwb:

				IShareManager wbManager = new WeiboShareManager(FeedDetailActivity.this);
				// Weibo gets an empty title and the text "分享" in place of empty content.
				wbManager.share(
						new ShareContentWebpage(
								"",
								(StringUtils.isStringEmpty(content) ? "分享" : content),
								shareUrl,
								weiboUrl,
								3
						)
				, 0
				);
				break;
			case R.id.btn_share_qqkj:
				IShareManager qzoneManager = new QQShareManager(FeedDetailActivity.this);
				qzoneManager.share(
						new ShareContentWebpage(
								title, // title
								content, // description
								shareUrl, // link
								url, // image url
								1 // type of share content.
						)
				, 0
				);
				break;
			case R.id.btn_report:

				// The chosen index into ConstValues.REPORT_REASONS becomes the report's first
				// argument; the last argument is 0 for a feed report and 2 in the reply report
				// below.
				new AlertDialog.Builder(FeedDetailActivity.this).setTitle(R.string.why_report).setItems(ConstValues.REPORT_REASONS, new DialogInterface.OnClickListener() {
					@Override
					public void onClick( DialogInterface dialog, int which )
					{
						Report report = new Report(which, Utils.getCurrentUserId(FeedDetailActivity.this), cfd.getFeed().getFeedId(), 0);
						new AddReport(FeedDetailActivity.this, REQUEST_ADD_REPORT, FeedDetailActivity.this, report).commit();
						dialog.dismiss();
					}
				}).show();
				break;
			case R.id.btn_delete:
				CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(FeedDetailActivity.this);
				builder.setMessage(R.string.delete_feed);
				// set the custom dialog button
				builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
					@Override
					public void onClick( DialogInterface dialog, int which )
					{
						// A feed in state 1 is treated as already deleted: only a toast is shown
						// and the dialog stays open.
						if (cfd.getFeed().getState() == 1)
						{
							Utils.toast(FeedDetailActivity.this, getString(R.string.feed_already_deleted));
						} else
						{

							new DeleteFeed(FeedDetailActivity.this, feedId, FeedDetailActivity.this, REQUEST_DELETE).commit();
							dialog.dismiss();
						}

					}
				});
				builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick( DialogInterface dialog, int which )
					{
						dialog.dismiss();
					}
				});
				Dialog d = builder.create();
				d.show();
				break;

			default:
				break;
			}
			menuWindow.dismiss();
		}

	};
	private String mPathTemp = "";
	/**
	 * Handles the reply popup; the clicked view's tag is read as the reply's index in replyList,
	 * the same index the popup was built with.
	 */
	private View.OnClickListener replyItemClickListener = new View.OnClickListener() {

		@Override
		public void onClick( View v )
		{
			final int position = (Integer) v.getTag();
			final CustomerReply customerReply = replyList.get(position);
			switch (v.getId())
			{
			case R.id.textview_popup_window_reply_item_click_reply:
				replyToReply(customerReply);
				break;
			case R.id.textview_popup_window_reply_item_click_delete:
				CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(FeedDetailActivity.this);
				builder.setMessage(R.string.delete_reply);
				// set the custom dialog button
				builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
					@Override
					public void onClick( DialogInterface dialog, int which )
					{
						mProgressDialog.show();
						// The index goes with the request so that
						// setRequestResult(REQUEST_DELETE_REPLY) removes the same row on success.
						new DeleteReply(FeedDetailActivity.this, customerReply.getReply().getId(), position, FeedDetailActivity.this, REQUEST_DELETE_REPLY).commit();
						dialog.dismiss();
					}
				});
				builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick( DialogInterface dialog, int which )
					{
						dialog.dismiss();
					}
				});
				Dialog d = builder.create();
				d.show();
				break;
			case R.id.textview_popup_window_reply_item_click_report:
				new AlertDialog.Builder(FeedDetailActivity.this).setTitle(R.string.why_report).setItems(ConstValues.REPORT_REASONS, new DialogInterface.OnClickListener() {
					@Override
					public void onClick( DialogInterface dialog, int which )
					{
						Report report = new Report(which, Utils.getCurrentUserId(FeedDetailActivity.this), customerReply.getReply().getId(), 2);
						new AddReport(FeedDetailActivity.this, REQUEST_ADD_REPLY_REPORT, FeedDetailActivity.this, report).commit();
						dialog.dismiss();
					}
				}).show();
				break;
			default:
				break;
			}
			mReplyItemClickPopupWindow.dismiss();
		}
	};

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		// initView runs before initIntent because addHeaderFeed, called from initIntent, adds a
		// header to mListView, which initView assigns.
		setContentView(R.layout.activity_feed_detail);
		getActionBar().hide();
		initActionBar();
		praisedUserShowCount();
		initView();
		initIntent();
	}

	private void initActionBar()
	{
		// The title bar gets a back action and a more action; the more action opens the share
		// popup through MoreClickAction.
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		anActionBar.setTitle(getString(R.string.feed_detail));
		anActionBar.addAction(new MoreClickAction());

	}

	private void initView()
	{

		// The loading layout stays visible and the reply control bar hidden until netSuccess hides
		// the first and the second startup load shows the second.
		loadLayout = (LinearLayout) findViewById(R.id.layout_loading);
		loadProgress = (ProgressBar) findViewById(R.id.progress_loading);
		loadLayout.setVisibility(View.VISIBLE);
		mListView = mPullToRefreshListView.getRefreshableView();
		mLinearLayoutControl.setVisibility(View.INVISIBLE);
	}

	private void initIntent()
	{
		Intent data = getIntent();
		// Extras: an optional serialized customerFeed, or else a feedId; position and ReqType only
		// travel back in the result, and isYueban picks the yueban header and reply type.
		customerFeed = (CustomerFeed) data.getSerializableExtra("customerFeed");
		feedPosition = data.getIntExtra("position", -1);
		mReqType = data.getIntExtra("ReqType", -1);
		isYueban = data.getBooleanExtra("isYueban", false);
		mScrollTag = data.getIntExtra("scrollTag", TAG_NO_SCROLL);
		// Feed-level reply type is 4 for yueban and 0 otherwise; the same pair is restored after a
		// reply succeeds or fails and when the keyboard hides.
		if (isYueban)
		{
			replyType = 4;
		} else
		{
			replyType = 0;
		}
		likedUserList = new ArrayList<UserBasic>(8);
		// With a feed in the intent its header is drawn at once and then refreshed from the
		// server; with only an id, the headers wait for the detail response.
		if (customerFeed != null)
		{
			cfd = FeedUtils.CustomerFeed2CustomerFeedDetail(customerFeed);
			feedId = cfd.getFeed().getFeedId();
			addHeaderFeed();
			new FindFeedDetailByFeedId(this, feedId, this, REQUEST_FEED_DETAIL).commit();
		} else
		{
			feedId = data.getLongExtra("feedId", 0);
			// A missing id (0) shows a toast and returns before shareUrl is built or any request
			// is sent, so the loading layout stays up.
			if (feedId == 0)
			{
				Utils.toast(FeedDetailActivity.this, getString(R.string.feed_not_find));
				return;
			}
			cfd = new CustomerFeedDetail();
			new FindFeedDetailByFeedId(this, feedId, this, REQUEST_FEED_DETAIL).commit();
		}
		// The share link carries both the feed id and the current user's id.
		shareUrl = "http://share.outdoor-app.example/?c=wap&m=showFeed&&fid=" + feedId + "&uid=" + Utils.getCurrentUserId(this);

	}

	private void initData()
	{
		// Runs once, from the feed-detail success; the null cursor asks for the first page, and
		// PULL_FROM_END lets a pull at the bottom load more.
		replyList = new ArrayList<CustomerReply>();
		replyAdapter = new ReplyAdapter(this, replyList);
		mListView.setAdapter(replyAdapter);
		mPullToRefreshListView.setMode(Mode.PULL_FROM_END);
		mListView.setDividerHeight(0);
		new FindReplyListByFeedId(this, cfd.getFeed().getFeedId(), this, REQUEST_REPLY_LIST, null).commit();
	}

	private void praisedUserShowCount()
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		int width = pxTodip(this, screenWidth);
		int height = pxTodip(this, screenHeight);

		Log.e(TAG, "width:" + width);
		Log.e(TAG, "height:" + height);

		// Example: a screen 1080 px wide at density 3.0 is 360 dp, so (360 - 24 - 64) / 34 = 272 /
		// 34 = 8 avatars.
		mPraisedUserShowCount = (width - 24 - 64) / 34;
	}

	/**
	 * Converts pixels to dp rounded to the nearest whole number: 1082 px at density 3.0 gives
	 * 360.67 + 0.5 = 361.17, which truncates to 361.
	 */
	public static int pxTodip( Context context, float pxValue )
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * For a yueban feed this button shows a chat icon (set in addHeaderLike) and opens a
	 * one-to-one chat with the author instead of liking.
	 */
	@OnClick(R.id.btn_feed_detail_like)
	public void feedDetailLikeListener()
	{
		if (isYueban)
		{
			Intent chat = new Intent(this, ChatActivity.class);
			chat.putExtra("userId", customerFeed.getAuthor().getUserId() + "");
			chat.putExtra("chatType", ChatActivity.CHATTYPE_SINGLE);
			startActivity(chat);
		} else
		{
			MobclickAgent.onEvent(this, "feeddetail_like_author_click");
			if (customerFeed != null)
			{
				// A positive praiseId means the user has already liked the feed, so the click
				// removes that like; the outcome arrives in likeDone or unLikeDone.
				if (customerFeed.getPraiseId() > 0)
				{
					new UnPraiseMethod(this, customerFeed.getPraiseId(), 0, this, REQUEST_LIKE).praise();
				} else
				{
					new PraiseMethod(this, customerFeed.getFeed().getFeedId(), customerFeed.getAuthor().getUserId(), 0, this, 0, REQUEST_LIKE).praise();
				}
			}
		}
	}

	@OnClick(R.id.btn_feed_detail_reply)
	public void feedDetailReplyListener()
	{
		MobclickAgent.onEvent(this, "feeddetail_reply_author_click");
		if (isReplyEmpty())
		{
			Utils.toast(this, getResources().getString(R.string.feed_content_cannot_be_null));
		} else
		{
			// The dialog is closed by setReplyId, sendResult(int), netError or an encoding failure.
			getProgressDialog(getString(R.string.uploading_picture)).show();
			String content = mInputField.getText().toString();
			// StringUtils.strToServer converts the text; a null or empty result counts as an
			// encoding failure.
			String replyContent = StringUtils.strToServer(content);
			if (replyContent == null || replyContent.length() == 0)
			{
				Utils.toast(FeedDetailActivity.this, getString(R.string.encoding_wrong));
				getProgressDialog("").dismiss();
				return;
			}
			// The reply's target comes from toUserId, sourceId, replyId and replyType; it is built
			// before the keyboard is hidden below, because the keyboard-hide listener resets those
			// fields to the feed.
			Reply r = new Reply(this, replyContent, sourceId, toUserId, replyType, replyId, null);
			new AddReply(this, this, r, REQUEST_REPLY).commit();
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(mInputField.getWindowToken(), 0);
		}
	}

	private boolean isReplyEmpty()
	{
		// Input made only of whitespace counts as empty.
		return mInputField.getEditableText().toString() == null || mInputField.getEditableText().toString().trim().equals("");
	}

	/**
	 * One dialog, created on first use, is shared by all requests; each call sets a new title, so
	 * dismiss calls pass an empty one.
	 */
	private ProgressDialog getProgressDialog( String dialog )
	{
		if (mProgressDialog == null)
		{
			mProgressDialog = new ProgressDialog(this);
		}
		mProgressDialog.setTitle(dialog);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCancelable(true);
		return mProgressDialog;
	}

	private String getImagePath( int id )
	{
		// Decodes the drawable and writes it as PNG to shareThumb.png in the temp folder,
		// overwriting any earlier copy; the path is returned whether or not anything was written.
		String imagePath = getPathTemp() + File.separator + "shareThumb.png";
		try
		{
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
			if (bitmap != null)
			{
				FileOutputStream fout = new FileOutputStream(imagePath);
				try
				{
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
				} finally
				{
					fout.close();
				}
			}
		} catch (OutOfMemoryError e)
		{
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return imagePath;
	}

	public String getPathTemp()
	{
		// On first call builds the temp path under the external cache directory and creates the
		// folder; later calls return the stored path.
		if (TextUtils.isEmpty(mPathTemp))
		{
			mPathTemp = getExternalCacheDir() + File.separator + "temp";
			File dir = new File(mPathTemp);
			if (!dir.exists())
			{
				dir.mkdirs();
			}
		}
		return mPathTemp;
	}

	private void initListener()
	{
		// Set up only after the feed detail has arrived, because the handlers read customerFeed
		// and cfd.
		mInputMethodLayout.setOnkeyboarddStateListener(new InputMethodLayout.onKeyboardsChangeListener() {

			@Override
			public void onKeyBoardStateChange( int state )
			{
				switch (state)
				{
				// Hiding the keyboard cancels a pending reply-to-reply.
				case InputMethodLayout.KEYBOARD_STATE_HIDE:
					// keyboard hidden: reply to the feed itself again
					toUserId = customerFeed.getAuthor().getUserId();
					sourceId = customerFeed.getFeed().getFeedId();
					replyId = 0;
					mInputField.setHint(getResources().getString(R.string.say_any_about_this));
					if (isYueban)
					{
						replyType = 4;
					} else
					{
						replyType = 0;
					}
					break;
				default:
					break;
				}
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick( AdapterView<?> parent, View view, int position, long id )
			{
				MobclickAgent.onEvent(FeedDetailActivity.this, "feeddetail_replylist_item_click");
				// List positions include header rows, so the header count is subtracted; taps on
				// headers give a negative index and are ignored.
				int i = position - mListView.getHeaderViewsCount();
				if (i >= 0)
				{
					final CustomerReply customerReply = replyList.get(i);
					// The feed's author or the reply's author gets the popup handled by
					// replyItemClickListener; anyone else goes straight to replying.
					if (customerFeed.getAuthor().getUserId() == Utils.getCurrentUserId(FeedDetailActivity.this) || customerReply.getUserBasic().getUserId() == Utils.getCurrentUserId(FeedDetailActivity.this))
					{
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						if (imm.isActive())
						{
							imm.hideSoftInputFromWindow(mInputField.getWindowToken(), 0);
						}
						mReplyItemClickPopupWindow = new ReplyItemClickPopupWindow(FeedDetailActivity.this, customerFeed.getAuthor().getUserId(), replyList.get(i), i, replyItemClickListener);
						mReplyItemClickPopupWindow.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					} else
					{
						replyToReply(replyList.get(i));
					}
				}
			}
		});
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh( PullToRefreshBase<ListView> refreshView )
			{
				// Pull down starts again from the first page; pull up passes next to get the
				// following page.
				new FindReplyListByFeedId(FeedDetailActivity.this, cfd.getFeed().getFeedId(), FeedDetailActivity.this, REQUEST_REPLY_LIST, null).commit();
			}

			@Override
			public void onPullUpToRefresh( PullToRefreshBase<ListView> refreshView )
			{
				new FindReplyListByFeedId(FeedDetailActivity.this, cfd.getFeed().getFeedId(), FeedDetailActivity.this, REQUEST_REPLY_LIST, next).commit();
			}
		});
	}

	/**
	 * Replies of type 0, 2 or 4 make the next reply type 2, and types 1 or 3 make it 3; any other
	 * type keeps the current replyType. Focus plus a soft-keyboard toggle open the input for
	 * typing.
	 */
	private void replyToReply( CustomerReply customerReply )
	{
		if (customerReply.getReply().getType() == 0 || customerReply.getReply().getType() == 2 || customerReply.getReply().getType() == 4)
		{
			replyType = 2;
		} else if (customerReply.getReply().getType() == 1 || customerReply.getReply().getType() == 3)
		{
			replyType = 3;
		}
		replyUser = customerReply.getUserBasic().getName();
		mInputField.setHint("回复：" + replyUser);
		toUserId = customerReply.getUserBasic().getUserId();
		Log.e(TAG, customerReply.getUserBasic().getName());
		replyId = customerReply.getReply().getId();
		sourceId = customerReply.getReply().getSourceId();
		mInputField.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm.isActive())
		{
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@SuppressLint("InflateParams")
	private void addHeaderLike()
	{
		// For yueban feeds the like widgets are hidden and the bottom button becomes a 50 dp chat
		// button, hidden when the viewer is the author; otherwise it is a 40 dp like button. Both
		// like buttons are selected when praiseId is above 0.
		headerLike = LayoutInflater.from(this).inflate(R.layout.widget_feed_detail_like_listview, null);
		LinearLayout likedUserContainer = ButterKnife.findById(headerLike, R.id.linearlayout_liked_user_container);
		likeUserListView = ButterKnife.findById(headerLike, R.id.listview_widget_feed_detail_like);
		likeButton = ButterKnife.findById(headerLike, R.id.circleimage_widget_feed_detail_like);
		mFrameLayoutLikeCount = ButterKnife.findById(headerLike, R.id.frameLayout_weidget_feed_detail_like_count);
		mTvwHint = ButterKnife.findById(headerLike, R.id.tvw_hint);
		ViewGroup.LayoutParams layoutParams = btnFeedLike.getLayoutParams();

		if (isYueban)
		{
			if (customerFeed.getAuthor().getUserId() == Utils.getCurrentUserId(this))
			{
				btnFeedLike.setVisibility(View.GONE);
			} else
			{
				btnFeedLike.setVisibility(View.VISIBLE);
			}
			layoutParams.width = ScreenUtils.dip2px(FeedDetailActivity.this, 50);
			likedUserContainer.setVisibility(View.GONE);
			btnFeedLike.setBackgroundResource(R.drawable.icon_chat_big);

			likeButton.setVisibility(View.GONE);
			likeUserListView.setVisibility(View.GONE);
			mFrameLayoutLikeCount.setVisibility(View.GONE);

		} else
		{
			layoutParams.width = ScreenUtils.dip2px(FeedDetailActivity.this, 40);
			likedUserContainer.setVisibility(View.VISIBLE);
			btnFeedLike.setBackgroundResource(R.drawable.btn_feed_detail_like_selector);
		}
		btnFeedLike.setLayoutParams(layoutParams);
		if (customerFeed.getPraiseId() > 0)
		{
			likeButton.setSelected(true);
			btnFeedLike.setSelected(true);

		} else
		{
			likeButton.setSelected(false);
			btnFeedLike.setSelected(false);
		}
		// likeCount must be found before checkLikeStatus, which writes the count into it.
		likeCount = ButterKnife.findById(headerLike, R.id.textview_widget_feed_detail_like_count);
		likeUserAdapter = new LikeUserAdapter(this, subLikedUserList);
		checkLikeStatus();
		mListView.addHeaderView(headerLike);
		likeUserListView.setAdapter(likeUserAdapter);
		likeUserListView.setOnClickListener(this);
		likeButton.setOnClickListener(this);
		mFrameLayoutLikeCount.setOnClickListener(this);
	}

	private void addHeaderEventAd()
	{
		// The event-ad header is built from the activity fields of the detail response.
		headerEventAd = new EventAdHeader(this, cfd.getActivitieKeyWord(), cfd.getActivitieId(), cfd.getActivitieTitle(), cfd.getInterestActivitieCount());
		mListView.addHeaderView(headerEventAd);
	}

	private void addHeaderReply()
	{
		headerReply = LayoutInflater.from(this).inflate(R.layout.widget_feed_detail_reply_listview, null);
		mRlReplyCountContainer = ButterKnife.findById(headerReply, R.id.relativelayout_reply_count_container);
		mTvReplyCount = ButterKnife.findById(headerReply, R.id.textview_reply_count);
		mListView.addHeaderView(headerReply);
	}

	private void addHeaderFeed()
	{
		// The feed header is added with isSelectable false, so taps on it are not item selections.
		if (isYueban)
		{
			yueView = new FeedYuebanItem(FeedDetailActivity.this, this, 0);
			yueView.update(customerFeed, 0);
			mListView.addHeaderView(yueView, null, false);
		} else
		{
			feedView = new FeedNormalItem(FeedDetailActivity.this, this, 3, 0);
			feedView.update(customerFeed, 0);
			mListView.addHeaderView(feedView, null, false);
		}
	}

	/**
	 * Success of PraiseMethod. If no like was recorded, the current user goes to the front of
	 * likedUserList, the strip is rebuilt, and the returned id and a count one higher are stored;
	 * otherwise only the buttons are selected. The result intent is updated either way.
	 */
	@Override
	public void likeDone( long id, int position, int type )
	{
		if (customerFeed.getPraiseId() <= 0)
		{
			likedUserList.add(0, Utils.getCurrentUserBasic(this));
			subLikedUserList();
			likeUserAdapter.notifyDataSetChanged();
			customerFeed.setPraiseId(id);
			customerFeed.setPraiseCount(customerFeed.getPraiseCount() + 1);
			likeCount.setText(String.valueOf(customerFeed.getPraiseCount()));
			likeButton.setSelected(true);
			btnFeedLike.setSelected(true);
			Log.e(TAG, "likeButton.isSelected = " + likeButton.isSelected());
		} else
		{
			likeButton.setSelected(true);
			btnFeedLike.setSelected(true);
			Log.e(TAG, "likeButton.isSelected = " + likeButton.isSelected());
		}
		deleteFlag = 0;
		likeFlag = 1;
		unLikeFlag = 0;
		sendResult();
	}

	private void checkLikeStatus()
	{
		if (customerFeed.getPraiseId() > 0)
		{
			likeButton.setSelected(true);
		} else
		{
			likeButton.setSelected(false);
		}
		// The shown count comes from praiseCount, not from the size of likedUserList.
		likeCount.setText(String.valueOf(customerFeed.getPraiseCount()));
	}

	/**
	 * Success of UnPraiseMethod: clears praiseId, lowers praiseCount by one and drops the current
	 * user from likedUserList before refreshing the strip; flags and the result intent are updated
	 * even when no like was recorded.
	 */
	@Override
	public void unLikeDone( int position )
	{
		if (customerFeed.getPraiseId() > 0)
		{
			customerFeed.setPraiseId(0);
			customerFeed.setPraiseCount(customerFeed.getPraiseCount() - 1);
			try
			{
				for (int i = 0; i < likedUserList.size(); i++)
				{
					if (likedUserList.get(i).getUserId() == Utils.getCurrentUserId(this))
					{
						likedUserList.remove(i);
						subLikedUserList();
						likeUserAdapter.notifyDataSetChanged();
					}
				}
				likeCount.setText(String.valueOf(customerFeed.getPraiseCount()));
				likeButton.setSelected(false);
				btnFeedLike.setSelected(false);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		deleteFlag = 0;
		likeFlag = 0;
		unLikeFlag = 1;
		sendResult();
	}

	@Override
	public void likeFailed()
	{
	}

	@Override
	public void unLikeFailed()
	{
	}

	/**
	 * Click handler for the like header's views and for the yueban supply text.
	 */
	@Override
	public void onClick( View v )
	{
		switch (v.getId())
		{
		case R.id.circleimage_widget_feed_detail_like:
			MobclickAgent.onEvent(this, "feeddetail_like_author_click");
			if (customerFeed.getPraiseId() > 0)
			{
				new UnPraiseMethod(this, customerFeed.getPraiseId(), 0, this, REQUEST_LIKE).praise();
			} else
			{
				new PraiseMethod(this, customerFeed.getFeed().getFeedId(), customerFeed.getAuthor().getUserId(), 0, this, 0, REQUEST_LIKE).praise();
			}
			break;
		// Both the avatar strip and the count open the full liked-user list.
		case R.id.listview_widget_feed_detail_like:
		case R.id.frameLayout_weidget_feed_detail_like_count:
			Intent intent = new Intent(this, PraiseUserListActivity.class);
			intent.putExtra("PraiseUserList", (ArrayList<UserBasic>) likedUserList);
			intent.putExtra("flag", ConstValues.FEED_PRAISED_USER_LIST);
			startActivity(intent);
			break;
		case R.id.widget_feed_yue_ban_unit_textview_supply_content:
			// Opens the supply editor; the new FeedSupply comes back through onActivityResult.
			Intent feedSupplyIntent = new Intent(this, WriteSimpleTextActivity.class);
			feedSupplyIntent.putExtra("tag", WriteSimpleTextActivity.TAG_YUE_BAN_FEED_SUPPLY);
			feedSupplyIntent.putExtra("feedId", customerFeed.getFeed().getFeedId());
			startActivityForResult(feedSupplyIntent, ACTION_ADD_FEED_SUPPLY);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		// Adds the returned supply to the feed, creating the list if the feed had none, and
		// redraws the yueban header.
		if (resultCode == RESULT_OK && requestCode == ACTION_ADD_FEED_SUPPLY)
		{
			FeedSupply feedSupply = (FeedSupply) data.getSerializableExtra("feedSupply");
			List<FeedSupply> feedSupplyList = customerFeed.getFeedSupplyList();
			if (feedSupplyList == null)
			{
				feedSupplyList = new ArrayList<FeedSupply>();

				feedSupplyList.add(feedSupply);
				customerFeed.setFeedSupplyList(feedSupplyList);

			} else
			{
				feedSupplyList.add(feedSupply);
			}
			yueView.updateFeedSupplyContent(customerFeed);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		// Inflate the menu items for use in the action bar
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_ellipsis, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			finish();
			break;
		case R.id.menu_item_ellipsis:
			menuWindow = new SharePopupWindow(FeedDetailActivity.this, itemsOnClick, cfd.getAuthor().getUserId());
			menuWindow.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Enables pull-up loading only when a next cursor is present; netSuccess applies the same rule
	 * inline.
	 */
	@SuppressLint("InflateParams")
	private void setPullToRefreshMode()
	{
		if (next != null && !next.equals("") && next.length() != 0)
		{
			mPullToRefreshListView.setMode(Mode.PULL_FROM_END);
		} else
		{
			mPullToRefreshListView.setMode(Mode.DISABLED);
		}
	}

	/**
	 * Detail callback: the praised users are appended to likedUserList, the list form is rebuilt
	 * from the detail, and the reply target is reset to the feed's author.
	 */
	@Override
	public void setCustomerFeed( CustomerFeedDetail cfd )
	{
		this.cfd = cfd;
		if (this.cfd.getPraisedUserList() != null)
		{
			likedUserList.addAll(this.cfd.getPraisedUserList());
		}
		customerFeed = FeedUtils.CustomerFeedDetail2CustomerFeed(cfd);
		toUserId = customerFeed.getAuthor().getUserId();
		sourceId = customerFeed.getFeed().getFeedId();
		replyId = 0;
	}

	/**
	 * Results that carry data: the new supply for REQUEST_ADD_FEED_SUPPLY, or the deleted row's
	 * index for REQUEST_DELETE_REPLY.
	 */
	@Override
	public void setRequestResult( Object object, int requestCode )
	{
		if (requestCode == REQUEST_ADD_FEED_SUPPLY)
		{
			List<FeedSupply> feedSupplyList = customerFeed.getFeedSupplyList();
			if (feedSupplyList == null)
			{
				feedSupplyList = new ArrayList<FeedSupply>();
				feedSupplyList.add((FeedSupply) object);
				customerFeed.setFeedSupplyList(feedSupplyList);
			} else
			{
				feedSupplyList.add((FeedSupply) object);
			}
			yueView.updateFeedSupplyContent(customerFeed);
		} else if (requestCode == REQUEST_DELETE_REPLY)
		{
			int position = (Integer) object;
			replyList.remove(position);
			replyAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void netSuccess( int requestCode )
	{
		// Every success first hides the failure hint, the progress dialog and the loading layout.
		mLayFeedDetailHint.setVisibility(View.GONE);
		getProgressDialog("").dismiss();
		loadLayout.setVisibility(View.GONE);
		if (requestCode == REQUEST_REPLY_LIST)
		{
			if (mIsOneLoadComplete)
			{
				mLinearLayoutControl.setVisibility(View.VISIBLE);
				if (mIsFirstInitReply)
				{
					mIsFirstInitReply = false;
					initReply();
				}
			} else
			{
				mIsOneLoadComplete = true;
			}
			mPullToRefreshListView.onRefreshComplete();
			Log.e(TAG, "next = " + next);
			if (next == null || next.length() == 0)
			{
				Log.e(TAG, "mPullTorefresh mode set to disable");
				mPullToRefreshListView.setMode(Mode.DISABLED);
			} else
			{
				Log.e(TAG, "mPullTorefresh mode set to pull from end");
				mPullToRefreshListView.setMode(Mode.PULL_FROM_END);
			}
			replyAdapter.notifyDataSetChanged();
			// With no replies the count reads 0; otherwise it is the server count plus local
			// replies, e.g. 5 from the detail and 2 sent here gives "评论 7".
			if (replyAdapter.getCount() < 1)
			{
				mTvwHint.setVisibility(View.GONE);
				mRlReplyCountContainer.setVisibility(View.VISIBLE);
				mTvReplyCount.setText("评论 " + 0);
			} else
			{
				mTvwHint.setVisibility(View.GONE);
				mRlReplyCountContainer.setVisibility(View.VISIBLE);
				mTvReplyCount.setText("评论 " + (cfd.getReplyCount() + mReplyCount));
				if (mScrollTag == TAG_SCROLL_TO_REPLY)
				{
					// This class adds four headers (feed, like, event ad, reply count), so
					// position 4 is the first row after them.
					if (mListView.getHeaderViewsCount() >= 4)
					{
						mListView.setSelection(4);
					}
				}
			}
			mScrollTag = TAG_NO_SCROLL;
			deleteFlag = 0;
			replyFlag = 1;
			sendResult();
		} else if (requestCode == REQUEST_FEED_DETAIL)
		{
			if (mIsOneLoadComplete)
			{
				mLinearLayoutControl.setVisibility(View.VISIBLE);
				if (mIsFirstInitReply)
				{
					mIsFirstInitReply = false;
					initReply();
				}
			} else
			{
				mIsOneLoadComplete = true;
			}
			// The feed header already exists when a feed came with the intent; otherwise it is
			// added now, ahead of the other headers.
			if (isYueban)
			{
				if (yueView == null)
				{
					addHeaderFeed();
				} else
				{
					yueView.update(customerFeed, 0);
				}
			} else
			{
				if (feedView == null)
				{
					addHeaderFeed();
				} else
				{
					feedView.update(customerFeed, 0);
				}
			}
			// The header order set here is what the scroll to position 4 relies on.
			addHeaderLike();
			addHeaderEventAd();
			addHeaderReply();
			subLikedUserList();
			likeUserAdapter.notifyDataSetChanged();
			initData();
			initListener();

		} else if (requestCode == REQUEST_DELETE)
		{
			// Reports the delete only when opened from a list position; the screen closes either
			// way.
			if (feedPosition > -1)
			{
				deleteFlag = 1;
				sendResult();
			}
			finish();
		} else if (requestCode == REQUEST_ADD_REPORT)
		{
			Utils.toast(FeedDetailActivity.this, getString(R.string.reply_recevied));
		} else if (requestCode == REQUEST_REPLY)
		{
			// After a reply is sent the type returns to the feed level; setReplyId refreshes the
			// list.
			if (isYueban)
			{
				replyType = 4;
			} else
			{
				replyType = 0;
			}
		} else if (requestCode == REQUEST_ADD_REPLY_REPORT)
		{
			Utils.toast(FeedDetailActivity.this, getString(R.string.reply_recevied));
		}
	}

	@Override
	public void netError( int requestCode, DataError error )
	{
		// Every failure hides loading and the dialog; a null error gets the generic network toast.
		loadLayout.setVisibility(View.GONE);

		getProgressDialog("").dismiss();
		if (error == null)
		{
			Utils.toastCommonNetError(this);
		}
		if (requestCode != REQUEST_REPLY)
		{
			mPullToRefreshListView.onRefreshComplete();
			// The failure hint covers the screen only while no replies have been loaded.
			if (replyList == null || replyList.size() <= 0)
			{
				mLayFeedDetailHint.setVisibility(View.VISIBLE);
				mTvwFeedDetailHint.setText(R.string.failed_to_request_data);
			} else
			{
				mLayFeedDetailHint.setVisibility(View.GONE);
			}
		} else if (requestCode == REQUEST_REPLY)
		{
			if (isYueban)
			{
				replyType = 4;
			} else
			{
				replyType = 0;
			}
		}
	}

	@Override
	public void listAddAll( List<CustomerReply> list )
	{
		// Paging callbacks: rows are added here, and netSuccess refreshes the adapter afterwards.
		replyList.addAll(list);
	}

	@Override
	public void listClear()
	{
		replyList.clear();
	}

	@Override
	public void setNext( String next )
	{
		// Stores the cursor used by the next pull-up and by the mode check in netSuccess.
		this.next = next;
	}

	@Override
	protected void onPause()
	{
		// Umeng session tracking wraps the activity's pause and resume.
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void iFinish()
	{
	}

	@Override
	public void sendResult( int done )
	{
		// Only closes the progress dialog.
		getProgressDialog("").dismiss();
	}

	@Override
	public void setReplyId( Long id )
	{
		// Success of AddReply: counts the reply, clears the input and reloads the first page of
		// replies so the new one appears.
		mReplyCount++;
		getProgressDialog(getString(R.string.comment_success)).dismiss();
		mInputField.setText("");
		replyList.clear();
		new FindReplyListByFeedId(FeedDetailActivity.this, cfd.getFeed().getFeedId(), FeedDetailActivity.this, REQUEST_REPLY_LIST, null).commit();
		replyAdapter.notifyDataSetChanged();
	}

	private void initReply()
	{
		// An optional customerReply in the intent aims the input at that reply; this runs once,
		// after both startup loads.
		CustomerReply customerReply = (CustomerReply) getIntent().getSerializableExtra("customerReply");
		if (customerReply != null)
		{
			replyToReply(customerReply);
		}
	}

	private void subLikedUserList()
	{
		// Copies the first mPraisedUserShowCount users in order; e.g. with 8 slots and 12 users,
		// users 0 to 7.
		subLikedUserList.clear();
		for (UserBasic userBasic : likedUserList)
		{
			if (subLikedUserList.size() < mPraisedUserShowCount)
			{
				subLikedUserList.add(userBasic);
			}
		}
	}

	/**
	 * Both likeCount and unLikeCount carry the size of likedUserList, and replyCount is the server
	 * count plus local replies. setResult only stores the intent; the caller receives it when this
	 * activity finishes.
	 */
	private void sendResult()
	{
		Intent intent = new Intent();
		intent.putExtra("reqType", mReqType);
		intent.putExtra("deleteFlag", deleteFlag);
		intent.putExtra("replyFlag", replyFlag);
		intent.putExtra("likeFlag", likeFlag);
		intent.putExtra("unLikeFlag", unLikeFlag);
		intent.putExtra("praiseId", customerFeed.getPraiseId().longValue());
		intent.putExtra("position", feedPosition);
		intent.putExtra("likeCount", likedUserList.size());
		intent.putExtra("unLikeCount", likedUserList.size());
		intent.putExtra("replyCount", cfd.getReplyCount() + mReplyCount);
		setResult(Activity.RESULT_OK, intent);
	}

	private class MoreClickAction extends ZwActionBar.AbstractAction
	{
		public MoreClickAction()
		{
			super(R.drawable.icon_mine_more);
		}

		@Override
		public void performAction( View view )
		{
			// The share SDK is set up with the app's credentials from resources before the popup
			// opens, since the itemsOnClick share buttons use it.
			ShareBlock.getInstance().initShare(getResources().getString(R.string.share_wechat_appid), getResources().getString(R.string.share_weibo_appkey),
					getResources().getString(R.string.share_qq_openid), getResources().getString(R.string.share_wechat_appsecret));
			menuWindow = new SharePopupWindow(FeedDetailActivity.this, itemsOnClick, cfd.getAuthor().getUserId());
			menuWindow.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}

	}
}
