/*
 * Maps a four-column row to a SerTracker, reading msId, tracker, datepoint and datepoint2 from
 * positions 0 to 3.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class SerTrackerMapper implements Mapper {
    
    private static final Long DEFAULT_MS_ID = null;
    /**
     * The only non-null default here; a null tracker becomes "" in this mapper, whereas
     * ServiceInfoMapper substitutes a fixed non-empty text.
     */
    private static final String DEFAULT_TRACKER = "";
    private static final Date DEFAULT_DATEPOINT = null;
    private static final Date DEFAULT_DATEPOINT2 = null;
    
    @Override
    public final Object execute(DbRow row) {
        Long _msId = row.getLong(0);
        String _tracker = row.getString(1);
        Date _datepoint = row.getDateTime(2);
        Date _datepoint2 = row.getDateTime(3);
        return new SerTracker(
                _msId != null ? _msId : DEFAULT_MS_ID,
                _tracker != null ? _tracker : DEFAULT_TRACKER,
                _datepoint != null ? _datepoint : DEFAULT_DATEPOINT,
                _datepoint2 != null ? _datepoint2 : DEFAULT_DATEPOINT2
        );
    }

}
