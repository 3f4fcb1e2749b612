package com.bj8264.alvetor.android.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.item.DraftItem;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.models.entity.DraftFeed;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The saved drafts of one kind ("type" extra: 0 feed, 1 yueban, 2 question), newest first.
 * Tapping a draft returns its "draftId"; the delete icon removes it after a confirmation.
 */
public class DraftActivity extends BaseActivity {

	private ListView mListView;
	private List<DraftFeed> mDraftList = new ArrayList<DraftFeed>();
	private DraftAdapter mAdapter;
	private int mType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_draft);
		mType = getIntent().getIntExtra("type", 0);
		ZwActionBar actionBar = getCustomerActionBar();
		actionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		actionBar.setTitle(getString(R.string.draft_box));

		mListView = (ListView) findViewById(R.id.listview_draft);
		mAdapter = new DraftAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("draftId", mDraftList.get(position).getId());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		loadDrafts();
	}

	private void loadDrafts() {
		mDraftList.clear();
		List<DraftFeed> list = FeedUtils.getDraftFeed(this, mType);
		if (list != null) {
			mDraftList.addAll(list);
			Collections.sort(mDraftList, new Comparator<DraftFeed>() {
				@Override
				public int compare(DraftFeed a, DraftFeed b) {
					return a.getTime() < b.getTime() ? 1 : (a.getTime() == b.getTime() ? 0 : -1);
				}
			});
		}
		mAdapter.notifyDataSetChanged();
		if (mDraftList.size() == 0) {
			setEmptyViewTitle(R.string.draft_box);
			showBaseEmptyView(0, null);
		}
	}

	private View.OnClickListener deleteListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final DraftFeed draft = mDraftList.get((Integer) v.getTag());
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(DraftActivity.this);
			builder.setMessage(R.string.delete_draft);
			builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					FeedUtils.deleteDraftFeed(DraftActivity.this, String.valueOf(draft.getId()));
					dialog.dismiss();
					loadDrafts();
				}
			});
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			Dialog d = builder.create();
			d.show();
		}
	};

	private class DraftAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mDraftList.size();
		}

		@Override
		public Object getItem(int position) {
			return mDraftList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = new DraftItem(DraftActivity.this, deleteListener);
			}
			((DraftItem) convertView).update(mDraftList.get(position), position, mType);
			return convertView;
		}
	}
}
