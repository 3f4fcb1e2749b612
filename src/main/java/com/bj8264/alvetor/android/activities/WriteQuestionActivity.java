/*
 * Lets the user write a question title and description and then either publish it to the calling
 * screen or keep it as a type-2 draft. onResume re-reads the stored type-2 drafts to show or hide
 * the draft bubble with their count. Tapping the bubble opens DraftActivity; the chosen draft's id
 * comes back through onActivityResult, which loads that text into the editors and deletes the
 * draft from storage. Leaving through the action-bar back button or the system back key goes
 * through back(), which offers to save non-empty text as a new draft.
 */
package com.bj8264.alvetor.android.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.models.entity.DraftFeed;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.util.Date;
import java.util.List;

public class WriteQuestionActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Request code used to start DraftActivity; onActivityResult only reacts to results carrying
	 * this code.
	 */
	private final static int ACTION_DRAFT = 0;
	@InjectView(R.id.edittext_write_question_title) EditText mEtTitle;
	@InjectView(R.id.edittext_write_question_content) EditText mEtContent;
	@InjectView(R.id.framelayout_write_question_draft) FrameLayout mFlQuestionFraft;
	@InjectView(R.id.textview_write_question_draft_bubble) TextView mTvQuestionDraftBubble;

	/**
	 * Id of the draft being edited, or null for a fresh question. It is set from the draft picked
	 * in DraftActivity and sent back as draftId on publish.
	 */
	private Long mDraftId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_question);

		initActionBar();
		initListener();
	}

	private void initActionBar() {
		getActionBar().hide();
		ZwActionBar actionBar = getCustomerActionBar();
		actionBar.setLeftStartAction(new BackClickAction());
		actionBar.setTitle(R.string.feed_question_write);
		actionBar.addAction(new MoreClickAction());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not once in onCreate, so the count includes drafts saved or
		// deleted while another screen was on top.
		initData();
	}

	private void initData() {
		List<DraftFeed> list = FeedUtils.getDraftFeed(this, 2);
		// Any non-null list shows the bubble, even an empty one, whose count then reads 0. Only a
		// null result hides it.
		if (list != null) {
			mFlQuestionFraft.setVisibility(View.VISIBLE);
			mTvQuestionDraftBubble.setText(String.valueOf(list.size()));
		} else {
			mFlQuestionFraft.setVisibility(View.GONE);
		}
	}

	private void initListener() {
		mFlQuestionFraft.setOnClickListener(this);
	}

	private class BackClickAction extends ZwActionBar.AbstractAction {

		public BackClickAction() {
			super(R.drawable.icon_title_back);
		}

		@Override
		public void performAction(View view) {
			back();
		}
	}
	
	private class MoreClickAction extends ZwActionBar.AbstractAction {
		
		public MoreClickAction () {
			super(getString(R.string.publish));
		}

		@Override
		public void performAction(View view) {
			// Both texts are trimmed, so whitespace-only input counts as empty and surrounding
			// spaces don't count toward the minimums. Checks stop at the first failure: empty
			// title, title under 10 chars, empty content, content under 15 chars. For example, a
			// 12-char title with an 8-char description shows only the description-length toast.
			final String title = mEtTitle.getEditableText().toString().trim();
			final String content = mEtContent.getEditableText().toString().trim();

			if (title.equals("")) {
				Utils.toast(WriteQuestionActivity.this, "问题标题不能为空");
				
			} else if (title.length() < 10) {
				Utils.toast(WriteQuestionActivity.this, "问题标题不能少于10个字");
				
			} else if (content.equals("")) {
				Utils.toast(WriteQuestionActivity.this, "问题描述不能为空");
				
			} else if (content.length() < 15) {
				Utils.toast(WriteQuestionActivity.this, "问题描述不能少于15个字");
				
			} else {
				Intent intent = new Intent();
				intent.putExtra("title", title);
				intent.putExtra("content", content);
				// A missing or zero draft id is replaced by the current time in milliseconds, so
				// the caller always receives a non-zero draftId.
				if (mDraftId == null || mDraftId == 0) {
					mDraftId = new Date().getTime();
				}
				intent.putExtra("draftId", mDraftId);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.framelayout_write_question_draft:
			Intent intent = new Intent(WriteQuestionActivity.this, DraftActivity.class);
			intent.putExtra("type", 2);
			startActivityForResult(intent, ACTION_DRAFT);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == ACTION_DRAFT) {
			mEtTitle.setText("");
			mEtContent.setText("");
			// Both editors are cleared first. A zero id, which is also the default when the extra
			// is absent, leaves them empty and skips loading.
			mDraftId = data.getLongExtra("draftId", 0);
			if (mDraftId != 0) {
				DraftFeed df = FeedUtils.getDraftFeed(WriteQuestionActivity.this, String.valueOf(mDraftId));
				if (df != null) {
					mEtTitle.setText(df.getTitle());
					mEtContent.setText(df.getContent() == null ? "" : df.getContent());
				}
				// The draft is removed from storage as soon as it is opened, and the bubble count
				// is refreshed. If the user then backs out with text, back() stores it as a new
				// draft with a new id.
				FeedUtils.deleteDraftFeed(this, String.valueOf(mDraftId));
				initData();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void back() {
		final String title = mEtTitle.getEditableText().toString().trim();
		final String content = mEtContent.getEditableText().toString().trim();
		// The prompt appears only when the title or the content is non-empty after trimming; with
		// both empty the screen just finishes. Either dialog button finishes the activity, but
		// only the positive one stores the text.
		if (!(StringUtils.isStringEmpty(title) && StringUtils.isStringEmpty(content))) {
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(WriteQuestionActivity.this);
			builder.setMessage(R.string.quit_write);
			builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							DraftFeed df = new DraftFeed();
							// Both the id and the timestamp come from the clock at the moment of
							// saving.
							df.setId(new Date().getTime());
							df.setTitle(title);
							df.setContent(content);
							df.setTime(new Date().getTime());
							df.setType(2);
							FeedUtils.saveDraftFeed(WriteQuestionActivity.this, df);
							dialog.dismiss();
							finish();
						}
					});

			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
							finish();
						}
					});
			builder.create().show();
		} else {
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Sends the system back key through the same save-draft prompt as the action-bar back
		// button.
		back();
	}
}
