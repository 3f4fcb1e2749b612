/*
 * Copies ten views from the write-yue-ban layout into the package-visible fields of a
 * WriteYueBanActivity, and clears them again, under the ButterKnife Injector contract. inject does
 * one lookup per field. findRequiredView finds the view by id inside source and fails with the
 * quoted field description if the view is absent. castView then converts it to the field's
 * declared widget type. reset nulls exactly the same ten fields, so both methods must change
 * together whenever a field is added or removed.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class WriteYueBanActivity$$ViewInjector<T extends WriteYueBanActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		//mNavBackBtn;
		view = (View) finder.findRequiredView(source, R.id.layout_back, "field 'mNavBackBtn'");
		target.mNavBackBtn = (android.widget.LinearLayout) finder.castView(view,
				R.id.layout_back, "field 'mNavBackBtn'");
		//mBackText;
		view = (View) finder.findRequiredView(source, R.id.text_back, "field 'mBackText'");
		target.mBackText = (TextView) finder.castView(view, R.id.text_back, "field 'mBackText'");
	    //mNavSendBtn;
		view = (View) finder.findRequiredView(source, R.id.text_finish, "field 'mNavSendBtn'");
		target.mNavSendBtn = (TextView) finder.castView(view, R.id.text_finish, "field 'mNavSendBtn'");
		//mLlSelectDate;
		view = (View) finder.findRequiredView(source, R.id.linearlayout_select_date, "field 'mLlSelectDate'");
		target.mLlSelectDate = (android.widget.LinearLayout) finder.castView(view, R.id.linearlayout_select_date, "field 'mLlSelectDate'");
		//mSelectDate;
		view = (View) finder.findRequiredView(source, R.id.write_select_date, "field 'mSelectDate'");
		target.mSelectDate = (TextView) finder.castView(view, R.id.write_select_date, "field 'mSelectDate'");
		//mContentEdit;
		view = (View) finder.findRequiredView(source, R.id.write_edit_content, "field 'mContentEdit'");
		target.mContentEdit = (EditText) finder.castView(view, R.id.write_edit_content, "field 'mContentEdit'");
		//mImageGrid;
		view = (View) finder.findRequiredView(source, R.id.write_image_container, "field 'mImageGrid'");
		target.mImageGrid = (GridView) finder.castView(view, R.id.write_image_container, "field 'mImageGrid'");
		//mLocationBtn;
		view = (View) finder.findRequiredView(source, R.id.write_my_location, "field 'mLocationBtn'");
		target.mLocationBtn = (TextView) finder.castView(view, R.id.write_my_location, "field 'mLocationBtn'");
		//mFlDraft;
		view = (View) finder.findRequiredView(source, R.id.framelayout_write_yue_ban_draft, "field 'mFlDraft'");
		target.mFlDraft = (FrameLayout) finder.castView(view, R.id.framelayout_write_yue_ban_draft, "field 'mFlDraft'");
		//mTvDraftBubble;
		view = (View) finder.findRequiredView(source, R.id.textview_write_yue_ban_draft_bubble, "field 'mTvDraftBubble'");
		target.mTvDraftBubble = (TextView) finder.castView(view, R.id.textview_write_yue_ban_draft_bubble, "field 'mTvDraftBubble'");
	}
	/**
	 * Drops every reference that inject took, so the target no longer holds the views after
	 * unbinding.
	 */
	@Override
	public void reset(T target) {
		target.mNavBackBtn = null;
		target.mBackText = null;
		target.mNavSendBtn = null;
		target.mLlSelectDate = null;
		target.mSelectDate = null;
		target.mContentEdit = null;
		target.mImageGrid = null;
		target.mLocationBtn = null;
		target.mFlDraft = null;
		target.mTvDraftBubble = null;
	}

}
