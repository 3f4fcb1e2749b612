/*
 * Collects the second step of a form. The user enters up to five space-separated destinations,
 * which are redrawn as image chips, picks a date range in SelectDateActivity, and may add a
 * description of at most 40 characters. The arguments "tag", "isCheckComplete" and "checkResult"
 * choose the button label and whether the description row is shown. Destination edits and the date
 * result both call checkBtnNext, which enables the next button only once mExp1 and the destination
 * text are set. A tap on that button checks network, destination and date, then passes every value
 * to the host activity through OnSecondStepListener.
 */
package com.bj8264.alvetor.android.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.SelectDateActivity;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

public class YueSecondStepFragment extends Fragment {
	// CONSTANTS
	public static final int  DEST_MAX_COUNT = 5;
	public static final int  TEXT_MAX_COUNT = 40;
	/**
	 * Same value as Activity.RESULT_OK, so it can be compared directly with the resultCode given
	 * to onActivityResult.
	 */
	public static final int  RESULT_OK = -1;
	/**
	 * Request code for SelectDateActivity; onActivityResult handles only this code.
	 */
	private static final int ACTION_ADD_DATE = 40;

    // VIEWS
	@InjectView (R.id.edit_destination    ) EditText     mEditDestination;
	@InjectView (R.id.choose_date         ) TextView     mTextChooseDate;
	@InjectView (R.id.edit_description    ) EditText     mEditDescription;
	@InjectView (R.id.step_next           ) Button       mBtnNextStep;
	@InjectView (R.id.linearlayout_yueban_description) LinearLayout mLinearLayoutDescription;

	/**
	 * Set from the host activity in onAttach; the next-button handler does nothing while it is
	 * null.
	 */
	private OnSecondStepListener mSecondStepListener;
	
	/**
	 * Mode from the "tag" argument: 0 hides the description row, 1 (the default) shows it;
	 * initBtnText ignores any other value.
	 */
	private int                  mTag;
	
	private String mBeginDate;
	private String mEndDate;
	/**
	 * Month label of the begin date, such as "3月" for March; it stays null until a date result
	 * arrives, and both checkBtnNext and the next button require it.
	 */
	private String mExp1;
	/**
	 * Month label of the end date, or an empty string when the result has no end date.
	 */
	private String mExp3;
	private LayoutInflater mInflater;
	private Boolean     mIsCheckComplete;
	private Boolean     mCheckResult;
	/**
	 * True on screens with density 3 or more; setTag then doubles each chip's drawn size.
	 */
	boolean isTwise = false;
	/**
	 * While true, every afterTextChanged on the destination calls setTag. setTag sets it false
	 * before its own setText, so that setText does not rebuild the chips again. Nothing shown sets
	 * it back to true, so later chips are built from onTextChanged when a space is typed.
	 */
	boolean isEdit = true;
	public interface OnSecondStepListener {
		public void onSecondStepComplete(String place, String begin,
				                         String end , String exp1,
				                         String exp3, String description);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement OnSecondStepListener.
		mSecondStepListener = (OnSecondStepListener) activity;
	}

	@Override
	public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_yue_second, container, false);
		ButterKnife.inject(this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /** READ FRAGMENT ARGUMENTS */
		try {
			// Falls back to 1 when the key is absent; the catch also covers getArguments()
			// returning null.
			mTag = getArguments().getInt("tag", 1);
		} catch (Exception e) {
			mTag = 1;
		}

		mIsCheckComplete = getArguments().getBoolean("isCheckComplete");
		mCheckResult = getArguments().getBoolean("checkResult");
		// Must follow the read of mTag, because initBtnText switches on it.
		initBtnText(mIsCheckComplete, mCheckResult);

		final float scale = getResources().getDisplayMetrics().density;
		mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (scale >= 3) {
			isTwise = true;
		}
		// Starts disabled, since mExp1 is still null at this point.
		checkBtnNext();
		
		mEditDestination.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Chip mode only: an insertion whose first new character is a space rebuilds the
				// chips, and text that begins with a space is cleared.
				if (count >=1 && !isEdit) {
				    if (!Character.isSpaceChar(s.charAt(0))) {
					    if (Character.isSpaceChar(s.charAt(start))) {
						    setTag(s.toString());
				    	}
				    } else {
				    	mEditDestination.getText().clear();
				    	mEditDestination.setSelection(0);
				    }
				}
			}
		
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) { }
		
			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString();
                String[] chips = getTokens(text);
                int total = text.length();
                // Example: "a b c d e f" gives six tokens; lastIndexOf("f") is 10, so characters
                // 10 to 11 are deleted, leaving "a b c d e ".
                if (chips.length > DEST_MAX_COUNT) {
                	int editStart = text.lastIndexOf(chips[DEST_MAX_COUNT]);
                	s.delete(editStart, total);
                    Utils.toast(getActivity(), "最多添加" + DEST_MAX_COUNT + "个目的地");
                }
				if (isEdit) {
					setTag(s.toString());
				}
				checkBtnNext();
			}
		});
		
	    mEditDestination.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			// On focus loss, a space is appended to the trimmed text so that the last typed
			// destination also becomes a chip, for example "tokyo" becomes "tokyo ".
			if (!hasFocus) {

				Editable text = mEditDestination.getEditableText();
				if (text.length() > 0) {
					if (Character.isSpaceChar(text.charAt(0))) {

					} else {
						String content = text.toString().trim();
						setTag(content + " ");
					}
				}
			}
			}
		});
		mEditDescription.addTextChangedListener(textWatcher);

		mTextChooseDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent date = new Intent(getActivity(), SelectDateActivity.class);
				startActivityForResult(date, ACTION_ADD_DATE);
			}
		});

		mBtnNextStep.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				if (mSecondStepListener != null) {
					
					// 51: no network connection
					if (Utils.getNetConnectionType(getActivity()) == ConstValues.CONNECT_UNKNOW) {
						Utils.toast(getActivity(), getString(R.string.connect_failuer_toast));
						return;
					}
					// Trimmed, so a field holding only spaces counts as empty.
					String place = mEditDestination.getText().toString().trim();
					if (place.length() == 0) {
						Utils.toast(getActivity(), "目的地不能为空！");
					} else {
						String description = mEditDescription.getText().toString().trim();
						// The description is optional; only the date (mExp1) is required in
						// addition to the place.
						if (mExp1 == null) {
							Utils.toast(getActivity(), "请选择出行日期！");
						} else {
							mSecondStepListener.onSecondStepComplete(place, mBeginDate,
									mEndDate, mExp1, mExp3, description);
						}
					}
				}
			}
		});
	
	}
	
	/**
	 * Stores both flags, then sets the label. For tag 0, "下一步" is used only when the check is
	 * complete and failed, otherwise "筛一下". For tag 1, the same case gives "下一步", otherwise "发布".
	 */
	public void initBtnText(Boolean isCheckComplete, Boolean checkResult) {
		mIsCheckComplete = isCheckComplete;
		mCheckResult = checkResult;
		switch (mTag) {
		case 0:
			// no description field for this tag
            mLinearLayoutDescription.setVisibility(View.GONE);
			if (isCheckComplete && !checkResult) {
				mBtnNextStep.setText("下一步");
			} else {
				mBtnNextStep.setText("筛一下");
			}

			break;
		case 1:

			mLinearLayoutDescription.setVisibility(View.VISIBLE);
			if (isCheckComplete) {
				if (checkResult) {
					mBtnNextStep.setText("发布");
				} else {
					mBtnNextStep.setText("下一步");
				}
			} else {
				mBtnNextStep.setText("发布");
			}
			break;
		}
				
	}
	
	private void checkBtnNext() {

		// The same rule the next-button handler checks, applied to the enabled state.
		if (mExp1 == null || mEditDestination.getText().length() == 0) {
			mBtnNextStep.setEnabled(false);
		} else {
			mBtnNextStep.setEnabled(true);
		}
	}

	/**
	 * Caps the description at TEXT_MAX_COUNT characters by deleting characters just before the
	 * cursor.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		private int editEnd;
		private int editStart;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = mEditDescription.getSelectionStart();
			editEnd = mEditDescription.getSelectionEnd();

			// 先去掉监听器，否则会出现栈溢出
			mEditDescription.removeTextChangedListener(textWatcher);

			boolean flag = false;
			// Example: at 41 characters with the cursor at 41, delete(40, 41) runs once and the
			// cursor moves back to 40.
			while (s.length() > TEXT_MAX_COUNT) {
				s.delete(editStart - 1, editEnd);
				editStart--;
				editEnd--;
				flag = true;
			}

			if (flag) {
				Utils.toast(getActivity(), getString(R.string.over_num) + Integer.toString(TEXT_MAX_COUNT));
			}

			// Puts the cursor back where the deleted text ended, so typing continues in place.
			mEditDescription.setSelection(editStart);

			// 恢复监听器
			mEditDescription.addTextChangedListener(textWatcher);
		}
	};

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTION_ADD_DATE:
                	mBeginDate = data.getStringExtra("begin_date");
                	mEndDate = data.getStringExtra("end_date");

                	//获取月份做validate 和label用
					if (mBeginDate!= null && mBeginDate.length() > 0) {
                	   Calendar bc = Calendar.getInstance();
                	   bc.setTime(TimeUtils.parse(mBeginDate, TimeUtils.datePattern));
                	   // Calendar.MONTH counts from 0, so a March date gives 2 + 1 = "3月".
                	   mExp1 = (bc.get(Calendar.MONTH)+ 1)+"月";
					   String begin = TimeUtils.getMDShowTime(mBeginDate);
					   mTextChooseDate.setText(begin + " - 待定");

					} else {
                	   // With no begin date, the current month is used as the label, and in tag 0
                	   // the begin date defaults to today.
                	   Calendar bcm = Calendar.getInstance();
                	   mExp1 = (bcm.get(Calendar.MONTH)+ 1)+"月";
                	   mTextChooseDate.setText(mExp1 +"- 待定");

                	   if (mTag == 0) {
                		   mBeginDate = TimeUtils.format(new Date() , TimeUtils.datePattern);
                	   }
					}

                	// An end date replaces the label with a begin-end range; without one, mExp3
                	// becomes an empty string.
                	if (mEndDate != null && mEndDate.length() > 0) {
                		Calendar ec= Calendar.getInstance();
                		ec.setTime(TimeUtils.parse(mEndDate, TimeUtils.datePattern));
                        mExp3 = (ec.get(Calendar.MONTH) + 1)+"月";
                		String begin = TimeUtils.getMDShowTime(mBeginDate);
                		String end = TimeUtils.getMDShowTime(mEndDate);
                		mTextChooseDate.setText(begin +" - "+ end);
                	} else {
                		mExp3 = "";
                	}
                    break;
            }
        }
        // Runs for every result, including a cancel, so the button state always reflects the
        // current mExp1.
        checkBtnNext();
}
	
    private static final String REGEX_SPACE = " ";
	/**
	 * Converts text that contains a space into ImageSpan chips, one per word. Each word is
	 * rendered through the widget_tag_text layout into a bitmap, and that bitmap is placed over
	 * the word's characters. Text without a space is left unchanged.
	 */
	public void setTag(String text) {
		if (text.contains(REGEX_SPACE)) {
			SpannableStringBuilder ssb = new SpannableStringBuilder(text);
			String[] chips = text.trim().split(REGEX_SPACE);
			int x = 0;
			for (String c:chips) {
				if (c.length() == 0) {
					x = x + 1;
					continue;
				}
		        // Laid out off-screen at its natural size, because the view is never attached to a
		        // window.
		        TextView textView = (TextView) mInflater.inflate(R.layout.widget_tag_text, null);
		        textView.setText(c);
		     
		        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		        textView.measure(widthSpec, widthSpec);
		     
		        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
		        Bitmap bmp = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);

		        Canvas canvas = new Canvas(bmp);
		        canvas.translate(-textView.getScrollX(), -textView.getScrollY());
		        textView.draw(canvas);
		        textView.setDrawingCacheEnabled(true);
		        Bitmap cacheBmp = textView.getDrawingCache();
		        // Copied before destroyDrawingCache, which would otherwise invalidate the cached
		        // bitmap the drawable uses.
		        Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
		        textView.destroyDrawingCache();

		        BitmapDrawable bmpDrawable = 
		        	new BitmapDrawable(viewBmp);
		        
		        // double the tag size on screens with density >= 3
                int width = bmpDrawable.getIntrinsicWidth();
                int height = bmpDrawable.getIntrinsicHeight();
                if(isTwise){
                	width = width*2;
                	height = height*2;
                }
		        bmpDrawable.setBounds(0, 0, width, height);
		        	ssb.setSpan(new ImageSpan(bmpDrawable), x
		        			, x + c.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		        	// Advances past the chip and one separating space; an empty chip from a doubled
		        	// space only advances past that space. For example, "ab cd " spans 0-2 and 3-5.
		        	x = x + c.length() + 1;
			}
				// Must be set before setText, so that the text watcher's afterTextChanged does not
				// call setTag again on the text set here.
				isEdit = false;
				mEditDestination.setText(ssb);
	            int length = mEditDestination.getText().toString().length();
	            // Moves the cursor to the end, after the last chip.
	            mEditDestination.setSelection(length);
		}
   }

	/**
	 * Splits on StringTokenizer's default whitespace delimiters and drops empty tokens, so an
	 * empty or all-space input returns a zero-length array.
	 */
	public static String[] getTokens(String input)
	{
		StringTokenizer st = new StringTokenizer(input);
		String[] tokenList = new String[st.countTokens()];

		int i = 0;
		while (st.hasMoreTokens())
		{
			tokenList[i] = st.nextToken();
			i++;
		}

		return tokenList;
	}
				
}
