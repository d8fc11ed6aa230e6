/*
 * Immutable holder for seventeen fields of a service record: text fields, a due time, Long values
 * for gender, auId, userType and status, a decimal fee, and create and update times. Values are
 * set once through the constructor and read back by getters; nothing is checked, converted or
 * derived. InsertServiceInfoMapper supplies the arguments from columns 0 to 16 in parameter order,
 * so reordering the parameters here requires the same change there. Equality, hashing and toString
 * are inherited from Object.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

public final class InsertServiceInfo {
	// --------------------------------------------------------------------
	// 字段定义
	// --------------------------------------------------------------------

	private final String serviceName;
	private final String serviceNo;
	private final String content;
	private final Date dueTime;
	private final String mobile;
	private final String address;
	private final String type;
	private final String name;
	private final String idCard;
	private final Long gender;
	private final Long auId;
	private final Long userType;
	private final String tracker;
	/**
	 * Fee is held as a BigDecimal, so decimal amounts are kept without binary rounding; it may be
	 * null.
	 */
	private final BigDecimal fee;
	private final Long status;
	private final Date createTime;
	private final Date updateTime;

	// --------------------------------------------------------------------
	// 构造器定义
	// --------------------------------------------------------------------

	/**
	 * 创建一个InsertServiceInfo PO实例。
	 */
	public InsertServiceInfo(
			String serviceName,
			String serviceNo,
			String content,
			Date dueTime,
			String mobile,
			String address,
			String type,
			String name,
			String idCard,
			Long gender,
			Long auId,
			Long userType,
			String tracker,
			BigDecimal fee,
			Long status,
			Date createTime,
			Date updateTime) {
		// Fields are assigned in parameter order with no null checks, so a caller that bypasses
		// the mapper can store null strings.
		this.serviceName = serviceName;
		this.serviceNo = serviceNo;
		this.content = content;
		this.dueTime = dueTime;
		this.mobile = mobile;
		this.address = address;
		this.type = type;
		this.name = name;
		this.idCard = idCard;
		this.gender = gender;
		this.auId = auId;
		this.userType = userType;
		this.tracker = tracker;
		this.fee = fee;
		this.status = status;
		this.createTime = createTime;
		this.updateTime = updateTime;
	}

	// --------------------------------------------------------------------
	// 公开方法实现
	// --------------------------------------------------------------------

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
	 * Equality is identity, so two instances with equal fields count as different keys in a
	 * HashSet or HashMap.
	 */
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	public int hashCode() {
		return super.hashCode();
	}

	public String toString() {
		return super.toString();
	}
}
