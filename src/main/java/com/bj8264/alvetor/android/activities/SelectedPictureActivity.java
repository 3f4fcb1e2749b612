package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.SelectPhotoAdapter;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Picks pictures from the phone's pictures, newest first, behind a first cell that takes a new
 * photo with the camera. Extras: "intent_max_num" (how many may be picked in all, 9 when absent)
 * and "selected" (the addresses already picked, joined by commas). The result carries "result" =
 * "select" and "selected", the picked addresses joined by commas, the earlier ones first.
 */
public class SelectedPictureActivity extends BaseActivity {

	private static final int ACTION_TAKE_PHOTO = 1;
	private static final int DEFAULT_MAX_NUM = 9;

	private GridView mGridView;
	private SelectPhotoAdapter mAdapter;
	private List<String> mTotalList = new ArrayList<String>();
	private List<String> mSelectedList = new ArrayList<String>();
	private int mMaxNum;
	private File mPhotoFile;
	private ZwActionBar mActionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			String photoPath = savedInstanceState.getString("photo_file");
			if (photoPath != null) {
				mPhotoFile = new File(photoPath);
			}
		}
		setContentView(R.layout.activity_select_picture);
		mMaxNum = getIntent().getIntExtra("intent_max_num", DEFAULT_MAX_NUM);
		String selected = getIntent().getStringExtra("selected");
		if (!TextUtils.isEmpty(selected)) {
			mSelectedList.addAll(Arrays.asList(selected.split(",")));
		}
		initActionBar();
		mGridView = (GridView) findViewById(R.id.gridview_select_picture);
		mTotalList.add(getString(R.string.camera_request));
		mTotalList.addAll(findPictures());
		mAdapter = new SelectPhotoAdapter(this, mTotalList, mSelectedList, mGridView);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onPictureClick(position);
			}
		});
		updateTitle();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mPhotoFile != null) {
			outState.putString("photo_file", mPhotoFile.getAbsolutePath());
		}
	}

	private void initActionBar() {
		mActionBar = getCustomerActionBar();
		ZwActionBar actionBar = mActionBar;
		actionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		actionBar.addAction(new ZwActionBar.AbstractAction(getString(R.string.text_finish)) {
			@Override
			public void performAction(View view) {
				sendResult();
			}
		});
	}

	private void updateTitle() {
		mActionBar.setTitle(getString(R.string.select_picture_count, mSelectedList.size(), mMaxNum));
	}

	/**
	 * The addresses of the pictures on the phone, newest first.
	 */
	private List<String> findPictures() {
		List<String> list = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(0);
				if (!TextUtils.isEmpty(path) && !path.contains(",")) {
					list.add(path);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	private void onPictureClick(int position) {
		String path = mTotalList.get(position);
		if (position == 0) {
			if (mSelectedList.size() >= mMaxNum) {
				Utils.toast(this, getString(R.string.select_picture_max, mMaxNum));
				return;
			}
			takePhoto();
			return;
		}
		if (mSelectedList.contains(path)) {
			mSelectedList.remove(path);
		} else if (mSelectedList.size() >= mMaxNum) {
			Utils.toast(this, getString(R.string.select_picture_max, mMaxNum));
			return;
		} else {
			mSelectedList.add(path);
		}
		mAdapter.notifyDataSetChanged();
		updateTitle();
	}

	private void takePhoto() {
		File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "alvetor");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		mPhotoFile = new File(dir, new Date().getTime() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
		try {
			startActivityForResult(intent, ACTION_TAKE_PHOTO);
		} catch (Exception e) {
			Utils.toast(this, getString(R.string.no_camera));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A photo just taken is picked at once and the screen returns.
		if (requestCode == ACTION_TAKE_PHOTO && resultCode == RESULT_OK && mPhotoFile != null && mPhotoFile.exists()) {
			mSelectedList.add(mPhotoFile.getAbsolutePath());
			sendResult();
		}
	}

	private void sendResult() {
		Intent intent = new Intent();
		intent.putExtra("result", "select");
		if (mSelectedList.size() > 0) {
			intent.putExtra("selected", TextUtils.join(",", mSelectedList));
		}
		setResult(RESULT_OK, intent);
		finish();
	}
}
