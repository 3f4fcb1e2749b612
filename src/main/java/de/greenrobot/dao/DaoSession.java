/*
 * Builds one database session that owns a DAO for each of eighteen entity types, all on the
 * SQLiteDatabase passed to the constructor. The constructor does five steps per type: it looks up
 * the DAO's base config in the supplied map, clones it, gives the clone an identity scope of the
 * requested type, builds the DAO on that clone with this session as owner, and registers the DAO
 * under its entity class. Configs and DAOs are paired one to one. That is why clear() can empty
 * every entity cache through the config fields alone, while the getters hand out the DAOs.
 */
package de.greenrobot.dao;

import android.database.sqlite.SQLiteDatabase;

import com.bj8264.alvetor.android.models.entity.EventPlay;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentAll;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentCount;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentTotal;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.Praise;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.models.entity.UserBasic;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Extends the greenDAO base session, which keeps the database and the registry from entity class
 * to DAO that registerDao fills in.
 */
public class DaoSession extends AbstractDaoSession {

	/**
	 * Session-owned config copies, one per DAO; each holds the identity scope its DAO caches
	 * entities in and that clear() empties.
	 */
	private final DaoConfig homeCustomerFeedDaoConfig;
	private final DaoConfig feedDaoConfig;
	private final DaoConfig userBasicDaoConfig;
	private final DaoConfig pictureDaoConfig;
	private final DaoConfig customerUserDetailDaoConfig;

	private final DaoConfig userDaoConfig;
	private final DaoConfig mineCustomerFeedDaoConfig;
	private final DaoConfig userTraceDaoConfig;
	private final DaoConfig msgCenterPraiseDaoConfig;
	private final DaoConfig praiseDaoConfig;
	private final DaoConfig msgCenterReplyDaoConfig;
	private final DaoConfig replyDaoConfig;
	private final DaoConfig peopleNearbyDaoConfig;
	private final DaoConfig fansDaoConfig;

	private final DaoConfig intelligentEquipmentCountDaoConfig;
	private final DaoConfig intelligentEquipmentAllDaoConfig;
	private final DaoConfig intelligentEquipmentTotalDaoConfig;
	private final DaoConfig eventPlayDaoConfig;

	/**
	 * Each DAO is built once in the constructor and is final, so each getter returns the same DAO
	 * for the whole life of the session.
	 */
	private final HomeCustomerFeedDao homeCustomerFeedDao;
	private final FeedDao feedDao;
	private final UserBasicDao userBasicDao;
	private final PictureDao pictureDao;
	private final CustomerUserDetailDao customerUserDetailDao;
	private final UserDao userDao;
	private final MineCustomerFeedDao mineCustomerFeedDao;
	private final UserTraceDao userTraceDao;
	private final MsgCenterPraiseDao msgCenterPraiseDao;
	private final PraiseDao praiseDao;
	private final MsgCenterReplyDao msgCenterReplyDao;
	private final ReplyDao replyDao;
	private final PeopleNearbyDao peopleNearbyDao;
	private final FansDao fansDao;
	private final IntelligentEquipmentCountDao intelligentEquipmentCountDao;
	private final IntelligentEquipmentAllDao intelligentEquipmentAllDao;
	private final IntelligentEquipmentTotalDao intelligentEquipmentTotalDao;
	private final EventPlayDao eventPlayDao;

	/**
	 * type picks the kind of identity scope put on every config. daoConfigMap needs an entry keyed
	 * by each of the eighteen DAO classes: a missing key makes get return null, and the clone call
	 * then throws a NullPointerException before any DAO exists.
	 */
	public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// Cloning before initIdentityScope puts the scope on this session's copy rather than on
		// the map's entry, so the same map can seed other sessions, each with a scope of its own.
		homeCustomerFeedDaoConfig = daoConfigMap.get(HomeCustomerFeedDao.class).clone();
		homeCustomerFeedDaoConfig.initIdentityScope(type);

		feedDaoConfig = daoConfigMap.get(FeedDao.class).clone();
		feedDaoConfig.initIdentityScope(type);

		userBasicDaoConfig = daoConfigMap.get(UserBasicDao.class).clone();
		userBasicDaoConfig.initIdentityScope(type);

		pictureDaoConfig = daoConfigMap.get(PictureDao.class).clone();
		pictureDaoConfig.initIdentityScope(type);

		customerUserDetailDaoConfig = daoConfigMap.get(CustomerUserDetailDao.class).clone();
		customerUserDetailDaoConfig.initIdentityScope(type);

		userDaoConfig = daoConfigMap.get(UserDao.class).clone();
		userDaoConfig.initIdentityScope(type);

		mineCustomerFeedDaoConfig = daoConfigMap.get(MineCustomerFeedDao.class).clone();
		mineCustomerFeedDaoConfig.initIdentityScope(type);

		userTraceDaoConfig = daoConfigMap.get(UserTraceDao.class).clone();
		userTraceDaoConfig.initIdentityScope(type);

		msgCenterPraiseDaoConfig = daoConfigMap.get(MsgCenterPraiseDao.class).clone();
		msgCenterPraiseDaoConfig.initIdentityScope(type);

		praiseDaoConfig = daoConfigMap.get(PraiseDao.class).clone();
		praiseDaoConfig.initIdentityScope(type);

		msgCenterReplyDaoConfig = daoConfigMap.get(MsgCenterReplyDao.class).clone();
		msgCenterReplyDaoConfig.initIdentityScope(type);

		replyDaoConfig = daoConfigMap.get(ReplyDao.class).clone();
		replyDaoConfig.initIdentityScope(type);

		peopleNearbyDaoConfig = daoConfigMap.get(PeopleNearbyDao.class).clone();
		peopleNearbyDaoConfig.initIdentityScope(type);

		fansDaoConfig = daoConfigMap.get(FansDao.class).clone();
		fansDaoConfig.initIdentityScope(type);

		intelligentEquipmentCountDaoConfig = daoConfigMap.get(IntelligentEquipmentCountDao.class).clone();
		intelligentEquipmentCountDaoConfig.initIdentityScope(type);
		
		intelligentEquipmentAllDaoConfig = daoConfigMap.get(IntelligentEquipmentAllDao.class).clone();
		intelligentEquipmentAllDaoConfig.initIdentityScope(type);
		
		intelligentEquipmentTotalDaoConfig = daoConfigMap.get(IntelligentEquipmentTotalDao.class).clone();
		intelligentEquipmentTotalDaoConfig.initIdentityScope(type);

		eventPlayDaoConfig = daoConfigMap.get(EventPlayDao.class).clone();
		eventPlayDaoConfig.initIdentityScope(type);

		// This block has to follow the config block: each DAO is handed its ready config and this
		// session, and the final config fields cannot be read before they are assigned.
		homeCustomerFeedDao = new HomeCustomerFeedDao(homeCustomerFeedDaoConfig, this);
		feedDao = new FeedDao(feedDaoConfig, this);
		userBasicDao = new UserBasicDao(userBasicDaoConfig, this);
		pictureDao = new PictureDao(pictureDaoConfig, this);
		customerUserDetailDao = new CustomerUserDetailDao(customerUserDetailDaoConfig, this);
		userDao = new UserDao(userDaoConfig, this);
		mineCustomerFeedDao = new MineCustomerFeedDao(mineCustomerFeedDaoConfig, this);
		userTraceDao = new UserTraceDao(userTraceDaoConfig, this);
		msgCenterPraiseDao = new MsgCenterPraiseDao(msgCenterPraiseDaoConfig, this);
		praiseDao = new PraiseDao(praiseDaoConfig, this);
		msgCenterReplyDao = new MsgCenterReplyDao(msgCenterReplyDaoConfig, this);
		replyDao = new ReplyDao(replyDaoConfig, this);
		peopleNearbyDao = new PeopleNearbyDao(peopleNearbyDaoConfig, this);
		fansDao = new FansDao(fansDaoConfig, this);
		intelligentEquipmentCountDao = new IntelligentEquipmentCountDao(intelligentEquipmentCountDaoConfig, this);
		intelligentEquipmentAllDao = new IntelligentEquipmentAllDao(intelligentEquipmentAllDaoConfig, this);
		intelligentEquipmentTotalDao = new IntelligentEquipmentTotalDao(intelligentEquipmentTotalDaoConfig, this);
		eventPlayDao = new EventPlayDao(eventPlayDaoConfig, this);

		// Keys each DAO by its entity class, so the base session's generic methods that take an
		// entity object can find the matching DAO from that object's class; an entity class left
		// out here has no DAO in this session.
		registerDao(HomeCustomerFeed.class, homeCustomerFeedDao);
		registerDao(Feed.class, feedDao);
		registerDao(UserBasic.class, userBasicDao);
		registerDao(Picture.class, pictureDao);
		registerDao(CustomerUserDetail.class, customerUserDetailDao);
		
		registerDao(User.class, userDao);
		registerDao(MineCustomerFeed.class, mineCustomerFeedDao);
		registerDao(UserTrace.class, userTraceDao);
		registerDao(MsgCenterPraise.class, msgCenterPraiseDao);
		registerDao(Praise.class, praiseDao);
		registerDao(MsgCenterReply.class, msgCenterReplyDao);
		registerDao(Reply.class, replyDao);
		registerDao(PeopleNearby.class, peopleNearbyDao);
		registerDao(Fans.class, fansDao);
		registerDao(IntelligentEquipmentCount.class, intelligentEquipmentCountDao);
		registerDao(IntelligentEquipmentAll.class, intelligentEquipmentAllDao);
		registerDao(IntelligentEquipmentTotal.class, intelligentEquipmentTotalDao);
		registerDao(EventPlay.class, eventPlayDao);
	}

	/**
	 * Empties all eighteen identity scopes, so later loads build fresh objects from the database
	 * instead of handing back cached ones; rows in the database are left unchanged.
	 */
	public void clear() {

		// Goes through the config fields rather than the DAOs, because each scope lives on the
		// config its DAO was built with.
		homeCustomerFeedDaoConfig.getIdentityScope().clear();
		feedDaoConfig.getIdentityScope().clear();
		userBasicDaoConfig.getIdentityScope().clear();
		pictureDaoConfig.getIdentityScope().clear();
		customerUserDetailDaoConfig.getIdentityScope().clear();
		
		userDaoConfig.getIdentityScope().clear();
		mineCustomerFeedDaoConfig.getIdentityScope().clear();
		userTraceDaoConfig.getIdentityScope().clear();
		msgCenterPraiseDaoConfig.getIdentityScope().clear();
		praiseDaoConfig.getIdentityScope().clear();
		msgCenterReplyDaoConfig.getIdentityScope().clear();
		replyDaoConfig.getIdentityScope().clear();
		peopleNearbyDaoConfig.getIdentityScope().clear();
		fansDaoConfig.getIdentityScope().clear();
		intelligentEquipmentCountDaoConfig.getIdentityScope().clear();
		intelligentEquipmentAllDaoConfig.getIdentityScope().clear();
		intelligentEquipmentTotalDaoConfig.getIdentityScope().clear();
		eventPlayDaoConfig.getIdentityScope().clear();
	}

	/**
	 * Callers share the returned DAO, and through it this session's identity scope for that entity
	 * type.
	 */
	public HomeCustomerFeedDao getHomeCustomerFeedDao() {
		return homeCustomerFeedDao;
	}

	public FeedDao getFeedDao() {
		return feedDao;
	}

	public UserBasicDao getUserBasicDao() {
		return userBasicDao;
	}

	public PictureDao getPictureDao() {
		return pictureDao;
	}

	public CustomerUserDetailDao getCustomerUserDetailDao() {
		return customerUserDetailDao;
	}

	public UserDao getUserDao() {
		return userDao;
	}

	public MineCustomerFeedDao getMineCustomerFeedDao() {
		return mineCustomerFeedDao;
	}

	public UserTraceDao getUserTraceDao() {
		return userTraceDao;
	}

	public MsgCenterPraiseDao getMsgCenterPraiseDao() {
		return msgCenterPraiseDao;
	}

	public PraiseDao getPraiseDao() {
		return praiseDao;
	}

	public MsgCenterReplyDao getMsgCenterReplyDao() {
		return msgCenterReplyDao;
	}

	public ReplyDao getReplyDao() {
		return replyDao;
	}

	public PeopleNearbyDao getPeopleNearbyDao() {
		return peopleNearbyDao;
	}

	public FansDao getFansDao() {
		return fansDao;
	}

	public IntelligentEquipmentCountDao getIntelligentEquipmentCountDao() {
		return intelligentEquipmentCountDao;
	}
	
	public IntelligentEquipmentAllDao getIntelligentEquipmentAllDao() {
		return intelligentEquipmentAllDao;
	}
	
	public IntelligentEquipmentTotalDao getIntelligentEquipmentTotalDao() {
		return intelligentEquipmentTotalDao;
	}

	/**
	 * Adding an entity type means a config field, a DAO field, a clone-and-scope step, a
	 * construction, a registration, a clear() line and a getter like this one, all kept in step.
	 */
	public EventPlayDao getEventPlayDao() {
		return eventPlayDao;
	}

}
