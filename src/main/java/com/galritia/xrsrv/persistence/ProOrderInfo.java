/*
 * Holds one order record as thirteen final fields that are set once by the constructor and exposed
 * only through getters, so an instance cannot change after creation. ProOrderInfoMapper builds it
 * from a row, passing empty strings for null text columns and leaving other missing values null.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

public final class ProOrderInfo {
	private final Long poId;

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
	 * Stores each argument as given, with no checks, so any argument may be null. Callers such as
	 * ProOrderInfoMapper decide which defaults to apply.
	 */
	public ProOrderInfo(Long poId, Long mpId, Long auId, String orderNo,
			BigDecimal price, BigDecimal despatchFee, Long status,
			String remark, Long payType, String creator, Date createTime,
			String updator, Date updateTime) {
		this.poId = poId;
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

	public final Long getPoId() {
		return poId;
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
	 * equals, hashCode and toString all defer to Object, so two instances with identical field
	 * values are unequal and hash by identity. Comparing records by content needs the getters.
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
