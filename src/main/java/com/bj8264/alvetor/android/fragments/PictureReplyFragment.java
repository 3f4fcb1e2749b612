/*
 * Shows a semi-transparent panel that lists the replies to one picture and lets the user post a
 * new reply. onCreateView builds the views, reads picId and picAuthorId from the arguments, wires
 * the click handlers and then requests the reply list. That order matters because the request
 * needs picId and the handlers need the views. The callback methods fill the shared list, and the
 * adapter redraws it on netSuccess. A reply the user posts comes back through addReplyToList and
 * is placed at the top.
 */
package com.bj8264.alvetor.android.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.PicReplyAdapter;
import com.bj8264.alvetor.android.it.IAddReplyToList;
import com.bj8264.alvetor.android.it.ICustomerReplyList;
import com.bj8264.alvetor.android.method.ReplyMethod;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.customer.CustomerReply;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.net.FindReplyListByPicId;
import com.bj8264.alvetor.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PictureReplyFragment extends Fragment implements View.OnClickListener, IAddReplyToList, ICustomerReplyList {

	private final static String TAG="PictureReplyFragment";
	
	private List<CustomerReply> list;

	private View view;

	private LayoutInflater inflater;

	private LinearLayout bg;

	private ListView mListView;

	private EditText mInputField;
	
	private Button mSend;
	
	private ImageView mClose;

	private PicReplyAdapter adapter;

	private Long picId;

	private Long picAuthorId;

	private static final int REQUEST_REPLY = 1;
	private static final int REQUEST_ADD_REPLY = 2;
	private InputMethodManager imm;
	private String next;
	
	public interface onFragmentFinished{
		public abstract void FragmentFinished();
	}
	/**
	 * Set in onAttach by casting the host activity, so any activity hosting this fragment must
	 * implement onFragmentFinished or the cast fails; onDestroy then notifies it.
	 */
	onFragmentFinished listener;
	
	@Override
	public void onAttach(Activity activity) {
		listener=(onFragmentFinished)activity;
		super.onAttach(activity);
	}

	@Override
	public void onDestroy() {
		listener.FragmentFinished();
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		initView();
		initDate();
		initListener();
		// next is still null here, since setNext has not been called before this first request.
		new FindReplyListByPicId(getActivity(), picId, 1 , this, next).commit();
		return view;
	}
	
	@SuppressLint("InflateParams") 
	private void initView() {
		Log.e(TAG, "initView");
		imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
		
		// Inflated without a parent view, which is what the InflateParams suppression on this
		// method covers.
		view = inflater.inflate(R.layout.fragment_picture_reply, null);
		bg = (LinearLayout) view.findViewById(R.id.bg_picture_reply);
		mClose = (ImageView) view.findViewById(R.id.imagebtn_picture_reply_close);
		mListView = (ListView) view.findViewById(R.id.listview_picture_reply_replylist);
		mInputField = (EditText) view.findViewById(R.id.edittext_picture_reply_inputfield);
		mSend = (Button) view.findViewById(R.id.button_picture_reply_send);
	}

	private void initDate() {
		// Must run before the request in onCreateView, which passes picId.
		picId = getArguments().getLong("picId");
		picAuthorId = getArguments().getLong("picAuthorId");
		
		mClose.setOnClickListener(this);
		mSend.setOnClickListener(this);
		// Drawable alpha runs from 0 to 255, so 150 leaves the background partly see-through.
		bg.getBackground().setAlpha(150);
		list = new ArrayList<CustomerReply>();
		adapter = new PicReplyAdapter(getActivity(), list);
		mListView.setAdapter(adapter);
	}
	
	private void initListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				Log.e(TAG, "thread on item click");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imagebtn_picture_reply_close:
			getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
			break;
		case R.id.button_picture_reply_send:
			// The text is read into the request before the field is cleared on the next line, so
			// clearing does not affect what is sent.
			new ReplyMethod(getActivity(), this, picId, mInputField.getEditableText().toString(), picAuthorId, 1, REQUEST_ADD_REPLY).reply();
			mInputField.setText("");
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			
			break;

		default:
			break;
		}

	}

	@Override
	public void addReplyToList(Reply reply) {
		CustomerReply cpr = new CustomerReply();
		cpr.setUserBasic(Utils.getCurrentUserBasic(getActivity()));
		cpr.setReply(reply);
		// Index 0 puts the newest reply first; the author shown is the current user, because this
		// reply was just posted from this device.
		list.add(0, cpr);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void netSuccess(int requestCode) {
		// Only request code 1 redraws the list; a code of 2, the one passed when posting a reply,
		// changes nothing here, and addReplyToList refreshes the adapter itself.
		if(requestCode == 1){
			adapter.notifyDataSetChanged();
		}
		
	}

	@Override
	public void netError(int requestCode, DataError error) {
		Utils.toastCommonNetError(getActivity());
		
	}

	@Override
	public void listAddAll(List<CustomerReply> list) {
		// Appends without notifying the adapter; the new rows appear once netSuccess or another
		// refresh calls notifyDataSetChanged.
		this.list.addAll(list);
		
	}

	@Override
	public void listClear() {
		list.clear();
	}

	@Override
	public void setNext(String next) {
		this.next = next;
	}

}
