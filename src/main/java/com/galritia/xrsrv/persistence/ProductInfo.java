/*
 * Holds one product record as eleven final fields that are set only by the constructor and read
 * through getters, so an instance cannot change once built. ProductInfoMapper fills it from a row.
 * ProductInfoAndFileId adds fileId to the same fields, and ProductInfoNotConId drops mpId.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

public final class ProductInfo {
	private final Long mpId;

	private final String proName;

	private final String proNo;

	private final BigDecimal price;

	private final String type;

	private final Long status;

	private final Long visible;

	private final String creator;

	private final Date createTime;

	private final String updator;

	private final Date updateTime;

	/**
	 * Accepts every argument unchecked, including null. When ProductInfoMapper builds the object,
	 * proName, proNo, type, creator and updator arrive as "" rather than null.
	 */
	public ProductInfo(Long mpId, String proName, String proNo,
			BigDecimal price, String type, Long status, Long visible,
			String creator, Date createTime, String updator, Date updateTime) {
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
	}

	public final Long getMpId() {
		return mpId;
	}

	public final String getProName() {
		return proName;
	}

	public final String getProNo() {
		return proNo;
	}

	public final BigDecimal getPrice() {
		return price;
	}

	public final String getType() {
		return type;
	}

	public final Long getStatus() {
		return status;
	}

	public final Long getVisible() {
		return visible;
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
	 * All three methods defer to Object, so equality and hashing go by reference, not by field
	 * values.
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
