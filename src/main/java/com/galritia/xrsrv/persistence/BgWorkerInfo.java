/*
 * Holds one worker result row as twelve values: a Long id, name, number, level, mobile and intro
 * strings, an enable value, creator and updater names with their times, and a hasFile value. Every
 * field is final and set once in the constructor. The class has only getters, and its equality is
 * identity-based.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

/**
 * 表示查询结果集中一条记录的领域模型实体类.
 */
public final class BgWorkerInfo {
    
    // ---------------------------------------------------------- instance variables
    
    private final Long mmId;
    
    private final String mmName;
    
    private final String mmNo;
    
    /**
     * The level is kept as a plain string, so this class defines no ordering or range for it.
     */
    private final String mmLevel;
    
    private final String mmMobile;
    
    private final String mmIntro;
    
    private final Long enable;
    
    private final String creator;
    
    /**
     * Dates are stored and returned as the same reference, so mutating a returned Date alters this
     * object's state.
     */
    private final Date createTime;
    
    private final String updator;
    
    private final Date updateTime;
    
    private final Long hasFile;
    
    // ---------------------------------------------------------- constructors
    
    public BgWorkerInfo(Long mmId, String mmName, String mmNo, String mmLevel,
            String mmMobile, String mmIntro, Long enable, String creator,
            Date createTime, String updator, Date updateTime, Long hasFile) {
        this.mmId = mmId;
        this.mmName = mmName;
        this.mmNo = mmNo;
        this.mmLevel = mmLevel;
        this.mmMobile = mmMobile;
        this.mmIntro = mmIntro;
        this.enable = enable;
        this.creator = creator;
        this.createTime = createTime;
        this.updator = updator;
        this.updateTime = updateTime;
        this.hasFile = hasFile;
    }
    
    // ---------------------------------------------------------- public methods
    
    public final Long getMmId() {
        return this.mmId;
    }
    
    public final String getMmName() {
        return this.mmName;
    }
    
    public final String getMmNo() {
        return this.mmNo;
    }
    
    public final String getMmLevel() {
        return this.mmLevel;
    }
    
    public final String getMmMobile() {
        return this.mmMobile;
    }
    
    public final String getMmIntro() {
        return this.mmIntro;
    }
    
    public final Long getEnable() {
        return this.enable;
    }
    
    public final String getCreator() {
        return this.creator;
    }
    
    public final Date getCreateTime() {
        return this.createTime;
    }
    
    public final String getUpdator() {
        return this.updator;
    }
    
    public final Date getUpdateTime() {
        return this.updateTime;
    }
    
    public final Long getHasFile() {
        return this.hasFile;
    }
    
    // ---------------------------------------------------------- public methods
    
    @Override
    public boolean equals(Object obj) {
        // Equality is identity, so two objects holding identical worker data are unequal.
        return this == obj;
    }
    
    @Override
    public int hashCode() {
        // An identity hash, consistent with the identity equals.
        return super.hashCode();
    }
    
    @Override
    public String toString() {
        // Uses Object's default form, so no field values, including the mobile string, are
        // printed.
        return super.toString();
    }
}
