/*
 * Reads one twelve-column row by position into a WorkerInfoAndFileId: columns 0 to 10 in the order
 * WorkerInfoMapper uses, and column 11 as fileId. Each null value is replaced by its default
 * below, which turns null strings into "" and leaves null Longs and dates null.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class WorkerInfoAndFileIdMapper implements Mapper {
    
    /**
     * Defaults for the shared fields match WorkerInfoMapper's, so the same row data gives the same
     * values in both types; a row whose column 11 is null keeps getFileId() null.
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
    private static final Long DEFAULT_FILE_ID = null;
    
    @Override
    public final Object execute(DbRow row) {
        // Positions are fixed; a row with column 1 null and 42 in column 11 gives getMmName()
        // equal to "" and getFileId() equal to 42.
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
        Long _fileId = row.getLong(11);
        return new WorkerInfoAndFileId(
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
                _updateTime != null ? _updateTime : DEFAULT_UPDATE_TIME,
                _fileId != null ? _fileId : DEFAULT_FILE_ID
        );
    }

}
