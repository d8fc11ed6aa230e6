/*
 * Immutable record of eighteen values: ids, text fields such as name, mobile and address, Long
 * codes for gender, user type and status, a BigDecimal fee and three dates. All fields are final
 * and assigned only in the constructor, and getters return them unchanged. ServiceInfoMapper
 * creates instances, so values coming from it have non-null strings, while ids, codes, fee and
 * dates may be null.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

public final class ServiceInfo {
    
    private final Long msId;
    private final String serviceName;
    private final String serviceNo;
    private final String content;
    private final Date dueTime;
    private final String mobile;
    private final String address;
    private final String type;
    private final String name;
    private final String idCard;
    /**
     * Numeric codes held as Long; compare them with equals, since == on boxed Longs compares
     * references outside the small cached range.
     */
    private final Long gender;
    private final Long auId;
    private final Long userType;
    private final String tracker;
    /**
     * Held as BigDecimal rather than a floating type, so arithmetic on it is exact decimal; null
     * when the fee column was null in ServiceInfoMapper.
     */
    private final BigDecimal fee;
    private final Long status;
    private final Date createTime;
    private final Date updateTime;

    /**
     * Parameters follow the order in which ServiceInfoMapper reads columns 0 to 17; swapping two
     * adjacent String arguments such as mobile and address would compile but silently mix up the
     * fields.
     */
    public ServiceInfo(Long _msId, String _serviceName, String _serviceNo, String _content, Date _dueTime, String _mobile, String _address, String _type, String _name, String _idCard, Long _gender, Long _auId, Long _userType, String _tracker, BigDecimal _fee, Long _status, Date _createTime, Date _updateTime) {
        this.msId = _msId;
        this.serviceName = _serviceName;
        this.serviceNo = _serviceNo;
        this.content = _content;
        this.dueTime = _dueTime;
        this.mobile = _mobile;
        this.address = _address;
        this.type = _type;
        this.name = _name;
        this.idCard = _idCard;
        this.gender = _gender;
        this.auId = _auId;
        this.userType = _userType;
        this.tracker = _tracker;
        this.fee = _fee;
        this.status = _status;
        this.createTime = _createTime;
        this.updateTime = _updateTime;
    }


    public final Long getMsId() {
        return msId;
    }

    public final String getServiceName() {
        return serviceName;
    }

    public final String getServiceNo() {
        return serviceNo;
    }

    public final String getContent() {
        return content;
    }

    public final Date getDueTime() {
        return dueTime;
    }

    public final String getMobile() {
        return mobile;
    }

    public final String getAddress() {
        return address;
    }

    public final String getType() {
        return type;
    }

    public final String getName() {
        return name;
    }

    public final String getIdCard() {
        return idCard;
    }

    public final Long getGender() {
        return gender;
    }

    public final Long getAuId() {
        return auId;
    }

    public final Long getUserType() {
        return userType;
    }

    public final String getTracker() {
        return tracker;
    }

    public final BigDecimal getFee() {
        return fee;
    }

    public final Long getStatus() {
        return status;
    }

    public final Date getCreateTime() {
        return createTime;
    }

    public final Date getUpdateTime() {
        return updateTime;
    }


    /**
     * Delegates to Object, so two ServiceInfo objects with the same eighteen values are not equal.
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
