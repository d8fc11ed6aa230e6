/*
 * Turns one result row of the my_dict query into a MyDict, reading columns by position and
 * replacing null values with per-field defaults.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class MyDictMapper implements Mapper {
    public final Object execute(DbRow row) {
        Long categoryId = row.getLong(0);
        String key1 = row.getString(1);
        String value = row.getString(2);
        Long enabled = row.getLong(3);
        String parentKey = row.getString(4);
        Date lastWriteTime = row.getDateTime(5);
        return new MyDict(categoryId != null ? categoryId : DEFAULT_CATEGORY_ID,
                key1 != null ? key1 : DEFAULT_KEY1,
                value != null ? value : DEFAULT_VALUE,
                enabled != null ? enabled : DEFAULT_ENABLED,
                parentKey != null ? parentKey : DEFAULT_PARENT_KEY,
                lastWriteTime != null ? lastWriteTime : DEFAULT_LAST_WRITE_TIME);
    }

    /**
     * The Long and Date defaults are null, so those fields stay null when their column is NULL.
     * Only the three String fields change, becoming empty strings; for example, a NULL parent_key
     * yields "".
     */
    private static final Long DEFAULT_CATEGORY_ID = null;
    private static final String DEFAULT_KEY1 = "";
    private static final String DEFAULT_VALUE = "";
    private static final Long DEFAULT_ENABLED = null;
    private static final String DEFAULT_PARENT_KEY = "";
    private static final Date DEFAULT_LAST_WRITE_TIME = null;
}
