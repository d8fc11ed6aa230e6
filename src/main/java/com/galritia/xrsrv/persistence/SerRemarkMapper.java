/*
 * Turns one row into a SerRemark by reading seven columns by position, 0 to 6, in constructor
 * order, then putting the defaults below in place of null values.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class SerRemarkMapper implements Mapper {
    
    /**
     * Only the three String defaults are non-null, so a null id or date column stays null and only
     * text is normalised to "".
     */
    private static final Long DEFAULT_SR_ID = null;
    private static final Long DEFAULT_MS_ID = null;
    private static final Date DEFAULT_DUE_TIME = null;
    private static final String DEFAULT_CONTENT = "";
    private static final Date DEFAULT_DATEPOINT = null;
    private static final String DEFAULT_REMARK = "";
    private static final String DEFAULT_CREATOR = "";
    
    @Override
    public final Object execute(DbRow row) {
        // Indexes are positional, so the query using this mapper must select columns in exactly
        // this order; a row whose column 3 is null gives getContent() equal to "".
        Long _srId = row.getLong(0);
        Long _msId = row.getLong(1);
        Date _dueTime = row.getDateTime(2);
        String _content = row.getString(3);
        Date _datepoint = row.getDateTime(4);
        String _remark = row.getString(5);
        String _creator = row.getString(6);
        return new SerRemark(
                _srId != null ? _srId : DEFAULT_SR_ID,
                _msId != null ? _msId : DEFAULT_MS_ID,
                _dueTime != null ? _dueTime : DEFAULT_DUE_TIME,
                _content != null ? _content : DEFAULT_CONTENT,
                _datepoint != null ? _datepoint : DEFAULT_DATEPOINT,
                _remark != null ? _remark : DEFAULT_REMARK,
                _creator != null ? _creator : DEFAULT_CREATOR
        );
    }
}
