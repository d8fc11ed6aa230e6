/*
 * Builds a SerRemarkNotConId from one row, reading six columns by position 0 to 5; compared with
 * SerRemarkMapper every index is one lower because there is no srId column.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class SerRemarkNotConIdMapper implements Mapper {
    
    /**
     * Null for msId and both dates, "" for the three strings, so only text fields are normalised.
     */
    private static final Long DEFAULT_MS_ID = null;
    private static final Date DEFAULT_DUE_TIME = null;
    private static final String DEFAULT_CONTENT = "";
    private static final Date DEFAULT_DATEPOINT = null;
    private static final String DEFAULT_REMARK = "";
    private static final String DEFAULT_CREATOR = "";
    
    @Override
    public final Object execute(DbRow row) {
        // Order must match the query's select list; a null datepoint at column 3 stays null.
        Long _msId = row.getLong(0);
        Date _dueTime = row.getDateTime(1);
        String _content = row.getString(2);
        Date _datepoint = row.getDateTime(3);
        String _remark = row.getString(4);
        String _creator = row.getString(5);
        return new SerRemarkNotConId(
                _msId != null ? _msId : DEFAULT_MS_ID,
                _dueTime != null ? _dueTime : DEFAULT_DUE_TIME,
                _content != null ? _content : DEFAULT_CONTENT,
                _datepoint != null ? _datepoint : DEFAULT_DATEPOINT,
                _remark != null ? _remark : DEFAULT_REMARK,
                _creator != null ? _creator : DEFAULT_CREATOR
        );
    }
}
