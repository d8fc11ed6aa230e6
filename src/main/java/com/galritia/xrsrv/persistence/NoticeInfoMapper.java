/*
 * Converts one result row into a NoticeInfo by reading twelve columns by index and replacing NULLs
 * with per-field defaults before calling the constructor. Rows given to it must have their columns
 * in this order, because nothing is matched by name.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class NoticeInfoMapper implements Mapper {
    public final Object execute(DbRow row) {
        Long cnId = row.getLong(0);
        Long type = row.getLong(1);
        String title = row.getString(2);
        String keyStr = row.getString(3);
        // There is no content column, so status is read at index 4 and the later fields follow up
        // to updateTime at index 11.
        Long status = row.getLong(4);
        Long recommend = row.getLong(5);
        String abstractContent = row.getString(6);
        Long priority = row.getLong(7);
        String creator = row.getString(8);
        Date createTime = row.getDateTime(9);
        String updater = row.getString(10);
        Date updateTime = row.getDateTime(11);
        return new NoticeInfo(cnId != null ? cnId : DEFAULT_CN_ID,
                type != null ? type : DEFAULT_TYPE,
                title != null ? title : DEFAULT_TITLE,
                keyStr != null ? keyStr : DEFAULT_KEY_STR,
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
     * The null defaults for the Long and Date fields leave those values null. The five String
     * fields get empty strings instead; for example, a NULL title yields "".
     */
    private static final Long DEFAULT_CN_ID = null;
    private static final Long DEFAULT_TYPE = null;
    private static final String DEFAULT_TITLE = "";
    private static final String DEFAULT_KEY_STR = "";
    private static final Long DEFAULT_STATUS = null;
    private static final Long DEFAULT_RECOMMEND = null;
    private static final String DEFAULT_ABSTRACT_CONTENT = "";
    private static final Long DEFAULT_PRIORITY = null;
    private static final String DEFAULT_CREATOR = "";
    private static final Date DEFAULT_CREATE_TIME = null;
    private static final String DEFAULT_UPDATER = "";
    private static final Date DEFAULT_UPDATE_TIME = null;
}
