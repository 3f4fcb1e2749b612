package com.bj8264.alvetor.android.message;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.HXGroupInfo;
import com.bj8264.alvetor.android.adapter.InviteMsgAdapter;
import com.bj8264.alvetor.android.chat.InviteMessage;
import com.bj8264.alvetor.android.chat.db.DbOpenHelper;
import com.bj8264.alvetor.android.activities.ChatSettingActivity;
import com.bj8264.alvetor.android.activities.EditActivity;
import com.bj8264.alvetor.android.activities.ShareActivity;
import com.bj8264.alvetor.android.activities.HXCreateGroup;
import com.bj8264.alvetor.android.activities.RecommendGroupActivity;
import com.bj8264.alvetor.android.activities.RecommentGroupActivity;
import com.bj8264.alvetor.android.chat.HXUtils;
import com.bj8264.alvetor.android.feed.FeedTestBase;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.userRelation.Url;
import com.bj8264.alvetor.android.utils.Utils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat groups: create one with my fans, its settings, and the hot group list. */
public class GroupTest extends FeedTestBase {

    private String aToken;

    /** B follows A; the test goes on as A, signed in to chat. Returns {A, B}. */
    private User[] aWithFanB(String aName, String bName, String phoneTail) throws Exception {
        User a = loginAs("1380000" + phoneTail + "1", "pw", aName);
        aToken = Utils.getCurrentUserToken(context);
        User b = loginAs("1380000" + phoneTail + "2", "pw", bName);
        get(Url.getUrlFollowUser(context, a.getUserId()));
        Utils.putCurrentUserWithClear(context, a);
        Utils.putCurrentUserToken(context, aToken);
        HXUtils.loginHx(context);
        return new User[] {a, b};
    }

    /** The screen has the server's answer that this user may create groups. */
    static boolean mayCreate(HXCreateGroup screen) {
        return ReflectionHelpers.<Boolean>getField(screen, "mIsAbleToCreateGroup");
    }

    /** Ticks the row of this user in the create-group (or invite) list. */
    static void pick(HXCreateGroup screen, String name) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listview_person_to_gruop)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), name) != null) {
                tapShown(list.getChildAt(i).findViewById(R.id.img_vw_group_user_select));
            }
        }
    }

    /** Answers the confirmation screen this one opened for a result with OK. */
    static void confirm(android.app.Activity from) {
        Intent ask = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(ask, android.app.Activity.RESULT_OK, new Intent());
    }

    /** Creates a group with B through the create-group screen; the chat screen it opens. */
    private Intent createGroupWithMyFan(String fanName) throws Exception {
        final HXCreateGroup create = Robolectric.buildActivity(HXCreateGroup.class).setup().get();
        waitFor(() -> shows(create, fanName) && mayCreate(create));
        pick(create, fanName);
        create.findViewById(R.id.text_finish).performClick();
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        return shadowOf(create).getNextStartedActivity();
    }

    @Test
    public void createAGroupWithMyFanAndSeeItsMembers() throws Exception {
        User[] ab = aWithFanB("峰顶", "云海", "1531");
        Intent chat = createGroupWithMyFan("云海");
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        EMGroup group = EMGroupManager.getInstance().getGroup(chat.getStringExtra("groupId"));
        assertTrue(group.getMembers().contains(String.valueOf(ab[1].getUserId())));

        Intent setting = new Intent(context, ChatSettingActivity.class).putExtra("chatType", 2)
                .putExtra("groupId", group.getGroupId());
        final ChatSettingActivity screen = Robolectric.buildActivity(ChatSettingActivity.class, setting).setup().get();
        waitFor(() -> shows(screen, "2/200") && shows(screen, "云海") && shows(screen, "峰顶"));
    }

    @Test
    public void aNewGroupIsListedAmongTheHotGroups() throws Exception {
        aWithFanB("溪谷", "松林", "1532");
        final String groupId = createGroupWithMyFan("松林").getStringExtra("groupId");
        final String name = EMGroupManager.getInstance().getGroup(groupId).getGroupName();
        final RecommendGroupActivity hot = Robolectric.buildActivity(RecommendGroupActivity.class).setup().get();
        waitFor(() -> shows(hot, name));
        // the older hot group screen lists it too
        final RecommentGroupActivity older = Robolectric.buildActivity(RecommentGroupActivity.class).setup().get();
        waitFor(() -> shows(older, name));
    }

    @Test
    public void theOwnerInvitesAnotherFanAndRenamesTheGroup() throws Exception {
        User[] ab = aWithFanB("岩壁", "攀登者", "1533");
        User c = loginAs("13800015334", "pw", "绳索");
        get(Url.getUrlFollowUser(context, ab[0].getUserId()));
        Utils.putCurrentUserWithClear(context, ab[0]);
        Utils.putCurrentUserToken(context, aToken);
        final String groupId = createGroupWithMyFan("攀登者").getStringExtra("groupId");
        Intent setting = new Intent(context, ChatSettingActivity.class).putExtra("chatType", 2).putExtra("groupId", groupId);
        final ChatSettingActivity screen = Robolectric.buildActivity(ChatSettingActivity.class, setting).setup().get();
        waitFor(() -> shows(screen, "2/200"));

        screen.findViewById(R.id.tv_group_invite).performClick();
        Intent invite = shadowOf(screen).getNextStartedActivityForResult().intent;
        final HXCreateGroup pickFans = Robolectric.buildActivity(HXCreateGroup.class, invite).setup().get();
        waitFor(() -> shows(pickFans, "绳索") && mayCreate(pickFans));
        assertTrue(!shows(pickFans, "攀登者"));   // already in the group
        pick(pickFans, "绳索");
        pickFans.findViewById(R.id.text_finish).performClick();
        waitFor(() -> pickFans.isFinishing());
        shadowOf(screen).receiveResult(invite, shadowOf(pickFans).getResultCode(), shadowOf(pickFans).getResultIntent());
        waitFor(() -> shows(screen, "3/200") && shows(screen, "绳索"));

        screen.findViewById(R.id.tv_group_name).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        EditActivity editName = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        ((android.widget.EditText) editName.findViewById(R.id.et_edit_data)).setText("周末攀岩群");
        editName.findViewById(R.id.btn_edit_save).performClick();
        shadowOf(screen).receiveResult(edit, shadowOf(editName).getResultCode(), shadowOf(editName).getResultIntent());
        waitFor(() -> "周末攀岩群".equals(EMGroupManager.getInstance().getGroupFromServer(groupId).getGroupName()));
    }

    @Test
    public void muteClearAndDissolveAGroup() throws Exception {
        aWithFanB("河谷", "漂流", "1535");
        final String groupId = createGroupWithMyFan("漂流").getStringExtra("groupId");
        // a new group starts muted
        assertTrue(EMChatManager.getInstance().getChatOptions().getReceiveNoNotifyGroup().contains(groupId));
        EMChatManager.getInstance().getConversation(groupId);
        Intent setting = new Intent(context, ChatSettingActivity.class).putExtra("chatType", 2).putExtra("groupId", groupId);
        final ChatSettingActivity screen = Robolectric.buildActivity(ChatSettingActivity.class, setting).setup().get();
        waitFor(() -> shows(screen, "2/200"));

        screen.findViewById(R.id.rl_switch_block_groupmsg).performClick();
        waitFor(() -> !EMChatManager.getInstance().getChatOptions().getReceiveNoNotifyGroup().contains(groupId));

        screen.findViewById(R.id.tv_clean_cache).performClick();
        confirm(screen);
        assertEquals(0, EMChatManager.getInstance().getConversation(groupId).getMsgCount());

        // (a new screen: the two confirmations are alike, and the shadow tells them apart by intent)
        final ChatSettingActivity again = Robolectric.buildActivity(ChatSettingActivity.class, setting).setup().get();
        again.findViewById(R.id.tv_group_exit).performClick();
        confirm(again);
        waitFor(() -> again.isFinishing());
        assertNull(EMGroupManager.getInstance().getGroup(groupId));
    }

    @Test
    public void shareAGroupToMyFeeds() throws Exception {
        User[] ab = aWithFanB("湖畔", "划船", "1536");
        final String groupId = createGroupWithMyFan("划船").getStringExtra("groupId");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(context, ShareActivity.class).putExtra("groupId", groupId)).setup().get();
        share.findViewById(R.id.share_to_alvetor_moment).performClick();
        final String myFeeds = com.bj8264.alvetor.android.network.feed.Url.getUrlFindFeedForUser(context, null);
        waitFor(() -> get(myFeeds).contains("group/" + groupId));
    }

    @Test
    public void anApplicationToAnApprovalGroupIsAgreedByTheOwner() throws Exception {
        User[] ab = aWithFanB("山口", "登山客", "1537");
        final String groupId = EMGroupManager.getInstance().createPublicGroup("审核群", "", new String[0], true).getGroupId();
        final String b = String.valueOf(ab[1].getUserId());
        String aToken = this.aToken;
        Utils.putCurrentUserWithClear(context, ab[1]);   // B applies (the chat side needs no token)
        HXUtils.loginHx(context);
        final HXGroupInfo info = Robolectric.buildActivity(HXGroupInfo.class,
                new Intent(context, HXGroupInfo.class).putExtra("groupId", groupId)).setup().get();
        waitFor(() -> info.findViewById(R.id.btn_group_info_join).isEnabled());
        info.findViewById(R.id.btn_group_info_join).performClick();
        waitFor(() -> context.getString(R.string.group_apply_sent).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        Utils.putCurrentUserWithClear(context, ab[0]);
        Utils.putCurrentUserToken(context, aToken);
        // A's main screen logs A in to chat, and its listener stores the application
        AlvetorActivity main = Robolectric.buildActivity(AlvetorActivity.class).setup().get();
        android.database.Cursor c = DbOpenHelper.getInstance(context).getReadableDatabase().rawQuery(
                "select id from new_friends_msgs where groupid = ? and username = ?", new String[] {groupId, b});
        assertTrue(c.moveToFirst());
        InviteMessage apply = new InviteMessage();
        apply.setId(c.getInt(0));
        apply.setFrom(b);
        apply.setGroupId(groupId);
        apply.setStatus(InviteMessage.InviteMesageStatus.BEAPPLYED);
        c.close();
        InviteMsgAdapter adapter = new InviteMsgAdapter(main, 0, new java.util.ArrayList<InviteMessage>(java.util.Arrays.asList(apply)));
        adapter.getView(0, null, null).findViewById(R.id.user_state).performClick();
        waitFor(() -> EMGroupManager.getInstance().getGroupFromServer(groupId).getMembers().contains(b));
    }
}
