/*
 * Holds one ZFB_SERVICE row as built by ZfbServiceInfoMapper. The constructor takes the fifteen
 * column values in the query's SELECT order into final fields, and each getter returns its field
 * as stored.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

public final class ZfbServiceInfo {

	private final Long zsId;

	private final String subject;

	private final String body;

	private final String outTradeNo;

	private final String timeoutExpress;

	private final String timeExpire;

	private final BigDecimal totalAmount;

	private final String goodsType;

	private final String tradeNo;

	private final String sellerId;

	private final String passbackParams;

	private final Long msId;

	private final Long done;

	private final Date datepoint;

	private final Date datepoint2;
	
	/**
	 * Arguments are stored as given, with no null check or copy. The mapper has already turned
	 * null text into empty strings, while the id, amount, service id, done flag and dates may be
	 * null.
	 */
	public ZfbServiceInfo(Long zsId, String subject, String body, String outTradeNo, String timeoutExpress, String timeExpire,BigDecimal totalAmount,
			String goodsType, String tradeNo, String sellerId, String passbackParams, Long msId, Long done, Date datepoint, Date datepoint2) {
		this.zsId = zsId;
		this.subject = subject;
		this.body = body;
		this.outTradeNo = outTradeNo;
		this.timeoutExpress = timeoutExpress;
		this.timeExpire = timeExpire;
		this.totalAmount = totalAmount;
		this.goodsType = goodsType;
		this.tradeNo = tradeNo;
		this.sellerId = sellerId;
		this.passbackParams = passbackParams;
		this.msId = msId;
		this.done = done;
		this.datepoint = datepoint;
		this.datepoint2 = datepoint2;
	}

	public final Long getZsId() {
		return zsId;
	}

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

	public final String getTradeNo() {
		return tradeNo;
	}

	public final String getSellerId() {
		return sellerId;
	}

	public final String getPassbackParams() {
		return passbackParams;
	}

	public final Long getMsId() {
		return msId;
	}

	public final Long getDone() {
		return done;
	}

	/**
	 * Returns the stored java.util.Date reference itself, so changes a caller makes to it are seen
	 * through this object; the same holds for getDatepoint2.
	 */
	public final Date getDatepoint() {
		return datepoint;
	}

	public final Date getDatepoint2() {
		return datepoint2;
	}

	/**
	 * Equality is identity only. Two instances built from the same row are not equal, so putting
	 * them in a set or using them as map keys merges nothing.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		return false;
	}

	/**
	 * Uses the identity hash from Object, which matches the identity-only equals.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Gives Object's class-name-and-hash text, with no field values in it.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

}
