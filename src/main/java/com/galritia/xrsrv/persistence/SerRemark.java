/*
 * Immutable holder of seven values, two Long ids, two dates and three strings, set once by the
 * constructor and only read back through getters. SerRemarkMapper builds instances from rows,
 * giving "" for null strings and leaving null ids and dates null.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

public final class SerRemark {
    
    private final Long srId;
    private final Long msId;
    private final Date dueTime;
    private final String content;
    private final Date datepoint;
    private final String remark;
    private final String creator;

    /**
     * Stores each argument as given, with no null checks or defaults.
     */
    public SerRemark(Long _srId, Long _msId, Date _dueTime, String _content, Date _datepoint, String _remark, String _creator) {
        
        this.srId = _srId;
        this.msId = _msId;
        this.dueTime = _dueTime;
        this.content = _content;
        this.datepoint = _datepoint;
        this.remark = _remark;
        this.creator = _creator;
        
        
    }

    
    public final Long getSrId() {
        return srId;
    }

    public final Long getMsId() {
        return msId;
    }

    public final Date getDueTime() {
        return dueTime;
    }

    public final String getContent() {
        return content;
    }

    public final Date getDatepoint() {
        return datepoint;
    }

    public final String getRemark() {
        return remark;
    }

    public final String getCreator() {
        return creator;
    }


    /**
     * Delegates to Object, so equality is identity: two instances with identical field values are
     * not equal, and hashCode and toString follow Object too.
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
