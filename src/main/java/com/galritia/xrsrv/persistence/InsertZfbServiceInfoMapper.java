/*
 * Reads one row into an InsertZfbServiceInfo using fixed column indexes 0 to 9 in constructor
 * order, replacing nulls with defaults. Its column layout matches InsertZfbOrderInfoMapper, with
 * msId read from index 7 where that mapper reads poId. String defaults are empty strings; numeric
 * and date defaults are null.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class InsertZfbServiceInfoMapper
		implements Mapper {
	// --------------------------------------------------------------------
	// 常量定义
	// --------------------------------------------------------------------

	private static final String DEFAULT_SUBJECT = "";
	private static final String DEFAULT_BODY = "";
	private static final String DEFAULT_OUT_TRADE_NO = "";
	private static final String DEFAULT_TIMEOUT_EXPRESS = "";
	private static final String DEFAULT_TIME_EXPIRE = "";
	private static final BigDecimal DEFAULT_TOTAL_AMOUNT = null;
	private static final String DEFAULT_GOODS_TYPE = "";
	/**
	 * Because this default is null, the check below leaves a null msId as null rather than
	 * substituting an id.
	 */
	private static final Long DEFAULT_MS_ID = null;
	private static final Long DEFAULT_DONE = null;
	private static final Date DEFAULT_DATEPOINT = null;

	// --------------------------------------------------------------------
	// Mapper接口方法实现
	// --------------------------------------------------------------------

	public final Object execute(DbRow row) {
		String subject = row.getString(0);
		String body = row.getString(1);
		String outTradeNo = row.getString(2);
		String timeoutExpress = row.getString(3);
		String timeExpire = row.getString(4);
		BigDecimal totalAmount = row.getDecimal(5);
		String goodsType = row.getString(6);
		Long msId = row.getLong(7);
		Long done = row.getLong(8);
		Date datepoint = row.getDateTime(9);

		// Example: a null body (1) and a null datepoint (9) yield body "" and datepoint null; a
		// non-null value in any column passes through unchanged.
		return new InsertZfbServiceInfo(
				subject != null ? subject : DEFAULT_SUBJECT,
				body != null ? body : DEFAULT_BODY,
				outTradeNo != null ? outTradeNo : DEFAULT_OUT_TRADE_NO,
				timeoutExpress != null ? timeoutExpress : DEFAULT_TIMEOUT_EXPRESS,
				timeExpire != null ? timeExpire : DEFAULT_TIME_EXPIRE,
				totalAmount != null ? totalAmount : DEFAULT_TOTAL_AMOUNT,
				goodsType != null ? goodsType : DEFAULT_GOODS_TYPE,
				msId != null ? msId : DEFAULT_MS_ID,
				done != null ? done : DEFAULT_DONE,
				datepoint != null ? datepoint : DEFAULT_DATEPOINT);
	}
}
