/*
 * Immutable holder of SerRemark's values without srId: msId, due time, content, datepoint, remark
 * and creator, set once by the constructor and exposed only through getters.
 * SerRemarkNotConIdMapper fills it from rows, turning null strings into "".
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

public final class SerRemarkNotConId {
    
    private final Long msId;
    private final Date dueTime;
    private final String content;
    private final Date datepoint;
    private final String remark;
    private final String creator;

    public SerRemarkNotConId(Long _msId, Date _dueTime, String _content, Date _datepoint, String _remark, String _creator) {
        this.msId = _msId;
        this.dueTime = _dueTime;
        this.content = _content;
        this.datepoint = _datepoint;
        this.remark = _remark;
        this.creator = _creator;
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
     * Inherits Object's identity semantics, so two instances with the same values are unequal, and
     * hashCode and toString do not reflect the fields.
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
