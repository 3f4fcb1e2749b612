package com.bj8264.alvetor.android.network;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.result.ResultCheckVersion;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;

import java.util.List;

public class NetworkUtils {
    private static final String TAG = "NetworkUtils";
    public static final String sToken = "sToken=";
    public static int loginWay = 0;

    /**
     * Get the server base url
     *
     * @param context Activity's context
     * @return Server url
     */
    public static String getUrlHost(final Context context) {
        return context.getString(R.string.base_url);
    }

    /**
     * Check update result and react to its type
     *
     * @param context           activity's context
     * @param checkVersion      response
     * @param toastIfNew        whether to toast if it is the newest version
     */
    public static void checkUpdateResult(final Context context, final ResultCheckVersion checkVersion, Boolean toastIfNew) {
        switch(checkVersion.getCheckResultType()) {
            case ResultCheckVersion.VERSION_NEW: {
                if (toastIfNew) {
                    Utils.toast(context, "已经是最新版本了！");
                }
                break;
            } case ResultCheckVersion.VERSION_NO_NEED_UPDATE: {
                Log.e(TAG, "VERSION_NO_NEED_UPDATE");
                showUpdateDialog(context, checkVersion, false);
                break;
            } case ResultCheckVersion.VERSION_UPDATE: {
                Log.e(TAG, "VERSION_UPDATE");
                showUpdateDialog(context, checkVersion, false);
                break;
            } case ResultCheckVersion.VERSION_MUST_UPDATE: {
                Log.e(TAG, "VERSION_MUST_UPDATE");
                showUpdateDialog(context, checkVersion, true);
                break;
            } default: {
                break;
            }
        }
    }

    /**
     * Show a dialog to update app
     *
     * @param context   activity's context
     * @param result    response
     * @param mustUpdate must update
     */
    private static void showUpdateDialog(final Context context, final ResultCheckVersion result, Boolean mustUpdate) {

        // first make sure that update message is what we want to show
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String promptMessage = result.getPromptMessage().replace("\\n", "\n");
        builder.setMessage(promptMessage);

        // then we could set the properties of this builder
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadApk(context, result);
                dialog.dismiss();
            }
        });

        if (!mustUpdate) {
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Download APK from repository to device
     *
     * @param context   activity's context
     * @param result    response
     * @return the download id, or 0 if the download could not be queued
     */
    public static Long downloadApk(final Context context, final ResultCheckVersion result) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Log.e(TAG, result.getUpdateUrl());
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(result.getUpdateUrl()));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "alvetor.apk");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        Utils.toast(context, context.getString(R.string.start_loading));

        Long downloadId = new Long(0);
        try {
            downloadId = Long.valueOf(dm.enqueue(request));
        } catch (Exception e) {
            Utils.toast(context, context.getString(R.string.upgrade_app_fail));
        }
        return downloadId;
    }

    public static String longListToString(List<Long> l) {
        StringBuffer sb = new StringBuffer();
        for (Long i : l) {
            sb.append(i);
            sb.append(",");
        }
        if (sb.length() == 0) {
            return "";
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Get user token
     *
     * @param context activity's context
     * @return user token url parameter
     */
    public static String getUrlsToken(final Context context) {
        return sToken + Utils.getCurrentUserToken(context) + "&";
    }

    /**
     * Get user token from push
     *
     * @param context activity's context
     * @return user token from push as url parameter
     */
    public static String getUrlsTokenFromPush(final Context context) {
        return sToken + SPUtils.getCurrentUserPushSToken(context) + "&";
    }

    public static int getIsAppAdmin(final Context context) {
        return Utils.getCurrentUserIsAddAdmin(context);
    }

    public static int getAdminPermissions(final Context context) {
        return 1;
    }

    /**
     * get share url
     *
     * @param context activity's context
     * @param typeStr value of the tid parameter
     * @return url for share
     */
    public static String getLongJourneyShareRecord(final Context context, final String typeStr) {
        return context.getString(R.string.url_share_long_journey_suc) + getUrlsToken(context) + "userId=" + Utils.getCurrentUserId(context) +
                "&" + "tid=" + typeStr;
    }

    public static String getWxShareRecord(final Context context, final String typeStr) {
        return typeStr + Utils.getCurrentUserId(context) + getUrlsToken(context);
    }


    /**
     * some path addresses in app
     * frontUrl -- cross domain to static html
     * pointUrl -- points shop
     * huodongUrl -- event shop
     * invite_friendsUrl -- invite frriends
     *
     * @param context context
     * @return address
     */
    public static String getFrontUrl(final Context context) {
        return context.getString(R.string.front_url);
    }

    public static String getPoints(final Context context) {
        return getFrontUrl(context) + context.getString(R.string.method_points);
    }

    public static String getHuodong(final Context context) {
        return getFrontUrl(context) + context.getString(R.string.method_huodong);
    }

    public static String getInviteFriends(final Context context) {
        return getFrontUrl(context) + context.getString(R.string.method_invite_friends);
    }

    /**
     * Get advertise_click_to request url
     *
     * @param context      activity's context
     * @param advertiseId id
     * @return url
     */
    public static String getUrlAdvertiseClickTo(final Context context, final String advertiseId) {
        return getUrlHost(context) + context.getString(R.string.method_advertise_click_to) + "id=" + advertiseId +
                "&" + "equipmentId=" + Utils.getDeviceId(context);
    }
}
