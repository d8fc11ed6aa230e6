/*
 * Immutable record of the eleven WorkerInfo values plus a twelfth, fileId, set once by the
 * constructor and read through getters. WorkerInfoAndFileIdMapper builds it from a twelve-column
 * row whose first eleven columns follow WorkerInfo's order, so its strings are non-null but mmId,
 * enable, fileId and both times can be null. It has no type relation to WorkerInfo, so converting
 * between the two means copying fields.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

public final class WorkerInfoAndFileId {
    
    private final Long mmId;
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
     * The only field beyond WorkerInfo's; it comes last both in the constructor and in the
     * mapper's column 11.
     */
    private final Long fileId;

    public WorkerInfoAndFileId(Long _mmId, String _mmName, String _mmNo, String _mmLevel, String _mmMobile, String _mmIntro, Long _enable, String _creator, Date _createTime, String _updator, Date _updateTime, Long _fileId) {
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
        this.fileId = _fileId;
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

    public final Long getFileId() {
        return fileId;
    }



    /**
     * Delegates to Object, so equality is identity and does not compare fileId or any other field.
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
