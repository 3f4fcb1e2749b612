/*
 * Screen where an event's date range, gathering time and sign-up deadline are chosen before
 * publishing. Values come either from the event detail in the launching Intent or from picker
 * screens started for a result. Start, end and gathering are kept as yyyyMMddHHmmss text, while
 * the deadline is kept as a seconds timestamp. Tapping the save text validates them, merges the
 * start date with the chosen gathering hour and minute, and returns end, gathering and deadline to
 * the caller as seconds timestamps. The static helpers convert between the two string forms.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.popupwindow.SelectEventDateTimePopupWindow;
import com.bj8264.alvetor.android.utils.TCalendar;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 发布活动时间设置
 */
public class PublishEventTimeSettingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "TimeSettingActivity";

    /**
     * 设置活动日期
     */
    private static final int ACTION_SELECT_EVENT_DATE = 0;
    /**
     * 设置集合时间
     */
    private static final int ACTION_SELECT_EVENT_COLLECT_TIME = 1;

    /**
     * 设置报名结束时间
     */
    private static final int ACTION_SELECT_EVENT_APPLY_END_DATETIME = 2;

    @InjectView(R.id.linearlayout_event_statrt_time)
    LinearLayout mLlEventStartTime;
    @InjectView(R.id.textview_event_start_time)
    TextView mTvEventStartTime;
    @InjectView(R.id.linearlayout_event_collect_time)
    LinearLayout mLlEventCollectTime;
    @InjectView(R.id.textview_event_collect_date)
    TextView mTvEventCollectDate;
    @InjectView(R.id.textview_event_collect_time)
    TextView mTvEventCollectTime;
    @InjectView(R.id.linearlayout_event_apply_end_time)
    LinearLayout mLlEventApplyEndTime;
    @InjectView(R.id.textview_event_apply_end_time)
    TextView mTvEventApplyEndTime;

    /**
     * 为true时从活动详情中读取已有时间
     */
    private Boolean mStatus;
    /**
     * 活动的开始时间 yyyyMMddHHmmss
     */
    private String mEventStartTime;
    /**
     * 活动集合时间yyyyMMddHHmmss
     */
    private String mEventCollectTime;
    /**
     * 活动的结束时间 yyyyMMddHHmmss
     */
    private String mEventEndTime;
    /**
     * 活动报名结束时间
     */
    private String mEventApplyEndTime;
    /**
     * 发布活动详情
     */
    private EventDetail mEventDetail;

    /**
     * Back button in the shared top bar; it is found by hand in initview rather than injected.
     */
    private LinearLayout back;
    /**
     * 完成
     */
    private TextView text_finish;


    private TextView text_back;

    /**
     * 选择时间弹出框
     */
    private SelectEventDateTimePopupWindow selectEventDateTimePopupWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_event_time_setting);
        getActionBar().hide();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // initData writes into the injected text views when editing, so it must follow
        // setContentView; initListener also needs those views.
        initData();
        initview();
        initListener();
    }

    private void initData() {
        loadSPData();
    }

    private void loadSPData() {
        // With status false nothing is preloaded, so every time stays null until the user picks
        // one, and the save check rejects any that are still missing.
        mStatus = getIntent().getBooleanExtra("status", false);
        mEventDetail = getIntent().getParcelableExtra("publishEventDetail");
        if (mStatus) {
            // Event detail times are seconds timestamps and become yyyyMMddHHmmss text here. The
            // gathering time starts equal to the start time. The deadline stays in seconds, the
            // form the save check compares and returns.
            mEventStartTime = timestampFormat1(mEventDetail.getStarttime());
            mEventCollectTime = timestampFormat1(mEventDetail.getStarttime());
            mEventEndTime = timestampFormat1(mEventDetail.getEndtime());
            mEventApplyEndTime = mEventDetail.getExptime();
            String timeText = TimeUtils.getMDShowTime(mEventStartTime) + "至" + TimeUtils.getMDShowTime(mEventEndTime);
            mTvEventStartTime.setText(timeText);
            mTvEventCollectDate.setText(TimeUtils.getMDShowTime(mEventStartTime));
            mTvEventCollectTime.setText(timestampFormat3(mEventDetail.getStarttime()));
            mTvEventApplyEndTime.setText(timestampFormat2(mEventApplyEndTime));
        }
    }

    private void initview() {
        // The top bar is an included layout, so its views are looked up inside it; the save text
        // shares this activity's onClick.
        View top = findViewById(R.id.include_widget_common_top1);
        back = (LinearLayout) top.findViewById(R.id.layout_back);
        text_finish = (TextView) top.findViewById(R.id.text_finish);
        text_back = (TextView) top.findViewById(R.id.text_back);
        text_back.setText(R.string.publish_event_time_setting);
        text_finish.setText(R.string.save);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text_finish.setOnClickListener(this);
    }


    private void initListener() {
        mLlEventStartTime.setOnClickListener(this);
        mLlEventCollectTime.setOnClickListener(this);
        mLlEventApplyEndTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // One handler serves the three rows, the save text and the popup's confirm button; each
        // row launches a picker whose result returns in onActivityResult under the matching
        // request code.
        switch (v.getId()) {
            case R.id.linearlayout_event_statrt_time:
                intent = new Intent(PublishEventTimeSettingActivity.this, SelectDateActivity.class);
                intent.putExtra("tag", SelectDateActivity.TAG_CAN_NOT_SELECT_PENDING);
                startActivityForResult(intent, ACTION_SELECT_EVENT_DATE);
                break;
            case R.id.linearlayout_event_collect_time:
                Intent intent2 = new Intent(PublishEventTimeSettingActivity.this, PublishEventSelectDateTimeActivity.class);
                intent2.putExtra("tag", PublishEventSelectDateTimeActivity.TAG_COLLECT_TIME);
                intent2.putExtra("HMType", 0);
                // The picker expects seconds, so the stored yyyyMMddHHmmss gathering time is
                // converted; the deadline below is already in seconds and passes as is.
                intent2.putExtra("timestamp", mEventCollectTime == null ? null : changeToTimestamp(mEventCollectTime));
                startActivityForResult(intent2, ACTION_SELECT_EVENT_COLLECT_TIME);
                break;
            case R.id.linearlayout_event_apply_end_time:
                Intent intent3 = new Intent(PublishEventTimeSettingActivity.this, PublishEventSelectDateTimeActivity.class);
                intent3.putExtra("tag", PublishEventSelectDateTimeActivity.TAG_APPLY_END_TIME);
                intent3.putExtra("HMType", 0);
                intent3.putExtra("timestamp", mEventApplyEndTime == null ? null : mEventApplyEndTime);
                startActivityForResult(intent3, ACTION_SELECT_EVENT_APPLY_END_DATETIME);
                break;
            case R.id.text_finish:
                // Checks run in row order and stop at the first missing value; the end time is
                // also rejected when it is the literal text null.
                if (mEventStartTime == null || mEventEndTime == null || mEventEndTime.equals("null") || mEventStartTime.trim().equals("") || mEventEndTime.trim().equals("")) {
                    Utils.toast(PublishEventTimeSettingActivity.this, "必须选择活动时间");
                    return;
                }
                if (mEventCollectTime == null) {
                    Utils.toast(PublishEventTimeSettingActivity.this, "必须选择集合时间");
                    return;
                }

                if (mEventApplyEndTime == null) {
                    Utils.toast(PublishEventTimeSettingActivity.this, "必须选择报名截止时间");
                    return;
                }

                // 集合时间 = 活动开始日期 + 所选集合时分
                String finalCollectDateTime = mEventStartTime.substring(0, 8) + mEventCollectTime.substring(8, 12) + "59";
                Log.e(TAG, "finalCollectDateTime :" + finalCollectDateTime);
                Log.e(TAG, "finalCollectDateTimeTimestamp :" + changeToTimestamp(finalCollectDateTime));
                TCalendar tCalendar = new TCalendar();
                // Compares whole days only, using the first eight characters of the merged
                // gathering value and of the end; more than three days as counted by TCalendar is
                // refused.
                tCalendar.initDayInfo(finalCollectDateTime.substring(0, 8), mEventEndTime.substring(0, 8));
                if (tCalendar.getDayCount() > 3) {
                    Utils.toast(PublishEventTimeSettingActivity.this, "活动时间不能超过三天");
                    return;
                }
                Log.e(TAG, "mEventApplyEndTime :" + mEventApplyEndTime);

                // Both sides are seconds, and only a positive difference is rejected, so the
                // deadline may equal the gathering moment but not pass it.
                if ((Long.valueOf(mEventApplyEndTime) - Long.valueOf(changeToTimestamp(finalCollectDateTime))) > 0) {
                    Utils.toast(PublishEventTimeSettingActivity.this, "报名截止时间不能晚于活动开始时间");
                    return;
                }

                Intent resultIntent = new Intent();
                // The end is pushed to 23:59:59 of the end date so the whole last day counts; all
                // three extras are seconds strings.
                resultIntent.putExtra("eventEndTime", changeToTimestamp(mEventEndTime.substring(0, 8) + "235959"));
                resultIntent.putExtra("eventCollectTime", changeToTimestamp(finalCollectDateTime));
                resultIntent.putExtra("eventApplyEndTime", mEventApplyEndTime);
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
            case R.id.widget_textview_confirm:
                // The confirm button carries its action and values as view tags: 0 updates the
                // gathering time, 1 the deadline, and any other value only closes the popup.
                Integer actionType = (Integer) v.getTag(R.id.tag);
                if (actionType == 0) {
                    String collectTime = (String) v.getTag(R.id.eventTimeShow);
                    mTvEventCollectTime.setText(collectTime);
                    mEventCollectTime = String.valueOf(v.getTag(R.id.eventTimeDetail));
                } else if (actionType == 1) {
                    String applyEndDate = (String) v.getTag(R.id.eventTimeShow);
                    mTvEventApplyEndTime.setText(applyEndDate);
                    mEventApplyEndTime = String.valueOf(v.getTag(R.id.eventTimeDetail));
                }
                selectEventDateTimePopupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ACTION_SELECT_EVENT_DATE) {

                String eventStartTime = data.getStringExtra("begin_date");
                String eventEndTime = data.getStringExtra("end_date");

                // Labels and logs run before the fields are assigned, so the logs print the
                // previous start and end, which are null on a first pick.
                String timeText = TimeUtils.getMDShowTime(eventStartTime) + "至" + TimeUtils.getMDShowTime(eventEndTime);
                mTvEventStartTime.setText(timeText);
                mTvEventCollectDate.setText(TimeUtils.getMDShowTime(eventStartTime));

                Log.e(TAG, "活动开始时间:" + mEventStartTime);
                Log.e(TAG, "活动结束时间:" + mEventEndTime);

                mEventStartTime = eventStartTime;
                mEventEndTime = eventEndTime;

            } else if (requestCode == ACTION_SELECT_EVENT_COLLECT_TIME) {
                String collectTimeShow = data.getStringExtra("showDateTime");
                mEventCollectTime = data.getStringExtra("collectDateTime");
                // The shown text holds a date and a time separated by a space; only the second
                // part goes on the label, since the date label follows the start date instead.
                mTvEventCollectTime.setText(collectTimeShow.split(" ")[1]);
            } else if (requestCode == ACTION_SELECT_EVENT_APPLY_END_DATETIME) {
                String applyEndTimeShow = data.getStringExtra("showDateTime");
                String applyEndTime = data.getStringExtra("timeStamp");
                mTvEventApplyEndTime.setText(applyEndTimeShow);
                // Keeps the first ten characters, which turns a 13-digit millisecond value into
                // whole seconds, the same trimming changeToTimestamp applies.
                mEventApplyEndTime = applyEndTime.substring(0, 10);
            }
        }
    }

    /**
     * Parses yyyyMMddHHmmss in the default time zone and returns seconds by cutting the
     * millisecond text to ten characters, so a 13-digit value loses its last three digits; on a
     * parse error it prints the trace and returns null.
     */
    public static String changeToTimestamp(String time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date d;
        try {
            d = sdf.parse(time);
            long l = d.getTime();
            String str = String.valueOf(l);
            re_time = str.substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * Multiplies seconds by 1000 to get the milliseconds Date needs, then formats in the default
     * time zone; the two helpers below differ only in pattern.
     */
    public static String timestampFormat1(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date(Long.parseLong(time) * 1000));
    }

    public static String timestampFormat2(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(Long.parseLong(time) * 1000));
    }

    public static String timestampFormat3(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(Long.parseLong(time) * 1000));
    }
}
