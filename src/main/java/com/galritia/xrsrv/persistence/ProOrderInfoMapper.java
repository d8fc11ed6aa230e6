/*
 * Builds a ProOrderInfo from one database row. Thirteen values are read by index, each null is
 * swapped for its DEFAULT_ constant, and the results go to the constructor in reading order. The
 * mapper keeps no per-row state, only static constants, so one instance can be reused across rows.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class ProOrderInfoMapper implements Mapper {
	/**
	 * Text defaults are empty strings. The Long, BigDecimal and Date defaults are null, so for
	 * those columns the substitution leaves a null in place.
	 */
	private static final Long DEFAULT_PO_ID = null;

	private static final Long DEFAULT_MP_ID = null;

	private static final Long DEFAULT_AU_ID = null;

	private static final String DEFAULT_ORDER_NO = "";

	private static final BigDecimal DEFAULT_PRICE = null;

	private static final BigDecimal DEFAULT_DESPATCH_FEE = null;

	private static final Long DEFAULT_STATUS = null;

	private static final String DEFAULT_REMARK = "";

	private static final Long DEFAULT_PAY_TYPE = null;

	private static final String DEFAULT_CREATOR = "";

	private static final Date DEFAULT_CREATE_TIME = null;

	private static final String DEFAULT_UPDATOR = "";

	private static final Date DEFAULT_UPDATE_TIME = null;

	@Override
	public final Object execute(DbRow row) {
		// Column positions 0 to 12 must match the row's layout. This differs from
		// ProOrderDetailInfoMapper, where orderNo sits at 7 instead of 3 because four text
		// columns, realName to proNo, come before it.
		Long poId = row.getLong(0);
		Long mpId = row.getLong(1);
		Long auId = row.getLong(2);
		String orderNo = row.getString(3);
		BigDecimal price = row.getDecimal(4);
		BigDecimal despatchFee = row.getDecimal(5);
		Long status = row.getLong(6);
		String remark = row.getString(7);
		Long payType = row.getLong(8);
		String creator = row.getString(9);
		Date createTime = row.getDateTime(10);
		String updator = row.getString(11);
		Date updateTime = row.getDateTime(12);

		return new ProOrderInfo((poId != null) ? poId : DEFAULT_PO_ID,
				(mpId != null) ? mpId : DEFAULT_MP_ID,
				(auId != null) ? auId : DEFAULT_AU_ID,
				(orderNo != null) ? orderNo : DEFAULT_ORDER_NO,
				(price != null) ? price : DEFAULT_PRICE,
				(despatchFee != null) ? despatchFee : DEFAULT_DESPATCH_FEE,
				(status != null) ? status : DEFAULT_STATUS,
				(remark != null) ? remark : DEFAULT_REMARK,
				(payType != null) ? payType : DEFAULT_PAY_TYPE,
				(creator != null) ? creator : DEFAULT_CREATOR,
				(createTime != null) ? createTime : DEFAULT_CREATE_TIME,
				(updator != null) ? updator : DEFAULT_UPDATOR,
				(updateTime != null) ? updateTime : DEFAULT_UPDATE_TIME);
	}
}
