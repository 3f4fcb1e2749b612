package com.bj8264.alvetor.android.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.bj8264.alvetor.android.activities.QuestionActivity;
import com.bj8264.alvetor.android.activities.QuestionAndAnswerActivity;
import com.bj8264.alvetor.android.activities.QuestionDetailActivity;
import com.bj8264.alvetor.android.activities.QuestionReplyListActivity;
import com.bj8264.alvetor.android.activities.QuestionSearchActivity;
import com.bj8264.alvetor.android.activities.ReplyActivity;
import com.bj8264.alvetor.android.activities.WriteQuestionActivity;
import com.bj8264.alvetor.android.feed.FeedTestBase;
import com.bj8264.alvetor.android.interfaces.ISendFeed;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.network.feed.request.AddFeed;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Questions and answers: ask, browse, a question's page, answer and comment, search. */
public class QuestionTest extends FeedTestBase {

    /** Taps the first action on the right of a screen's action bar. */
    static void tapRightAction(Activity activity) {
        ZwActionBar bar = (ZwActionBar) activity.findViewById(R.id.actionbar_base);
        ((ViewGroup) bar.getChildAt(1)).getChildAt(0).performClick();
    }

    /** What the server lists as questions to the logged-in user (the question list's own request). */
    String questions() throws Exception {
        return get(Url.getUrlFindCustomerQuestionFeedListForUser(context, null));
    }

    /** Asks a question as the logged-in user, through the app's AddFeed (type 2); its id. */
    long ask(String title, String content) throws Exception {
        final long[] id = {0};
        new AddFeed(context, new ISendFeed() {
            public void setFeedId(Long feedId, long draftId, String t, String c, List<SelectPicture> l, int type, int code) {
                id[0] = feedId;
            }
            public void onCancel(long d, String t, String c, int type, String e1, String e3, String b, String e,
                                 List<SelectPicture> l, long topicId, String topicName) {
                id[0] = -1;
            }
            public void deleteDraftById(Context c, long draftId) {
            }
            public void netSuccess(int requestCode) {
            }
            public void netError(int requestCode, DataError error) {
                id[0] = -1;
            }
        }, 1L, title, content, 2, 1).commit();
        waitFor(() -> id[0] != 0);
        return id[0];
    }

    QuestionDetailActivity openQuestion(long id, final String title) throws Exception {
        Intent intent = new Intent(context, QuestionDetailActivity.class).putExtra("questionId", id);
        final QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        waitFor(() -> shows(detail, title));
        return detail;
    }

    /** Answers the open question through its "I answer" button and the reply screen. */
    void answer(QuestionDetailActivity detail, String text) throws Exception {
        detail.findViewById(R.id.relativelayout_question_detail_header_i_answer).performClick();
        Intent write = shadowOf(detail).getNextStartedActivityForResult().intent;
        final ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, write).setup().get();
        ((EditText) reply.findViewById(R.id.edittext_write_inputfield)).setText(text);
        reply.findViewById(R.id.text_finish).performClick();
        waitFor(() -> reply.isFinishing());
        shadowOf(detail).receiveResult(write, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
    }

    @Test
    public void askAQuestionOnTheMainScreenAndFindItInTheQuestionList() throws Exception {
        loginAs("13800001401", "pw1401", "问者");
        AlvetorActivity main = Robolectric.buildActivity(AlvetorActivity.class).setup().get();
        // as the home tab's write menu does
        main.startActivityForResult(new Intent(main, WriteQuestionActivity.class), AlvetorActivity.ACTION_SEND_QUESTION);
        Intent write = shadowOf(main).getNextStartedActivityForResult().intent;
        WriteQuestionActivity w = Robolectric.buildActivity(WriteQuestionActivity.class, write).setup().get();
        ((EditText) w.findViewById(R.id.edittext_write_question_title)).setText("哪条线路适合第一次徒步呢");
        ((EditText) w.findViewById(R.id.edittext_write_question_content)).setText("周末想去北京周边走走，求推荐轻松的路线");
        tapRightAction(w);
        shadowOf(main).receiveResult(write, shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
        waitFor(() -> questions().contains("哪条线路适合第一次徒步呢"));

        final QuestionActivity list = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        waitFor(() -> shows(list, "哪条线路适合第一次徒步呢"));
    }

    @Test
    public void aQuestionNeedsTenCharactersOfTitleAndFifteenOfContentAndIsKeptAsADraft() throws Exception {
        loginAs("13800001402", "pw1402", "问者二");
        WriteQuestionActivity w = Robolectric.buildActivity(WriteQuestionActivity.class).setup().get();
        EditText title = (EditText) w.findViewById(R.id.edittext_write_question_title);
        EditText content = (EditText) w.findViewById(R.id.edittext_write_question_content);
        title.setText("九个字的问题标题啊");
        content.setText("十五个字的问题描述正好够了吧");
        tapRightAction(w);
        assertEquals("问题标题不能少于10个字", ShadowToast.getTextOfLatestToast());
        title.setText("十个字的问题标题正好");
        content.setText("十四个字的问题描述还差一个");
        tapRightAction(w);
        assertEquals("问题描述不能少于15个字", ShadowToast.getTextOfLatestToast());
        assertTrue(!w.isFinishing());

        w.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals("十个字的问题标题正好", FeedUtils.getDraftFeed(context, 2).get(0).getTitle());
    }

    @Test
    public void myQuestionsAndMyAnswersHaveTheirOwnTabs() throws Exception {
        User me = loginAs("13800001403", "pw1403", "问者三");
        long q = ask("冬天去长白山要穿几层衣服", "第一次冬天去东北，担心冻着，求有经验的朋友指点");
        answer(openQuestion(q, "冬天去长白山要穿几层衣服"), "三层：排汗层、保暖层和冲锋衣");
        Intent intent = new Intent(context, QuestionAndAnswerActivity.class).putExtra("targetUserId", me.getUserId());
        final QuestionAndAnswerActivity mine = Robolectric.buildActivity(QuestionAndAnswerActivity.class, intent).setup().get();
        waitFor(() -> shows(mine, "冬天去长白山要穿几层衣服") && shows(mine, "三层：排汗层、保暖层和冲锋衣"));
        // the answer under 我的回答 itself
        clickText(mine, mine.getString(R.string.my_answer));
        final View answers = ((com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter)
                ((android.support.v4.view.ViewPager) mine.findViewById(R.id.viewpager)).getAdapter()).getPage(1).getView();
        waitFor(() -> findText(answers, "三层：排汗层、保暖层和冲锋衣") != null);
    }

    @Test
    public void answerFollowLikeAndReportOnAQuestionsPage() throws Exception {
        loginAs("13800001404", "pw1404", "问者四");
        long q = ask("露营时怎样防止帐篷里结露", "早上起来帐篷内壁全是水珠，睡袋都湿了，怎么办");
        final QuestionDetailActivity detail = openQuestion(q, "露营时怎样防止帐篷里结露");
        answer(detail, "多开通风口，内帐和外帐别贴在一起");
        waitFor(() -> shows(detail, "多开通风口，内帐和外帐别贴在一起"));

        detail.findViewById(R.id.relativelayout_question_detail_header_attention).performClick();
        waitFor(() -> get(Url.getUrlFindFeedDetail(context, q)).contains("\"isAttentioned\":1"));

        // another user likes the answer on a freshly loaded page, and a second tap takes it back
        loginAs("13800001414", "pw1414", "读者四");
        final String answers = com.bj8264.alvetor.android.network.reply.Url.getUrlFindCustomerAnswerListByQuestionId(context, q, null);
        QuestionDetailActivity page = openQuestion(q, "露营时怎样防止帐篷里结露");
        assertTrue(answerRow(page, R.id.circleimageview_question_answer_unit_head).getHeight() > 0);
        tapShown(answerRow(page, R.id.relativelayout_question_answer_unit_help_num));
        waitFor(() -> get(answers).contains("\"praiseCount\":1"));
        final QuestionDetailActivity again = openQuestion(q, "露营时怎样防止帐篷里结露");
        waitFor(() -> shows(again, "多开通风口") && shows(again, "1"));
        answerRow(again, R.id.relativelayout_question_answer_unit_help_num).performClick();
        waitFor(() -> get(answers).contains("\"praiseCount\":0"));

        // someone else's answer offers report, not delete
        tapShown(answerRow(again, R.id.imageview_question_answer_unit_more));
        android.widget.TextView reportOrDelete = (android.widget.TextView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.textview_report_or_delete);
        assertEquals(context.getString(R.string.report), reportOrDelete.getText().toString());
        reportOrDelete.performClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> context.getString(R.string.reply_recevied).equals(ShadowToast.getTextOfLatestToast()));
        // and so does someone else's question
        ShadowToast.reset();
        tapRightAction(again);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_report).performClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> context.getString(R.string.reply_recevied).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void followAndAnswerDoNothingOnAQuestionThatWasDeleted() throws Exception {
        loginAs("13800001409", "pw1409", "问者九");
        long q = ask("雨季去云南徒步安全吗", "七月份想去云南走走，担心雨季路况，有没有去过的朋友");
        get(Url.getUrlDeleteFeed(context, q));
        // opened from a list that still showed it, so its detail request fails
        Intent intent = new Intent(context, QuestionDetailActivity.class).putExtra("questionId", q);
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        waitFor(() -> "该内容已被删除".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.relativelayout_question_detail_header_attention).performClick();
        detail.findViewById(R.id.relativelayout_question_detail_header_i_answer).performClick();
        assertNull(shadowOf(detail).getNextStartedActivityForResult());
    }

    @Test
    public void anEmptyAnswerIsRefused() throws Exception {
        loginAs("13800001405", "pw1405", "问者五");
        Intent intent = new Intent(context, ReplyActivity.class).putExtra("replyType", 5).putExtra("sourceId", 1L).putExtra("tag", 1);
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
        reply.findViewById(R.id.text_finish).performClick();
        assertEquals(context.getString(R.string.feed_content_cannot_be_null), ShadowToast.getTextOfLatestToast());
        assertTrue(!reply.isFinishing());
    }

    @Test
    public void searchFindsQuestionsAsTheUserTypes() throws Exception {
        loginAs("13800001406", "pw1406", "问者六");
        ask("稻城亚丁几月份去最美", "想看秋天的金黄色，不知道几月份去合适，求攻略");
        ask("武功山的云海什么时候有", "听说武功山云海很壮观，想知道哪个季节最容易看到");
        final QuestionSearchActivity search = Robolectric.buildActivity(QuestionSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.customedittext_search)).setText("稻城");
        waitFor(() -> shows(search, "稻城亚丁几月份去最美"));
        assertNull(findText(search.getWindow().getDecorView(), "武功山的云海什么时候有"));
    }

    /** The first answer row's view with this id, once the answer list shows. */
    static android.view.View answerRow(final QuestionDetailActivity detail, final int id) throws Exception {
        waitFor(() -> detail.findViewById(id) != null && detail.findViewById(id).isShown());
        return detail.findViewById(id);
    }

    @Test
    public void commentsUnderAnAnswerFormAThread() throws Exception {
        loginAs("13800001407", "pw1407", "问者七");
        long q = ask("新手第一次潜水要注意什么", "下个月去三亚，想体验潜水，有点紧张，求前辈经验");
        QuestionDetailActivity detail = openQuestion(q, "新手第一次潜水要注意什么");
        answer(detail, "跟紧教练，耳压平衡要提前练");
        detail = openQuestion(q, "新手第一次潜水要注意什么");
        // an answer without comments: its reply button writes the first comment
        answerRow(detail, R.id.textview_question_answer_unit_reply_num).performClick();
        Intent write = shadowOf(detail).getNextStartedActivityForResult().intent;
        final ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, write).setup().get();
        ((EditText) reply.findViewById(R.id.edittext_write_inputfield)).setText("耳压怎么练");
        reply.findViewById(R.id.text_finish).performClick();
        waitFor(() -> reply.isFinishing());

        // with a comment, the same button opens the thread, where one more is added
        detail = openQuestion(q, "新手第一次潜水要注意什么");
        answerRow(detail, R.id.textview_question_answer_unit_reply_num).performClick();
        Intent thread = shadowOf(detail).getNextStartedActivityForResult().intent;
        final QuestionReplyListActivity comments = Robolectric.buildActivity(QuestionReplyListActivity.class, thread).setup().get();
        waitFor(() -> shows(comments, "耳压怎么练"));
        ((EditText) comments.findViewById(R.id.edit_feed_detail_reply)).setText("捏鼻子鼓气就行");
        comments.findViewById(R.id.btn_feed_detail_reply).performClick();
        waitFor(() -> shows(comments, "捏鼻子鼓气就行"));
    }

    @Test
    public void deleteMyAnswerThenMyQuestion() throws Exception {
        loginAs("13800001408", "pw1408", "问者八");
        long q = ask("徒步鞋要买大一码吗", "网上说徒步鞋要买大半码到一码，是真的吗，怕磨脚");
        QuestionDetailActivity detail = openQuestion(q, "徒步鞋要买大一码吗");
        answer(detail, "大半码就够了，穿厚袜子试");
        detail = openQuestion(q, "徒步鞋要买大一码吗");
        answerRow(detail, R.id.imageview_question_answer_unit_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.textview_report_or_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        final String answers = com.bj8264.alvetor.android.network.reply.Url.getUrlFindCustomerAnswerListByQuestionId(context, q, null);
        waitFor(() -> get(answers).contains("\"customerAnswerList\":[]"));

        tapRightAction(detail);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        final QuestionDetailActivity d = detail;
        waitFor(() -> d.isFinishing());
        assertTrue(shadowOf(d).getResultIntent().getBooleanExtra("isDelete", false));
        assertTrue(!questions().contains("徒步鞋要买大一码吗"));
    }
}
