/*
 * Feeds a ListView with mixed entries: single feeds, or lists of feeds, recommended users or
 * question feeds, each shown by a view that implements IPromotionsItemView. getItemViewType picks
 * one of six row types from the entry's runtime class and, for single feeds, from the feed's own
 * type and reqType. getView builds a matching item view only when none is recycled, then calls
 * update on it. The like, block, follow, reply and updateFeed methods change a single row in place
 * without a full refresh. They reach that row through getUpdateView, which maps an adapter
 * position to the on-screen child and returns null when the row is not shown.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bj8264.alvetor.android.adapter.item.FeedAdYuebanItem;
import com.bj8264.alvetor.android.adapter.item.FeedNormalItem;
import com.bj8264.alvetor.android.adapter.item.FeedQuestionItem;
import com.bj8264.alvetor.android.adapter.item.FeedRecommendUserItem;
import com.bj8264.alvetor.android.adapter.item.FeedYueView;
import com.bj8264.alvetor.android.interfaces.IPromotionsItemView;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerQuestionFeed;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends BaseAdapter {

    /**
     * Row type codes; each must stay below getViewTypeCount.
     */
    public static final int FEEDNORMAL = 0;
    public static final int FEEDYUE = 1;
    public static final int FEEDFOLLOW = 2;
    public static final int FEEDADYUE = 3;
    public static final int FEEDRECOMMENDUSER = 4;
    public static final int FEEDQUESTION = 5;

    public static final int TYPEFEED = 0;

    /**
     * Block and like codes are separate sets, for modifyBlock and motifyLike, that both reuse 0
     * and 1.
     */
    public static final int MOTIFYBLOCK = 0;
    public static final int MOTIFYUNBLOCK = 1;

    public static final int MOTIFYPLUS = 0;
    public static final int MOTIFYMINUS = 1;


    private Context context;
    private ListView listview;
    private List<Object> list;
    private View.OnClickListener listener;
    /**
     * 0 picks the normal layout for plain feeds and any other value picks the follow layout; a
     * value of 1 also allows promotion updates in getView.
     */
    private int reqType;
    private Boolean mIsShowAd = false;

    private static final String TAG = "FeedAdapter";

    private boolean isHaveBtn = true;

    public FeedAdapter(Context context, List<Object> list, ListView listview, View.OnClickListener listener, int reqType) {
        super();
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.listview = listview;
        this.reqType = reqType;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        IPromotionsItemView feedItem;
        // ListView returns a recycled view only of the same type that getItemViewType reported, so
        // the cast below matches the type chosen here.
        if (convertView == null) {
            switch(getItemViewType(position)) {
                case FEEDNORMAL :
                    Log.e(TAG, "FEEDNORMAL");
                    feedItem = new FeedNormalItem(context, listener, this, 0, 0);
                    break;
                case FEEDYUE :
                    Log.e(TAG, "FEEDYUE");
                    feedItem = new FeedYueView(context, 1);
                    break;
                case FEEDFOLLOW :
                    feedItem = new FeedNormalItem(context, listener, this, 1, 0);
                    break;
                case FEEDADYUE :
                    Log.e(TAG, "FEEDADYUE");
                    feedItem = new FeedAdYuebanItem(context);
                    break;
                case FEEDRECOMMENDUSER :
                    feedItem = new FeedRecommendUserItem(context);
                    break;
                case FEEDQUESTION :
                    feedItem = new FeedQuestionItem(context, listener, 0);
                    break;
                default :
                    Log.e(TAG, "FeedFollowView");
                    feedItem = new FeedNormalItem(context, listener, this, 0, 0);
            }
            convertView = (View) feedItem;
        }

        feedItem = (IPromotionsItemView) convertView;
        // update runs for new and recycled views alike, so every row is refilled from the list.
        feedItem.update(list.get(position), position);

        if (reqType == 1 && mIsShowAd) {
            feedItem.updatePromotions(position);
        }

        return convertView;
    }

    public int getViewTypeCount() {
        // ListView keeps one recycle pool per type and requires each type to lie in 0 to count-1,
        // so this must match the six codes.
        return 6;
    }

    /**
     * For example: a CustomerFeed goes to getFeedType; an ArrayList starting with a CustomerFeed
     * becomes FEEDADYUE, one starting with a CustomerRecommendUser becomes FEEDRECOMMENDUSER, and
     * one starting with a CustomerQuestionFeed becomes FEEDQUESTION; an empty ArrayList, or one
     * with any other first element, gives -1 and becomes FEEDNORMAL.
     */
    public int getItemViewType(int pos) {
        Object obj = list.get(pos);
        int type = getObjectClassType(obj);

        switch(type) {

            case 0 :
                type = getFeedType(obj);
                break;
            case 1 :
                type = FEEDADYUE;
                break;
            case 2 :
                type = FEEDRECOMMENDUSER;
                break;
            case 3 :
                type = FEEDQUESTION;
                break;
            default :
                type = FEEDNORMAL;
                break;
        }

        return type;
    }

    private int getObjectClassType(Object obj) {
        int type = -1;
        String objClassName = obj.getClass().getName();
        // Comparing class names matches only those exact classes, not subclasses. Any class other
        // than these two also returns 0 and is then handled as a CustomerFeed.
        if (objClassName.equals("com.bj8264.alvetor.android.models.customer.CustomerFeed")) {
            type = 0;
        } else if (objClassName.equals("java.util.ArrayList")) {
            if ((ArrayList)obj != null && ((ArrayList)obj).size() > 0) {
                String objClassType = ((ArrayList)obj).get(0).getClass().getName();
                if (objClassType.equals("com.bj8264.alvetor.android.models.customer.CustomerFeed")) {
                    type = 1;
                } else if (objClassType.equals("com.bj8264.alvetor.android.models.customer.CustomerRecommendUser")) {
                    type = 2;
                } else if (((ArrayList)obj).get(0) instanceof CustomerQuestionFeed) {
                    type = 3;
                }
            }
        } else {
            type = 0;
        }

        return type;
    }

    private int getFeedType(Object obj) {
        int type = 0;

        CustomerFeed customerFeed = (CustomerFeed)obj;
        // Feed type 0 depends on reqType: 0 gives FEEDNORMAL and anything else gives FEEDFOLLOW.
        // Type 1 gives FEEDYUE. Any other type keeps 0, which is FEEDNORMAL.
        switch(customerFeed.getFeed().getType()) {
            case 0 :
                switch(reqType) {
                    case 0 : //发现
                        type = FEEDNORMAL;
                        break;
                    default : //关注
                        type = FEEDFOLLOW;
                        break;
                }
                break;
            case 1 :
                type = FEEDYUE;
                break;
        }


        return type;
    }

    /**
     * Function : 刷新单个条目内容(点赞)</br>
     */
    public void motifyLike(int position, Long id, int type) {
        IPromotionsItemView updateView = getUpdateView(position);
        if (updateView != null) {
            // The praise-id checks make repeats harmless: a second PLUS on a liked row adds
            // nothing, and a MINUS on an unliked row removes nothing. likeUpdate runs either way,
            // and rows that are not on screen are not touched.
            if (type == MOTIFYPLUS) {
                if (!updateView.hasPraiseId()) {
                    updateView.likePlus(id);
                }
            } else if (type == MOTIFYMINUS) {
                if (updateView.hasPraiseId()) {
                    updateView.likeMinus();
                }
            }
            updateView.likeUpdate();
        }
    }

    /**
     * Function : 刷新单个条目内容(屏蔽)</br>
     *
     * @param feedId
     * @param position
     * @param type 0:屏蔽 1:解除屏蔽
     */
    public void modifyBlock(Long feedId, int position, int type) {
        IPromotionsItemView updateView = getUpdateView(position);
        if (updateView == null) {
            return;
        }
        // Type values other than the two codes do nothing.
        if (type == MOTIFYBLOCK) {
            updateView.blockFeedUpdate();
        } else if (type == MOTIFYUNBLOCK) {
            updateView.unBlockFeedUpdate();
        }
    }

    /**
     * Function : 刷新单个条目内容(关注)</br>
     *
     * @param position
     * @param relationType
     * @param isRequestSuccess
     */
    public void modifyFollow(int position, int relationType, Boolean isRequestSuccess) {
        IPromotionsItemView updateView = getUpdateView(position);
        ((CustomerFeed)list.get(position)).setIsFollowStatusProgressShow(false);
        if (isRequestSuccess) {
            ((CustomerFeed)list.get(position)).setRelationType(relationType);
        }
        if (updateView != null) {
            updateView.followUpdtae(position, relationType, isRequestSuccess);
        }
    }

    /**
     * Function : 刷新单个条目内容(回复数）</br>
     *
     * @param position
     */
    public void replyPlus(int position) {
        IPromotionsItemView updateView = getUpdateView(position);
        if (updateView != null) {
            // The count is increased first and then redrawn; an off-screen row is left alone.
            updateView.replyPlus();
            updateView.replyUpdate();
        }
    }

    public void updateFeed(int position) {
        IPromotionsItemView updateView = getUpdateView(position);
        if (updateView != null) {
            updateView.updateFeed(position);
        }
    }

    // 返回当前可见的条目视图，不可见时返回 null
    private IPromotionsItemView getUpdateView(int position) {
        IPromotionsItemView updateView = null;
        Log.e(TAG, "headerViewCount = " + listview.getHeaderViewsCount());
        // The child index below works out to position plus header count minus first visible
        // position. For example, with one header and first visible position 0, position 0 gives
        // realPosition 0 and child index 1, the row just below the header.
        int realPosition = position + (listview.getHeaderViewsCount() - 1);
        int fristPosition = listview.getFirstVisiblePosition();
        int lastPosition = listview.getLastVisiblePosition();

        // ViewGroup.getChildAt returns null for an index outside its children, which also yields
        // null here.
        if (realPosition >= fristPosition - 1 && realPosition <= lastPosition) {
            try {
                updateView = (IPromotionsItemView) listview.getChildAt(realPosition - fristPosition + 1);
            } catch (Exception e) {
                Log.e(TAG, "getUpdateView IItemView Err");
            }
        }

        return updateView;
    }
}
