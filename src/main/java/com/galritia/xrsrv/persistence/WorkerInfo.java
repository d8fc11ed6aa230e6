/*
 * Immutable record of eleven values: an mmId, five mm-prefixed strings, an enable value held as a
 * Long, and creator and updator names each paired with a timestamp. Everything is assigned once in
 * the constructor and only read afterwards. WorkerInfoMapper builds instances from rows;
 * WorkerInfoAndFileId carries the same values plus a file id, and WorkerInfoNotConId the same
 * values without mmId.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

public final class WorkerInfo {
    
    private final Long mmId;
    private final String mmName;
    private final String mmNo;
    private final String mmLevel;
    private final String mmMobile;
    private final String mmIntro;
    /**
     * Held as a Long rather than a boolean, so callers compare numbers; it is null when built by
     * WorkerInfoMapper from a null column.
     */
    private final Long enable;
    private final String creator;
    private final Date createTime;
    private final String updator;
    private final Date updateTime;

    public WorkerInfo(Long _mmId, String _mmName, String _mmNo, String _mmLevel, String _mmMobile, String _mmIntro, Long _enable, String _creator, Date _createTime, String _updator, Date _updateTime) {
        this.mmId = _mmId;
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

    public final Long getMmId() {
        return mmId;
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
     * Object's identity equality: two WorkerInfo objects with equal fields are still unequal, and
     * hashCode and toString ignore the fields.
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
