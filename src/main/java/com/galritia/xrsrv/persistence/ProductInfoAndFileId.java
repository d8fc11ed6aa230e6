/*
 * Carries a product record's eleven values plus fileId, as twelve final fields filled once by the
 * constructor and read through getters. ProductInfoAndFileIdMapper builds it from a row whose
 * first eleven columns follow ProductInfoMapper's layout, with fileId added at position 11.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

public final class ProductInfoAndFileId {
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
	 * This is the only field beyond ProductInfo's. It may be null when the row holds no value for
	 * it, since its default is null.
	 */
	private final Long fileId;

	public ProductInfoAndFileId(Long mpId, String proName, String proNo,
			BigDecimal price, String type, Long status, Long visible,
			String creator, Date createTime, String updator, Date updateTime,
			Long fileId) {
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
		this.fileId = fileId;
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

	public final Long getFileId() {
		return fileId;
	}

	/**
	 * Object's identity-based equality, hashing and string form apply, so two instances with equal
	 * fields remain distinct keys.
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
