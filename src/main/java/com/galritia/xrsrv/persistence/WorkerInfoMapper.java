/*
 * Converts one eleven-column row into a WorkerInfo, reading columns 0 to 10 by position in
 * constructor order. Null strings become "", while null mmId, enable and timestamps stay null
 * because their defaults are null.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class WorkerInfoMapper implements Mapper {
    
    /**
     * The same defaults appear in WorkerInfoAndFileIdMapper; changing one set alone would make the
     * two types disagree for the same row.
     */
    private static final Long DEFAULT_MM_ID = null;
    private static final String DEFAULT_MM_NAME = "";
    private static final String DEFAULT_MM_NO = "";
    private static final String DEFAULT_MM_LEVEL = "";
    private static final String DEFAULT_MM_MOBILE = "";
    private static final String DEFAULT_MM_INTRO = "";
    private static final Long DEFAULT_ENABLE = null;
    private static final String DEFAULT_CREATOR = "";
    private static final Date DEFAULT_CREATE_TIME = null;
    private static final String DEFAULT_UPDATOR = "";
    private static final Date DEFAULT_UPDATE_TIME = null;
    
    @Override
    public final Object execute(DbRow row) {
        // The query's select list must put mmId first and updateTime eleventh; an extra column in
        // between shifts every later field, putting for example a creator string where getDateTime
        // expects a date.
        Long _mmId = row.getLong(0);
        String _mmName = row.getString(1);
        String _mmNo = row.getString(2);
        String _mmLevel = row.getString(3);
        String _mmMobile = row.getString(4);
        String _mmIntro = row.getString(5);
        Long _enable = row.getLong(6);
        String _creator = row.getString(7);
        Date _createTime = row.getDateTime(8);
        String _updator = row.getString(9);
        Date _updateTime = row.getDateTime(10);
        return new WorkerInfo(
                _mmId != null ? _mmId : DEFAULT_MM_ID,
                _mmName != null ? _mmName : DEFAULT_MM_NAME,
                _mmNo != null ? _mmNo : DEFAULT_MM_NO,
                _mmLevel != null ? _mmLevel : DEFAULT_MM_LEVEL,
                _mmMobile != null ? _mmMobile : DEFAULT_MM_MOBILE,
                _mmIntro != null ? _mmIntro : DEFAULT_MM_INTRO,
                _enable != null ? _enable : DEFAULT_ENABLE,
                _creator != null ? _creator : DEFAULT_CREATOR,
                _createTime != null ? _createTime : DEFAULT_CREATE_TIME,
                _updator != null ? _updator : DEFAULT_UPDATOR,
                _updateTime != null ? _updateTime : DEFAULT_UPDATE_TIME
        );
    }

}
