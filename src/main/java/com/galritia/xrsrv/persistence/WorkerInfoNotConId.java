/*
 * Immutable record of the ten WorkerInfo values other than mmId, assigned once by the constructor
 * and read through getters. The constructor does no null checks or defaulting, so each field holds
 * exactly what was passed, null included.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

public final class WorkerInfoNotConId {
    
    private final String mmName;
    private final String mmNo;
    private final String mmLevel;
    private final String mmMobile;
    private final String mmIntro;
    private final Long enable;
    private final String creator;
    private final Date createTime;
    private final String updator;
    private final Date updateTime;

    /**
     * Parameters follow WorkerInfo's order with mmId removed, so values taken from a WorkerInfo go
     * in getter order starting at getMmName().
     */
    public WorkerInfoNotConId(String _mmName, String _mmNo, String _mmLevel, String _mmMobile, String _mmIntro, Long _enable, String _creator, Date _createTime, String _updator, Date _updateTime) {
        this.mmName = _mmName;
        this.mmNo = _mmNo;
        this.mmLevel = _mmLevel;
        this.mmMobile = _mmMobile;
        this.mmIntro = _mmIntro;
        this.enable = _enable;
        this.creator = _creator;
        this.createTime = _createTime;
        this.updator = _updator;
        this.updateTime = _updateTime;
        
    }

    public final String getMmName() {
        return mmName;
    }

    public final String getMmNo() {
        return mmNo;
    }

    public final String getMmLevel() {
        return mmLevel;
    }

    public final String getMmMobile() {
        return mmMobile;
    }

    public final String getMmIntro() {
        return mmIntro;
    }

    public final Long getEnable() {
        return enable;
    }

    public final String getCreator() {
        return creator;
    }

    public final Date getCreateTime() {
        return createTime;
    }

    public final String getUpdator() {
        return updator;
    }

    public final Date getUpdateTime() {
        return updateTime;
    }


    /**
     * Object's identity equality applies, so two instances with the same ten values are not equal.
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
