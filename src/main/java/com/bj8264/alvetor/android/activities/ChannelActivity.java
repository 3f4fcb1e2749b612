/*
 * Lets the user arrange channels (EventPlay entries) between two grids: a draggable grid of liked
 * channels and a grid of the others, both loaded from DBHelper on create. In edit mode, tapping an
 * item takes a bitmap copy of its cell and adds the entry to the opposite adapter. After a 50 ms
 * delay the copy is animated across the window and the entry is removed from its source adapter;
 * the isMove flag lets only one such move run at a time. Saving writes both lists back through
 * DBHelper and returns a RESULT_OK Intent with the changed flag, the clicked item and the selected
 * page position.
 */
package com.bj8264.alvetor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.EventPlayLikedAdapter;
import com.bj8264.alvetor.android.adapter.EventPlayOtherAdapter;
import com.bj8264.alvetor.android.models.entity.EventPlay;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.widget.DragGridView;
import com.bj8264.alvetor.android.widget.OtherGridView;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivity extends BaseActivity implements AdapterView.OnItemClickListener,DragGridView.IDragGridListener {

	@InjectView(R.id.scrollview_channel) ScrollView mSvChannel;
	@InjectView(R.id.imageview_channel_back) ImageView mIvBack;
	@InjectView(R.id.textview_activity_channel_edit) TextView mTvEdit;
	
	EventPlayLikedAdapter mEventPlayLikedAdapter;
	EventPlayOtherAdapter mEventPlayOtherAdapter;
	
	private OtherGridView otherGridView;
	private DragGridView userGridView;
	/**
	 * Set while a move is pending or animating; onItemClick and deleteLikedChannel ignore taps
	 * while it is true.
	 */
	boolean isMove = false;
	/**
	 * In edit mode taps move items between grids; outside it, a tap on a liked item selects that
	 * channel and returns.
	 */
	boolean mIsChannelEdit = false;
	boolean mIsClickChannelItem = false; //是否点击item切换频道
	
	private int mClickedPosition;
	private EventPlay mClickedEventPlay;
	/**
	 * Page index passed in by the caller and handed to the liked adapter; the adapter's own value
	 * is what the result carries back.
	 */
	private int mViewPagerSelectedPosition;
	
	List<EventPlay> mEventPlayLikedList;
	List<EventPlay> mEventPlayOtherList;
	
	public static String TAG = "ChannelActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel);
		
		initData();
		initView();
		initListener();
	}
	
	private void initData(){
		// The 1 and 0 arguments match the isSelected values that addEventPlayToDB writes for liked
		// and other entries.
		mEventPlayLikedList = DBHelper.getInstance(this).getEventPlayList(1);
		mEventPlayOtherList = DBHelper.getInstance(this).getEventPlayList(0);
		mViewPagerSelectedPosition = getIntent().getIntExtra("viewpager_selected_position", 0);
	}

	private void initView() {
		userGridView = (DragGridView) this.findViewById(R.id.userGridView);
		otherGridView = (OtherGridView) this.findViewById(R.id.otherGridView);
		userGridView.setFocusable(false);
		otherGridView.setFocusable(false);
		// The liked adapter gets the selected page index and later reports it through
		// getViewPagerSelectedPosition when the result is built.
		mEventPlayLikedAdapter = new EventPlayLikedAdapter(this, mEventPlayLikedList, mViewPagerSelectedPosition);
		userGridView.setAdapter(mEventPlayLikedAdapter);
		mEventPlayOtherAdapter = new EventPlayOtherAdapter(ChannelActivity.this, mEventPlayOtherList);
		otherGridView.setAdapter(mEventPlayOtherAdapter);

	}

	private void initListener() {
		otherGridView.setOnItemClickListener(this);
		userGridView.setOnItemClickListener(this);
		// The drag grid calls back into dragGridEditStatus and deleteLikedChannel through this
		// listener.
		userGridView.setCallback(this);	
		
		mIvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A changed liked list is saved and returned as RESULT_OK; otherwise the activity
				// finishes without setting a result.
				if (mEventPlayLikedAdapter.isListChanged()) {
					sendResult();
				} else {
					finish();
				}
			}
		});
		
		mTvEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label shows the action the next tap will take, and the adapter and drag grid
				// are always switched to the same mode together.
				if (mIsChannelEdit) {
					mTvEdit.setText(R.string.text_edit);
					mIsChannelEdit = false;
					mEventPlayLikedAdapter.setIsChannelEdit(mIsChannelEdit);
					userGridView.setIsChannelEdit(mIsChannelEdit);
				} else {
					mTvEdit.setText(R.string.text_finish);
					mIsChannelEdit = true;
					mEventPlayLikedAdapter.setIsChannelEdit(mIsChannelEdit);
					userGridView.setIsChannelEdit(mIsChannelEdit);
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, final int position,long id) {
		// isMove lets only one move run at a time; it is cleared in MoveAnim's end handler, when a
		// move fails, or on the early returns below.
		if (isMove) {
			return;
		}
		isMove = true;
		switch (parent.getId()) {
			case R.id.userGridView:
				//position为 0，1的不可以进行任何操作
				if (mIsChannelEdit) {
					if (position == 0 || position == 1) {
						isMove = false;
						return;
					}
				} else {
					// Outside edit mode the tapped channel and its position are recorded and
					// sendResult saves and finishes, so isMove stays set as the activity closes.
					mClickedEventPlay = ((EventPlayLikedAdapter) parent.getAdapter()).getItem(position);
					mIsClickChannelItem = true;
					mClickedPosition = position;
					sendResult();
					return;
				}
				// The bitmap copy is taken before either adapter changes, so the animated view
				// shows the cell as it was tapped.
				final ImageView moveImageView = getView(view);
				if (moveImageView != null) {
					TextView newTextView = (TextView) view.findViewById(R.id.text_item);
					final int[] startLocation = new int[2];
					newTextView.getLocationInWindow(startLocation);
					final EventPlay eventPlay = ((EventPlayLikedAdapter) parent.getAdapter()).getItem(position);
					// The newly added entry is hidden until MoveAnim's onAnimationEnd calls
					// setVisible(true) on this adapter and refreshes the grid.
					mEventPlayOtherAdapter.setVisible(false);
					// Channel add 动画效果
					mEventPlayOtherAdapter.addItem(eventPlay);
					// The 50 ms delay gives the grid time to lay out after addItem before its
					// child position is read. A failure is printed and releases the lock.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try {
								int[] endLocation = new int[2];
								// The target point is the first visible cell of the other grid.
								otherGridView.getChildAt(otherGridView.getFirstVisiblePosition()).getLocationInWindow(endLocation);
								MoveAnim(moveImageView, startLocation, endLocation, eventPlay, userGridView);
								// The source entry is removed right after the animation is
								// started, using the position captured at tap time.
								mEventPlayLikedAdapter.setRemove(position);
								mEventPlayLikedAdapter.remove();
							} catch (Exception localException) {
								localException.printStackTrace();
								isMove = false;
							}
						}
					}, 50L);
				}
				break;
			case R.id.otherGridView:
				final ImageView moveImageView2 = getView(view);
				if (moveImageView2 != null) {
					TextView newTextView = (TextView) view.findViewById(R.id.text_item);
					final int[] startLocation = new int[2];
					newTextView.getLocationInWindow(startLocation);
					final EventPlay eventPlay = ((EventPlayOtherAdapter) parent.getAdapter()).getItem(position);//获取点击的频道内容
					// This branch mirrors the liked branch: the liked adapter stays hidden until
					// the animation ends, and the copy flies to that grid's last visible cell.
					mEventPlayLikedAdapter.setVisible(false);
					//添加到最后一个
					mEventPlayLikedAdapter.addItem(eventPlay);
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try {
								int[] endLocation = new int[2];
								// 获取终点的坐标
								userGridView.getChildAt(userGridView.getLastVisiblePosition()).getLocationInWindow(endLocation);
								MoveAnim(moveImageView2, startLocation, endLocation, eventPlay,otherGridView);
								mEventPlayOtherAdapter.setRemove(position);
								mEventPlayOtherAdapter.remove();
							} catch (Exception localException) {
								localException.printStackTrace();
								isMove = false;
							}
						}
					}, 50L);
				} else {
					// Releases the lock when there is no copy to animate.
					isMove = false;
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * 点击ITEM移动动画
	 * 
	 * @param moveView
	 * @param startLocation
	 * @param endLocation
	 * @param eventPlay
	 * @param clickGridView
	 *            被点击的grid
	 */
	private void MoveAnim(View moveView, int[] startLocation, int[] endLocation, 
			final EventPlay eventPlay, final GridView clickGridView) {
		int[] initLocation = new int[2];
		// 获取传递过来的VIEW的坐标
		moveView.getLocationInWindow(initLocation);
		// 得到要移动的VIEW,并放入对应的容器中
		final ViewGroup moveViewGroup = getMoveViewGroup();
		// The copy is added to a full-window LinearLayout on the decor view, placed through
		// margins at initLocation, so it can move over both grids.
		final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
		// 创建移动动画
		TranslateAnimation moveAnimation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1], endLocation[1]);
		moveAnimation.setDuration(300L);// 动画时间
		// 动画配置
		AnimationSet moveAnimationSet = new AnimationSet(true);
		moveAnimationSet.setFillAfter(false);// 动画效果执行完毕后，View对象不保留在终止的位置
		moveAnimationSet.addAnimation(moveAnimation);
		mMoveView.startAnimation(moveAnimationSet);
		moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				isMove = true;
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				// The copy and its container are removed once the animation ends, so each move
				// leaves no extra views on the decor view.
				moveViewGroup.removeView(mMoveView);
				((ViewGroup) getWindow().getDecorView()).removeView(moveViewGroup);
				// 根据被点击的grid判断移动方向
				if (clickGridView instanceof DragGridView) {
					// 切换到actionsGrid
					mEventPlayOtherAdapter.setVisible(true);
					mEventPlayOtherAdapter.notifyDataSetChanged();
				} else {
					// 切换到channelGrid
					mEventPlayLikedAdapter.setVisible(true);
					mEventPlayLikedAdapter.notifyDataSetChanged();
				}
				// Clearing the flag here ends the move begun in onItemClick or deleteLikedChannel.
				isMove = false;
			}
		});
	}

	/**
	 * 将移动的VIEW放入ViewGroup布局容器并设置其位置
	 * 
	 * @param parent
	 * @param view
	 * @param initLocation
	 * @return
	 */
	private View getMoveView(ViewGroup parent, View view, int[] initLocation) {
		int x = initLocation[0];
		int y = initLocation[1];
		// LinearLayout margins place the view at (x, y) inside the full-window container; for
		// example, (40, 300) sets leftMargin 40 and topMargin 300.
		parent.addView(view);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		mLayoutParams.leftMargin = x;
		mLayoutParams.topMargin = y;
		view.setLayoutParams(mLayoutParams);
		return view;
	}

	/**
	 * 创建移动VIEW容器
	 * 
	 * @return
	 */
	private ViewGroup getMoveViewGroup() {
		// window中最顶层的view
		ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
		// A new container is created for each move and removed again in onAnimationEnd.
		LinearLayout moveLinearLayout = new LinearLayout(ChannelActivity.this);
		moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		moveViewGroup.addView(moveLinearLayout);
		return moveLinearLayout;
	}

	/**
	 * 获取移动的VIEW的图像副本
	 * 
	 * @param view
	 * @return
	 */
	private ImageView getView(View view) {
		// The old cache is destroyed so a fresh capture is made, and the bitmap is taken from it
		// before caching is turned off again.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView iv = new ImageView(this);
		iv.setImageBitmap(cache);
		return (iv);
	}
	
	@Override
	public void onBackPressed() {
		// Back first leaves edit mode. It then saves and returns if the liked list changed, and
		// only otherwise closes normally.
		if (mIsChannelEdit) {
			mIsChannelEdit = false;
			mEventPlayLikedAdapter.setIsChannelEdit(mIsChannelEdit);
			userGridView.setIsChannelEdit(mIsChannelEdit);
			mTvEdit.setText(R.string.text_edit);
		} else if (mEventPlayLikedAdapter.isListChanged()) {
			sendResult();
		} else {
			super.onBackPressed();
		}
	}
	
	private void sendResult() {
		// Both lists are written to the database before the result is set and the activity
		// finishes.
		addEventPlayToDB();
		Intent intent = new Intent();
		intent.putExtra("is_list_changed", mEventPlayLikedAdapter.isListChanged());
		// clicked_event_play stays null and clicked_position stays 0 unless a liked channel was
		// selected outside edit mode.
		intent.putExtra("is_click_channel_item", mIsClickChannelItem);
		intent.putExtra("clicked_event_play", mClickedEventPlay);
		intent.putExtra("clicked_position", mClickedPosition);
		intent.putExtra("viewpager_selected_position", mEventPlayLikedAdapter.getViewPagerSelectedPosition());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	private void addEventPlayToDB() {
		// Builds one combined list: liked entries first with isSelected 1, then other entries with
		// isSelected 0, each with its order cleared to null and changed in place. For example,
		// liked [A, B] and other [C] give [A, B, C] with flags 1, 1, 0.
		List<EventPlay> likedList = mEventPlayLikedAdapter.getChannnelLst();
		List<EventPlay> otherList = mEventPlayOtherAdapter.getChannnelLst();
		List<EventPlay> list = new ArrayList<EventPlay>();
		if (likedList != null && likedList.size() > 0) {
			for (int i = 0; i < likedList.size(); i++) {
				EventPlay eventPlay = likedList.get(i);
				eventPlay.setOrder(null);
				eventPlay.setIsSelected(1);
				list.add(eventPlay);
			}
		}
		if (otherList != null && otherList.size() > 0) {
			for (int i = 0; i < otherList.size(); i++) {
				EventPlay eventPlay = otherList.get(i);
				eventPlay.setOrder(null);
				eventPlay.setIsSelected(0);
				list.add(eventPlay);
			}
		}
		DBHelper.getInstance(this).addEventPlayToDB(list);
	}
	
	@Override
	public void dragGridEditStatus() {
		// Enters edit mode the same way the edit button's enter branch does, including the label
		// change.
		mIsChannelEdit = true;
		mEventPlayLikedAdapter.setIsChannelEdit(mIsChannelEdit);
		userGridView.setIsChannelEdit(mIsChannelEdit);
		mTvEdit.setText(R.string.text_finish);
	}

	@Override
	public void deleteLikedChannel(final int position) {
		// Shares the isMove lock with onItemClick, so a delete cannot start while a tap move runs.
		if (isMove) {
			return;
		} else {
			isMove = true;
		}
		if (!mIsChannelEdit) {
			// Outside edit mode a delete callback acts like a tap: the channel is read from
			// mEventPlayLikedList by position, selected and returned.
			mClickedEventPlay = mEventPlayLikedList.get(position);
			mIsClickChannelItem = true;
			mClickedPosition = position;
			sendResult();
		} else if (position != 0 && position != 1) {
			// The cell is looked up among the grid's visible children; getUpdateView gives null
			// for positions outside the visible range.
			View view = getUpdateView(position);
			final ImageView moveImageView = getView(view);
			if (moveImageView != null) {
				TextView newTextView = (TextView) view.findViewById(R.id.text_item);
				// The label is blanked only after the bitmap copy was taken, so the flying copy
				// still shows the channel name.
				newTextView.setText("");
				final int[] startLocation = new int[2];
				newTextView.getLocationInWindow(startLocation);
				final EventPlay eventPlay = mEventPlayLikedList.get(position);
				mEventPlayOtherAdapter.setVisible(false);
				mEventPlayOtherAdapter.addItem(eventPlay);
				new Handler().postDelayed(new Runnable() {
					public void run() {
						try {
							int[] endLocation = new int[2];
							// 获取终点的坐标
							otherGridView.getChildAt(otherGridView.getFirstVisiblePosition()).getLocationInWindow(endLocation);
							MoveAnim(moveImageView, startLocation, endLocation, eventPlay, userGridView);
							mEventPlayLikedAdapter.setRemove(position);
							mEventPlayLikedAdapter.remove();
						} catch (Exception localException) {
							localException.printStackTrace();
						}
					}
				}, 50L);
			}
		} else {
			isMove = false;
		}
	}
	

	/**
	 * Maps an adapter position to a child index by subtracting the first visible position. For
	 * example, first visible 4 and position 6 give child 2.
	 */
	private View getUpdateView(int position) {
		View view = null;
		if ((position >= userGridView.getFirstVisiblePosition() && position <= userGridView.getLastVisiblePosition()))
			try {
				view = userGridView.getChildAt(position - userGridView.getFirstVisiblePosition());
			} catch (Exception localException) {
				Log.e(TAG, "getUpdateView IItemView Err");
			}
		return view;
	}
	
}
