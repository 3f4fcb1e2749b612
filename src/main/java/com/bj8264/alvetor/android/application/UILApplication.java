/*
 * Application entry point that, on startup, publishes itself and its context through static
 * fields, configures the shared image loader, initialises the chat helper and starts the BLE
 * service when the device supports it. Account, contact-list and logout calls all go to one static
 * AlveTorHXSDKHelper, so every caller shares its state. A static flag records whether the chat
 * server login has happened. As an uncaught-exception handler it marks the crash in preferences,
 * reports it, logs the full cause chain and ends the process.
 */
package com.bj8264.alvetor.android.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.chat.HXUser;
import com.bj8264.alvetor.android.chat.AlveTorHXSDKHelper;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.dalnenex.blelibrary.service.BleService;
import com.dalnenex.blelibrary.util.Util;
import com.easemob.EMCallBack;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

public class UILApplication extends Application implements Thread.UncaughtExceptionHandler{

    private static final String TAG = "UILApplication";
	/**
	 * Set in onCreate, so it is null until the application has been created.
	 */
	public static Context applicationContext;

    private static UILApplication mInstance = null;

    /**
     * Created when the class loads, before onCreate calls onInit on it; every delegating method
     * below uses this one instance.
     */
    public static AlveTorHXSDKHelper zwHxSDKHelper = new AlveTorHXSDKHelper();

    public static boolean mHxAlreadyLogin = false;

    public static UILApplication getInstance() {
        return mInstance;
    }

    private Intent serviceIntent;

    @Override
	public void onCreate() {
		super.onCreate();
        applicationContext = this;
        mInstance = this;

        // Placeholder image_temp covers loading, failure and empty URI; images fade in over 500 ms
        // and are scaled to the exact target size after applying EXIF orientation.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_temp) //设置图片在下载期间显示的图片
                .showImageOnFail(R.drawable.image_temp) //设置图片加载/解码过程中错误时候显示的图片
                .showImageForEmptyUri(R.drawable.image_temp)  //设置图片Uri为空的时候显示的图片
                .cacheInMemory(true) //设置下载的图片是否缓存在内存中
                .displayer(new FadeInBitmapDisplayer(500))
                .cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();                    //创建配置过的DisplayImageOption对象

        // Three loader threads, a 1048576-byte (1 MB) memory cache and MD5-hashed disk cache
        // names; LIFO loads the most recently requested images first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(3)
                .memoryCacheSize(1048576)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .denyCacheImageMultipleSizesInMemory()
                .defaultDisplayImageOptions(defaultOptions)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        // Must run before any ImageLoader display call in the app, which fails without a
        // configuration.
        ImageLoader.getInstance().init(config);

        zwHxSDKHelper.onInit(applicationContext);

        // 启动 Ble Service
        if (Util.isSupportBLE(this)) {
            // The intent is kept in a field only when the BLE check passes, so serviceIntent stays
            // null on devices without BLE.
            serviceIntent = new Intent(this, BleService.class);
            startService(serviceIntent);
        }
	}

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate, so classes outside the main dex can
        // load.
        MultiDex.install(this);
    }

    public Map<String, HXUser> getContactList() {
        return zwHxSDKHelper.getContactList();
    }
    
    public void setContactList(Map<String, HXUser> contactList) {
    	zwHxSDKHelper.setContactList(contactList);
    }

    public String getUserName(){
        return zwHxSDKHelper.getHXId();
    }

    public String getPassword(){
        return zwHxSDKHelper.getPassword();
    }

    public void setUserName(String username){
        zwHxSDKHelper.setHXId(username);
    }

    public void setPassword(String pwd){
        zwHxSDKHelper.setPassword(pwd);
    }

    public void logout(final EMCallBack emCallBack) {
        zwHxSDKHelper.logout(emCallBack);
    }

    /**
     * 环信服务器是否登陆过
     */
    public static boolean isHxAlreadyLogin() {
        return mHxAlreadyLogin;
    }

    public static void setHxAlreadyLogin(boolean flag) {
        mHxAlreadyLogin = flag;
    }

    @Override
	public void uncaughtException(Thread thread, Throwable ex) {

        Log.e(TAG, "uncaughtException");

        // The crash flag is written first, so the next launch can see that the previous run
        // crashed even if reporting or logging throws.
        SPUtils.putIsCrashedInPrevious(this, true);

        MobclickAgent.reportError(UILApplication.this, ex);

        printExceptionLog(ex);

        Log.e(TAG, "uncaughtException Ex: " + ex.toString());

        // Ends the process, with System.exit as a further termination step.
        android.os.Process.killProcess(android.os.Process.myPid());

        Log.e(TAG, "uncaughtException p2");

        System.exit(0);

	}

	/**
	 * Writes the stack trace of ex and then that of each cause in turn into one string, logged
	 * under TAG as a fatal exception.
	 */
	private void printExceptionLog(Throwable ex) {

		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
 		// 循环着把所有的异常信息写入writer中
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
        Log.e(TAG, "printExceptionLog: FATAL EXCEPTION \n" + result);
	    
	}

}
