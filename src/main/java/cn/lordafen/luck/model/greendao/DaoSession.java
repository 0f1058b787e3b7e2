/*
 * Builds one session over a database that owns a DAO for each of seven entity types and routes
 * generic entity operations to them. The constructor clones the shared per-DAO configurations from
 * the map and gives each clone an identity scope of the requested type. It then creates each DAO
 * against its clone and this session, and registers the mapping from entity class to DAO. clear
 * empties every one of those scopes, so entities loaded earlier are no longer returned from cache.
 */
package cn.lordafen.luck.model.greendao;

import cn.lordafen.luck.ui.lottery.model.entity.Lottery;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPeople;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPrize;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryResult;
import cn.lordafen.luck.ui.rotary.entity.IdNamePair;
import cn.lordafen.luck.ui.rotary.entity.TurnTable;
import cn.lordafen.luck.ui.rotary.entity.TurnTableOption;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the configurations; each holds this session's identity scope, which
     * clear empties.
     */
    private final DaoConfig lotteryDaoConfig;
    private final DaoConfig lotteryPeopleDaoConfig;
    private final DaoConfig lotteryPrizeDaoConfig;
    private final DaoConfig lotteryResultDaoConfig;
    private final DaoConfig turnTableDaoConfig;
    private final DaoConfig turnTableOptionDaoConfig;
    private final DaoConfig userDaoConfig;

    private final LotteryDao lotteryDao;
    private final LotteryPeopleDao lotteryPeopleDao;
    private final LotteryPrizeDao lotteryPrizeDao;
    private final LotteryResultDao lotteryResultDao;
    private final TurnTableDao turnTableDao;
    private final TurnTableOptionDao turnTableOptionDao;
    private final UserDao userDao;

    /**
     * The map must contain an entry for each of the seven DAO classes used below; a missing entry
     * makes get return null and the clone call throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session, instead of initialising it on the map's
        // shared configuration, where it would be shared by every session built from the same map.
        lotteryDaoConfig = daoConfigMap.get(LotteryDao.class).clone();
        lotteryDaoConfig.initIdentityScope(type);

        lotteryPeopleDaoConfig = daoConfigMap.get(LotteryPeopleDao.class).clone();
        lotteryPeopleDaoConfig.initIdentityScope(type);

        lotteryPrizeDaoConfig = daoConfigMap.get(LotteryPrizeDao.class).clone();
        lotteryPrizeDaoConfig.initIdentityScope(type);

        lotteryResultDaoConfig = daoConfigMap.get(LotteryResultDao.class).clone();
        lotteryResultDaoConfig.initIdentityScope(type);

        turnTableDaoConfig = daoConfigMap.get(TurnTableDao.class).clone();
        turnTableDaoConfig.initIdentityScope(type);

        turnTableOptionDaoConfig = daoConfigMap.get(TurnTableOptionDao.class).clone();
        turnTableOptionDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // DAOs are built only after every configuration has its scope, since each DAO takes its
        // configuration, and the scope in it, at construction.
        lotteryDao = new LotteryDao(lotteryDaoConfig, this);
        lotteryPeopleDao = new LotteryPeopleDao(lotteryPeopleDaoConfig, this);
        lotteryPrizeDao = new LotteryPrizeDao(lotteryPrizeDaoConfig, this);
        lotteryResultDao = new LotteryResultDao(lotteryResultDaoConfig, this);
        turnTableDao = new TurnTableDao(turnTableDaoConfig, this);
        turnTableOptionDao = new TurnTableOptionDao(turnTableOptionDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // registerDao lets the base session look up the DAO from an entity's class; IdNamePair is
        // the entity class served by userDao, so calls passing an IdNamePair go through UserDao.
        registerDao(Lottery.class, lotteryDao);
        registerDao(LotteryPeople.class, lotteryPeopleDao);
        registerDao(LotteryPrize.class, lotteryPrizeDao);
        registerDao(LotteryResult.class, lotteryResultDao);
        registerDao(TurnTable.class, turnTableDao);
        registerDao(TurnTableOption.class, turnTableOptionDao);
        registerDao(IdNamePair.class, userDao);
    }

    public void clear() {
        lotteryDaoConfig.clearIdentityScope();
        lotteryPeopleDaoConfig.clearIdentityScope();
        lotteryPrizeDaoConfig.clearIdentityScope();
        lotteryResultDaoConfig.clearIdentityScope();
        turnTableDaoConfig.clearIdentityScope();
        turnTableOptionDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public LotteryDao getLotteryDao() {
        return lotteryDao;
    }

    public LotteryPeopleDao getLotteryPeopleDao() {
        return lotteryPeopleDao;
    }

    public LotteryPrizeDao getLotteryPrizeDao() {
        return lotteryPrizeDao;
    }

    public LotteryResultDao getLotteryResultDao() {
        return lotteryResultDao;
    }

    public TurnTableDao getTurnTableDao() {
        return turnTableDao;
    }

    public TurnTableOptionDao getTurnTableOptionDao() {
        return turnTableOptionDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }
}
