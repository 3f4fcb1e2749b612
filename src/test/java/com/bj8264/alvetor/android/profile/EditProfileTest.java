package com.bj8264.alvetor.android.profile;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.AddLabelActivity;
import com.bj8264.alvetor.android.activities.CreateLabelActivity;
import com.bj8264.alvetor.android.activities.EditUserActivity;
import com.bj8264.alvetor.android.activities.EditUserInfoActivity;
import com.bj8264.alvetor.android.activities.PublishEventSelectDateTimeActivity;
import com.bj8264.alvetor.android.activities.SelectCityActivity;
import com.bj8264.alvetor.android.activities.SelectProvinceActivity;
import com.bj8264.alvetor.android.activities.SettingActivity;
import com.bj8264.alvetor.android.fragments.MineFragment;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditProfileTest extends ProfileTestBase {

    private EditUserActivity edit;

    /** Settings' "edit profile" row opens the editor. */
    private void openEditor() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.relative_setting_change_profile);
        Intent i = shadowOf(settings).getNextStartedActivity();
        assertEquals(EditUserActivity.ACTION_EDITUSER, i.getIntExtra("action", 0));
        edit = Robolectric.buildActivity(EditUserActivity.class, i).setup().get();
    }

    /** Clicks a row of the editor and starts the screen it opens, as the system would. */
    private <T extends Activity> ActivityController<T> open(int rowId, Class<T> screen) {
        tap(edit, rowId);
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Hands a finished screen's result back to the editor. */
    private void back(Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(edit).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 1600);
    }

    @Test
    public void nameSignatureSexAndBirthdayAreSavedAndShownOnMineTab() throws Exception {
        login();
        openEditor();
        EditUserInfoActivity name = open(R.id.relative_edit_user_username, EditUserInfoActivity.class).get();
        ((EditText) name.findViewById(R.id.edittext_username)).setText("山野_行者2");
        clickText(name, "完成");
        back(name);
        EditUserInfoActivity sign = open(R.id.relative_edit_user_selfintro, EditUserInfoActivity.class).get();
        ((EditText) sign.findViewById(R.id.edittext_selfintro)).setText("周末爬山");
        clickText(sign, "完成");
        back(sign);
        tap(edit, R.id.relative_text_edit_user_sex);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        PublishEventSelectDateTimeActivity date = open(R.id.edit_user_lay_birthday, PublishEventSelectDateTimeActivity.class).get();
        ((android.widget.DatePicker) date.findViewById(R.id.datepicker_select_date)).updateDate(1990, 4, 17);
        tap(date, R.id.button_select_date_time_ok);
        back(date);
        assertEquals("1990.05.17", ((TextView) edit.findViewById(R.id.edit_user_tvw_birth)).getText().toString());

        tap(edit, R.id.text_edit_user_finsih);
        waitFor(() -> edit.isFinishing());
        JSONObject u = serverUser();
        assertEquals("山野_行者2", u.getString("name"));
        assertEquals("周末爬山", u.getString("content"));
        assertEquals(0, u.getInt("sex"));
        assertTrue(u.getString("birthday").startsWith("19900517"));

        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        assertEquals("山野_行者2", ((TextView) host.findViewById(R.id.profile_user_name)).getText().toString());
        assertEquals("周末爬山", ((TextView) host.findViewById(R.id.profile_signature)).getText().toString());
    }

    @Test
    public void afterARenameTheMineTabKeepsTheProfileForTheNextOpen() throws Exception {
        login();
        showMineTab();
        waitFor(() -> DBHelper.getInstance(context).getUserByUserName("山行者") != null);
        openEditor();
        EditUserInfoActivity name = open(R.id.relative_edit_user_username, EditUserInfoActivity.class).get();
        ((EditText) name.findViewById(R.id.edittext_username)).setText("山野_行者2");
        clickText(name, "完成");
        back(name);
        tap(edit, R.id.text_edit_user_finsih);
        waitFor(() -> edit.isFinishing());
        showMineTab();
        waitFor(() -> DBHelper.getInstance(context).getUserByUserName("山野_行者2") != null);
    }

    @Test
    public void cityIsPickedFromProvinceThenCity() throws Exception {
        login();
        openEditor();
        final SelectProvinceActivity province = open(R.id.relative_edit_user_location, SelectProvinceActivity.class).get();
        final ListView provinces = (ListView) province.findViewById(R.id.list_select_province_list);
        waitFor(() -> provinces.getAdapter().getCount() > 0);
        int sichuan = indexOf(provinces, "四川");
        provinces.performItemClick(null, sichuan, sichuan);
        Intent cities = shadowOf(province).getNextStartedActivity();
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, cities).setup().get();
        ListView cityList = (ListView) city.findViewById(R.id.list_select_city_list);
        assertEquals(Arrays.asList("成都", "阿坝", "甘孜", "乐山"), cities.getStringArrayListExtra("cityList"));
        cityList.performItemClick(null, 1, 1);
        assertTrue(city.isFinishing());
        shadowOf(province).receiveResult(cities, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        back(province);
        assertEquals("四川 阿坝", ((TextView) edit.findViewById(R.id.text_edit_user_location)).getText().toString());
        tap(edit, R.id.text_edit_user_finsih);
        waitFor(() -> edit.isFinishing());
        assertEquals("四川 阿坝", serverUser().getString("addr"));
    }

    private static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((com.bj8264.alvetor.android.models.entity.Province) list.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void labelsComeFromTheHotListAndFromANewOne() throws Exception {
        User other = loginAs("13900000001", "pw1", "老驴");
        other.setTabs("徒步[tab]摄影");
        assertEquals(200, post(Url.getUrlUpdateUser(context, other), "User", new Gson().toJson(other)));
        login();
        openEditor();
        final AddLabelActivity add = open(R.id.relative_text_edit_user_label, AddLabelActivity.class).get();
        final RecyclerView hot = (RecyclerView) add.findViewById(R.id.rv_list);
        waitFor(() -> hot.getAdapter().getItemCount() == 2);
        layout(hot);
        tap(hot.findViewHolderForAdapterPosition(0).itemView, R.id.iv_top_label_item_status);
        assertEquals("徒步", ((TextView) add.findViewById(R.id.tv_label_title_first)).getText().toString());

        tap(add, R.id.linearlayout_search);
        Intent create = shadowOf(add).getNextStartedActivity();
        final CreateLabelActivity c = Robolectric.buildActivity(CreateLabelActivity.class, create).setup().get();
        ((EditText) c.findViewById(R.id.customedittext_search)).setText("骑行");
        final View createRow = c.findViewById(R.id.rl_create_label);
        waitFor(() -> createRow.getVisibility() == View.VISIBLE);
        tap(createRow);
        assertTrue(c.isFinishing());
        shadowOf(add).receiveResult(create, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        clickText(add, "完成");
        back(add);
        assertEquals("徒步、骑行", ((TextView) edit.findViewById(R.id.text_edit_user_label)).getText().toString());
        tap(edit, R.id.text_edit_user_finsih);
        waitFor(() -> edit.isFinishing());
        assertEquals("徒步[tab]骑行", serverUser().getString("tabs"));
    }

    @Test
    public void nicknameRulesAreEnforced() throws Exception {
        login();
        Intent i = new Intent(context, EditUserInfoActivity.class).putExtra("flag", "userName").putExtra("content", "");
        EditUserInfoActivity a = Robolectric.buildActivity(EditUserInfoActivity.class, i).setup().get();
        EditText name = (EditText) a.findViewById(R.id.edittext_username);
        type(name, "爬山 peak!");
        assertEquals(a.getString(R.string.user_name_input_rules), ShadowToast.getTextOfLatestToast());
        clickText(a, "完成");
        assertFalse(a.isFinishing());
        name.setText("");
        type(name, "一二三四五六七八九十abcdef");
        assertEquals(12, name.getText().length());
        name.setText("");
        type(name, "   ");
        clickText(a, "完成");
        assertFalse(a.isFinishing());
    }

    @Test
    public void labelRulesAreEnforced() throws Exception {
        login();
        Intent i = new Intent(context, CreateLabelActivity.class).putStringArrayListExtra("myLabelList", new ArrayList<String>(Arrays.asList("徒步")));
        CreateLabelActivity c = Robolectric.buildActivity(CreateLabelActivity.class, i).setup().get();
        EditText text = (EditText) c.findViewById(R.id.customedittext_search);
        String[][] cases = {{"ab", "只能输入中文"}, {"骑", "标签只能为2个汉字"}, {"骑行者", "标签只能为2个汉字"}, {"徒步", "该标签已存在"}};
        for (String[] each : cases) {
            text.setText(each[0]);
            c.createLabel();
            assertEquals(each[0], each[1], ShadowToast.getTextOfLatestToast());
            assertFalse(c.isFinishing());
        }
        Intent full = new Intent(context, CreateLabelActivity.class).putStringArrayListExtra("myLabelList", new ArrayList<String>(Arrays.asList("徒步", "摄影", "露营")));
        CreateLabelActivity c3 = Robolectric.buildActivity(CreateLabelActivity.class, full).setup().get();
        ((EditText) c3.findViewById(R.id.customedittext_search)).setText("骑行");
        c3.createLabel();
        assertEquals("已选择了三个标签", ShadowToast.getTextOfLatestToast());
        assertFalse(c3.isFinishing());
    }

    @Test
    public void aBirthdayInTheFutureIsRefused() throws Exception {
        login();
        openEditor();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_MONTH, 1);
        String day = new java.text.SimpleDateFormat("yyyyMMdd").format(next.getTime());
        Intent result = new Intent().putExtra("get_to_show_date", "tomorrow").putExtra("collectDateTime", day + "000000");
        tap(edit, R.id.edit_user_lay_birthday);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, result);
        tap(edit, R.id.text_edit_user_finsih);
        assertEquals("出生日期不能晚于当前时间", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertFalse(serverUser().has("birthday") && serverUser().getString("birthday").startsWith(day));
    }
}
