/*
 * Lets the user write a reply, either an answer to a question or a reply to another user, chosen
 * by the intent's tag. Intent extras supply the ids for the Reply, the finish button sends it
 * through AddReply, and sendResult finishes the activity. Before finishing, sendResult returns the
 * list position, reply type and text to the caller when a position was given. A text watcher caps
 * the input at 2000 characters.
 */
package com.bj8264.alvetor.android.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.IWrite;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.network.reply.request.AddReply;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;

/**
 * 回复——回答问题和评论
 */
public class ReplyActivity extends BaseActivity implements IWrite {

    private LinearLayout back;
    private TextView text_finish;
    private TextView text_back;

    /**
     * These are the tag values from the intent: TAG_REPLY_QUESTION switches the top bar to answer
     * and publish wording, and any other tag shows the reply text plus the user name.
     */
    public static final int TAG_REPLY_OTHER =0;
    public static final int TAG_REPLY_QUESTION =1;

    @InjectView(R.id.edittext_write_inputfield)
    EditText mInputField;

    private ProgressDialog mProgressDialog;
    private int mTag;

    /**
     * Holds the list position from the caller, or -1 when absent; only a position other than -1
     * produces a result intent.
     */
    private int position;
    private int replyType;
    private int mReqType;
    private long sourceId;
    private String replyUser;
    private long toUserId;
    private long replyId;
    private Long answerId;
    private String content;

    private static final int REQUEST_ADD_REPLY = 2;
    private static final int MAX_COUNT = 2000;

    // trims the input back to MAX_COUNT characters and tells the user
    private TextWatcher textWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Deletes the character before the cursor until the text fits in MAX_COUNT, moving the
            // cursor back each time. For example, pasting up to 2003 characters with the cursor at
            // 2003 removes positions 2000–2002 and leaves the cursor at 2000.
            boolean flag = false;
            editStart = mInputField.getSelectionStart();
            editEnd = mInputField.getSelectionEnd();
            // The watcher is detached while deleting so the deletions don't call afterTextChanged
            // again, and it is attached again at the end.
            mInputField.removeTextChangedListener(textWatcher);
            while (s.toString().length() > MAX_COUNT) {
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
                flag = true;
            }
            if (flag)
                Utils.toast(ReplyActivity.this, getString(R.string.over_num) + Integer.toString(MAX_COUNT));
            // Puts the cursor where the deletions ended, or leaves it where it was if nothing was
            // deleted.
            mInputField.setSelection(editStart);
            mInputField.addTextChangedListener(textWatcher);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);

        // Intent data is read before initView because the top bar text depends on mTag and
        // replyUser.
        getIntentData();

        getActionBar().hide();
        // Sets the default hint, which initView clears when answering a question.
        mInputField.setHint(R.string.good_comment);
        initView();
        initListener();
    }



    private void getIntentData() {
        Intent data = getIntent();
        position = data.getIntExtra("position", -1);
        replyType = data.getIntExtra("replyType", 0);
        // Missing id extras default to 0; answerId is boxed, but it is never null here because
        // getLongExtra returns a primitive.
        sourceId = data.getLongExtra("sourceId", 0L);
        replyUser = data.getStringExtra("replyUser");
        toUserId = data.getLongExtra("toUserId", 0L);
        replyId = data.getLongExtra("replyId", 0L);
        answerId = data.getLongExtra("answerId", 0L);
        if (data.getStringExtra("content") != null) {
            content = data.getStringExtra("content");
        }
        try {
            mReqType = data.getIntExtra("ReqType", -1);
        }catch (Exception e){
            e.printStackTrace();
            mReqType = -1;
        }
        // A missing tag means a plain reply.
        mTag = data.getIntExtra("tag", TAG_REPLY_OTHER);
    }

    private void initView() {
        View view = findViewById(R.id.include_widget_common_top1);
        back = (LinearLayout) view.findViewById(R.id.layout_back);
        text_finish = (TextView) view.findViewById(R.id.text_finish);
        text_back = (TextView) view.findViewById(R.id.text_back);
        if (mTag == TAG_REPLY_QUESTION) {
            mInputField.setHint("");
            text_back.setText(getResources().getString(R.string.feed_question_i_answer));
            text_finish.setText(R.string.publish);
        } else {
            text_back.setText(getResources().getString(R.string.reply) + replyUser);
            text_finish.setText(R.string.reply);
        }

    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        text_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // submit reply to server
                sendReply();
            }
        });
    }

    private void sendReply() {

        // Only text with no characters at all counts as empty, so whitespace-only text is sent.
        if (isReplyEmpty()) {
            Utils.toast(this, getResources().getString(R.string.feed_content_cannot_be_null));
        } else {
            content = mInputField.getEditableText().toString();
            // The text is converted by StringUtils.strToServer before it goes into the Reply; an
            // empty or null result only adds a notice toast.
            String replyContent = StringUtils.strToServer(content);
            if(replyContent == null || replyContent.length() == 0)
                Utils.toast(this,"debug: 帖子编码有问题");
            Reply r = StringToReply(replyContent);
            new AddReply(this,this,r,REQUEST_ADD_REPLY).commit();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private boolean isReplyEmpty() {
        return mInputField.getEditableText().toString().length() <= 0;
    }

    /**
     * Builds the Reply from the intent ids and the given content; replyId is the value from the
     * intent, or the id set later by setReplyId.
     */
    private Reply StringToReply(String content) {
        return new Reply(this,content, sourceId, toUserId, replyType, replyId, answerId);
    }

    /**
     * IWrite calls this after a send; the returned content is the trimmed input, not the text
     * converted for the server.
     */
    @Override
    public void sendResult(int done) {
        dismissProgressDialog();
        if (position != -1) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("hasReply", true);
            intent.putExtra("replyType", replyType);
            intent.putExtra("reqType", mReqType);
            intent.putExtra("replyId", replyId);
            intent.putExtra("content", mInputField.getEditableText().toString().trim());
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Overwrites the intent's replyId, so the result intent from sendResult carries the new id if
     * this runs first.
     */
    @Override
    public void setReplyId(Long id) {
        this.replyId = id;
    }

    @Override
    public void netSuccess(int requestCode) {

    }

    /**
     * A failure only shows a toast, and the activity stays open so the user can send again.
     */
    @Override
    public void netError(int requestCode, DataError error) {
        Utils.toast(this,getString(R.string.send_fail));
    }

}
