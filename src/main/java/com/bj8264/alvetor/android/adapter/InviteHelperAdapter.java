/*
 * Shows a RecyclerView list that mixes two kinds of rows: trip posts, which have item type 0, and
 * suggested companions, which have any other type. getItemViewType reads each item's type,
 * onCreateViewHolder inflates the layout and holder for that type, and onBindViewHolder fills the
 * holder. A post row goes through a chain of update helpers plus one picture binder, chosen by how
 * many pictures the post has. Taps on avatars, names, companion rows and the "more" button reach
 * the adapter's own onClick, which opens a profile or a share/block/report popup. Reply, share,
 * block and report actions are passed on to an OnItemClickListener, which must be set before those
 * controls are tapped.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.HXGroupInfo;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.listener.OnPicClickListener;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerInviteHelperData;
import com.bj8264.alvetor.android.models.customer.CustomerInvitePeople;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.FlowLayout;
import com.bj8264.alvetor.android.widget.RoundRectImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is also the shared OnClickListener for the head icon, the name, the companion row
 * and the "more" button. onClick tells these apart by view id.
 */
public class InviteHelperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnClickListener {
	private final static String TAG = "InviteHelperAdapter";
	
	private Context mContext;
	/**
	 * This is the caller's list, stored by reference. Every bind and every click handler uses a
	 * position as an index into it.
	 */
	private List<CustomerInviteHelperData> mItems;

	/**
	 * Only YueFeedViewHolder.onClick checks this for null. The reply handler and the popup
	 * handlers call it directly, so it must be set before rows can be tapped.
	 */
	private OnItemClickListener onItemClickListener;
	/**
	 * Width in pixels available to the picture cells: the screen width minus dip2px(24).
	 * updatePicture computes it again on every post bind.
	 */
	private int mScreenWidth;

	public InviteHelperAdapter(Context ctx, List<CustomerInviteHelperData> items) {
		mContext = ctx;
		mItems = items;
		mScreenWidth = Utils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 24);
	}

	/**
	 * Type 0 inflates the post layout, and every other type inflates the companion layout.
	 * onBindViewHolder uses the same test, so each cast there matches the holder built here.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		View itemView = null;
		if (viewType == 0) {
			// Passing the parent with attachToRoot false applies the parent's layout params
			// without adding the view. RecyclerView adds the view itself.
			itemView = LayoutInflater.from(mContext).inflate(R.layout.activity_yue_ban_feed_list_item, parent, false);
			YueFeedViewHolder feedViewHolder = new YueFeedViewHolder(itemView);
			viewHolder = feedViewHolder;
		} else {
			itemView = LayoutInflater.from(mContext).inflate(R.layout.activity_invite_hepler_yue_ban_people_unit, parent, false);
			YuePeopleViewHolder peopleViewHolder = new YuePeopleViewHolder(itemView);
			viewHolder = peopleViewHolder;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
		// This mirrors the type test in onCreateViewHolder, so the cast below always meets the
		// holder class created for this position.
		if (getItemViewType(position) == 0) {
			YueFeedViewHolder holder = (YueFeedViewHolder)viewHolder;
			CustomerFeed feed = mItems.get(position).getCustomerFeed();

			// update headicon
			updateHeadicon(holder, feed);

			// update publish time
			updateLastRequestTime(holder, feed);

			// update content
			updateContent(holder, feed);

			// update journey date
			updateFeedLeaveTime(holder, feed);

			// update location
			updateLocation(holder, feed);

			// update images
			updatePicture(holder, feed);

			// update username
			updateUsername(holder, feed);

			// update chat & reply text
			updateChatAndReply(holder, feed, position);
			
			// Both tags carry the whole feed, so the shared onClick can read the author from
			// whichever of the two views was tapped.
			holder.headicon.setTag(feed);
			holder.username.setTag(feed);
			holder.headicon.setOnClickListener(this);
			holder.username.setOnClickListener(this);
			
			// show the "more" popup trigger
			holder.mIvMore.setVisibility(View.VISIBLE);
			holder.mIvMore.setTag(feed);
			// The position is stored under the R.id.position key, next to the feed in the default
			// tag. The popup actions in onClick read it to report which row they came from.
			holder.mIvMore.setTag(R.id.position, position);
			holder.mIvMore.setOnClickListener(this);
		} else {
			YuePeopleViewHolder holder = (YuePeopleViewHolder)viewHolder;
			CustomerInvitePeople customerInvitePeople = mItems.get(position).getCustomerInvitePeople();
			// Sex code 1 picks the boy icon, 0 picks the girl icon, and any other value picks the
			// unknown icon. setSexAndAge uses the same mapping.
			if (customerInvitePeople.getUserBasic().getSex() == 1) {// boy
				holder.mIvPeopleSex.setImageResource(R.drawable.profile_sex_boy);
			} else if (customerInvitePeople.getUserBasic().getSex() == 0) {// girl
				holder.mIvPeopleSex.setImageResource(R.drawable.profile_sex_girl);
			} else {// unkown
				holder.mIvPeopleSex.setImageResource(R.drawable.icon_sex_unkown);
			}
			// The avatar URL is requested for the pixel width that the layout gives the head view.
			String url = HeadPortraitUtils.getHeadPortraitUrl(holder.mRrIvPeopleHead.getLayoutParams().width,
					customerInvitePeople.getUserBasic().getPicUrl(), customerInvitePeople.getUserBasic().getPicUrlHeader());
			holder.mRrIvPeopleHead.setImageUrl(url, VolleyNet.getInstance(mContext).getImageLoader());
			holder.mTvPeopleName.setText(customerInvitePeople.getUserBasic().getName());
			holder.mTvTime.setText(TimeUtils.getLastRequestTime(mContext,
					customerInvitePeople.getUserBasic().getLastRequestTime(),
					customerInvitePeople.getUserBasic().getIsAccessShowRequestTime()));
			// A null distance shows the unknown string. Otherwise Utils.getDistanceInKM formats
			// the value.
			if (customerInvitePeople.getDistance() != null) {
				holder.mTvDistance.setText(Utils.getDistanceInKM(mContext, customerInvitePeople.getDistance()));
			} else {
				holder.mTvDistance.setText(R.string.unknown);
			}
			
			// The expired title and destination appear only when the overdue flag is 1 and a place
			// is present. If the flag is 1 but the place is null, the row falls back to the
			// plan-to title.
			if (customerInvitePeople.getIsOverdue() == 1 && customerInvitePeople.getOverDuePoiInfo() != null) {
				holder.mTvExpiredDestinationName.setVisibility(View.VISIBLE);
				holder.mTvExpiredDestinationName.setText(customerInvitePeople.getOverDuePoiInfo().getName());
				holder.mTvExpiredDestinationName.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				});
				holder.mTvPlanTitle.setText(R.string.yue_ban_helper_days_expired_title);
			} else {
				holder.mTvExpiredDestinationName.setVisibility(View.GONE);
				holder.mTvPlanTitle.setText(R.string.yue_ban_helper_plan_to_title);
			}
			
			// The name and head views are tagged but get no adapter listener. Only mLlYuebanPeople
			// is wired to onClick, and onClick reads the person from that view's tag.
			holder.mTvPeopleName.setTag(customerInvitePeople);
			holder.mRrIvPeopleHead.setTag(customerInvitePeople);
			holder.mLlYuebanPeople.setTag(customerInvitePeople);
			holder.mLlYuebanPeople.setOnClickListener(this);

			// destinations only when the list is not empty
			if (customerInvitePeople.getPoiInfoList() != null && customerInvitePeople.getPoiInfoList().size() > 0) {
				holder.mFlYuebanDestination.setVisibility(View.VISIBLE);

				// add destinations
				showEventPlace(holder, position);
			} else {
				holder.mFlYuebanDestination.setVisibility(View.GONE);
				holder.mFlYuebanDestination.removeAllViews();
			}
			setSexAndAge(holder, customerInvitePeople);
		}
	}

	@Override
	public int getItemCount() {
		// The count always follows the current size of mItems.
		return mItems.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The item's own type field decides the row kind. Any value other than 0 is bound as a
		// companion row.
		return mItems.get(position).getType();
	}

	/**
	 * Clears the flow layout and then adds one inflated unit for each place in the row's place
	 * list. Each unit is tagged with the row position under R.id.position and the place index
	 * under R.id.index. Any exception is printed and swallowed, so a failure partway through
	 * leaves only the entries added before it.
	 */
	private void showEventPlace(YuePeopleViewHolder viewHolder, int position) {
		try {
			viewHolder.mFlYuebanDestination.removeAllViews();
			CustomerInvitePeople customerInvitePeople = mItems.get(position).getCustomerInvitePeople();
			for (int i = 0; i < customerInvitePeople.getPoiInfoList().size(); i++) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				// Inflating with a null root drops the root layout attributes of the unit. The
				// params built above are supplied in their place through addView.
				LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_yue_ban_people_other_destination_unit, null);
				TextView destinationName = (TextView) linearLayout.findViewById(R.id.textview_other_destination_name);
				destinationName.setText(customerInvitePeople.getPoiInfoList().get(i).getName());
				linearLayout.setTag(R.id.position, position);
				linearLayout.setTag(R.id.index, i);
				linearLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				});
				viewHolder.mFlYuebanDestination.addView(linearLayout, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The same sex code drives both the badge background and its icon: 1 is male, 0 is female,
	 * anything else is unknown. The age text is shown only when the birthday string is not empty
	 * according to StringUtils.isStringEmpty. Otherwise it is hidden, so a recycled row does not
	 * show an older age.
	 */
	private void setSexAndAge(YuePeopleViewHolder holder, CustomerInvitePeople customerInvitePeople) {
		if (customerInvitePeople.getUserBasic().getSex() == 1) {
			holder.mLlSexAndAge.setBackgroundResource(R.drawable.btn_sex_male);
			holder.mIvSex.setImageResource(R.drawable.icon_sex_male);
		} else if (customerInvitePeople.getUserBasic().getSex() == 0) {
			holder.mLlSexAndAge.setBackgroundResource(R.drawable.btn_sex_female);
			holder.mIvSex.setImageResource(R.drawable.icon_sex_female);
		} else {
			holder.mLlSexAndAge.setBackgroundResource(R.drawable.btn_sex_unknown);
			holder.mIvSex.setImageResource(R.drawable.icon_sex_unkown);
		}
		if (!StringUtils.isStringEmpty(customerInvitePeople.getUserBasic().getBirthday())) {
			holder.mTvAge.setVisibility(View.VISIBLE);
			holder.mTvAge.setText(TimeUtils.getAge(customerInvitePeople.getUserBasic().getBirthday()));
		} else {
			holder.mTvAge.setVisibility(View.GONE);
		}
	}
	
	private void updateHeadicon(YueFeedViewHolder viewHolder, CustomerFeed feed) {
		// Any exception is logged with a fixed message and nothing else happens. In that case the
		// head view keeps whatever image it already had.
		try {
			String url = HeadPortraitUtils.getHeadPortraitUrl(viewHolder.headicon.getLayoutParams().width, feed.getAuthor().getPicUrl(), feed.getAuthor().getPicUrlHeader());
			viewHolder.headicon.setImageUrl(url, VolleyNet.getInstance(mContext).getImageLoader());
		} catch(Exception e) {
			Log.e(TAG, "updateHeadicon Exception");
		}
	}

	/**
	 * Despite the method name, this shows the post's add time, formatted by TimeUtils.getShowTime.
	 */
	private void updateLastRequestTime(YueFeedViewHolder viewHolder, CustomerFeed feed) {
		viewHolder.publishTime.setText(TimeUtils.getShowTime(feed.getFeed().getAddTime()));
	}

	private void updateUsername(YueFeedViewHolder viewHolder, CustomerFeed feed) {
		viewHolder.username.setText(feed.getAuthor().getName());
	}

	/**
	 * The chat button reads the feed back from its tag when it is tapped. The reply handler
	 * instead captures feed and position at bind time. The reply label shows a string resource
	 * when the count is 0 and the number otherwise; for example, a count of 3 shows "3".
	 */
	private void updateChatAndReply(final YueFeedViewHolder viewHolder, final CustomerFeed feed, final int position) {
		viewHolder.chatTo.setTag(feed);
		viewHolder.chatTo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mContext, "yue_helper_user_message");
				CustomerFeed feedTemp = (CustomerFeed)v.getTag();
				Intent intent = new Intent(mContext, ChatActivity.class);
				// The user id is concatenated with an empty string, so the extra is sent as a
				// String rather than a number.
				intent.putExtra("userId", "" + feedTemp.getAuthor().getUserId());
				intent.putExtra("chatType", ChatActivity.CHATTYPE_SINGLE);
				mContext.startActivity(intent);
			}
		});
		viewHolder.mLlReplyCount.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With one or more replies the tap is reported as an item click on the reply view;
				// with none it is reported as onReplyClick.
				if (feed.getReplyCount() > 0) {
					onItemClickListener.onItemClick(viewHolder.mLlReplyCount, position);
				} else {
					onItemClickListener.onReplyClick(viewHolder.mLlReplyCount, position);
				}
			}
		});
		if (feed.getReplyCount() == 0) {
			viewHolder.mTvReplyCount.setText(R.string.textview_feed_reply);
		} else {
			viewHolder.mTvReplyCount.setText(feed.getReplyCount() + "");
		}
	}

	private void updateLocation(YueFeedViewHolder viewHolder, CustomerFeed feed) {
		// The location line is hidden when the location string is empty, so a recycled row does
		// not show an older location.
		if (!StringUtils.isStringEmpty(feed.getFeed().getLocation())) {
			viewHolder.realLocation.setVisibility(View.VISIBLE);
			viewHolder.realLocation.setText(feed.getFeed().getLocation());
		} else {
			viewHolder.realLocation.setVisibility(View.GONE);
		}
	}

	private void updateFeedLeaveTime(YueFeedViewHolder viewHolder, CustomerFeed feed) {
		// A non-empty begin date builds a range from begin to end. Otherwise the journey line
		// falls back to exp1 when exp1 is not null.
		if (!StringUtils.isStringEmpty(feed.getFeed().getBeginDate())) {
			String strBeginDate = "";
			// This literal is the end text used when the end date is null or empty, or when
			// formatting it throws.
			String strEndDate = "待定";
			if(feed.getFeed().getBeginDate().length() > 0){
				// If formatting throws, the exception is printed and the begin part stays an empty
				// string.
				try{strBeginDate = TimeUtils.getYuebanShowTime(feed.getFeed().getBeginDate());}catch (Exception e){e.printStackTrace();}
			}
			if(feed.getFeed().getEndDate() != null && feed.getFeed().getEndDate().length() > 0){
				try{strEndDate = TimeUtils.getYuebanShowTime(feed.getFeed().getEndDate());}catch (Exception e){e.printStackTrace();}
			}
			// For example, a formatted begin B and no end date give: the journey_date string, ":
			// ", B, the literal separator, and then the placeholder end text.
			viewHolder.journeyDate.setText(mContext.getString(R.string.journey_date) + ": " + strBeginDate + " 至 " + strEndDate);
		} else if (feed.getFeed().getExp1() != null) {
			viewHolder.journeyDate.setText(mContext.getString(R.string.journey_date) + ": " + feed.getFeed().getExp1());
		}
	}

	/**
	 * State 0 and state 2 (blocked) render the body text and state 1 replaces it with the deleted
	 * notice. Any other state leaves the view as the previous bind left it.
	 */
	private void updateContent(YueFeedViewHolder viewHolder, CustomerFeed feed) {
		// The listener and clickability are cleared first. Otherwise a recycled content view could
		// keep the group-opening listener from a previous row.
		viewHolder.content.setOnClickListener(null);
		viewHolder.content.setClickable(false);
		if (feed.getFeed().getState() == 0 || feed.getFeed().getState() == 2) {
			if (feed.getFeed().getContent() != null && !feed.getFeed().getContent().equals("")) {
				viewHolder.content.setVisibility(View.VISIBLE);
				String feedContent = StringUtils.processEnterMark(feed.getFeed().getContent());

				List<String> groupIds = new ArrayList<String>();
				// A non-null result is shown as it is, and the first group id collected into
				// groupIds is what a tap opens. A null result falls back to plain folded text.
				SpannableStringBuilder groupStrStyle = StringUtils.dealGroupString(feedContent, groupIds);
				if(groupStrStyle != null) {
					viewHolder.content.setText(groupStrStyle);
					final String putGroupID = groupIds.get(0);
					viewHolder.content.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext, HXGroupInfo.class);
							// FLAG_ACTIVITY_NEW_TASK lets the activity start even when mContext is
							// not an Activity context.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("groupId", putGroupID);
							mContext.startActivity(intent);
						}
					});
				} else {
					//content fold
					viewHolder.content.setMaxLines(5);
					viewHolder.content.setEllipsize(TextUtils.TruncateAt.END);
					viewHolder.content.setText(StringUtils.strFromServer(feedContent));
				}
			} else {
				viewHolder.content.setVisibility(View.GONE);
			}
		} else if (feed.getFeed().getState() == 1) {
			viewHolder.content.setVisibility(View.VISIBLE);
			viewHolder.content.setText(mContext.getString(R.string.feed_deleted));
		}
	}

	private void updatePicture(YueFeedViewHolder viewHolder, CustomerFeed feed) {
		// State 1, the deleted state in updateContent, hides all three picture rows.
		if (feed.getFeed().getState() == 1) {
			viewHolder.picLayoutFirstLine.setVisibility(View.GONE);
			viewHolder.picLayoutSecondLine.setVisibility(View.GONE);
			viewHolder.picLayoutThirdLine.setVisibility(View.GONE);
		} else {
			// Example: a screen width of 1080 minus a dip2px(24) result of 72 gives 1008. The
			// binders then use cells of (1008 - 150) / 3 - 8 = 278 pixels.
			mScreenWidth = Utils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 24);
			if (feed.getPictureList() != null && feed.getPictureList().size() != 0) {
				// One picture goes to bindSinglePicture, two to bindTwoPictures, and three or more
				// to bindPictureGrid. A null or empty list hides every row instead.
				switch (feed.getPictureList().size()) {
				case 0:
					viewHolder.picLayoutFirstLine.setVisibility(View.GONE);
					viewHolder.picLayoutSecondLine.setVisibility(View.GONE);
					viewHolder.picLayoutThirdLine.setVisibility(View.GONE);
					break;
				case 1:
					bindSinglePicture(viewHolder, feed);
					break;
				case 2:
					bindTwoPictures(viewHolder, feed);
					break;
				default:
					bindPictureGrid(viewHolder, feed);
					break;
				}
			} else {
				viewHolder.picLayoutFirstLine.setVisibility(View.GONE);
				viewHolder.picLayoutSecondLine.setVisibility(View.GONE);
				viewHolder.picLayoutThirdLine.setVisibility(View.GONE);
			}
		}
	}
	
	@SuppressWarnings("unused")
	private int getLongSize(int size){
		return Utils.getScreenWidth(mContext)/2;
	}

	/**
	 * Shows only the first cell of row one and hides the other eight cells and the lower rows. The
	 * cell size comes from mScreenWidth, and the image is requested at a fixed width of 200.
	 */
	private void bindSinglePicture(YueFeedViewHolder viewHolder, CustomerFeed feed) {
		int aPictureWidth = 200;
		{
			viewHolder.picLayoutFirstLine.setVisibility(View.VISIBLE);
			viewHolder.picLayoutSecondLine.setVisibility(View.GONE);
			viewHolder.picLayoutThirdLine.setVisibility(View.GONE);
			viewHolder.picFirstLine0.setVisibility(View.VISIBLE);
			viewHolder.picFirstLine1.setVisibility(View.GONE);
			viewHolder.picFirstLine2.setVisibility(View.GONE);

			viewHolder.picSecondLine0.setVisibility(View.GONE);
			viewHolder.picSecondLine1.setVisibility(View.GONE);
			viewHolder.picSecondLine2.setVisibility(View.GONE);

			viewHolder.picThirdLine0.setVisibility(View.GONE);
			viewHolder.picThirdLine1.setVisibility(View.GONE);
			viewHolder.picThirdLine2.setVisibility(View.GONE);

			// With mScreenWidth 1008 the cell is 278 pixels wide and (int)(278 * 0.8) = 222 pixels
			// high.
			int size = (mScreenWidth - 150) / 3 - 8;
			RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(size, (int)(size * 0.8));
			viewHolder.picFirstLine0.setLayoutParams(lp0);
		}

		// feeds not yet uploaded show local images
		if(feed.getFeed().getFeedId() <= 0) {
			FeedUtils.setImageFromDisk(mContext, viewHolder.picFirstLine0, aPictureWidth, feed.getPictureList()
					.get(0).getUrl());
			// A local image gets no preview listener. Clearing it stops a recycled cell from
			// opening the previous row's pictures.
			viewHolder.picFirstLine0.setOnClickListener(null);
		} else {
			viewHolder.picFirstLine0.setDefaultImageResId(R.drawable.image_temp);
			viewHolder.picFirstLine0.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setOneImageView(mContext, viewHolder.picFirstLine0, aPictureWidth, feed.getPictureList().get(0).getUrl());

			// Tapping the picture opens a preview of the whole picture list starting at index 0.
			viewHolder.picFirstLine0.setTag(feed.getPictureList());
			viewHolder.picFirstLine0.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 0, 
					feed.getAuthor().getUserId(), 4));
		}

	}

	/**
	 * Shows two cells side by side in row one and hides the rest. The image request width is 160
	 * when Utils.getNetConnectionType returns 53, and 240 otherwise.
	 */
	private void bindTwoPictures(YueFeedViewHolder viewHolder, CustomerFeed feed) {
		int aPictureWidth;
		
		if (Utils.getNetConnectionType(mContext) == 53) {
			aPictureWidth = 160;
		} else {
			aPictureWidth = 240;
		}
		int size = (mScreenWidth - 150) / 3 - 8;
		viewHolder.picLayoutFirstLine.setVisibility(View.VISIBLE);
		viewHolder.picLayoutSecondLine.setVisibility(View.GONE);
		viewHolder.picLayoutThirdLine.setVisibility(View.GONE);

		viewHolder.picFirstLine0.setVisibility(View.VISIBLE);
		viewHolder.picFirstLine1.setVisibility(View.VISIBLE);
		viewHolder.picFirstLine2.setVisibility(View.GONE);

		viewHolder.picSecondLine0.setVisibility(View.GONE);
		viewHolder.picSecondLine1.setVisibility(View.GONE);
		viewHolder.picSecondLine2.setVisibility(View.GONE);

		viewHolder.picThirdLine0.setVisibility(View.GONE);
		viewHolder.picThirdLine1.setVisibility(View.GONE);
		viewHolder.picThirdLine2.setVisibility(View.GONE);

		RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(size, (int)(size * 0.8));
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(size, (int)(size * 0.8));
		// The second cell sits to the right of the first, with a 12 pixel left margin. Both cells
		// share the same size by 0.8 size box.
		lp1.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line0);
		lp1.setMargins(12, 0, 0, 0);

		viewHolder.picFirstLine0.setLayoutParams(lp0);
		viewHolder.picFirstLine1.setLayoutParams(lp1);
		
		// A post with a feed id of 0 or below loads both images from disk and clears their
		// listeners. Otherwise the images load from the network with image_temp as the default and
		// error image.
		if(feed.getFeed().getFeedId() <= 0) {
			FeedUtils.setImageFromDisk(mContext, viewHolder.picFirstLine0, aPictureWidth, feed.getPictureList()
					.get(0).getUrl());
			FeedUtils.setImageFromDisk(mContext, viewHolder.picFirstLine1, aPictureWidth, feed.getPictureList()
					.get(1).getUrl());
			viewHolder.picFirstLine0.setOnClickListener(null);
			viewHolder.picFirstLine1.setOnClickListener(null);
		} else {
			viewHolder.picFirstLine0.setDefaultImageResId(R.drawable.image_temp);
			viewHolder.picFirstLine0.setErrorImageResId(R.drawable.image_temp);
			viewHolder.picFirstLine1.setDefaultImageResId(R.drawable.image_temp);
			viewHolder.picFirstLine1.setErrorImageResId(R.drawable.image_temp);

			FeedUtils.setImageView(mContext, viewHolder.picFirstLine0, aPictureWidth, feed.getPictureList()
					.get(0).getUrl());
			FeedUtils.setImageView(mContext, viewHolder.picFirstLine1, aPictureWidth, feed.getPictureList()
					.get(1).getUrl());

			viewHolder.picFirstLine0.setTag(feed.getPictureList());
			viewHolder.picFirstLine1.setTag(feed.getPictureList());

			viewHolder.picFirstLine0.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 0, 
					feed.getAuthor().getUserId(), 4));
			// Each cell opens the preview at its own index, 0 or 1.
			viewHolder.picFirstLine1.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 1, 
					feed.getAuthor().getUserId(), 4));
		}
	}

	/**
	 * Row one always shows three cells with a 0.8 height ratio and reads pictures 0 to 2 without a
	 * size check. Callers must therefore pass at least three pictures, which updatePicture does.
	 * Every lower cell starts hidden and is then turned on only when the list is longer than that
	 * cell's index. Pictures after index 8 are never read. For example, five pictures fill row
	 * one, then second_line0 and second_line1; second_line2 stays hidden and row three stays
	 * hidden.
	 */
	public void bindPictureGrid(YueFeedViewHolder viewHolder, CustomerFeed feed) {
		int aPictureWidth;
		
		if (Utils.getNetConnectionType(mContext) == 53) {
			aPictureWidth = 160;
		} else {
			aPictureWidth = 240;
		}
		int size = (mScreenWidth - 150) / 3 - 8;

		viewHolder.picLayoutFirstLine.setVisibility(View.VISIBLE);
		viewHolder.picLayoutSecondLine.setVisibility(View.GONE);
		viewHolder.picLayoutThirdLine.setVisibility(View.GONE);

		viewHolder.picFirstLine0.setVisibility(View.VISIBLE);
		viewHolder.picFirstLine1.setVisibility(View.VISIBLE);
		viewHolder.picFirstLine2.setVisibility(View.VISIBLE);

		viewHolder.picSecondLine0.setVisibility(View.GONE);
		viewHolder.picSecondLine1.setVisibility(View.GONE);
		viewHolder.picSecondLine2.setVisibility(View.GONE);

		viewHolder.picThirdLine0.setVisibility(View.GONE);
		viewHolder.picThirdLine1.setVisibility(View.GONE);
		viewHolder.picThirdLine2.setVisibility(View.GONE);

		RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(size, (int)(size*0.8));
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(size, (int)(size*0.8));
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(size, (int)(size*0.8));

		// Each later cell in row one is placed to the right of the one before it, with a 12 pixel
		// left margin.
		lp1.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line0);
		lp1.setMargins(12, 0, 0, 0);
		lp2.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line1);
		lp2.setMargins(12, 0, 0, 0);

		viewHolder.picFirstLine0.setLayoutParams(lp0);
		viewHolder.picFirstLine1.setLayoutParams(lp1);
		viewHolder.picFirstLine2.setLayoutParams(lp2);

		if(feed.getFeed().getFeedId() <= 0) {
			FeedUtils.setImageFromDisk(mContext, viewHolder.picFirstLine0, aPictureWidth, feed.getPictureList()
					.get(0).getUrl());
			FeedUtils.setImageFromDisk(mContext, viewHolder.picFirstLine1, aPictureWidth, feed.getPictureList()
					.get(1).getUrl());
			FeedUtils.setImageFromDisk(mContext, viewHolder.picFirstLine2, aPictureWidth, feed.getPictureList()
					.get(2).getUrl());

			viewHolder.picFirstLine0.setOnClickListener(null);
			viewHolder.picFirstLine1.setOnClickListener(null);
			viewHolder.picFirstLine2.setOnClickListener(null);
		} else {
			viewHolder.picFirstLine0.setDefaultImageResId(R.drawable.image_temp);
			viewHolder.picFirstLine0.setErrorImageResId(R.drawable.image_temp);
			viewHolder.picFirstLine1.setDefaultImageResId(R.drawable.image_temp);
			viewHolder.picFirstLine1.setErrorImageResId(R.drawable.image_temp);
			viewHolder.picFirstLine2.setDefaultImageResId(R.drawable.image_temp);
			viewHolder.picFirstLine2.setErrorImageResId(R.drawable.image_temp);

			FeedUtils.setImageView(mContext, viewHolder.picFirstLine0, aPictureWidth, feed.getPictureList()
					.get(0).getUrl());
			FeedUtils.setImageView(mContext, viewHolder.picFirstLine1, aPictureWidth, feed.getPictureList()
					.get(1).getUrl());
			FeedUtils.setImageView(mContext, viewHolder.picFirstLine2, aPictureWidth, feed.getPictureList()
					.get(2).getUrl());

			viewHolder.picFirstLine0.setTag(feed.getPictureList());
			viewHolder.picFirstLine1.setTag(feed.getPictureList());
			viewHolder.picFirstLine2.setTag(feed.getPictureList());

			viewHolder.picFirstLine0.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 0, 
					feed.getAuthor().getUserId(), 4));
			viewHolder.picFirstLine1.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 1, 
					feed.getAuthor().getUserId(), 4));
			viewHolder.picFirstLine2.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 2, 
					feed.getAuthor().getUserId(), 4));
		}

		// The fourth picture opens row two. Cells in rows two and three are square, size by size,
		// with a 12 pixel top margin.
		if (feed.getPictureList().size() > 3) {
			viewHolder.picLayoutSecondLine.setVisibility(View.VISIBLE);
			viewHolder.picSecondLine0.setVisibility(View.VISIBLE);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
			// The first cell of row two is placed below first-row cell 0. Its neighbours in the
			// row are then placed to the right of it.
			lp.addRule(RelativeLayout.BELOW, R.id.netimage_widget_nine_pic_first_line0);
			lp.setMargins(0, 12, 0, 0);
			viewHolder.picSecondLine0.setLayoutParams(lp);
			
			if(feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(mContext, viewHolder.picSecondLine0, aPictureWidth, feed.getPictureList()
						.get(3).getUrl());
				viewHolder.picSecondLine0.setOnClickListener(null);
			} else {
				viewHolder.picSecondLine0.setDefaultImageResId(R.drawable.image_temp);
				viewHolder.picSecondLine0.setErrorImageResId(R.drawable.image_temp);

				FeedUtils.setImageView(mContext, viewHolder.picSecondLine0, aPictureWidth, feed.getPictureList()
						.get(3).getUrl());

				viewHolder.picSecondLine0.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 3, 
						feed.getAuthor().getUserId(), 0));
			}
		}
		if (feed.getPictureList().size() > 4) {
			viewHolder.picSecondLine1.setVisibility(View.VISIBLE);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
			lp.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_second_line0);
			lp.setMargins(12, 12, 0, 0);
			viewHolder.picSecondLine1.setLayoutParams(lp);

			if(feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(mContext, viewHolder.picSecondLine1, aPictureWidth, feed
						.getPictureList().get(4).getUrl());
				viewHolder.picSecondLine1.setOnClickListener(null);
			} else {
				viewHolder.picSecondLine1.setDefaultImageResId(R.drawable.image_temp);
				viewHolder.picSecondLine1.setErrorImageResId(R.drawable.image_temp);

				FeedUtils.setImageView(mContext, viewHolder.picSecondLine1, aPictureWidth, feed
						.getPictureList().get(4).getUrl());

				viewHolder.picSecondLine1.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 4, 
						feed.getAuthor().getUserId(), 0));
			}
		}
		if (feed.getPictureList().size() > 5) {
			viewHolder.picSecondLine2.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
			lp.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_second_line1);
			lp.setMargins(12, 12, 0, 0);
			viewHolder.picSecondLine2.setLayoutParams(lp);

			if(feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(mContext, viewHolder.picSecondLine2, aPictureWidth, feed
						.getPictureList().get(5).getUrl());
				viewHolder.picSecondLine2.setOnClickListener(null);
			} else {
				viewHolder.picSecondLine2.setDefaultImageResId(R.drawable.image_temp);
				viewHolder.picSecondLine2.setErrorImageResId(R.drawable.image_temp);

				FeedUtils.setImageView(mContext, viewHolder.picSecondLine2, aPictureWidth, feed
						.getPictureList().get(5).getUrl());

				viewHolder.picSecondLine2.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 5, 
						feed.getAuthor().getUserId(), 0));
			}
		}
		// The seventh picture opens row three. Its first cell is placed below second-row cell 0.
		if (feed.getPictureList().size() > 6) {
			viewHolder.picLayoutThirdLine.setVisibility(View.VISIBLE);
			viewHolder.picThirdLine0.setVisibility(View.VISIBLE);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
			lp.addRule(RelativeLayout.BELOW, R.id.netimage_widget_nine_pic_second_line0);
			lp.setMargins(0, 12, 0, 0);
			viewHolder.picThirdLine0.setLayoutParams(lp);

			if(feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(mContext, viewHolder.picThirdLine0, aPictureWidth, feed
						.getPictureList().get(6).getUrl());
				viewHolder.picThirdLine0.setOnClickListener(null);
			} else {
				viewHolder.picThirdLine0.setDefaultImageResId(R.drawable.image_temp);
				viewHolder.picThirdLine0.setErrorImageResId(R.drawable.image_temp);

				FeedUtils.setImageView(mContext, viewHolder.picThirdLine0, aPictureWidth, feed
						.getPictureList().get(6).getUrl());

				viewHolder.picThirdLine0.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 6, 
						feed.getAuthor().getUserId(), 0));
			}
		}
		if (feed.getPictureList().size() > 7) {
			viewHolder.picThirdLine1.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
			lp.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_third_line0);
			lp.setMargins(12, 12, 0, 0);
			viewHolder.picThirdLine1.setLayoutParams(lp);
			
			if(feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(mContext, viewHolder.picThirdLine1, aPictureWidth, feed
						.getPictureList().get(7).getUrl());
				viewHolder.picThirdLine1.setOnClickListener(null);
			} else {
				viewHolder.picThirdLine1.setDefaultImageResId(R.drawable.image_temp);
				viewHolder.picThirdLine1.setErrorImageResId(R.drawable.image_temp);

				FeedUtils.setImageView(mContext, viewHolder.picThirdLine1, aPictureWidth, feed
						.getPictureList().get(7).getUrl());

				viewHolder.picThirdLine1.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 7, 
						feed.getAuthor().getUserId(), 0));
			}
		}
		// The ninth picture fills the last cell, to the right of third-row cell 1.
		if (feed.getPictureList().size() > 8) {
			viewHolder.picThirdLine2.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
			lp.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_third_line1);
			viewHolder.picThirdLine2.setLayoutParams(lp);
			lp.setMargins(12, 12, 0, 0);
			
			if(feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(mContext, viewHolder.picThirdLine2, aPictureWidth, feed
						.getPictureList().get(8).getUrl());
				viewHolder.picThirdLine2.setOnClickListener(null);
			} else {
				viewHolder.picThirdLine2.setDefaultImageResId(R.drawable.image_temp);
				viewHolder.picThirdLine2.setErrorImageResId(R.drawable.image_temp);

				FeedUtils.setImageView(mContext, viewHolder.picThirdLine2, aPictureWidth, feed
						.getPictureList().get(8).getUrl());

				viewHolder.picThirdLine2.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 8, 
						feed.getAuthor().getUserId(), 0));
			}
		}
	}

	/**
	 * The constructor binds the fields through ButterKnife and makes the whole row clickable. A
	 * row tap reports getPosition() to the listener, but only when a listener has been set.
	 */
	public class YueFeedViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
		@InjectView(R.id.item_yue_selected_image_icon) RoundRectImageView headicon;
		@InjectView(R.id.item_yue_selected_tvw_name) TextView username;
		@InjectView(R.id.item_yue_selected_tvw_publish_time) TextView publishTime;
		@InjectView(R.id.item_yue_selected_tvw_head_real_location) TextView realLocation;
		@InjectView(R.id.item_yue_selected_journey_date) TextView journeyDate;
		@InjectView(R.id.item_yue_selected_feed_content) TextView content;

		// normal mode picture
		@InjectView(R.id.relative_widget_nine_pic_first_line) RelativeLayout picLayoutFirstLine;
		@InjectView(R.id.relative_widget_nine_pic_second_line) RelativeLayout picLayoutSecondLine;
		@InjectView(R.id.relative_widget_nine_pic_third_line) RelativeLayout picLayoutThirdLine;
		@InjectView(R.id.netimage_widget_nine_pic_first_line0) NetworkImageView picFirstLine0;
		@InjectView(R.id.netimage_widget_nine_pic_first_line1) NetworkImageView picFirstLine1;
		@InjectView(R.id.netimage_widget_nine_pic_first_line2) NetworkImageView picFirstLine2;
		@InjectView(R.id.netimage_widget_nine_pic_second_line0) NetworkImageView picSecondLine0;
		@InjectView(R.id.netimage_widget_nine_pic_second_line1) NetworkImageView picSecondLine1;
		@InjectView(R.id.netimage_widget_nine_pic_second_line2) NetworkImageView picSecondLine2;
		@InjectView(R.id.netimage_widget_nine_pic_third_line0) NetworkImageView picThirdLine0;
		@InjectView(R.id.netimage_widget_nine_pic_third_line1) NetworkImageView picThirdLine1;
		@InjectView(R.id.netimage_widget_nine_pic_third_line2) NetworkImageView picThirdLine2;
		//for chat
		@InjectView(R.id.item_yue_selected_lay_chat) LinearLayout chatTo;
		//for reply
		@InjectView(R.id.linearlayout_reply_count) LinearLayout mLlReplyCount;
		@InjectView(R.id.textview_reply_count) TextView mTvReplyCount;
		
		@InjectView(R.id.imageview_yue_ban_selected_more)ImageView mIvMore;

		public YueFeedViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (onItemClickListener != null) {
				onItemClickListener.onItemClick(v, getPosition());
			}
		}
	}

	/**
	 * This holder has no row-level listener of its own. Taps on a companion reach the adapter
	 * through mLlYuebanPeople.
	 */
	public class YuePeopleViewHolder extends RecyclerView.ViewHolder {
		@InjectView(R.id.linearlayout_yue_ban_people) LinearLayout mLlYuebanPeople;
		@InjectView(R.id.roundrect_imageview_people_head) NetworkImageView mRrIvPeopleHead;
		@InjectView(R.id.imageview_people_sex) ImageView mIvPeopleSex;
		@InjectView(R.id.textview_people_name) TextView mTvPeopleName;
		@InjectView(R.id.textview_distance) TextView mTvDistance;
		@InjectView(R.id.textview_time) TextView mTvTime;
		@InjectView(R.id.textview_plan_title) TextView mTvPlanTitle;
		@InjectView(R.id.textview_expired_destination_name) TextView mTvExpiredDestinationName;
		@InjectView(R.id.flowlayout_yue_ban_destination) FlowLayout mFlYuebanDestination;
		@InjectView(R.id.linearlayout_sex_and_age) LinearLayout mLlSexAndAge;
		@InjectView(R.id.imageview_sex) ImageView mIvSex;
		@InjectView(R.id.textview_age) TextView mTvAge;

		public YuePeopleViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
	}
	
	/**
	 * The adapter calls onItemClick for a row tap and for a reply tap when replies exist. It calls
	 * onReplyClick when there are no replies. It calls onShareClick, onBlockClick and
	 * onReortOrDeleteClick from the popup opened by the "more" button.
	 */
	public interface OnItemClickListener {  
        void onItemClick(View view, int position);  
        void onShareClick(View view, int position);
        void onReplyClick(View view, int position);
        void onReortOrDeleteClick(View view, int position);
        void onBlockClick(View view, int position);
    }  

	
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {  
        this.onItemClickListener = onItemClickListener;  
    }
    
    /**
     * Dispatches on the tapped view's id. Head icon and name taps read a CustomerFeed tag,
     * companion row taps read a CustomerInvitePeople tag, and the "more" button reads the position
     * stored under R.id.position.
     */
    @Override  
    public void onClick(View v) {  
    	// The intent is built before the switch but is only started by the two profile cases.
    	Intent intent = new Intent(mContext, PersonActivity.class);
        switch (v.getId()) {
        case R.id.item_yue_selected_image_icon:
        case R.id.item_yue_selected_tvw_name:
        	MobclickAgent.onEvent(mContext, "yue_helper_user_detail");
        	CustomerFeed feedTemp = (CustomerFeed)v.getTag();
        	// The profile receives the user id, name and picture URL of the feed's author.
        	intent.putExtra("user_id", feedTemp.getAuthor().getUserId());
        	intent.putExtra("user_name", feedTemp.getAuthor().getName());
        	intent.putExtra("headicon", feedTemp.getAuthor().getPicUrl());
        	mContext.startActivity(intent);
            break;
        case R.id.linearlayout_yue_ban_people:
        	MobclickAgent.onEvent(mContext, "yue_helper_user_detail");
    		CustomerInvitePeople customerInvitePeople = (CustomerInvitePeople)v.getTag();
    		intent.putExtra("user_id", customerInvitePeople.getUserBasic().getUserId());
    		intent.putExtra("user_name", customerInvitePeople.getUserBasic().getName());
    		intent.putExtra("headicon", customerInvitePeople.getUserBasic().getPicUrl());
    		mContext.startActivity(intent);
            break;
        case R.id.imageview_yue_ban_selected_more:
        	final int position = (Integer) v.getTag(R.id.position);
        	View mPopupWindowView = LayoutInflater.from(mContext).inflate(R.layout.activity_yue_ban_filter_item_popup_window, null);
			// The last argument makes the popup focusable. A new window is inflated for each tap,
			// and each button dismisses it after reporting the position.
			final PopupWindow mPopupWindow = new PopupWindow(mPopupWindowView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
			ImageView mIvTriangleTop = (ImageView)mPopupWindowView.findViewById(R.id.imageview_triangle_top);
			final TextView mTvShare = (TextView) mPopupWindowView.findViewById(R.id.textview_share);
			final TextView mTvBlock = (TextView) mPopupWindowView.findViewById(R.id.textview_block);
			TextView mTvBlockDivider = (TextView) mPopupWindowView.findViewById(R.id.textview_block_divider);
			final TextView mTvReportOrDelete = (TextView) mPopupWindowView.findViewById(R.id.textview_report_or_delete);
			ImageView mIvTriangleBottom = (ImageView)mPopupWindowView.findViewById(R.id.imageview_triangle_bottom);
			// Block and its divider are forced visible, and the last action is always labelled as
			// report.
			mTvBlock.setVisibility(View.VISIBLE);
			mTvBlockDivider.setVisibility(View.VISIBLE);
			mTvReportOrDelete.setText(R.string.report);
			
			mTvShare.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onItemClickListener.onShareClick(v, position);
					mPopupWindow.dismiss();
				}
			});
			
			mTvBlock.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onItemClickListener.onBlockClick(v, position);
					mPopupWindow.dismiss();
				}
			});
			
			mTvReportOrDelete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onItemClickListener.onReortOrDeleteClick(v, position);
					mPopupWindow.dismiss();
				}
			});
			
			// If less than dip2px(180) remains between the button's top and the window bottom, the
			// popup opens above the button with the bottom arrow, dip2px(140) higher. Otherwise it
			// drops down with the top arrow. Example: window height 1920, button y 1800 and
			// dip2px(180) = 540 leave 120, so the popup goes above.
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			if (ScreenUtils.getWindowHeight(mContext) - location[1] < ScreenUtils.dip2px(mContext, 180)) {
				mIvTriangleTop.setVisibility(View.GONE);
				mIvTriangleBottom.setVisibility(View.VISIBLE);
				mPopupWindow.setAnimationStyle(R.style.popw_bottom_in_out_anim_style_yue_ban_feed_more);
				// A transparent ColorDrawable is set as the popup background in both branches.
				mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
				mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - ScreenUtils.dip2px(mContext, 140));
			} else {
				mIvTriangleTop.setVisibility(View.VISIBLE);
				mIvTriangleBottom.setVisibility(View.GONE);
				mPopupWindow.setAnimationStyle(R.style.popw_top_in_out_anim_style_yue_ban_feed_more);
				mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
				mPopupWindow.showAsDropDown(v, 0, 0);
			}
        	break;
        default:  
            break;  
        }  
    } 
}
