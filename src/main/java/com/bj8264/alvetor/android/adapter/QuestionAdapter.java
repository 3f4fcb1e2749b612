package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.models.customer.CustomerAnswerWithFeed;
import com.bj8264.alvetor.android.models.customer.CustomerQuestionFeed;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    
    private static final String TAG = QuestionAdapter.class.getSimpleName();

    /**
     * Value of mTag for which a question feed with an answer shows its first-answer block; any
     * other value, such as TAG_SEARCH_QUESTION_LIST, hides that block.
     */
    public static final int TAG_NORMAL_QUESTION_LIST = 0;
    
    public static final int TAG_SEARCH_QUESTION_LIST = 1;  
    
    private Context mContext;
    
    /**
     * Objects of any other type still count in getItemCount but render as hidden rows.
     */
    private List<Object> mList;
    
    private OnItemClickListener onItemClickListener;
    
    private int mTag;
    
    public QuestionAdapter(Context context, List<Object> list, int tag) {
        mContext = context;
        mList = list;
        mTag = tag;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.widget_feed_question_unit, parent, false);
        QuestionViewHolder viewHolder = new QuestionViewHolder(view, onItemClickListener, mContext);
        // These listeners are set once per holder, not per bind, so the clicked item's position
        // has to come from the tag refreshed in onBindViewHolder.
        viewHolder.mIvHead.setOnClickListener(this);
        viewHolder.mTvIAnswer.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QuestionViewHolder holder = (QuestionViewHolder) viewHolder;
        update(holder, mList.get(position));
        // Re-tagged on every bind because a recycled holder moves to a new position; onClick reads
        // this R.id.position key.
        holder.mIvHead.setTag(R.id.position, position);
        holder.mTvIAnswer.setTag(R.id.position, position);
    }
    
    public void update(QuestionViewHolder holder, Object object) {
        if (object instanceof CustomerQuestionFeed) {
            holder.mLlUnitRoot.setVisibility(View.VISIBLE);
            updateNormalQuestionFeed(holder, (CustomerQuestionFeed)object);
        }else if (object instanceof CustomerAnswerWithFeed) {
            holder.mLlUnitRoot.setVisibility(View.VISIBLE);
            updateAnsweredQuestionFeed(holder, (CustomerAnswerWithFeed)object);
        } else {
            // The row keeps its position in the list; only its root view is hidden.
            holder.mLlUnitRoot.setVisibility(View.GONE);
        }
    }
    
    private void updateNormalQuestionFeed(QuestionViewHolder holder, CustomerQuestionFeed customerQuestionFeed) {
        if (customerQuestionFeed.getFeed() != null) {
            highLightMatchingSearchText(holder.mTvQuestionTitle, customerQuestionFeed.getFeed().getTitle());
        }
        
        if (customerQuestionFeed.getIsCacheData() != null && customerQuestionFeed.getIsCacheData()) {
            holder.mRlFirstAnswerContainer.setVisibility(View.GONE);
            holder.mTvIAnswer.setVisibility(View.GONE);
            holder.mTvNumOrEmptyText.setVisibility(View.GONE);
            return;
        }
        
        if (customerQuestionFeed.getAnswer() != null && !StringUtils.isStringEmpty(customerQuestionFeed.getAnswer().getContent())) {// 有回答内容则显示
            if (mTag == TAG_NORMAL_QUESTION_LIST) {
                holder.mRlFirstAnswerContainer.setVisibility(View.VISIBLE);
            } else {
                holder.mRlFirstAnswerContainer.setVisibility(View.GONE);
            }
            holder.mTvNumOrEmptyText.setVisibility(View.VISIBLE);
            holder.mTvIAnswer.setVisibility(View.GONE);
            UserBasic userBasic = customerQuestionFeed.getAnswerAuthor();
            String url = HeadPortraitUtils.getHeadPortraitUrl(holder.mIvHead.getLayoutParams().width, userBasic.getPicUrl(), userBasic.getPicUrlHeader());
            holder.mIvHead.setImageUrl(url, VolleyNet.getInstance(mContext).getImageLoader());
            highLightMatchingSearchText(holder.mTvFirstAnswerContent, StringUtils.processEnterMark(customerQuestionFeed.getAnswer().getContent()));
            // Null counts become 0, so the format string always gets two ints; e.g. 3 replies and
            // a null praised count show as 3 and 0.
            int answerNum = customerQuestionFeed.getReplyCount() == null ? 0 : customerQuestionFeed.getReplyCount();// 回答数
            int helpedNum = customerQuestionFeed.getPraisedCount() == null ? 0 : customerQuestionFeed.getPraisedCount().intValue();// 帮助数
            holder.mTvNumOrEmptyText.setText(String.format(mContext.getString(R.string.feed_question_answer_num_and_helped_num), answerNum, helpedNum));
        } else {// 无回答内容
            holder.mRlFirstAnswerContainer.setVisibility(View.GONE);
            // A missing author falls to the else branch, so the item is handled like the current
            // user's own question and shows the no-answer message.
            if (customerQuestionFeed.getAuthor() != null && Utils.getCurrentUserId(mContext) != customerQuestionFeed.getAuthor().getUserId()) {// 不是当前用户自己的提问则可以回答
                holder.mTvIAnswer.setVisibility(View.VISIBLE);
                holder.mTvNumOrEmptyText.setVisibility(View.GONE);
            } else {// 是当前用户自己的提问不可以回答
                holder.mTvIAnswer.setVisibility(View.GONE);
                holder.mTvNumOrEmptyText.setVisibility(View.VISIBLE);
                holder.mTvNumOrEmptyText.setText(R.string.feed_question_no_answer_message);
            }
        }
    }
    
    
    /**
     * The start mark is 12 characters long and the end mark 13, so each full pair adds 25
     * characters to the text.
     */
    public static final String HIGH_LIGHT_MARK_START = "<alvetor-hl>";
    
    public static final String HIGH_LIGHT_MARK_END = "</alvetor-hl>";
    
    /**
     * If either mark is absent, any marks are stripped and plain text is set. Otherwise the k-th
     * start index is paired with the k-th end index in the marked text, all marks are stripped,
     * and each pair is shifted back by the marks before it. This assumes pairs come in start, end
     * order without nesting; an exception, such as setSpan getting indexes out of range, falls
     * back to the stripped plain text.
     */
    private void highLightMatchingSearchText(TextView tv, String text) {
        try {

            List<String> result = new ArrayList<String>();
            if (!text.contains(HIGH_LIGHT_MARK_START) || !text.contains(HIGH_LIGHT_MARK_END)) {// 不包含高亮标记
                text = text.replaceAll(HIGH_LIGHT_MARK_START, "");
                text = text.replaceAll(HIGH_LIGHT_MARK_END, "");
                tv.setText(text);
            } else {
                int start = text.indexOf(HIGH_LIGHT_MARK_START);
                int end = text.indexOf(HIGH_LIGHT_MARK_END);
                // Stops as soon as either mark runs out, so extra unmatched marks give no span but
                // are still stripped below.
                while (start > -1 && end > -1) {
                    // Indexes are in the marked text and are stored as "start,end", then split
                    // back apart in the loop below.
                    result.add(String.valueOf(start) + "," + String.valueOf(end));
                    start = text.indexOf(HIGH_LIGHT_MARK_START, start + 1);
                    end = text.indexOf(HIGH_LIGHT_MARK_END, end + 1);
                }
                text = text.replaceAll(HIGH_LIGHT_MARK_START, "");
                text = text.replaceAll(HIGH_LIGHT_MARK_END, "");
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // For "x<alvetor-hl>a</alvetor-hl>y<alvetor-hl>b</alvetor-hl>" the pairs are
                // (1,14) and (28,41) and the stripped text is "xayb". i = 0 gives [1, 14 - 12) =
                // [1, 2), "a"; i = 1 gives start 28 - 12 - 13 = 3 and end 41 - 13 - 24 = 4, so [3,
                // 4), "b".
                for (int i = 0; i < result.size(); i++) {
                    String[] strIndexs = result.get(i).split(",");
                    if (strIndexs.length == 2) {
                        if (strIndexs[0].equals("-1") || strIndexs[1].equals("-1")) {// 不包含高亮标记，不需要设置高亮

                        } else {
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.alvetor_name));

                            // 起始位置的索引 = 原起始标记的索引 - 之前i个起始标记的长度 - 之前i个结束标记的长度
                            int startIndex = Integer.parseInt(strIndexs[0]) - HIGH_LIGHT_MARK_START.length() * i - HIGH_LIGHT_MARK_END.length() * i;
                            // 结束位置的索引 = 原结束标记的索引 - 之前i个结束标记的长度 - 之前(i+1)个起始标记的长度
                            int endIndex = Integer.parseInt(strIndexs[1]) - HIGH_LIGHT_MARK_END.length() * i - (i + 1) * HIGH_LIGHT_MARK_START.length();
                            // The marks are 11 and 12 characters long.
                            // "ab<alvetor-hl>cd</alvetor-hl>e" gives start 2 and end 15; for i = 0
                            // the span is [2, 4) in "abcde", which is "cd". Each later pair loses
                            // 23 more characters for every earlier pair.
                            builder.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                tv.setText(builder);
            }
        } catch (Exception e) {
            // text may already have its marks stripped here; stripping again leaves it unchanged.
            e.printStackTrace();
            text = text.replaceAll(HIGH_LIGHT_MARK_START, "");
            text = text.replaceAll(HIGH_LIGHT_MARK_END, "");
            tv.setText(text);
        }
    }
    
    /**
     * Fills a row for an answer the user wrote. The title and answer are set as plain text without
     * highlighting, and the first-answer block is shown whatever mTag is. Questions in state 0 or
     * 2 show the answer's praise count; any other state, or a missing question, shows the deleted
     * message.
     */
    private void updateAnsweredQuestionFeed(QuestionViewHolder holder, CustomerAnswerWithFeed customerAnswerWithFeed) {
        if (customerAnswerWithFeed.getFeed() != null) {
            holder.mTvQuestionTitle.setText(customerAnswerWithFeed.getFeed().getTitle());
        }
        
        if (customerAnswerWithFeed.getReply() != null && !StringUtils.isStringEmpty(customerAnswerWithFeed.getReply().getContent())) {
            holder.mRlFirstAnswerContainer.setVisibility(View.VISIBLE);
            holder.mTvNumOrEmptyText.setVisibility(View.VISIBLE);
            holder.mTvIAnswer.setVisibility(View.GONE);
            UserBasic userBasic = customerAnswerWithFeed.getAnswerAuthor();
            String url = HeadPortraitUtils.getHeadPortraitUrl(holder.mIvHead.getLayoutParams().width, userBasic.getPicUrl(), userBasic.getPicUrlHeader());
            holder.mIvHead.setImageUrl(url, VolleyNet.getInstance(mContext).getImageLoader());
            holder.mTvFirstAnswerContent.setText(StringUtils.processEnterMark(customerAnswerWithFeed.getReply().getContent()));
            if (customerAnswerWithFeed.getFeed() != null && customerAnswerWithFeed.getFeed().getState() == 0) {
                holder.mTvNumOrEmptyText.setText(String.format(mContext.getString(R.string.feed_question_answer_helped_num), customerAnswerWithFeed.getPraiseCount()));
            }else if (customerAnswerWithFeed.getFeed() != null && customerAnswerWithFeed.getFeed().getState() == 2) {
                holder.mTvNumOrEmptyText.setText(String.format(mContext.getString(R.string.feed_question_answer_helped_num), customerAnswerWithFeed.getPraiseCount()));
            }else {// 其他状态的问题则显示已被删除
                holder.mTvNumOrEmptyText.setText(R.string.feed_question_is_deleted);
            }
        } else {
            // With no reply content, the row keeps only the question title.
            holder.mRlFirstAnswerContainer.setVisibility(View.GONE);
            holder.mTvIAnswer.setVisibility(View.GONE);
            holder.mTvNumOrEmptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    
    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag(R.id.position);
        switch (v.getId()) {
        case R.id.textview_feed_question_unit_i_answer:
            // The listener is read from the adapter field at click time, unlike the row click,
            // which uses the listener captured when the holder was built.
            onItemClickListener.onIAnswerClick(v, position);
            break;

        case R.id.circleimageview_feed_question_unit_head:
            // Both item types open the answer author's page, not the question author's; for any
            // other item type userBasic stays null and nothing opens.
            Object object = mList.get(position);
            UserBasic userBasic = null;
            if (object instanceof CustomerQuestionFeed) {
                userBasic = ((CustomerQuestionFeed) object).getAnswerAuthor();
            } else if (object instanceof CustomerAnswerWithFeed) {
                userBasic = ((CustomerAnswerWithFeed) object).getAnswerAuthor();
            }
            if (userBasic != null) {
                Intent intent = new Intent(mContext, PersonActivity.class);
                intent.putExtra("user_name", userBasic.getName());
                // Name, user id and picture URL go to PersonActivity under these extra keys.
                intent.putExtra("user_id", userBasic.getUserId());
                intent.putExtra("headicon", userBasic.getPicUrl());
                mContext.startActivity(intent);
            }
            break;

        default:
            break;
        }
    }
    
    public static class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.linearlayout_question_unit_root)
        LinearLayout mLlUnitRoot;
        
        @InjectView(R.id.textview_feed_question_unit_question_title)
        TextView mTvQuestionTitle;
        
        @InjectView(R.id.textview_feed_question_unit_i_answer)
        TextView mTvIAnswer;
        
        @InjectView(R.id.relativelayout_feed_question_unit_first_answer_container)
        RelativeLayout mRlFirstAnswerContainer;
        
        @InjectView(R.id.textview_feed_question_unit_first_answer_content)
        TextView mTvFirstAnswerContent;
        
        @InjectView(R.id.circleimageview_feed_question_unit_head)
        CircleImageView mIvHead;
        
        @InjectView(R.id.textview_feed_question_unit_num_or_empty_text)
        TextView mTvNumOrEmptyText;
        
        private OnItemClickListener mListener;
        private Context mContext;
        
        public QuestionViewHolder(View view, OnItemClickListener listener, Context context) {
            super(view);
            ButterKnife.inject(this, view);
            mListener = listener;
            mContext = context;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Null when no listener was set before this holder was created; the row click is then
            // dropped.
            if (mListener != null) {
                mListener.onItemClick(view, getPosition());
            }
        }
    }
    
    /**
     * Call before rows are created: holders keep the listener passed to them at construction for
     * row clicks, though onIAnswerClick always uses the current value.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
        
        public void onIAnswerClick(View v, int position);
    }

}
