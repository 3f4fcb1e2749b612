package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.application.UILApplication;
import com.bj8264.alvetor.android.chat.HXUtils;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

/**
 * A group's card (extra "groupId"): name, member count and description, fetched from the chat
 * server. A member can open the group chat; anyone else can join a public group, and then opens
 * the chat, or apply to one that needs the owner's approval.
 */
public class HXGroupInfo extends BaseActivity {

    private TextView mName;
    private TextView mMemberCount;
    private TextView mDesc;
    private ProgressBar mProgress;
    private Button mJoin;

    private String groupId;
    private EMGroup group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hx_group_info);
        ZwActionBar actionBar = getCustomerActionBar();
        actionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));

        groupId = getIntent().getStringExtra("groupId");
        if (TextUtils.isEmpty(groupId)) {
            finish();
            return;
        }

        mName = (TextView) findViewById(R.id.tv_group_info_name);
        mMemberCount = (TextView) findViewById(R.id.tv_group_info_member_count);
        mDesc = (TextView) findViewById(R.id.tv_group_info_desc);
        mProgress = (ProgressBar) findViewById(R.id.pb_group_info);
        mJoin = (Button) findViewById(R.id.btn_group_info_join);
        mJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMember()) {
                    openChat();
                } else if (group != null && group.isMembersOnly()) {
                    applyJoin();
                } else {
                    joinGroup();
                }
            }
        });

        if (!UILApplication.isHxAlreadyLogin()) {
            HXUtils.loginHx(this);
        }
        loadGroup();
    }

    private void loadGroup() {
        mProgress.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                EMGroup result = null;
                try {
                    result = EMGroupManager.getInstance().getGroupFromServer(groupId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final EMGroup loaded = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        mProgress.setVisibility(View.GONE);
                        if (loaded == null) {
                            Toast.makeText(HXGroupInfo.this, R.string.group_null, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        group = loaded;
                        showGroup();
                    }
                });
            }
        }).start();
    }

    private void showGroup() {
        getCustomerActionBar().setTitle(group.getGroupName());
        getCustomerActionBar().setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        mName.setText(group.getGroupName());
        // e.g. "12/200": members over the group's capacity.
        mMemberCount.setText(group.getMembers().size() + "/" + group.getMaxUsers());
        mDesc.setText(group.getDescription());
        mJoin.setVisibility(View.VISIBLE);
        mJoin.setEnabled(true);
        mJoin.setText(isMember() ? "进入群聊" : "加入群聊");
    }

    private boolean isMember() {
        String current = EMChatManager.getInstance().getCurrentUser();
        return group != null && current != null && group.getMembers().contains(current);
    }

    private void joinGroup() {
        mJoin.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                EMGroup joined = null;
                try {
                    EMGroupManager.getInstance().joinGroup(groupId);
                    joined = EMGroupManager.getInstance().getGroupFromServer(groupId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final EMGroup joinedGroup = joined;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        boolean success = joinedGroup != null;
                        if (success) {
                            group = joinedGroup;
                        }
                        Toast.makeText(HXGroupInfo.this, success ? R.string.join_suc : R.string.join_fail,
                                Toast.LENGTH_SHORT).show();
                        showGroup();
                        if (success) {
                            openChat();
                        }
                    }
                });
            }
        }).start();
    }

    /** A group that needs approval: sends the owner an application instead of joining. */
    private void applyJoin() {
        mJoin.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean sent = false;
                try {
                    EMGroupManager.getInstance().applyJoinToGroup(groupId, getString(R.string.apply_group));
                    sent = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean success = sent;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        Toast.makeText(HXGroupInfo.this, success ? R.string.group_apply_sent : R.string.join_fail,
                                Toast.LENGTH_SHORT).show();
                        mJoin.setEnabled(!success);
                    }
                });
            }
        }).start();
    }

    private void openChat() {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
        intent.putExtra("groupId", groupId);
        startActivity(intent);
        finish();
    }
}
