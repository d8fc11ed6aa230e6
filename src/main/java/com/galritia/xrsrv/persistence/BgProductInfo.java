/*
 * Holds one product result row as twelve values: a Long id, a name, a number, a decimal price, a
 * type string, Long status and visible values, creator and updater names with their times, and a
 * hasFile value. Every field is final and set in the constructor. The class offers only getters,
 * and its equality is identity-based.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 表示查询结果集中一条记录的领域模型实体类.
 */
public final class BgProductInfo {
    
    // ---------------------------------------------------------- instance variables
    
    private final Long mpId;
    
    private final String proName;
    
    private final String proNo;
    
    /**
     * The price is kept as the BigDecimal read from the row, so this class introduces no binary
     * rounding.
     */
    private final BigDecimal price;
    
    private final String type;
    
    private final Long status;
    
    private final Long visible;
    
    private final String creator;
    
    /**
     * A Date is mutable, and the constructor and getter share the same reference, so changing a
     * returned Date changes this object's value.
     */
    private final Date createTime;
    
    private final String updator;
    
    private final Date updateTime;
    
    private final Long hasFile;
    
    // ---------------------------------------------------------- constructors
    
    public BgProductInfo(Long mpId, String proName, String proNo, BigDecimal price,
            String type, Long status, Long visible, String creator, Date createTime,
            String updator, Date updateTime, Long hasFile) {
        this.mpId = mpId;
        this.proName = proName;
        this.proNo = proNo;
        this.price = price;
        this.type = type;
        this.status = status;
        this.visible = visible;
        this.creator = creator;
        this.createTime = createTime;
        this.updator = updator;
        this.updateTime = updateTime;
        this.hasFile = hasFile;
    }
    
    // ---------------------------------------------------------- public methods
    
    public final Long getMpId() {
        return this.mpId;
    }
    
    public final String getProName() {
        return this.proName;
    }
    
    public final String getProNo() {
        return this.proNo;
    }
    
    public final BigDecimal getPrice() {
        return this.price;
    }
    
    public final String getType() {
        return this.type;
    }
    
    public final Long getStatus() {
        return this.status;
    }
    
    public final Long getVisible() {
        return this.visible;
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
        // Two BgProductInfo objects are equal only when they are the same instance, even if all
        // twelve fields match.
        return this == obj;
    }
    
    @Override
    public int hashCode() {
        // The hash stays identity-based to remain consistent with equals.
        return super.hashCode();
    }
    
    @Override
    public String toString() {
        // Prints Object's default class-name-and-hash form, so field values do not appear in logs.
        return super.toString();
    }
}
