/*
 * Builds every URL used by the reply request classes as plain string concatenation: the service
 * base, a method path read from string resources, the token part from NetworkUtils, then query
 * parameters. The request classes call these methods inside commit(), so each URL reflects the
 * context's host and token at send time. Each list lookup takes an optional paging string: when it
 * is null the URL stops after the fixed parameters, otherwise the string is appended after "&" as
 * given. Values are concatenated unencoded except in getUrlAddReply, and a null Long id is written
 * as the text "null".
 */
package com.bj8264.alvetor.android.network.reply;

import android.content.Context;
import android.net.Uri;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.google.gson.Gson;

public class Url {

    /**
     * Common prefix of every URL in this class: host from NetworkUtils plus the service path
     * resource. Both are read on each call, so nothing is cached between requests.
     */
    public static String getUrlReplyService(Context context) {
        return NetworkUtils.getUrlHost(context)
                + context.getString(R.string.addr_reply_service);
    }

    /**
     * The whole reply is serialised to JSON with Gson and appended URL-encoded as the value of
     * "reply".
     */
    public static String getUrlAddReply(Context context, Reply reply) {
        // AddReply sends this as a POST, but the reply still travels in the query string, so the
        // URL length grows with the reply's content.
        return (getUrlReplyService(context)
                + context.getString(R.string.method_add_reply)
                + NetworkUtils.getUrlsToken(context) + "reply="
                + Uri.encode(new Gson().toJson(reply)));
    }

    public static String getUrlFindCustomerAnswerWithFeedListBySourceUserId(
            Context context, Long targetUserId, String params) {
        // The caller supplies only the target; sourceUserId is always the signed-in user from
        // Utils. Example: targetUserId 7 with params "page=2" gives
        // "...sourceUserId=<current>&targetUserId=7&page=2", and null params drops the trailing
        // "&page=2".
        return params == null ? (getUrlReplyService(context)
                + context
                        .getString(R.string.method_find_answer_list_by_user_id)
                + NetworkUtils.getUrlsToken(context) + "sourceUserId="
                + Utils.getCurrentUserId(context) + "&targetUserId="
                + targetUserId)
                : (getUrlReplyService(context)
                        + context
                                .getString(R.string.method_find_answer_list_by_user_id)
                        + NetworkUtils.getUrlsToken(context) + "sourceUserId="
                        + Utils.getCurrentUserId(context) + "&targetUserId="
                        + targetUserId + "&" + params);
    }

    public static String getUrlFindCustomerAnswerListByQuestionId(
            Context context, Long questionId, String params) {
        // The first parameter follows the token string directly, with no separator added here;
        // params, when present, follows "&".
        return params == null ? (getUrlReplyService(context)
                + context
                        .getString(R.string.method_find_answer_list_by_question_id)
                + NetworkUtils.getUrlsToken(context) + "questionId=" + questionId)
                : (getUrlReplyService(context)
                        + context
                                .getString(R.string.method_find_answer_list_by_question_id)
                        + NetworkUtils.getUrlsToken(context) + "questionId="
                        + questionId + "&" + params);
    }

    public static String getUrlFindReplyListByFeedId(Context context,
            Long feedId, String params) {
        // Same shape as the question lookup, keyed by feedId.
        return params == null ? (getUrlReplyService(context)
                + context.getString(R.string.method_find_feed_replylist)
                + NetworkUtils.getUrlsToken(context) + "feedId=" + feedId)
                : (getUrlReplyService(context)
                        + context.getString(R.string.method_find_feed_replylist)
                        + NetworkUtils.getUrlsToken(context) + "feedId="
                        + feedId + "&" + params);
    }

    public static String getUrlFindReplyListByReplyId(Context context,
            Long replyId, String params) {
        // Same shape again, keyed by replyId; the params string is appended unchanged.
        return params == null ? (getUrlReplyService(context)
                + context
                        .getString(R.string.method_find_feed_replylist_by_reply_id)
                + NetworkUtils.getUrlsToken(context) + "replyId=" + replyId)
                : (getUrlReplyService(context)
                        + context
                                .getString(R.string.method_find_feed_replylist_by_reply_id)
                        + NetworkUtils.getUrlsToken(context) + "replyId="
                        + replyId + "&" + params);
    }

    public static String getUrlFindReplyByUserId(Context context, String params) {
        // Unlike the other lookups, an "&" is written right after the token before userId, and the
        // user id always comes from Utils rather than the caller. The empty "" adds nothing to the
        // string.
        return params == null ? (getUrlReplyService(context)
                + context.getString(R.string.method_find_reply_list)
                + NetworkUtils.getUrlsToken(context) + "" + "&"
                + "userId=" + Utils.getCurrentUserId(context) )
                : (getUrlReplyService(context)
                        + context.getString(R.string.method_find_reply_list)
                        + NetworkUtils.getUrlsToken(context) + "" + "&"
                        + "userId=" + Utils.getCurrentUserId(context) + "&" + params);
    }

    public static String  getUrlFindReplyListByPicId(Context context, Long picId,
            String page) {
        // The argument named page plays the same role as params in the other lookups: null means
        // only picId is sent.
        return page == null ? (getUrlReplyService(context) + context.getString(R.string.method_find_pic_reply_list) + NetworkUtils.getUrlsToken(context) +"picId="+picId)
                : (getUrlReplyService(context) + context.getString(R.string.method_find_pic_reply_list)+ NetworkUtils.getUrlsToken(context) +"picId="+picId + "&" + page);
        
    }

    public static String getUrlDeleteReply(Context context, Long replyId) {
        // A single id parameter with no paging; DeleteReply sends it as a GET.
        return getUrlReplyService(context)
                + context.getString(R.string.method_delete_reply)
                + NetworkUtils.getUrlsToken(context) + "id=" + replyId;

    }

}
