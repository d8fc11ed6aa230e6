/*
 * Carries the same order values as ProOrderInfo except poId, as twelve final fields fixed by the
 * constructor and read through getters. ProOrderInfoNotConIdMapper creates it from a row with no
 * poId column, so each column position is ProOrderInfo's minus one.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

public final class ProOrderInfoNotConId {
	private final Long mpId;

	private final Long auId;

	private final String orderNo;

	private final BigDecimal price;

	private final BigDecimal despatchFee;

	private final Long status;

	private final String remark;

	private final Long payType;

	private final String creator;

	private final Date createTime;

	private final String updator;

	private final Date updateTime;

	/**
	 * Assigns each argument unchanged, with no null or range check. The mapper has already
	 * replaced null text with empty strings, but direct callers get exactly what they pass.
	 */
	public ProOrderInfoNotConId(Long mpId, Long auId, String orderNo,
			BigDecimal price, BigDecimal despatchFee, Long status,
			String remark, Long payType, String creator, Date createTime,
			String updator, Date updateTime) {

		this.mpId = mpId;

		this.auId = auId;

		this.orderNo = orderNo;

		this.price = price;

		this.despatchFee = despatchFee;

		this.status = status;

		this.remark = remark;

		this.payType = payType;

		this.creator = creator;

		this.createTime = createTime;

		this.updator = updator;

		this.updateTime = updateTime;
	}

	public final Long getMpId() {
		return mpId;
	}

	public final Long getAuId() {
		return auId;
	}

	public final String getOrderNo() {
		return orderNo;
	}

	public final BigDecimal getPrice() {
		return price;
	}

	public final BigDecimal getDespatchFee() {
		return despatchFee;
	}

	public final Long getStatus() {
		return status;
	}

	public final String getRemark() {
		return remark;
	}

	public final Long getPayType() {
		return payType;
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
	 * Equality, hashing and the string form come from Object, so instances with equal content
	 * compare unequal.
	 */
	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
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
