/*
 * Maps a row of AU_ID, real name and mobile, read by column index 0 to 2, to an AccUserInfoOfPrj;
 * a null name or mobile becomes an empty string while a null AU_ID stays null.
 */
package com.galritia.xrsrv.persistence;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class AccUserInfoOfPrjMapper implements Mapper {

    private static final Long DEFAULT_AU_ID = null;

    private static final String DEFAULT_REAL_NAME = "";

    private static final String DEFAULT_MOBILE = "";

    public final Object execute(final DbRow row) {

        final Long auId = row.getLong(0);
        final String realName = row.getString(1);
        final String mobile = row.getString(2);

        return new AccUserInfoOfPrj(auId == null ? DEFAULT_AU_ID : auId, realName == null ? DEFAULT_REAL_NAME
                : realName, mobile == null ? DEFAULT_MOBILE : mobile);
    }
}
