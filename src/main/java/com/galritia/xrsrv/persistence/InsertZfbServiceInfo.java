/*
 * Immutable holder for ten service-order fields laid out like InsertZfbOrderInfo, except that
 * position 7 holds msId instead of poId. All values are set once in the constructor and returned
 * unchanged by getters; nothing is validated. InsertZfbServiceInfoMapper fills the constructor
 * from columns 0 to 9 in order, so the two must change together. Equality, hashing and toString
 * come from Object, so two instances with the same values are not equal.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

public final class InsertZfbServiceInfo {
	// --------------------------------------------------------------------
	// 字段定义
	// --------------------------------------------------------------------

	private final String subject;
	private final String body;
	private final String outTradeNo;
	private final String timeoutExpress;
	private final String timeExpire;
	/**
	 * totalAmount uses BigDecimal and may be null; no scale or sign is enforced.
	 */
	private final BigDecimal totalAmount;
	private final String goodsType;
	private final Long msId;
	private final Long done;
	private final Date datepoint;

	// --------------------------------------------------------------------
	// 构造器定义
	// --------------------------------------------------------------------

	/**
	 * 创建一个InsertZfbServiceInfo PO实例。
	 */
	public InsertZfbServiceInfo(
			String subject,
			String body,
			String outTradeNo,
			String timeoutExpress,
			String timeExpire,
			BigDecimal totalAmount,
			String goodsType,
			Long msId,
			Long done,
			Date datepoint) {
		// Arguments are stored exactly as passed, so instances built outside the mapper may hold
		// null strings.
		this.subject = subject;
		this.body = body;
		this.outTradeNo = outTradeNo;
		this.timeoutExpress = timeoutExpress;
		this.timeExpire = timeExpire;
		this.totalAmount = totalAmount;
		this.goodsType = goodsType;
		this.msId = msId;
		this.done = done;
		this.datepoint = datepoint;
	}

	// --------------------------------------------------------------------
	// 公开方法实现
	// --------------------------------------------------------------------

	public final String getSubject() {
		return subject;
	}

	public final String getBody() {
		return body;
	}

	public final String getOutTradeNo() {
		return outTradeNo;
	}

	public final String getTimeoutExpress() {
		return timeoutExpress;
	}

	public final String getTimeExpire() {
		return timeExpire;
	}

	public final BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public final String getGoodsType() {
		return goodsType;
	}

	public final Long getMsId() {
		return msId;
	}

	public final Long getDone() {
		return done;
	}

	public final Date getDatepoint() {
		return datepoint;
	}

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
