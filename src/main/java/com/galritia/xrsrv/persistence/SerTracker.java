/*
 * Immutable pairing of an msId with a tracker string and two dates, fixed by the constructor and
 * read through getters; SerTrackerMapper fills it from rows and turns a null tracker into "".
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

public final class SerTracker {
    
    private final Long msId;
    private final String tracker;
    private final Date datepoint;
    private final Date datepoint2;

    public SerTracker(Long _msId, String _tracker, Date _datepoint, Date _datepoint2) {
        this.msId = _msId;
        this.tracker = _tracker;
        this.datepoint= _datepoint;
        this.datepoint2 = _datepoint2;
        
    }
    
    

    public final Long getMsId() {
        return msId;
    }

    public final String getTracker() {
        return tracker;
    }

    public final Date getDatepoint() {
        return datepoint;
    }

    public final Date getDatepoint2() {
        return datepoint2;
    }



    /**
     * Object's identity equality applies: two SerTracker objects holding the same four values are
     * not equal.
     */
    @Override
    public boolean equals(Object that) {
        return super.equals(that);
    }


    @Override
    public int hashCode() {
        return super.hashCode();
    }


    @Override
    public String toString() {
        return super.toString();
    }

}
