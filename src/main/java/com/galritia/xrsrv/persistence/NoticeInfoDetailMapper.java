/*
 * Converts one result row into a NoticeInfoDetail by reading thirteen columns by index, then
 * replacing NULLs with per-field defaults before calling the constructor. Rows passed in must have
 * their columns in exactly this order, or values land in the wrong fields.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class NoticeInfoDetailMapper implements Mapper {
    public final Object execute(DbRow row) {
        Long cnId = row.getLong(0);
        Long type = row.getLong(1);
        String title = row.getString(2);
        String keyStr = row.getString(3);
        // Content sits at index 4, so every later column is one place further on than in
        // NoticeInfoMapper. For example, status is index 5 here but 4 there, and updateTime is 12
        // rather than 11.
        String content = row.getString(4);
        Long status = row.getLong(5);
        Long recommend = row.getLong(6);
        String abstractContent = row.getString(7);
        Long priority = row.getLong(8);
        String creator = row.getString(9);
        Date createTime = row.getDateTime(10);
        String updater = row.getString(11);
        Date updateTime = row.getDateTime(12);
        return new NoticeInfoDetail(cnId != null ? cnId : DEFAULT_CN_ID,
                type != null ? type : DEFAULT_TYPE,
                title != null ? title : DEFAULT_TITLE,
                keyStr != null ? keyStr : DEFAULT_KEY_STR,
                content != null ? content : DEFAULT_CONTENT,
                status != null ? status : DEFAULT_STATUS,
                recommend != null ? recommend : DEFAULT_RECOMMEND,
                abstractContent != null ? abstractContent : DEFAULT_ABSTRACT_CONTENT,
                priority != null ? priority : DEFAULT_PRIORITY,
                creator != null ? creator : DEFAULT_CREATOR,
                createTime != null ? createTime : DEFAULT_CREATE_TIME,
                updater != null ? updater : DEFAULT_UPDATER,
                updateTime != null ? updateTime : DEFAULT_UPDATE_TIME);
    }

    /**
     * The Long and Date defaults are null, so NULL columns for those fields stay null. Only the
     * six String fields change; for example, a NULL content column becomes an empty string.
     */
    private static final Long DEFAULT_CN_ID = null;
    private static final Long DEFAULT_TYPE = null;
    private static final String DEFAULT_TITLE = "";
    private static final String DEFAULT_KEY_STR = "";
    private static final String DEFAULT_CONTENT = "";
    private static final Long DEFAULT_STATUS = null;
    private static final Long DEFAULT_RECOMMEND = null;
    private static final String DEFAULT_ABSTRACT_CONTENT = "";
    private static final Long DEFAULT_PRIORITY = null;
    private static final String DEFAULT_CREATOR = "";
    private static final Date DEFAULT_CREATE_TIME = null;
    private static final String DEFAULT_UPDATER = "";
    private static final Date DEFAULT_UPDATE_TIME = null;
}
