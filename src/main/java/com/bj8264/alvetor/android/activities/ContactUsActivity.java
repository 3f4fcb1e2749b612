/*
 * A feedback form with message, QQ and WeChat fields. Tapping the finish text in the included top
 * bar builds a Message from the fields plus device and app version details, and sends it through
 * AddMessage. A progress dialog is shown before sending and dismissed in both network callbacks.
 * On success the fields are cleared, RESULT_OK is set and the activity closes; on failure a
 * network-error toast is shown and the form stays open.
 */
package com.bj8264.alvetor.android.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Message;
import com.bj8264.alvetor.android.network.other.request.AddMessage;
import com.bj8264.alvetor.android.utils.Utils;
import com.umeng.analytics.MobclickAgent;

public class ContactUsActivity extends BaseActivity implements IFinish {

    private LinearLayout back;
    private TextView text_finish;
    private TextView text_back;
    private Message message;
    private final static int REQUEST_ADD_MESSAGE = 1;

    @InjectView(R.id.edit_contact_us_qq)
    EditText qq;

    @InjectView(R.id.edit_contact_us_wx)
    EditText weixin;

    @InjectView(R.id.edit_contact_us_content)
    EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().hide();
        init();
    }

    /**
     * The back, finish and title views are looked up inside the included top layout, not from the
     * activity root.
     */
    private void init() {
        View include_change_head_nick_top = findViewById(R.id.include_widget_common_top1);
        back = (LinearLayout) include_change_head_nick_top
                .findViewById(R.id.layout_back);
        text_finish = (TextView) include_change_head_nick_top
                .findViewById(R.id.text_finish);
        text_back = (TextView) include_change_head_nick_top
                .findViewById(R.id.text_back);
        text_back.setText(R.string.title_activity_contact_us);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty message content shows a prompt and sends nothing; QQ and WeChat may be
                // left empty.
                if (content.getEditableText().toString().length()>0) {
                    Utils.showProgress(ContactUsActivity.this,getString(R.string.sending));
                    message = new Message();
                    message.setContent(content.getEditableText().toString());
                    message.setUserId(Utils.getCurrentUserId(ContactUsActivity.this));
                    message.setQq(qq.getEditableText().toString());
                    message.setWeiXin(weixin.getEditableText().toString());
                    message.setPhoneVersion(Utils.getDeviceModel());
                    // If reading the app version name throws, the message is still sent without a
                    // program version.
                    try {
                        message.setProgramVersion(Utils.getVersionName(ContactUsActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    message.setPhoneSystemVersion(Utils.getDeviceVersion());
                    // This activity is passed twice, once as the context and once as the callback
                    // that receives netSuccess or netError for REQUEST_ADD_MESSAGE.
                    AddMessage addMessage = new AddMessage(message, ContactUsActivity.this, ContactUsActivity.this, REQUEST_ADD_MESSAGE);
                    addMessage.commit();
                }else {
                    Utils.toast(ContactUsActivity.this, getString(R.string.write_advice));
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.right_menu, menu);
        // Renames the inflated right-hand menu item to the finish label.
        MenuItem menuItem = menu.findItem(R.id.action_right);
        menuItem.setTitle(getString(R.string.action_finish));
        return true;
    }

    @Override
    public void iFinish() {

    }

    @Override
    public void netSuccess(int requestCode) {
        // The fields are cleared before finishing, so nothing is left in them if the same instance
        // is shown again.
        content.setText("");
        qq.setText("");
        weixin.setText("");
        Utils.dismissProgress(ContactUsActivity.this);
        // RESULT_OK lets a caller that started this screen for a result see that the message was
        // sent.
        this.setResult(RESULT_OK);
        finish();
    }

    @Override
    public void netError(int requestCode, DataError err) {
        Utils.dismissProgress(ContactUsActivity.this);
        Utils.toastCommonNetError(ContactUsActivity.this);
    }

    @Override
    protected void onResume() {
        // Paired with the onPause call below so the analytics library can track this screen's
        // session.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

}
