package com.bj8264.alvetor.android.utils;

import android.support.v4.util.LongSparseArray;

import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.UserBasic;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {
	private static LongSparseArray<Feed> mFeedCache;
	private static LongSparseArray<UserBasic> mUserBasicCache;
	private static LongSparseArray<Picture> mPictureCache;
	private static List<Long> mFeedUncached;
	private static List<Long> mUserBasicUncached;
	private static List<Long> mPictureUncached;

	public static LongSparseArray<Feed> getFeedCache() {
		if (mFeedCache == null) {
			mFeedCache = new LongSparseArray<Feed>();
		}
		return mFeedCache;
	}

	public static LongSparseArray<UserBasic> getUserBasicCache() {
		if (mUserBasicCache == null) {
			mUserBasicCache = new LongSparseArray<UserBasic>();
		}
		return mUserBasicCache;
	}
	
	public static LongSparseArray<Picture> getPictureCache() {
		if (mPictureCache == null) {
			mPictureCache = new LongSparseArray<Picture>();
		}
		return mPictureCache;
	}

	public static void addListToFeedCache(List<Feed> list) {
		for (Feed f : list) {
			addItemToFeedCache(f);
		}
	}

	public static void addListToUserCache(List<UserBasic> list) {
		for (UserBasic ub : list) {
			addItemToUserCache(ub);
		}
	}
	
	public static void addListToPictureCache(List<Picture> list) {
		for (Picture p : list) {
			addItemToPictureCache(p);
		}
	}

	public static void addItemToFeedCache(Feed f) {
		if (getFeedCache().get(f.getFeedId()) == null) {
			mFeedCache.put(f.getFeedId(), f);
		}
	}

	public static void addItemToPictureCache(Picture p) {
		if (getPictureCache().get(p.getId()) == null) {
			mPictureCache.put(p.getId(), p);
		}
	}
	
	public static void addItemToUserCache(UserBasic ub) {
		if (getUserBasicCache().get(ub.getUserId()) == null) {
			mUserBasicCache.put(ub.getUserId(), ub);
		}
	}

	public static void clearUserBasicCache() {
		if (getUserBasicCache() != null) {
			mUserBasicCache.clear();
		}
	}

	public static void clearFeedCache() {
		if (getFeedCache() != null) {
			mFeedCache.clear();
		}
	}

	public static void clearPictureCache() {
		if (getPictureCache() != null) {
			mPictureCache.clear();
		}
	}

	// 未缓存的*****************************************************

	public static List<Long> getFeedUncached() {
		if (mFeedUncached == null) {
			mFeedUncached = new ArrayList<Long>();
		}
		return mFeedUncached;
	}

	public static List<Long> getUserBasicUncached() {
		if (mUserBasicUncached == null) {
			mUserBasicUncached = new ArrayList<Long>();
		}
		return mUserBasicUncached;
	}
	
	public static List<Long> getPictureUncached() {
		if (mPictureUncached == null) {
			mPictureUncached = new ArrayList<Long>();
		}
		return mPictureUncached;
	}
	
	public static void addItemToFeedUncached(Long l) {
		if (!getFeedUncached().contains(l)) {
			mFeedUncached.add(l);
		}
	}

	public static void addItemToUserBasicUncached(Long l) {
		if (!getUserBasicUncached().contains(l)) {
			mUserBasicUncached.add(l);
		}
	}
	
	public static void addItemToPictureUncached(Long l) {
		if (!getPictureUncached().contains(l)) {
			mPictureUncached.add(l);
		}
	}
	
	public static void addListToFeedUncached(List<Long> list) {
		for (Long id : list) {
			addItemToFeedUncached(id);
		}
	}

	public static void addListToUserBasicUncached(List<Long> list) {
		for (Long id : list) {
			addItemToUserBasicUncached(id);
		}
	}

	public static void addListToPictureUncached(List<Long> list) {
		for (Long id : list) {
			addItemToPictureUncached(id);
		}
	}

	public static void removeFromFeedUncached(Long l) {
		if (getFeedUncached().contains(l)) {
			mFeedUncached.remove(l);
		}
	}

	public static void removeFromUserBasicUncached(Long l) {
		if (getUserBasicUncached().contains(l)) {
			mUserBasicUncached.remove(l);
		}
	}
	
	public static void removeFromPictureUncached(Long l) {
		if (getPictureUncached().contains(l)) {
			mPictureUncached.remove(l);
		}
	}
	
	public static void clearFeedUncached() {
		getFeedUncached().clear();
	}

	public static void clearUserBasicUncached() {
		getUserBasicUncached().clear();
	}
	
	public static void clearPictureUncached() {
		getPictureUncached().clear();
	}
}
