package de.greenrobot.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentCount;

import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "INTELLIGENT_EQUIPMENT_COUNT".
*/
public class IntelligentEquipmentCountDao extends AbstractDao<IntelligentEquipmentCount, Long> {

    public static final String TABLENAME = "INTELLIGENT_EQUIPMENT_COUNT";

    /**
     * Properties of entity IntelligentEquipmentCount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property EquipmentId = new Property(1, Long.class, "equipmentId", false, "EQUIPMENT_ID");
        public final static Property EquipmentName = new Property(2, String.class, "equipmentName", false, "EQUIPMENT_NAME");
        public final static Property Day = new Property(3, String.class, "day", false, "DAY");
        public final static Property Hour = new Property(4, String.class, "hour", false, "HOUR");
        public final static Property Wakling = new Property(5, Integer.class, "wakling", false, "WAKLING");
        public final static Property Running = new Property(6, Integer.class, "running", false, "RUNNING");
        public final static Property Sporttime = new Property(7, Integer.class, "sporttime", false, "SPORTTIME");
        public final static Property IsSync = new Property(8, Boolean.class, "isSync", false, "IS_SYNC");
    };


    public IntelligentEquipmentCountDao(DaoConfig config) {
        super(config);
    }
    
    public IntelligentEquipmentCountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'INTELLIGENT_EQUIPMENT_COUNT' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'EQUIPMENT_ID' INTEGER," + // 1: equipmentId
                "'EQUIPMENT_NAME' TEXT," + // 2: equipmentName
                "'DAY' TEXT," + // 3: day
                "'HOUR' TEXT," + // 4: hour
                "'WAKLING' INTEGER," + // 5: wakling
                "'RUNNING' INTEGER," + // 6: running
                "'SPORTTIME' INTEGER," + // 7: sporttime
                "'IS_SYNC' INTEGER);"); // 8: isSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INTELLIGENT_EQUIPMENT_COUNT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, IntelligentEquipmentCount entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long equipmentId = entity.getEquipmentId();
        if (equipmentId != null) {
            stmt.bindLong(2, equipmentId);
        }
 
        String equipmentName = entity.getEquipmentName();
        if (equipmentName != null) {
            stmt.bindString(3, equipmentName);
        }
 
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(4, day);
        }
 
        String hour = entity.getHour();
        if (hour != null) {
            stmt.bindString(5, hour);
        }
 
        Integer wakling = entity.getWakling();
        if (wakling != null) {
            stmt.bindLong(6, wakling);
        }
 
        Integer running = entity.getRunning();
        if (running != null) {
            stmt.bindLong(7, running);
        }
 
        Integer sporttime = entity.getSporttime();
        if (sporttime != null) {
            stmt.bindLong(8, sporttime);
        }
 
        Boolean isSync = entity.getIsSync();
        if (isSync != null) {
            stmt.bindLong(9, isSync ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IntelligentEquipmentCount readEntity(Cursor cursor, int offset) {
        IntelligentEquipmentCount entity = new IntelligentEquipmentCount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // equipmentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // equipmentName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // day
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hour
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // wakling
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // running
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // sporttime
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // isSync
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IntelligentEquipmentCount entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEquipmentId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEquipmentName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDay(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHour(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWakling(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRunning(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSporttime(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIsSync(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(IntelligentEquipmentCount entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IntelligentEquipmentCount entity) {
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
