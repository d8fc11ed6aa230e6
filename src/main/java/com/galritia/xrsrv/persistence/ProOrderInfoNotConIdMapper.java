/*
 * Reads twelve values by index from one database row and builds a ProOrderInfoNotConId,
 * substituting a DEFAULT_ constant for each null that is read. Each position matches
 * ProOrderInfoMapper's minus one, since poId is absent and mpId starts at 0.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class ProOrderInfoNotConIdMapper implements Mapper {
	/**
	 * The null defaults for Long, BigDecimal and Date make the substitution a no-op for those
	 * types. Only the four String columns can change, from null to "".
	 */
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
		// A row laid out for ProOrderInfoMapper would put poId into mpId here and misalign every
		// later value.
		Long mpId = row.getLong(0);
		Long auId = row.getLong(1);
		String orderNo = row.getString(2);
		BigDecimal price = row.getDecimal(3);
		BigDecimal despatchFee = row.getDecimal(4);
		Long status = row.getLong(5);
		String remark = row.getString(6);
		Long payType = row.getLong(7);
		String creator = row.getString(8);
		Date createTime = row.getDateTime(9);
		String updator = row.getString(10);
		Date updateTime = row.getDateTime(11);

		// For example, creator null and createTime null become "" and null.
		return new ProOrderInfoNotConId(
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
