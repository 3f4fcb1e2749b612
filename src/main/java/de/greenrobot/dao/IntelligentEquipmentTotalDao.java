package de.greenrobot.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentTotal;

import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "INTELLIGENT_EQUIPMENT_TOTAL".
*/
public class IntelligentEquipmentTotalDao extends AbstractDao<IntelligentEquipmentTotal, String> {

    public static final String TABLENAME = "INTELLIGENT_EQUIPMENT_TOTAL";

    /**
     * Properties of entity IntelligentEquipmentTotal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Day = new Property(0, String.class, "day", true, "DAY");
        public final static Property TotalStep = new Property(1, Long.class, "totalStep", false, "TOTAL_STEP");
        public final static Property TotalWalking = new Property(2, Long.class, "totalWalking", false, "TOTAL_WALKING");
        public final static Property TotalRunning = new Property(3, Long.class, "totalRunning", false, "TOTAL_RUNNING");
        public final static Property TotalSporttime = new Property(4, Long.class, "totalSporttime", false, "TOTAL_SPORTTIME");
    };


    public IntelligentEquipmentTotalDao(DaoConfig config) {
        super(config);
    }
    
    public IntelligentEquipmentTotalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'INTELLIGENT_EQUIPMENT_TOTAL' (" + //
                "'DAY' TEXT PRIMARY KEY NOT NULL ," + // 0: day
                "'TOTAL_STEP' INTEGER," + // 1: totalStep
                "'TOTAL_WALKING' INTEGER," + // 2: totalWalking
                "'TOTAL_RUNNING' INTEGER," + // 3: totalRunning
                "'TOTAL_SPORTTIME' INTEGER);"); // 4: totalSporttime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INTELLIGENT_EQUIPMENT_TOTAL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, IntelligentEquipmentTotal entity) {
        stmt.clearBindings();
 
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(1, day);
        }
 
        Long totalStep = entity.getTotalStep();
        if (totalStep != null) {
            stmt.bindLong(2, totalStep);
        }
 
        Long totalWalking = entity.getTotalWalking();
        if (totalWalking != null) {
            stmt.bindLong(3, totalWalking);
        }
 
        Long totalRunning = entity.getTotalRunning();
        if (totalRunning != null) {
            stmt.bindLong(4, totalRunning);
        }
 
        Long totalSporttime = entity.getTotalSporttime();
        if (totalSporttime != null) {
            stmt.bindLong(5, totalSporttime);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IntelligentEquipmentTotal readEntity(Cursor cursor, int offset) {
        IntelligentEquipmentTotal entity = new IntelligentEquipmentTotal( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // day
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // totalStep
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // totalWalking
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // totalRunning
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // totalSporttime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IntelligentEquipmentTotal entity, int offset) {
        entity.setDay(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTotalStep(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTotalWalking(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTotalRunning(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTotalSporttime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(IntelligentEquipmentTotal entity, long rowId) {
        return entity.getDay();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(IntelligentEquipmentTotal entity) {
        if(entity != null) {
            return entity.getDay();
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
