/*
 * Caches social feeds, user profiles, message-center replies and praises, nearby people, fans,
 * wearable step counts and event-play entries in a greenDAO SQLite database, reached through one
 * lazily built instance that holds one DAO per table. Most save methods upsert each entity by
 * looking up its id and then inserting or updating. The feed and message caches also write a link
 * row that stores only ids, and the matching read method rebuilds the composite model by querying
 * each referenced table with those ids. Several list caches are replaced whole, with old rows
 * deleted before new ones go in, so a later read returns only the latest batch. Static helpers
 * produce and compare "yyyy-MM-dd HH:mm:ss" timestamps, the format written into CustomerUserDetail
 * rows.
 */
package com.bj8264.alvetor.android.utils;

import android.content.Context;
import android.util.Log;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerNearUser;
import com.bj8264.alvetor.android.models.customer.CustomerPraise;
import com.bj8264.alvetor.android.models.customer.CustomerReply;
import com.bj8264.alvetor.android.models.customer.CustomerUser;
import com.bj8264.alvetor.android.models.entity.EventPlay;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentAll;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentCount;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentTotal;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.Praise;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.SimpleFeed;
import com.bj8264.alvetor.android.models.entity.SimplePic;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.dalnenex.blelibrary.bluetooth.model.SportType;
import com.google.gson.Gson;

import de.greenrobot.dao.CustomerUserDetail;
import de.greenrobot.dao.CustomerUserDetailDao;
import de.greenrobot.dao.DaoMaster;
import de.greenrobot.dao.DaoSession;
import de.greenrobot.dao.EventPlayDao;
import de.greenrobot.dao.Fans;
import de.greenrobot.dao.FansDao;
import de.greenrobot.dao.FeedDao;
import de.greenrobot.dao.HomeCustomerFeed;
import de.greenrobot.dao.HomeCustomerFeedDao;
import de.greenrobot.dao.IntelligentEquipmentAllDao;
import de.greenrobot.dao.IntelligentEquipmentCountDao;
import de.greenrobot.dao.IntelligentEquipmentTotalDao;
import de.greenrobot.dao.MineCustomerFeed;
import de.greenrobot.dao.MineCustomerFeedDao;
import de.greenrobot.dao.MsgCenterPraise;
import de.greenrobot.dao.MsgCenterPraiseDao;
import de.greenrobot.dao.MsgCenterReply;
import de.greenrobot.dao.MsgCenterReplyDao;
import de.greenrobot.dao.PeopleNearby;
import de.greenrobot.dao.PeopleNearbyDao;
import de.greenrobot.dao.PictureDao;
import de.greenrobot.dao.PraiseDao;
import de.greenrobot.dao.ReplyDao;
import de.greenrobot.dao.UserBasicDao;
import de.greenrobot.dao.UserDao;
import de.greenrobot.dao.UserTrace;
import de.greenrobot.dao.UserTraceDao;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Callers get the object through getInstance, which wires every DAO field below from one shared
 * session before returning.
 */
public class DBHelper {
    private final static String TAG = "DBHelper";
    /**
     * Built on the first getInstance call and returned unchanged by every later call.
     */
    private static DBHelper instance;
    /**
     * Holds the application context taken from the first caller's context, not that context
     * itself, so the static field does not keep a short-lived component alive.
     */
    private static Context appContext;
    /**
     * Every DAO field comes from this session, and clearDB uses its underlying database.
     */
    private DaoSession mDaoSession;
    private HomeCustomerFeedDao mHomeCustomerFeedDao;
    private FeedDao mFeedDao;
    private UserBasicDao mUserBasicDao;
    private PictureDao mPictureDao;
    private CustomerUserDetailDao mCustomerUserDetailDao;
    private UserDao mUserDao;
    private MineCustomerFeedDao mMineCustomerFeedDao;
    private MsgCenterPraiseDao mMsgCenterPraiseDao;
    private PraiseDao mPraiseDao;
    private MsgCenterReplyDao mMsgCenterReplyDao;
    private ReplyDao mReplyDao;
    private PeopleNearbyDao mPeopleNearbyDao;
    /**
     * Threshold in whole hours for getTimestampDifference. A gap must be strictly greater than
     * this value, so exactly 24 hours does not count.
     */
    private static Long UPDATE_DIFFERENCE = 24L;
    private FansDao mFansDao;
    /**
     * Static and true by default. addFansToDB sets it to false while it rewrites the fans table,
     * then back to true whether the rewrite succeeds or fails.
     */
    private static Boolean mIsUpdateFansComplete = true;
    private IntelligentEquipmentCountDao mIntelligentEquipmentCountDao;
    private IntelligentEquipmentAllDao mIntelligentEquipmentAllDao;
    private IntelligentEquipmentTotalDao mIntelligentEquipmentTotalDao;
    private UserTraceDao mUserTraceDao;
    private EventPlayDao mEventPlayDao;


    /**
     * Only the first call uses the context argument, and it must be non-null then because
     * getApplicationContext is called on it. Later calls skip the whole block and return the same
     * object, whatever context they pass.
     */
    public static DBHelper getInstance(Context context) {
        if (instance == null) {

            instance = new DBHelper();
            if (appContext == null)
                appContext = context.getApplicationContext();

            // All DAOs are fetched once from the same session here, so every method of the
            // instance works on one database connection and one identity scope.
            instance.mDaoSession = GreenDaoHelper.getDaoSession(appContext);
            instance.mHomeCustomerFeedDao = instance.mDaoSession.getHomeCustomerFeedDao();
            instance.mFeedDao = instance.mDaoSession.getFeedDao();
            instance.mUserBasicDao = instance.mDaoSession.getUserBasicDao();
            instance.mPictureDao = instance.mDaoSession.getPictureDao();
            instance.mCustomerUserDetailDao = instance.mDaoSession.getCustomerUserDetailDao();
            instance.mUserDao = instance.mDaoSession.getUserDao();
            instance.mMineCustomerFeedDao = instance.mDaoSession.getMineCustomerFeedDao();
            instance.mUserTraceDao = instance.mDaoSession.getUserTraceDao();

            instance.mMsgCenterPraiseDao = instance.mDaoSession.getMsgCenterPraiseDao();
            instance.mPraiseDao = instance.mDaoSession.getPraiseDao();

            instance.mMsgCenterReplyDao = instance.mDaoSession.getMsgCenterReplyDao();
            instance.mReplyDao = instance.mDaoSession.getReplyDao();

            instance.mPeopleNearbyDao = instance.mDaoSession.getPeopleNearbyDao();

            instance.mFansDao = instance.mDaoSession.getFansDao();

            instance.mIntelligentEquipmentCountDao = instance.mDaoSession.getIntelligentEquipmentCountDao();
            instance.mIntelligentEquipmentAllDao = instance.mDaoSession.getIntelligentEquipmentAllDao();
            instance.mIntelligentEquipmentTotalDao = instance.mDaoSession.getIntelligentEquipmentTotalDao();

            instance.mEventPlayDao = instance.mDaoSession.getEventPlayDao();
        }
        return instance;
    }

    /**
     * Empties every greenDAO table by dropping and recreating them all. The true flags make the
     * drop and create tolerate tables that are already missing or already present. A failure is
     * only logged, and the database can then be left with some tables dropped.
     */
    public void clearDB() {
        try {
            DaoMaster.dropAllTables(mDaoSession.getDatabase(), true); // drops
            DaoMaster.createAllTables(mDaoSession.getDatabase(), true); // creates
        } catch (Exception e) {
            Log.e(TAG, "清除本地数据库失败" + e.toString());
        }
    }

    /**
     * 获取HomeCustomerFeedDao
     */
    public HomeCustomerFeedDao getHomeCustomerFeedDao() {
        return mHomeCustomerFeedDao;
    }

    /**
     * 获取FeedDao
     */
    public FeedDao getFeedDao() {
        return mFeedDao;
    }

    /**
     * 获取UserBasicDao
     */
    public UserBasicDao getUserBasicDao() {
        return mUserBasicDao;
    }

    /**
     * 获取PictureDao
     */
    public PictureDao getPictureDao() {
        return mPictureDao;
    }

    /**
     * 获取CustomerUserDetailDao
     */
    public CustomerUserDetailDao getCustomerUserDetailDao() {
        return mCustomerUserDetailDao;
    }

    /**
     * 获取UserDao
     */
    public UserDao getUserDao() {
        return mUserDao;
    }


    /**
     * 获取User by user id
     */
    public User getUserByUserId(String userId) {
        // unique() returns null when no row matches and throws when more than one row matches, so
        // user ids are expected to be unique in the table.
        return mUserDao.queryBuilder().where(UserDao.Properties.UserId.eq(userId)).unique();
    }

    /**
     * 获取User by user name
     */
    public User getUserByUserName(String userName) {
        // addSelfInfoToDB tries this name lookup before it falls back to the id lookup. The same
        // unique() rules apply, so two cached users with one name make it throw.
        return mUserDao.queryBuilder().where(UserDao.Properties.Name.eq(userName)).unique();
    }

    /**
     * 获取CustomerUserDetail by user id
     */
    public CustomerUserDetail getCustomerUserDetailByUserId(Long userId) {
        return mCustomerUserDetailDao.queryBuilder().where(CustomerUserDetailDao.Properties.UserId.eq(userId)).unique();
    }

    /**
     * 获取UserBasic by user id
     */
    public UserBasic getUserBasicByUserId(Long userId) {
        return mUserBasicDao.queryBuilder().where(UserBasicDao.Properties.UserId.eq(userId)).unique();
    }

    /**
     * Formats the current local time to whole seconds with a fresh SimpleDateFormat on each call,
     * which keeps the static method free of shared formatter state. The result is also logged at
     * error level.
     */
    public static String getTimestamp() {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timestamp = df.format(new Date());
        Log.e(TAG, timestamp);
        return timestamp;
    }

    /**
     * Returns true only when currentTime is more than UPDATE_DIFFERENCE whole hours after
     * timeData. The gap is truncated by integer division: 24 h 59 min gives 24, which is not
     * greater than 24, so the result is false; 25 h gives 25, so it is true.
     */
    public static Boolean getTimestampDifference(String currentTime, String timeData) {
        Boolean mIsUpdate = false;
        Long hour;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = df.parse(currentTime);
            Date d2 = df.parse(timeData);
            // A negative difference, where timeData is later than currentTime, never passes the
            // check. A null or malformed string makes parse throw, and the catch then returns
            // false.
            long diff = d1.getTime() - d2.getTime();
            hour = diff / (60 * 60 * 1000);
            Log.e(TAG, String.valueOf(hour));
            if (hour > UPDATE_DIFFERENCE) {
                mIsUpdate = true;
            }
        } catch (Exception e) {
            mIsUpdate = false;
        }
        return mIsUpdate;
    }

    /**
     * Converts a User into a UserBasic with a Gson round trip, so only fields whose JSON names
     * match carry over. It then upserts that copy by user id.
     */
    public void userToUserBasic(User user) {
        UserBasic userBasicData = getUserBasicByUserId(user.getUserId());
        // The copy is made before the existence check, so both insert and update write the freshly
        // converted values. Update locates its row by the key the copy carries.
        UserBasic userBasic = new Gson().fromJson(new Gson().toJson(user), UserBasic.class);
        if (userBasicData == null) {
            mUserBasicDao.insert(userBasic);
        } else {
            mUserBasicDao.update(userBasic);
        }
    }


    /**
     * 保存个人信息
     */
    public void addSelfInfoToDB(com.bj8264.alvetor.android.models.customer.CustomerUserDetail cud, String userName) {
        try {
            // The user row is found by name, or by user id when the name has changed. The detail
            // row is keyed by user id.
            User userData = getUserByUserName(userName);
            // The detail row is replaced rather than updated. The old row is deleted here and the
            // fresh one is inserted after the user rows have been refreshed.
            if (userData == null) {
                userData = mUserDao.queryBuilder().where(UserDao.Properties.UserId.eq(cud.getPersonalInfo().getUserId())).unique();
            }
            // No cached user under either the name or the id: the personal info is inserted as a
            // new row, and no old detail row is looked for.
            if (userData == null) {
                mUserDao.insert(cud.getPersonalInfo());
            } else {

                // The old detail is looked up before the user update so it can be found by the id
                // stored in the existing user row.
                CustomerUserDetail customerUserDetailData = getCustomerUserDetailByUserId(userData.getUserId());
                mUserDao.update(cud.getPersonalInfo());
                if (customerUserDetailData != null) {
                    // Deleting by key clears the way for the insert below, which reuses the same
                    // user id as its key and would otherwise collide.
                    mCustomerUserDetailDao.deleteByKey(customerUserDetailData.getUserId());
                }
            }

            // Keeps the lighter UserBasic table in step with the full User row, because feed and
            // message caches resolve authors from UserBasic.
            userToUserBasic(cud.getPersonalInfo());
            // The detail row is stamped with getTimestamp, in the format that
            // getTimestampDifference parses.
            CustomerUserDetail customerUserDetail = new CustomerUserDetail(Long.valueOf(cud.getPersonalInfo().getUserId()), cud.getRelationType(), cud.getOppositeRelationType(), cud.getFollowCount(), cud.getFansCount(), cud.getPraiseCount(), cud.getFeedCount(), cud.getRemark(), getTimestamp());
            mCustomerUserDetailDao.insert(customerUserDetail);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "保存个人信息失败");
        }
    }


    /**
     * 保存首页动态
     */
    public void addHomeCustomerFeedToDB(CustomerFeed customerFeed, int dataType) {

        Long retweetFeedId = null;
        Long retweetAuthorId = null;
        // Each stored picture appends ",id". Two pictures with ids 5 and 9 give ",5,9", and the
        // reader skips the empty element that the leading comma produces.
        String pictureListId = "";
        String retweetPictureListId = "";

        Feed feed;
        Feed retweet;
        UserBasic author;
        UserBasic retweetAuthor;
        ArrayList<Picture> pictureList;
        ArrayList<Picture> retweetPictureList;
        feed = customerFeed.getFeed();
        retweet = customerFeed.getRetweet();
        author = customerFeed.getAuthor();
        retweetAuthor = customerFeed.getRetweetAuthor();
        pictureList = customerFeed.getPictureList();
        retweetPictureList = customerFeed.getRetweetPictureList();


        // author and feed must be non-null, because their ids are read here without a check. Both
        // are looked up with unique(), so duplicate ids make it throw.
        UserBasic authorData = mUserBasicDao.queryBuilder().where(UserBasicDao.Properties.UserId.eq(author.getUserId())).unique();
        Feed feedData = mFeedDao.queryBuilder().where(FeedDao.Properties.FeedId.eq(feed.getFeedId())).unique();

        if (authorData == null)
            mUserBasicDao.insert(author);
        else {
            author.setUserId(authorData.getUserId());
            mUserBasicDao.update(author);
        }

        // Shared feed rows are upserted by feedId, so the home, mine and message caches all point
        // at one copy of a feed.
        if (feedData == null)
            mFeedDao.insert(feed);
        else
            mFeedDao.update(feed);

        // A null or empty picture list stores no pictures and leaves pictureListId as "".
        if (pictureList != null && pictureList.size() > 0) {
            for (Picture picture : pictureList) {
                Picture pictureData = mPictureDao.queryBuilder().where(PictureDao.Properties.Id.eq(picture.getId())).unique();
                if (pictureData == null) {
                    mPictureDao.insert(picture);
                } else {
                    mPictureDao.update(picture);
                }
                pictureListId += "," + picture.getId();
            }
        }
        // The null key lets the DAO assign a new row id on insert. No check for an existing link
        // row is made, so saving the same feed twice under one dataType yields two entries;
        // delHomeCustomerFeed removes them by dataType.
        HomeCustomerFeed homeCustomerFeedTest = new HomeCustomerFeed(null, dataType,
                feed.getFeedId(),
                retweetFeedId,
                author.getUserId(),
                retweetAuthorId,
                customerFeed.getDraftId(),
                customerFeed.getPraiseId(),
                customerFeed.getPraiseCount(),
                customerFeed.getForwardCount(),
                customerFeed.getReplyCount(),
                customerFeed.getRetweetPriseCount(),
                customerFeed.getRetweetForwardCount(),
                customerFeed.getRetweetReplyCount(),
                pictureListId,
                retweetPictureListId,
                customerFeed.getRemark(),
                customerFeed.getRelationType(),
                customerFeed.getOppositeRelationType(),
                customerFeed.getListType(),
                true
        );
        mHomeCustomerFeedDao.insert(homeCustomerFeedTest);
    }

    /**
     * 从数据库读取首页动态数据
     */
    public List<CustomerFeed> getHomeCustomerFeedList(int dataType) {
        List<CustomerFeed> customerFeedList = new ArrayList<>();
        List<HomeCustomerFeed> list;
        list = mHomeCustomerFeedDao.queryBuilder().where(HomeCustomerFeedDao.Properties.DataType.eq(dataType)).list();
        for (HomeCustomerFeed mDaoCustomerFeed : list) {

            Long feedId = mDaoCustomerFeed.getFeedId();
            Feed feed = mFeedDao.queryBuilder().where(FeedDao.Properties.FeedId.eq(feedId)).unique();
            UserBasic userBasic = mUserBasicDao.queryBuilder().where(UserBasicDao.Properties.UserId.eq(mDaoCustomerFeed.getAuthorId())).unique();
            CustomerFeed customerFeed = new CustomerFeed();
            // The Gson round trip copies the link row's scalar columns, such as counts, remark and
            // relation types, into CustomerFeed by matching field names. Feed and author are then
            // attached from their own tables.
            customerFeed = new Gson().fromJson(new Gson().toJson(mDaoCustomerFeed), CustomerFeed.class);
            customerFeed.setFeed(feed);
            customerFeed.setAuthor(userBasic);
            ArrayList<Picture> mPicList = new ArrayList<>();
            String picIdList = mDaoCustomerFeed.getPictureListId();
            // Splitting ",5,9" gives "", "5", "9". The empty first element is skipped, and each
            // remaining id string is queried against the picture Id column.
            if (!picIdList.equals("")) {
                String[] picIdArray = picIdList.split(",");
                for (int i = 0; i < picIdArray.length; i++) {
                    if (picIdArray[i] != null && !picIdArray[i].equals("")) {
                        Picture picture = mPictureDao.queryBuilder().where(PictureDao.Properties.Id.eq(picIdArray[i])).unique();
                        // A picture whose row is gone resolves to null and is still added to the
                        // list.
                        mPicList.add(picture);
                    }
                }
            }
            // When no ids were stored, the picture list is left as the Gson copy produced it.
            if (mPicList.size() > 0)
                customerFeed.setPictureList(mPicList);

            customerFeedList.add(customerFeed);
        }
        return customerFeedList;
    }

    /**
     * 删除首页动态缓存
     */
    public void delHomeCustomerFeed(int dataType) {
        // Only link rows of this dataType are deleted. Feed, author and picture rows stay, so
        // other caches that share them still resolve.
        List<HomeCustomerFeed> mList = mHomeCustomerFeedDao.queryBuilder().where(HomeCustomerFeedDao.Properties.DataType.eq(dataType)).list();
        for (HomeCustomerFeed homeCustomerFeed : mList) {
            mHomeCustomerFeedDao.deleteByKey(homeCustomerFeed.getId());
        }
    }

    /**
     * 保存我的动态
     */
    public void addMineCustomerFeedToDB(CustomerFeed customerFeed) {
        // Mirrors addHomeCustomerFeedToDB, except the link row always carries data type 0 and is
        // later read back by author id rather than by type.
        Long retweetFeedId = null;
        Long retweetAuthorId = null;
        String pictureListId = "";
        String retweetPictureListId = "";

        Feed feed;
        Feed retweet;
        UserBasic author;
        UserBasic retweetAuthor;
        ArrayList<Picture> pictureList;
        ArrayList<Picture> retweetPictureList;
        feed = customerFeed.getFeed();
        retweet = customerFeed.getRetweet();
        author = customerFeed.getAuthor();
        retweetAuthor = customerFeed.getRetweetAuthor();
        pictureList = customerFeed.getPictureList();
        retweetPictureList = customerFeed.getRetweetPictureList();


        UserBasic authorData = mUserBasicDao.queryBuilder().where(UserBasicDao.Properties.UserId.eq(author.getUserId())).unique();
        Feed feedData = mFeedDao.queryBuilder().where(FeedDao.Properties.FeedId.eq(feed.getFeedId())).unique();

        if (authorData == null)
            mUserBasicDao.insert(author);
        else {
            author.setUserId(authorData.getUserId());
            mUserBasicDao.update(author);
        }

        if (feedData == null)
            mFeedDao.insert(feed);
        else
            mFeedDao.update(feed);

        // Same picture handling as the home cache: each picture is upserted by id and ",id" is
        // appended to the id string.
        if (pictureList != null && pictureList.size() > 0) {
            for (Picture picture : pictureList) {
                Picture pictureData = mPictureDao.queryBuilder().where(PictureDao.Properties.Id.eq(picture.getId())).unique();
                if (pictureData == null) {
                    mPictureDao.insert(picture);
                } else {
                    mPictureDao.update(picture);
                }
                pictureListId += "," + picture.getId();
            }
        }
        // A null key lets the DAO assign the row id, and a repeated save of one feed adds another
        // entry. delMineCustomerFeedByUserId clears them per author.
        MineCustomerFeed mineCustomerFeedData = new MineCustomerFeed(null, 0,
                feed.getFeedId(),
                retweetFeedId,
                author.getUserId(),
                retweetAuthorId,
                customerFeed.getDraftId(),
                customerFeed.getPraiseId(),
                customerFeed.getPraiseCount(),
                customerFeed.getForwardCount(),
                customerFeed.getReplyCount(),
                customerFeed.getRetweetPriseCount(),
                customerFeed.getRetweetForwardCount(),
                customerFeed.getRetweetReplyCount(),
                pictureListId,
                retweetPictureListId,
                customerFeed.getRemark(),
                customerFeed.getRelationType(),
                customerFeed.getOppositeRelationType(),
                customerFeed.getListType(),
                true
        );
        mMineCustomerFeedDao.insert(mineCustomerFeedData);
    }

    /**
     * 读取我的动态
     */
    public List<CustomerFeed> getMineCustomerFeedListFromDB(Long userId) {
        List<CustomerFeed> customerFeedList = new ArrayList<>();
        List<MineCustomerFeed> list;
        // Filters on AuthorId, so the result holds only feeds written by userId, rebuilt in the
        // same way as the home list.
        list = mMineCustomerFeedDao.queryBuilder().where(MineCustomerFeedDao.Properties.AuthorId.eq(userId)).list();
        for (MineCustomerFeed mDaoCustomerFeed : list) {

            Long feedId = mDaoCustomerFeed.getFeedId();
            Feed feed = mFeedDao.queryBuilder().where(FeedDao.Properties.FeedId.eq(feedId)).unique();
            UserBasic userBasic = mUserBasicDao.queryBuilder().where(UserBasicDao.Properties.UserId.eq(mDaoCustomerFeed.getAuthorId())).unique();
            CustomerFeed customerFeed = new CustomerFeed();
            customerFeed = new Gson().fromJson(new Gson().toJson(mDaoCustomerFeed), CustomerFeed.class);
            customerFeed.setFeed(feed);
            customerFeed.setAuthor(userBasic);
            ArrayList<Picture> mPicList = new ArrayList<>();
            String picIdList = mDaoCustomerFeed.getPictureListId();
            // Same parsing as the home list: the leading comma's empty element is skipped, and a
            // missing picture row adds null.
            if (!picIdList.equals("")) {
                String[] picIdArray = picIdList.split(",");
                for (int i = 0; i < picIdArray.length; i++) {
                    if (picIdArray[i] != null && !picIdArray[i].equals("")) {
                        Picture picture = mPictureDao.queryBuilder().where(PictureDao.Properties.Id.eq(picIdArray[i])).unique();
                        mPicList.add(picture);
                    }
                }
            }
            if (mPicList.size() > 0)
                customerFeed.setPictureList(mPicList);

            customerFeedList.add(customerFeed);
        }
        return customerFeedList;
    }

    /**
     * 删除我的动态缓存
     */
    public void delMineCustomerFeedByUserId(Long userId) {
        // Removes only the link rows for this author. Shared feed, user and picture rows are kept.
        List<MineCustomerFeed> mineCustomerFeedList = mMineCustomerFeedDao.queryBuilder().where(MineCustomerFeedDao.Properties.AuthorId.eq(userId)).list();
        for (MineCustomerFeed mineCustomerFeed : mineCustomerFeedList) {
            mMineCustomerFeedDao.deleteByKey(mineCustomerFeed.getId());
        }
    }

    /**
     * 往数据库插入用户轨迹信息
     */
    public void addUserTraceToDB(Vector<Object> vector, Long userId) {
        // Replaces every trace of userId. All of that user's old rows are deleted first, so the
        // table ends up holding exactly the non-null entries of vector.
        List<UserTrace> userTraceList = mUserTraceDao.queryBuilder().where(UserTraceDao.Properties.UserId.eq(userId)).list();
        for (UserTrace userTrace : userTraceList) {
            mUserTraceDao.deleteByKey(userTrace.getId());
        }
        for (Object object : vector) {
            if (object != null) {
                // The exact class name is compared, so only SimpleFeed itself takes this branch.
                // Every other non-null element is cast to SimplePic, and anything else throws
                // after the old rows have already been deleted.
                if (object.getClass().getName().equals("com.bj8264.alvetor.android.models.entity.SimpleFeed")) {
                    UserTrace userTrace;
                    SimpleFeed simpleFeed = (SimpleFeed) object;
                    // Feed points are stored with an empty URL and flag 0. Picture points carry
                    // their URL and flag 1, which is how a reader can tell the two kinds apart.
                    userTrace = new UserTrace(simpleFeed.getId(), userId, simpleFeed.getLng(), simpleFeed.getLat(), "", 0);
                    mUserTraceDao.insert(userTrace);
                } else {
                    UserTrace userTrace;
                    SimplePic simplePic = (SimplePic) object;
                    userTrace = new UserTrace(simplePic.getId(), userId, simplePic.getLng(), simplePic.getLat(), simplePic.getUrl(), 1);
                    mUserTraceDao.insert(userTrace);
                }

            }
        }
    }

    /**
     * 往数据库插入消息中心-回复列表
     */
    public void addMsgCenterReplyToDB(Vector<CustomerReply> customerReplyVector) {
        // The reply link table is cleared in full, not per user, so it always mirrors the latest
        // vector passed in.
        List<MsgCenterReply> msgCenterReplyList = mMsgCenterReplyDao.queryBuilder().list();
        for (MsgCenterReply msgCenter : msgCenterReplyList) {
            mMsgCenterReplyDao.deleteByKey(msgCenter.getId());
        }
        for (CustomerReply customerReply : customerReplyVector) {
            Reply reply = customerReply.getReply();
            UserBasic userBasic = customerReply.getUserBasic();
            Picture picture = customerReply.getPicture();
            Feed feed = customerReply.getFeed();
            Reply toReply = customerReply.getToReply();
            UserBasic toReplyUserBasic = customerReply.getToReplyUserBasic();


            // reply must be non-null, because its id is read here without a check. Every other
            // part is optional and is upserted only when present.
            Reply replyData = mReplyDao.queryBuilder().where(ReplyDao.Properties.Id.eq(reply.getId())).unique();
            if (replyData == null)
                mReplyDao.insert(reply);
            else
                mReplyDao.update(reply);
            if (userBasic != null) {
                // Both the replying user and the replied-to user go into the shared UserBasic
                // table, keyed by user id.
                UserBasic userBasicData = mUserBasicDao.queryBuilder().where(UserBasicDao.Properties.UserId.eq(userBasic.getUserId())).unique();
                if (userBasicData == null)
                    mUserBasicDao.insert(userBasic);
                else
                    mUserBasicDao.update(userBasic);
            }
            if (picture != null) {
                Picture picData = mPictureDao.queryBuilder().where(PictureDao.Properties.Id.eq(picture.getId())).unique();
                if (picData == null)
                    mPictureDao.insert(picture);
                else
                    mPictureDao.update(picture);
            }
            if (feed != null) {
                Feed feedData = mFeedDao.queryBuilder().where(FeedDao.Properties.FeedId.eq(feed.getFeedId())).unique();
                if (feedData == null)
                    mFeedDao.insert(feed);
                else
                    mFeedDao.update(feed);
            }
            if (toReply != null) {
                Reply toReplyData = mReplyDao.queryBuilder().where(ReplyDao.Properties.Id.eq(toReply.getId())).unique();
                if (toReplyData == null)
                    mReplyDao.insert(toReply);
                else
                    mReplyDao.update(toReply);
            }
            if (toReplyUserBasic != null) {
                UserBasic userbasicData = mUserBasicDao.queryBuilder().where(UserBasicDao.Properties.UserId.eq(toReplyUserBasic.getUserId())).unique();
                if (userbasicData == null)
                    mUserBasicDao.insert(toReplyUserBasic);
                else
                    mUserBasicDao.update(toReplyUserBasic);
            }

            // Absent parts are stored as id 0. getCustomerReplyList then queries id 0, which
            // resolves to null unless a row with that id exists.
            MsgCenterReply msgCenterReply = new MsgCenterReply(null,
                    reply != null ? reply.getId() : 0,
                    userBasic != null ? userBasic.getUserId() : 0,
                    picture != null ? picture.getId() : 0,
                    feed != null ? feed.getFeedId() : 0,
                    toReply != null ? toReply.getId() : 0,
                    toReplyUserBasic != null ? toReplyUserBasic.getUserId() : 0
            );
            mMsgCenterReplyDao.insert(msgCenterReply);
        }
    }

    /**
     * 读取消息中心回复缓存
     */
    public List<CustomerReply> getCustomerReplyList() {
        // Rebuilds each reply from its link row with six separate lookups. A part whose row is
        // gone comes back as null, and no order is applied.
        List<CustomerReply> customerReplyList = new ArrayList<>();
        List<MsgCenterReply> msgCenterReplyList = mMsgCenterReplyDao.queryBuilder().list();
        for (MsgCenterReply msgCenterReply : msgCenterReplyList) {
            CustomerReply customerReply = new CustomerReply();
            Reply reply = mReplyDao.queryBuilder().where(ReplyDao.Properties.Id.eq(msgCenterReply.getReplyId())).unique();
            UserBasic userBasic = mUserBasicDao.queryBuilder().where(UserBasicDao.Properties.UserId.eq(msgCenterReply.getUserId())).unique();
            Picture picture = mPictureDao.queryBuilder().where(PictureDao.Properties.Id.eq(msgCenterReply.getPicId())).unique();
            Feed feed = mFeedDao.queryBuilder().where(FeedDao.Properties.FeedId.eq(msgCenterReply.getFeedId())).unique();
            Reply toReply = mReplyDao.queryBuilder().where(ReplyDao.Properties.Id.eq(msgCenterReply.getToReplyId())).unique();
            UserBasic toReplyUserBasic = mUserBasicDao.queryBuilder().where(UserBasicDao.Properties.UserId.eq(msgCenterReply.getToReplyUserId())).unique();
            customerReply.setFeed(feed);
            customerReply.setPicture(picture);
            customerReply.setReply(reply);
            customerReply.setToReply(toReply);
            customerReply.setToReplyUserBasic(toReplyUserBasic);
            customerReply.setUserBasic(userBasic);
            customerReplyList.add(customerReply);
        }
        return customerReplyList;
    }


    /**
     * 往数据库插入消息中心-赞列表
     */
    public void addMsgCenterPraiseToDB(Vector<CustomerPraise> customerPraiseVector) {
        // Like the reply cache, the praise link table is emptied in full before the new vector is
        // written.
        List<MsgCenterPraise> msgCenterPraiseList = mMsgCenterPraiseDao.queryBuilder().list();
        for (MsgCenterPraise msgCenterPraise : msgCenterPraiseList) {
            mMsgCenterPraiseDao.deleteByKey(msgCenterPraise.getId());
        }
        for (CustomerPraise customerPraise : customerPraiseVector) {
            Praise praise = customerPraise.getPraise();
            UserBasic userBasic = customerPraise.getUserBasic();
            Picture picture = customerPraise.getPicture();
            Feed feed = customerPraise.getFeed();

            // praise must be non-null, because its id is read without a check. User, picture and
            // feed are upserted only when present.
            Praise praiseData = mPraiseDao.queryBuilder().where(PraiseDao.Properties.Id.eq(praise.getId())).unique();
            if (praiseData == null)
                mPraiseDao.insert(praise);
            else
                mPraiseDao.update(praise);
            if (userBasic != null) {
                UserBasic userBasicData = mUserBasicDao.queryBuilder().where(UserBasicDao.Properties.UserId.eq(userBasic.getUserId())).unique();
                if (userBasicData == null)
                    mUserBasicDao.insert(userBasic);
                else
                    mUserBasicDao.update(userBasic);
            }
            if (picture != null) {
                Picture picData = mPictureDao.queryBuilder().where(PictureDao.Properties.Id.eq(picture.getId())).unique();
                if (picData == null)
                    mPictureDao.insert(picture);
                else
                    mPictureDao.update(picture);
            }
            if (feed != null) {
                Feed feedData = mFeedDao.queryBuilder().where(FeedDao.Properties.FeedId.eq(feed.getFeedId())).unique();
                if (feedData == null)
                    mFeedDao.insert(feed);
                else
                    mFeedDao.update(feed);
            }
            // Missing user, picture or feed are recorded as 0, and getCustomerPraiseList turns
            // them back into null when no row has id 0.
            MsgCenterPraise msgCenterPraise = new MsgCenterPraise(null,
                    praise != null ? praise.getId() : 0,
                    userBasic != null ? userBasic.getUserId() : 0,
                    picture != null ? picture.getId() : 0,
                    feed != null ? feed.getFeedId() : 0
            );
            mMsgCenterPraiseDao.insert(msgCenterPraise);
        }
    }

    /**
     * 读取消息中心赞缓存
     */
    public List<CustomerPraise> getCustomerPraiseList() {
        // Resolves the praise, user, picture and feed for each link row by id. Any part without a
        // matching row is set to null.
        List<CustomerPraise> customerPraiseList = new ArrayList<>();
        List<MsgCenterPraise> msgCenterPraiseList = mMsgCenterPraiseDao.queryBuilder().list();
        for (MsgCenterPraise msgCenterPraise : msgCenterPraiseList) {
            CustomerPraise customerPraise = new CustomerPraise();
            Praise praise = mPraiseDao.queryBuilder().where(PraiseDao.Properties.Id.eq(msgCenterPraise.getPraiseId())).unique();
            UserBasic userBasic = mUserBasicDao.queryBuilder().where(UserBasicDao.Properties.UserId.eq(msgCenterPraise.getUserId())).unique();
            Picture picture = mPictureDao.queryBuilder().where(PictureDao.Properties.Id.eq(msgCenterPraise.getPicId())).unique();
            Feed feed = mFeedDao.queryBuilder().where(FeedDao.Properties.FeedId.eq(msgCenterPraise.getFeedId())).unique();

            customerPraise.setPraise(praise);
            customerPraise.setUserBasic(userBasic);
            customerPraise.setPicture(picture);
            customerPraise.setFeed(feed);
            customerPraiseList.add(customerPraise);
        }
        return customerPraiseList;
    }

    /**
     * 保存附近的人列表
     */
    public void addPeopleNearbyToDB(Vector<CustomerNearUser> customerNearUserVector) {
        // The nearby list is replaced as a whole: every old row goes before the new batch is
        // written.
        List<PeopleNearby> peopleNearbyList = mPeopleNearbyDao.queryBuilder().list();
        for (PeopleNearby peopleNearby : peopleNearbyList) {
            mPeopleNearbyDao.deleteByKey(peopleNearby.getId());
        }
        for (CustomerNearUser customerNearUser : customerNearUserVector) {
            UserBasic userBasicDto = customerNearUser.getUserBasicDto();
            // Entries without a user are skipped entirely, so they produce neither a UserBasic nor
            // a PeopleNearby row.
            if (userBasicDto != null) {
                UserBasic userBasicData = mUserBasicDao.queryBuilder().where(UserBasicDao.Properties.UserId.eq(userBasicDto.getUserId())).unique();

                UserBasic userBasic;
                // Only these nine fields are copied from the DTO into a new UserBasic. Any other
                // UserBasic field is written with the new object's default, whether this is an
                // insert or an update.
                userBasic = new UserBasic(
                        userBasicDto.getUserId(),
                        userBasicDto.getName(),
                        userBasicDto.getPicUrl(),
                        userBasicDto.getBgPicUrl(),
                        userBasicDto.getContent(),
                        userBasicDto.getTabs(),
                        userBasicDto.getSex(),
                        userBasicDto.getLastRequestTime(),
                        userBasicDto.getBirthday());


                if (userBasicData != null)
                    mUserBasicDao.update(userBasic);
                else
                    mUserBasicDao.insert(userBasic);

                // The null key lets the DAO assign the row id. The row keeps only the user id plus
                // relation type, distance and remark; the profile is read back from UserBasic.
                PeopleNearby peopleNearby = new PeopleNearby(null, userBasicDto.getUserId(), customerNearUser.getRelationType(), customerNearUser.getDistance(), customerNearUser.getRemark());
                mPeopleNearbyDao.insert(peopleNearby);
            }
        }
    }

    /**
     * 读取附近的人
     */
    public List<CustomerNearUser> getPeopleNearby() {
        List<CustomerNearUser> customerNearUserList = new ArrayList<>();
        List<PeopleNearby> peopleNearbyList = mPeopleNearbyDao.queryBuilder().list();
        for (PeopleNearby peopleNearby : peopleNearbyList) {
            CustomerNearUser customerNearUser = new CustomerNearUser();
            // Each stored row must have a cached UserBasic, because it is dereferenced without a
            // check. Only seven fields are copied, so tabs and last request time come back unset,
            // and the request time shows as hidden.
            UserBasic userBasic = mUserBasicDao.queryBuilder().where(UserBasicDao.Properties.UserId.eq(peopleNearby.getUserId())).unique();
            UserBasic userBasicDto = new UserBasic();
            userBasicDto.setUserId(userBasic.getUserId());
            userBasicDto.setName(userBasic.getName());
            userBasicDto.setPicUrl(userBasic.getPicUrl());
            userBasicDto.setBgPicUrl(userBasic.getBgPicUrl());
            userBasicDto.setContent(userBasic.getContent());
            userBasicDto.setBirthday(userBasic.getBirthday());
            userBasicDto.setSex(userBasic.getSex());
            userBasicDto.setIsAccessShowRequestTime(0);
            customerNearUser.setUserBasicDto(userBasicDto);
            // Relation type, distance and remark come straight from the nearby row, not from the
            // user table.
            customerNearUser.setRelationType(peopleNearby.getRelationType());
            customerNearUser.setDistance(peopleNearby.getDistance());
            customerNearUser.setRemark(peopleNearby.getRemark());
            customerNearUserList.add(customerNearUser);
        }
        return customerNearUserList;
    }

    /**
     * 读取粉丝列表
     */
    public List<CustomerUser> getFansList() {
        // Joins each fans row with its cached UserBasic. Fans whose user row is missing are
        // dropped from the result.
        List<CustomerUser> customerUserList = new ArrayList<>();
        try {
            List<Fans> fansList;
            fansList = mFansDao.queryBuilder().list();
            if (fansList != null) {
                for (Fans fans : fansList) {
                    UserBasic userBasic = mUserBasicDao.queryBuilder().where(UserBasicDao.Properties.UserId.eq(fans.getUserId())).unique();
                    if (userBasic != null) {
                        CustomerUser customerUser = new CustomerUser();
                        customerUser.setUserBasic(userBasic);
                        customerUser.setSortLetters(fans.getSortLetter());
                        customerUserList.add(customerUser);
                    }
                }
            }
        } catch (Exception e) {
            customerUserList = new ArrayList<>();
            Log.e("getFansList", "获取粉丝列表失败");
        }
        return customerUserList;
    }

    /**
     * Returns false only while addFansToDB is running between its flag updates, so a caller can
     * see that a rewrite is still in progress.
     */
    public static Boolean getUpdateFansState() {
        return mIsUpdateFansComplete;
    }

    /**
     * 保存粉丝列表
     */
    public void addFansToDB(List<CustomerUser> customerUserList) {
        try {
            // Cleared before the delete so that a concurrent getUpdateFansState sees the table as
            // being rewritten.
            mIsUpdateFansComplete = false;
            List<Fans> fansList;
            fansList = mFansDao.queryBuilder().list();
            if (fansList != null) {
                for (Fans fans : fansList) {
                    mFansDao.deleteByKey(fans.getId());
                }
            }
            for (CustomerUser customerUser : customerUserList) {
                // getUserBasic() must be non-null for every entry. A null one throws, and the
                // catch below ends the save with the rows written so far.
                UserBasic userBasic = mUserBasicDao.queryBuilder().where(UserBasicDao.Properties.UserId.eq(customerUser.getUserBasic().getUserId())).unique();
                // The fans row keeps only the user id and sort letter, and getFansList later joins
                // back to UserBasic for the profile.
                Fans fans = new Fans(null, customerUser.getUserBasic().getUserId(), customerUser.getSortLetters());
                mFansDao.insert(fans);
                if (userBasic == null) {
                    mUserBasicDao.insert(customerUser.getUserBasic());
                } else {
                    mUserBasicDao.update(customerUser.getUserBasic());
                }
            }
            mIsUpdateFansComplete = true;
        } catch (Exception e) {
            // The flag goes back to true even on failure, so getUpdateFansState cannot stay false
            // after an exception. The table keeps whatever was written before the error.
            mIsUpdateFansComplete = true;
            Log.e("addFansToDB", "往数据库添加粉丝失败");
        }
    }

    /**
     * 保存智能设备产生的数据
     */
    public void saveBleDataToDB(Long eqId, String eqName, String day, int hour, SportType type, int steps, int minutes) {
        // One row per day and hour. The equipment id is not part of the lookup, so readings from
        // different devices for the same hour land in one row, and the last writer's id and name
        // are kept.
        IntelligentEquipmentCount entityDB = mIntelligentEquipmentCountDao.queryBuilder().where(
                IntelligentEquipmentCountDao.Properties.Day.eq(day),
                IntelligentEquipmentCountDao.Properties.Hour.eq(hour)
        ).unique();//按日期，小时查找
        // A new row sets only the walking or the running count, depending on type. The hour is
        // stored as text, and the row starts unsynced.
        if (entityDB == null) {
            IntelligentEquipmentCount entity = new IntelligentEquipmentCount();

            if (type == SportType.WALK) {
                entity.setWakling(steps);
            } else {
                entity.setRunning(steps);
            }

            entity.setDay(day);
            entity.setEquipmentId(eqId);
            entity.setEquipmentName(eqName);
            entity.setHour(hour + "");
            entity.setIsSync(false);
            entity.setSporttime(minutes);
            mIntelligentEquipmentCountDao.insert(entity);

        } else {
            // Walking replaces both steps and minutes. Running replaces its steps but adds its
            // minutes to the stored ones: with 10 stored minutes, a running update of 5 gives 15,
            // while a walking update of 5 gives 5.
            if (type == SportType.WALK) {
                entityDB.setEquipmentId(eqId);
                entityDB.setEquipmentName(eqName);
                entityDB.setWakling(steps);
                entityDB.setSporttime(minutes);
            } else {
                entityDB.setEquipmentId(eqId);
                entityDB.setEquipmentName(eqName);
                entityDB.setRunning(steps);
                int oldMin = entityDB.getSporttime();
                entityDB.setSporttime(minutes + oldMin);
            }
            // Any change marks the row unsynced again, so the next getBleSyncData call returns it.
            entityDB.setIsSync(false);
            mIntelligentEquipmentCountDao.update(entityDB);
        }
    }

    /**
     * 获取需要同步到数据库的蓝牙数据
     */
    public List<IntelligentEquipmentCount> getBleSyncData(Context c) {
        // Starts from every unsynced row. Rows on the last uploaded day are then kept only from
        // the last uploaded hour onward.
        List<IntelligentEquipmentCount> list = mIntelligentEquipmentCountDao.queryBuilder().where(IntelligentEquipmentCountDao.Properties.IsSync.eq(false)).list();
        List<IntelligentEquipmentCount> tempList = new ArrayList<IntelligentEquipmentCount>();
        String lastDate = BleDeviceUtil.getLastUploadToDBDate(c);
        String lastHour = BleDeviceUtil.getLastUploadToDBHour(c);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // With last day D and last hour "14", an unsynced row for D at "13" is skipped
                // while "14" is kept, so the boundary hour is sent again. Rows on any other day
                // are kept whatever their hour.
                if (lastDate != null && list.get(i).getDay().equals(lastDate)) { //如果是曾经上传过的那一天，判断小时数
                    try {
                        // A missing last hour keeps every row of that day. An hour string that
                        // fails to parse throws, and the catch keeps the row as well.
                        if (lastHour == null || (Integer.valueOf(list.get(i).getHour()) >= Integer.valueOf(lastHour))) {
                            tempList.add(list.get(i));
                        }
                    } catch (Exception e) {
                        tempList.add(list.get(i));
                    }
                } else {
                    tempList.add(list.get(i));
                }
            }
        }
        return tempList;
    }

    /**
     * 设置与服务器同步的数据
     */
    public void setBleSyncData(List<IntelligentEquipmentCount> list) {
        // Marks each given row synced and writes it back by its key, so the list must hold rows
        // loaded from this table, such as those from getBleSyncData.
        for (IntelligentEquipmentCount entityDB : list) {
            entityDB.setIsSync(true);
            mIntelligentEquipmentCountDao.update(entityDB);
        }

    }

    /**
     * 获取某天的蓝牙数据
     */
    public List<IntelligentEquipmentCount> getBleDataByDay(String day) {
        // Matches the stored day text exactly, so day must use the same format that
        // saveBleDataToDB received.
        return mIntelligentEquipmentCountDao.queryBuilder().where(IntelligentEquipmentCountDao.Properties.Day.eq(day)).list();
    }

    /**
     * 获取最新的蓝牙数据
     */
    public IntelligentEquipmentCount getBleLastData() {
        IntelligentEquipmentCount entity = null;
        // No ordering is given, so "latest" is whichever row the database returns last. An empty
        // table yields null.
        List<IntelligentEquipmentCount> list = mIntelligentEquipmentCountDao.queryBuilder().list();
        if (list != null && list.size() > 0) {
            entity = list.get(list.size() - 1);
        }
        return entity;
    }

    /**
     * 获取历史 数据
     */
    public List<IntelligentEquipmentTotal> getHistoryBleData() {
        // Sorted ascending by Day and capped at 30 rows, so with more than 30 cached days the
        // earliest 30 are returned.
        return mIntelligentEquipmentTotalDao.queryBuilder().orderAsc(IntelligentEquipmentTotalDao.Properties.Day).limit(30).list();
    }

    /**
     * 缓存历史数据
     */
    public void saveHistoryBleData(List<IntelligentEquipmentTotal> list) {
        // Upserts each history row by day. Update writes by the key the incoming entity carries,
        // not by the key of the row found here.
        for (IntelligentEquipmentTotal entity : list) {
            IntelligentEquipmentTotal entityDB = mIntelligentEquipmentTotalDao.queryBuilder()
                    .where(IntelligentEquipmentTotalDao.Properties.Day.eq(entity.getDay())).unique();
            if (entityDB == null) {
                mIntelligentEquipmentTotalDao.insert(entity);
            } else {
                mIntelligentEquipmentTotalDao.update(entity);
            }
        }
    }

    /**
     * 获取所有统计数据
     */
    public IntelligentEquipmentAll getHistoryAllData() {
        // Reads the whole table with unique(), so it returns null when the table is empty and
        // throws if more than one row exists.
        return mIntelligentEquipmentAllDao.queryBuilder().unique();
    }

    /**
     * 保存所有统计数据
     */
    public void saveHistoryAllData(IntelligentEquipmentAll entity) {
        // Upserts by id, so the table stays at one row only while every save uses the same id.
        IntelligentEquipmentAll entityDB = mIntelligentEquipmentAllDao.queryBuilder()
                .where(IntelligentEquipmentAllDao.Properties.Id.eq(entity.getId())).unique();
        if (entityDB == null) {
            mIntelligentEquipmentAllDao.insert(entity);
        } else {
            mIntelligentEquipmentAllDao.update(entity);
        }
    }


    /**
     * Empties only the three wearable tables. Feed, user and event caches are left untouched.
     */
    public void clearBleData() {
        mIntelligentEquipmentCountDao.deleteAll();
        mIntelligentEquipmentTotalDao.deleteAll();
        mIntelligentEquipmentAllDao.deleteAll();
    }

    /**
     * 获取活动玩法列表
     */
    public List<EventPlay> getEventPlayList(int isSelected) {
        // Returns entries with the given selection flag, ordered by DbId. addEventPlayToDB assigns
        // DbId in list order, so the saved order comes back; an error yields an empty list.
        List<EventPlay> list;
        try {
            list = mEventPlayDao.queryBuilder().where(EventPlayDao.Properties.IsSelected.eq(isSelected))
                    .orderAsc(EventPlayDao.Properties.DbId).list();
        } catch (Exception e) {
            list = new ArrayList<>();
            Log.e("getEventPlay", "获取活动玩法列表失败");
        }
        return list;
    }

    /**
     * 保存活动玩法列表
     */
    public void addEventPlayToDB(List<EventPlay> list) {
        // The current rows are snapshotted before anything is deleted, so a failed save can
        // restore them. A null list returns without touching the table.
        List<EventPlay> backupList = mEventPlayDao.queryBuilder().list();
        if (list != null) {
            try {
                mEventPlayDao.deleteAll();
                for (int i = 0; i < list.size(); i++) {
                    // A new key in list order, so getEventPlayList reads the rows back in this order.
                    list.get(i).setDbId(null);
                    mEventPlayDao.insert(list.get(i));
                }
            } catch (Exception e) {
                // The backup entities still hold their original DbIds, so they are reinserted with
                // their old keys and their old order.
                recoveryEventPlayBackup(backupList);
                Log.e("addEventPlay", "往数据库添加活动玩法失败" + e.toString());
            }
        }
    }

    /**
     * Clears the table and reinserts the given entries. A failure partway is only logged and
     * leaves whatever was inserted before it.
     */
    public void recoveryEventPlayBackup(List<EventPlay> list) {
        try {
            mEventPlayDao.deleteAll();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    mEventPlayDao.insert(list.get(i));
                }
            }
        } catch (Exception e) {
            Log.e("recoveryEventPlayBackup", "恢复活动玩法备份失败" + e.toString());
        }
    }

    public String getEventCityName(Context context) {
        String cityName;
        try {
            // The entry whose Order is 2 holds the city name. unique() throws when several such
            // rows exist, and that case falls back to the default string too.
            EventPlay eventPlay = mEventPlayDao.queryBuilder().where(EventPlayDao.Properties.Order.eq(2)).unique();
            if (eventPlay == null) {
                cityName = context.getString(R.string.event_city_default);
            } else {
                cityName = eventPlay.getName();
            }
        } catch (Exception e) {
            cityName = context.getString(R.string.event_city_default);
        }


        return cityName;
    }


    public void updateEventCityName(String cityName) {
        try {
            // Renames the Order 2 entry in place. When no such entry exists nothing is written, so
            // getEventCityName keeps returning the resource default.
            EventPlay eventPlay = mEventPlayDao.queryBuilder().where(EventPlayDao.Properties.Order.eq(2)).unique();
            if (eventPlay != null) {
                eventPlay.setName(cityName);
                mEventPlayDao.update(eventPlay);
            }
        } catch (Exception e) {
            Log.e("addEventPlay", "更新活动城市失败");
        }
    }


}
