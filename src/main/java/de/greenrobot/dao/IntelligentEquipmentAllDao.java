package de.greenrobot.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentAll;

import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "INTELLIGENT_EQUIPMENT_ALL".
*/
public class IntelligentEquipmentAllDao extends AbstractDao<IntelligentEquipmentAll, Long> {

    public static final String TABLENAME = "INTELLIGENT_EQUIPMENT_ALL";

    /**
     * Properties of entity IntelligentEquipmentAll.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property AllStep = new Property(1, Long.class, "allStep", false, "ALL_STEP");
        public final static Property AllTime = new Property(2, Long.class, "allTime", false, "ALL_TIME");
    };


    public IntelligentEquipmentAllDao(DaoConfig config) {
        super(config);
    }
    
    public IntelligentEquipmentAllDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'INTELLIGENT_EQUIPMENT_ALL' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'ALL_STEP' INTEGER," + // 1: allStep
                "'ALL_TIME' INTEGER);"); // 2: allTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INTELLIGENT_EQUIPMENT_ALL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, IntelligentEquipmentAll entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long allStep = entity.getAllStep();
        if (allStep != null) {
            stmt.bindLong(2, allStep);
        }
 
        Long allTime = entity.getAllTime();
        if (allTime != null) {
            stmt.bindLong(3, allTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IntelligentEquipmentAll readEntity(Cursor cursor, int offset) {
        IntelligentEquipmentAll entity = new IntelligentEquipmentAll( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // allStep
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // allTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IntelligentEquipmentAll entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAllStep(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAllTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(IntelligentEquipmentAll entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IntelligentEquipmentAll entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
