package com.bj8264.alvetor.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.bj8264.alvetor.android.activities.YuebanMessageBoardActivity;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.models.entity.City;
import com.bj8264.alvetor.android.models.entity.Location;
import com.bj8264.alvetor.android.models.entity.Province;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.models.entity.UserContact;
import com.bj8264.alvetor.android.network.user.request.AddUserContact;
import com.bj8264.alvetor.android.utils.contact.ContactsPhoneList;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * App-wide helpers: the logged-in user kept in the user profile preferences, toasts and dialogs,
 * network and device facts, unit conversion, location read-backs, and picture files.
 *
 * The logged-in user lives in the preferences file named by R.string.sp_user_profile (the file
 * SPUtils and the logout screens use). Keys: "isLogin" (boolean), "userId" (long), "sToken"
 * (String), "isAppAdmin" (int), "user" (the User as JSON), and single-value copies that other
 * code writes directly: "picUrl" (String) and "isBindPhone", "isBindWeiXin", "isBindWeibo",
 * "isBindQQ", "isBind8264" (int). getCurrentUser lays those copies over the stored JSON.
 */
public class Utils {

	private static final String TAG = "Utils";

	public static final String KEY_IS_LOGIN = "isLogin";
	public static final String KEY_USER_ID = "userId";
	public static final String KEY_TOKEN = "sToken";
	public static final String KEY_IS_APP_ADMIN = "isAppAdmin";
	public static final String KEY_USER = "user";

	/** Keys written both inside the user JSON and as single values by SPUtils. */
	private static final String[] INT_COPY_KEYS = { "isBindPhone", "isBindWeiXin", "isBindWeibo", "isBindQQ",
			"isBind8264" };
	private static final String[] STRING_COPY_KEYS = { "picUrl" };

	private static final String DIR_ALVETOR = "alvetor";

	private static ProgressDialog mProgressDialog;

	// ------------------------------------------------------------------ current user

	private static SharedPreferences getUserSP(Context context) {
		return context.getSharedPreferences(context.getString(R.string.sp_user_profile), Context.MODE_PRIVATE);
	}

	/**
	 * True once a login stored a user, until logout clears the user profile file.
	 */
	public static boolean isUserLogin(Context context) {
		SharedPreferences sp = getUserSP(context);
		return sp.getBoolean(KEY_IS_LOGIN, false) && sp.getString(KEY_USER, null) != null;
	}

	/**
	 * The stored user's id, or -1 when nobody is logged in.
	 */
	public static long getCurrentUserId(Context context) {
		SharedPreferences sp = getUserSP(context);
		return sp.getBoolean(KEY_IS_LOGIN, false) ? sp.getLong(KEY_USER_ID, -1L) : -1L;
	}

	public static String getCurrentUserToken(Context context) {
		return getUserSP(context).getString(KEY_TOKEN, "");
	}

	public static int getCurrentUserIsAddAdmin(Context context) {
		return getUserSP(context).getInt(KEY_IS_APP_ADMIN, 0);
	}

	/**
	 * The stored user, or null when none is stored.
	 */
	public static User getCurrentUser(Context context) {
		SharedPreferences sp = getUserSP(context);
		String json = sp.getString(KEY_USER, null);
		if (json == null) {
			return null;
		}
		try {
			JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
			for (String key : INT_COPY_KEYS) {
				if (sp.contains(key)) {
					obj.addProperty(key, sp.getInt(key, 0));
				}
			}
			for (String key : STRING_COPY_KEYS) {
				if (sp.contains(key)) {
					obj.addProperty(key, sp.getString(key, null));
				}
			}
			return new Gson().fromJson(obj, User.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The stored user reduced to the fields a UserBasic carries (same JSON field names), or null
	 * when none is stored.
	 */
	public static UserBasic getCurrentUserBasic(Context context) {
		User user = getCurrentUser(context);
		if (user == null) {
			return null;
		}
		Gson gson = new Gson();
		return gson.fromJson(gson.toJsonTree(user), UserBasic.class);
	}

	/**
	 * Stores the user and marks the app as logged in. What else is stored (token, admin flag,
	 * settings) is kept.
	 */
	public static void putCurrentUser(Context context, User user) {
		if (user == null) {
			return;
		}
		JsonObject obj = new Gson().toJsonTree(user).getAsJsonObject();
		SharedPreferences.Editor editor = getUserSP(context).edit();
		for (String key : INT_COPY_KEYS) {
			JsonElement e = obj.get(key);
			if (e != null && !e.isJsonNull()) {
				editor.putInt(key, e.getAsInt());
			}
		}
		for (String key : STRING_COPY_KEYS) {
			JsonElement e = obj.get(key);
			if (e != null && !e.isJsonNull()) {
				editor.putString(key, e.getAsString());
			}
		}
		JsonElement id = obj.get(KEY_USER_ID);
		if (id != null && !id.isJsonNull()) {
			editor.putLong(KEY_USER_ID, id.getAsLong());
		}
		editor.putString(KEY_USER, obj.toString());
		editor.putBoolean(KEY_IS_LOGIN, true);
		editor.commit();
	}

	/**
	 * A new login: everything stored for the previous user is removed first.
	 */
	public static void putCurrentUserWithClear(Context context, User user) {
		getUserSP(context).edit().clear().commit();
		putCurrentUser(context, user);
	}

	/**
	 * Updates the stored user after an edit or a refresh: what the given user carries replaces the
	 * stored values, its null fields keep them (token and flags are kept too).
	 */
	public static void putCurrentUserWithAdd(Context context, User user) {
		User stored = getCurrentUser(context);
		if (stored != null && user != null) {
			JsonObject obj = new Gson().toJsonTree(stored).getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(user).getAsJsonObject().entrySet()) {
				obj.add(e.getKey(), e.getValue());
			}
			user = new Gson().fromJson(obj, User.class);
		}
		putCurrentUser(context, user);
	}

	/**
	 * Same as putCurrentUserWithAdd; used by the yueban option screens.
	 */
	public static void putCurrentUser2(Context context, User user) {
		putCurrentUserWithAdd(context, user);
	}

	public static void putCurrentUserToken(Context context, String sToken) {
		getUserSP(context).edit().putString(KEY_TOKEN, sToken).commit();
	}

	public static void putCurrentUserIsAppAdmin(Context context, int isAppAdmin) {
		getUserSP(context).edit().putInt(KEY_IS_APP_ADMIN, isAppAdmin).commit();
	}

	/**
	 * Writes one property into the stored user JSON. Nothing happens when no user is stored.
	 */
	private static void putUserProperty(Context context, String key, Object value) {
		SharedPreferences sp = getUserSP(context);
		String json = sp.getString(KEY_USER, null);
		if (json == null) {
			return;
		}
		JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
		if (value instanceof Number) {
			obj.addProperty(key, (Number) value);
		} else {
			obj.addProperty(key, (String) value);
		}
		sp.edit().putString(KEY_USER, obj.toString()).commit();
	}

	public static void putIsOpenReplyNotify(Context context, int isOpen) {
		putUserProperty(context, "isOpenReplyNotify", isOpen);
	}

	public static void putIsOpenReferNotify(Context context, int isOpen) {
		putUserProperty(context, "isOpenReferNotify", isOpen);
	}

	public static void putIsOpenInviteHeplerFeedNotify(Context context, int isOpen) {
		putUserProperty(context, "isOpenInviteHeplerFeedNotify", isOpen);
	}

	public static void putIsOpenGroupNotify(Context context, int isOpen) {
		putUserProperty(context, "isOpenGroupNotify", isOpen);
	}

	public static void putIsOpenChatNotify(Context context, int isOpen) {
		putUserProperty(context, "isOpenChatNotify", isOpen);
	}

	public static void putIsOpenNoDisturbTime(Context context, int isOpen, String beginTime, String endTime) {
		putUserProperty(context, "isOpenNoDisturbTime", isOpen);
		putUserProperty(context, "noDisturbBegin", beginTime);
		putUserProperty(context, "noDisturbEnd", endTime);
	}

	public static void putIsAccessPhoneSearch(Context context, int isAccess) {
		putUserProperty(context, "isAccessPhoneSearch", isAccess);
	}

	public static void putIsAccessShowRequestTIme(Context context, int isAccess) {
		putUserProperty(context, "isAccessShowRequestTime", isAccess);
	}

	/**
	 * Uploads the phone's contacts for friend suggestions. The listener hears only when there is
	 * something to send.
	 */
	public static void SendUserContacts(Context context, IFinish listener) {
		List<UserContact> contacts = ContactsPhoneList.getUserContactsList(context);
		if (contacts == null || contacts.size() == 0) {
			return;
		}
		List<String> list = new ArrayList<String>();
		list.add(new Gson().toJson(contacts));
		new AddUserContact(context, listener, 0, list).commit();
	}

	// ------------------------------------------------------------------ messages and dialogs

	public static void toast(final Context context, final String message) {
		if (context == null || message == null) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		} else {
			// Upload tasks report from their background thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * The style only marks alerts; every message is shown as a toast.
	 */
	public static void toast(Context context, String message, Style style) {
		toast(context, message);
	}

	public static void toastCommonNetError(Context context) {
		if (context == null) {
			return;
		}
		toast(context, context.getString(R.string.failed_to_request_data));
	}

	/**
	 * A progress dialog that is not shown yet; the caller sets the message and shows it.
	 */
	public static ProgressDialog showNotifyDialog(Context context) {
		ProgressDialog pd = new ProgressDialog(context);
		pd.setCancelable(true);
		pd.setCanceledOnTouchOutside(false);
		return pd;
	}

	public static void showProgress(Context context, String message) {
		dismissProgress(context);
		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setMessage(message);
		mProgressDialog.setCancelable(true);
		mProgressDialog.show();
	}

	public static void dismissProgress(Context context) {
		if (mProgressDialog != null) {
			try {
				mProgressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mProgressDialog = null;
		}
	}

	/**
	 * Tells the user about the nearby message board and offers to open it.
	 */
	public static void showMessageBoardPromptDialog(final Activity activity) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("附近留言板：看看附近的人在说什么，也留下你的话吧");
		builder.setPositiveButton("去看看", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				activity.startActivity(new Intent(activity, YuebanMessageBoardActivity.class));
			}
		});
		builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Paging: pulling up is offered only while the server gave a next page.
	 */
	public static void setPullToRefreshMode(PullToRefreshListView listView, String next) {
		if (listView == null) {
			return;
		}
		if (next == null || next.length() == 0) {
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	/**
	 * Leaves the app: the main screen and the calling screen are closed.
	 */
	public static void exitAlveTor(Context context) {
		AlvetorActivity.finishThis();
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	// ------------------------------------------------------------------ network and device

	/**
	 * ConstValues.CONNECT_UNKNOW (51) without a connection, CONNECT_WIFI (52) on Wi-Fi, and
	 * CONNCT_MOBILE (53) on any other connection.
	 */
	public static int getNetConnectionType(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				return ConstValues.CONNECT_UNKNOW;
			}
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return ConstValues.CONNECT_WIFI;
			}
			return ConstValues.CONNCT_MOBILE;
		} catch (Exception e) {
			e.printStackTrace();
			return ConstValues.CONNECT_UNKNOW;
		}
	}

	public static boolean isGpsOpen(Context context) {
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
					|| lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The first IPv4 address of this device that is not the loopback, or "" when there is none.
	 */
	public static String getHostIp() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getDeviceId(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			id = tm == null ? null : tm.getDeviceId();
		} catch (Exception e) {
			// no permission to read the phone state
		}
		if (id == null || id.length() == 0) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}

	public static String getDeviceModel() {
		return Build.MODEL == null ? "" : Build.MODEL;
	}

	public static String getDeviceVersion() {
		return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static double getVersionCodeInDouble(Context context) {
		return getVersionCode(context);
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/**
	 * Whether an app with this package name is installed.
	 */
	public static boolean isAvilible(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isThisAppInstalled(Context context, String packageName) {
		return isAvilible(context, packageName);
	}

	public static void sendSMS(Context context, String phoneNumber, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
		intent.putExtra("sms_body", body);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	// ------------------------------------------------------------------ screen and numbers

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static int dpTopx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	public static int pxTodp(Context context, float px) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (px / scale + 0.5f);
	}

	/**
	 * Counts below 10000 as they are; larger ones in units of ten thousand with one decimal, for
	 * example 12345 gives "1.2万".
	 */
	public static String getTransformedData(long count) {
		if (count < 10000) {
			return String.valueOf(count);
		}
		return String.format(Locale.US, "%.1f", count / 10000.0) + "万";
	}

	/**
	 * A distance in metres as kilometres with one decimal, at least 0.1, for example 2350 gives
	 * "2.4km".
	 */
	public static String getDistanceInKM(double distance) {
		double km = distance / 1000.0;
		if (km < 0.1) {
			km = 0.1;
		}
		return String.format(Locale.US, "%.1f", km) + "km";
	}

	/**
	 * The same for a distance sent as text; text that is not a number gives "".
	 */
	public static String getDistanceInKM(String distance) {
		try {
			return getDistanceInKM(Double.parseDouble(distance.trim()));
		} catch (Exception e) {
			return "";
		}
	}

	public static String getDistanceInKM(Context context, Double distance) {
		// A user the server knows no distance for shows none.
		return distance == null ? "" : getDistanceInKM(distance.doubleValue());
	}

	/**
	 * Keeps letters, digits and the characters of a URL, dropping everything else.
	 */
	public static String stringFilter(String str) {
		if (str == null) {
			return null;
		}
		return str.replaceAll("[^a-zA-Z0-9:/?=&._\\-]", "").trim();
	}

	// ------------------------------------------------------------------ location

	/**
	 * The last saved latitude as text, "0.0" when none was saved.
	 */
	public static String getCurrentLat(Context context) {
		String lat = SPUtils.getLatitude(context);
		return StringUtils.isStringEmpty(lat) ? "0.0" : lat;
	}

	public static String getCurrentLng(Context context) {
		String lng = SPUtils.getLongitude(context);
		return StringUtils.isStringEmpty(lng) ? "0.0" : lng;
	}

	/**
	 * URL parameters for the last saved position, ending with "&": "lng=116.3&lat=39.9&".
	 */
	public static String getCurrentLocation(Context context) {
		return "lng=" + getCurrentLng(context) + "&lat=" + getCurrentLat(context) + "&";
	}

	public static String getCurrentLocationCity(Context context) {
		return SPUtils.getCurrentCity(context);
	}

	/**
	 * True when a position was saved and both coordinates are numbers other than 0.
	 */
	public static boolean getIsLocationEffective(Context context) {
		try {
			double lat = Double.valueOf(getCurrentLat(context));
			double lng = Double.valueOf(getCurrentLng(context));
			return lat != 0 && lng != 0;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * True when the last successful location is at most 30 minutes old.
	 */
	public static boolean getIsHasSuccessfulLocationInTimeInterval(Context context) {
		long last = SPUtils.getLastLocateTime(context);
		return last > 0 && new Date().getTime() - last <= 30 * 60 * 1000L;
	}

	/**
	 * Locations without a parent code are provinces.
	 */
	public static List<Province> location2Province(List<Location> locations) {
		List<Province> list = new ArrayList<Province>();
		if (locations == null) {
			return list;
		}
		for (Location l : locations) {
			if (StringUtils.isStringEmpty(l.getParentCode()) || "0".equals(l.getParentCode())) {
				Province p = new Province();
				p.setName(l.getName());
				p.setLocationCode(l.getLocationCode());
				list.add(p);
			}
		}
		return list;
	}

	/**
	 * Locations with a parent code are cities of that province.
	 */
	public static List<City> location2City(List<Location> locations) {
		List<City> list = new ArrayList<City>();
		if (locations == null) {
			return list;
		}
		for (Location l : locations) {
			if (!StringUtils.isStringEmpty(l.getParentCode()) && !"0".equals(l.getParentCode())) {
				City c = new City();
				c.setName(l.getName());
				c.setLocationCode(l.getLocationCode());
				c.setParentCode(l.getParentCode());
				list.add(c);
			}
		}
		return list;
	}

	/**
	 * Names of the map apps installed on this device, in a fixed order.
	 */
	public static List<String> getMapList(Context context) {
		List<String> list = new ArrayList<String>();
		if (isAvilible(context, "com.autonavi.minimap")) {
			list.add("高德地图");
		}
		if (isAvilible(context, "com.baidu.BaiduMap")) {
			list.add("百度地图");
		}
		if (isAvilible(context, "com.tencent.map")) {
			list.add("腾讯地图");
		}
		return list;
	}

	/**
	 * Opens the named map app on the place.
	 */
	public static void jumpToMap(Context context, String mapName, String place, Double lat, Double lng) {
		String name = place == null ? "" : Uri.encode(place);
		String uri;
		if ("百度地图".equals(mapName)) {
			uri = "baidumap://map/marker?location=" + lat + "," + lng + "&title=" + name + "&content=" + name
					+ "&coord_type=gcj02";
		} else if ("腾讯地图".equals(mapName)) {
			uri = "qqmap://map/marker?marker=coord:" + lat + "," + lng + ";title:" + name;
		} else {
			uri = "androidamap://viewMap?sourceApplication=" + Uri.encode(context.getString(R.string.app_name))
					+ "&poiname=" + name + "&lat=" + lat + "&lon=" + lng + "&dev=0";
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			toast(context, "无法打开" + mapName);
		}
	}

	// ------------------------------------------------------------------ files and pictures

	public static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * The app's folder on external storage, ending with a separator.
	 */
	public static String getDirAlvetor() {
		return Environment.getExternalStorageDirectory() + File.separator + DIR_ALVETOR + File.separator;
	}

	public static void mkdirAlvetor() {
		File dir = new File(getDirAlvetor());
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	public static boolean getFileExist(String path) {
		return path != null && path.length() > 0 && new File(path).exists();
	}

	/**
	 * The picture file as a bitmap, or null when it cannot be read.
	 */
	public static Bitmap getLoacalBitmap(String path) {
		try {
			FileInputStream fis = new FileInputStream(path);
			try {
				return BitmapFactory.decodeStream(fis);
			} finally {
				fis.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String readAssetsFileString(Context context, String fileName) {
		StringBuilder sb = new StringBuilder();
		try {
			InputStream is = context.getAssets().open(fileName);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Rotation that the picture's EXIF orientation asks for: 0, 90, 180 or 270.
	 */
	public static int readPictureDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Rotates the picture by the given degrees and writes it back over the same file.
	 */
	public static void rotatingImageViewByPath(int degree, String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			return;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		try {
			saveBitmap(rotated, path, 100);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void saveBitmap(Bitmap bitmap, String path, int quality) throws IOException {
		File file = new File(path);
		if (file.getParentFile() != null && !file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
		} finally {
			out.close();
		}
	}

	/**
	 * Scales the picture so its longer side is at most ConstValues.UPLOAD_PHOTO_WIDTH and writes it
	 * as JPEG to target (which may be the source itself). False when the source cannot be read or
	 * written.
	 */
	public static boolean compressPicture(String source, String target) {
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(source, bounds);
			int longSide = Math.max(bounds.outWidth, bounds.outHeight);
			if (longSide <= 0) {
				return false;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			while (longSide / (options.inSampleSize * 2) >= ConstValues.UPLOAD_PHOTO_WIDTH) {
				options.inSampleSize *= 2;
			}
			Bitmap bitmap = BitmapFactory.decodeFile(source, options);
			if (bitmap == null) {
				return false;
			}
			int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
			if (side > ConstValues.UPLOAD_PHOTO_WIDTH) {
				float scale = (float) ConstValues.UPLOAD_PHOTO_WIDTH / side;
				bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
						Math.round(bitmap.getHeight() * scale), true);
			}
			saveBitmap(bitmap, target, 80);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * A SelectPicture for a local file, with the size, the place and the time the picture's EXIF
	 * data holds.
	 */
	public static SelectPicture getImageExifInfo(String path) {
		SelectPicture sp = new SelectPicture();
		sp.setAddr(path);
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		sp.setWidth(bounds.outWidth);
		sp.setHigh(bounds.outHeight);
		try {
			ExifInterface exif = new ExifInterface(path);
			float[] latLng = new float[2];
			if (exif.getLatLong(latLng)) {
				sp.setLat((double) latLng[0]);
				sp.setLng((double) latLng[1]);
			}
			// EXIF time is "yyyy:MM:dd HH:mm:ss".
			String dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
			if (dateTime != null && dateTime.contains(" ")) {
				String[] parts = dateTime.split(" ");
				sp.setDate(parts[0].replace(":", ""));
				sp.setTime(parts[1].replace(":", ""));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sp;
	}

	/**
	 * Draws the whole content of the scroll view into a bitmap and saves it as PNG at path. Null
	 * when it cannot be drawn or saved.
	 */
	public static Bitmap getBitmapByView(ScrollView scrollView, String path) {
		try {
			int height = 0;
			for (int i = 0; i < scrollView.getChildCount(); i++) {
				height += scrollView.getChildAt(i).getHeight();
			}
			if (scrollView.getWidth() <= 0 || height <= 0) {
				return null;
			}
			Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(0xffffffff);
			scrollView.draw(canvas);
			File file = new File(path);
			if (file.getParentFile() != null && !file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
			} finally {
				out.close();
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Copies a drawable to a PNG file in the app folder (once) so it can be shared by path.
	 */
	public static String getShareImagePath(Context context, int drawableId) {
		String path = getDirAlvetor() + "share_" + drawableId + ".png";
		if (!getFileExist(path)) {
			try {
				Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
				if (bitmap == null) {
					return null;
				}
				File file = new File(path);
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				try {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				} finally {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return path;
	}

	public static String getImagePath(Context context, int drawableId) {
		return getShareImagePath(context, drawableId);
	}

	/**
	 * Downloads a picture into the app folder and returns its path. Without a name the last part
	 * of the url is used.
	 */
	public static String saveNetPicToStorage(Context context, String url, String name) throws IOException {
		if (name == null || name.length() == 0) {
			String last = Uri.parse(url).getLastPathSegment();
			name = last == null || last.length() == 0 ? String.valueOf(new Date().getTime()) + ".jpg" : last;
		}
		mkdirAlvetor();
		String path = getDirAlvetor() + name;
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(path);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			conn.disconnect();
		}
		return path;
	}

	// ------------------------------------------------------------------ sharing

	private static IUiListener newShareListener(final Context context) {
		return new IUiListener() {
			@Override
			public void onComplete(Object response) {
				toast(context, "分享成功");
			}

			@Override
			public void onError(UiError error) {
				toast(context, "分享失败");
			}

			@Override
			public void onCancel() {
			}
		};
	}

	/**
	 * Shares a link to QQ with the QZone option opened. The returned listener must get the QQ
	 * activity result.
	 */
	public static IUiListener shareToQQZone(Activity activity, String title, String content, String url, String imageUrl) {
		IUiListener listener = newShareListener(activity);
		try {
			Tencent tencent = Tencent.createInstance(activity.getString(R.string.qq_appid), activity);
			QQShare share = new QQShare(activity, tencent.getQQToken());
			Bundle params = new Bundle();
			params.putInt("req_type", 1);
			params.putString("title", title);
			params.putString("summary", content);
			params.putString("targetUrl", url);
			params.putString("imageUrl", imageUrl);
			params.putString("appName", activity.getString(R.string.app_name));
			params.putInt("cflag", 1);
			share.shareToQQ(activity, params, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listener;
	}

	/**
	 * Shares a local picture to QQ.
	 */
	public static IUiListener sharePicToQQ(Activity activity, String imagePath) {
		IUiListener listener = newShareListener(activity);
		try {
			Tencent tencent = Tencent.createInstance(activity.getString(R.string.qq_appid), activity);
			QQShare share = new QQShare(activity, tencent.getQQToken());
			Bundle params = new Bundle();
			params.putInt("req_type", 5);
			params.putString("imageLocalUrl", imagePath);
			params.putString("appName", activity.getString(R.string.app_name));
			share.shareToQQ(activity, params, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listener;
	}

	/**
	 * Shares a page through the system share sheet.
	 */
	public static void shareToPublic(WebView webView, Activity activity, String title, String text, String url,
			String picPath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, (title == null ? "" : title + " ") + (text == null ? "" : text + " ")
				+ (url == null ? "" : url));
		if (picPath != null && getFileExist(picPath)) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(picPath)));
		} else {
			intent.setType("text/plain");
		}
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
