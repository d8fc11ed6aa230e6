/*
 * Turns one database row into a ProOrderDetailInfo by reading seventeen values by index and
 * passing them to its constructor in the same order. Each value read as null is first replaced by
 * the matching DEFAULT_ constant. The constants are static, final and the same for every row, so
 * the mapper keeps no state between rows.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class ProOrderDetailInfoMapper implements Mapper {
	/**
	 * Only the String defaults are non-null. The Long, BigDecimal and Date defaults are null, so a
	 * null in one of those columns reaches the object unchanged.
	 */
	private static final Long DEFAULT_PO_ID = null;

	private static final Long DEFAULT_MP_ID = null;

	private static final Long DEFAULT_AU_ID = null;

	private static final String DEFAULT_REAL_NAME = "";

	private static final String DEFAULT_MOBILE = "";

	private static final String DEFAULT_PRO_NAME = "";

	private static final String DEFAULT_PRO_NO = "";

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
		// Indexes 0 to 16 are fixed positions, so the row must hold its columns in exactly this
		// order. Inserting or moving a column shifts every later value into the wrong parameter or
		// the wrong type getter.
		Long poId = row.getLong(0);
		Long mpId = row.getLong(1);
		Long auId = row.getLong(2);
		String realName = row.getString(3);
		String mobile = row.getString(4);
		String proName = row.getString(5);
		String proNo = row.getString(6);
		String orderNo = row.getString(7);
		BigDecimal price = row.getDecimal(8);
		BigDecimal despatchFee = row.getDecimal(9);
		Long status = row.getLong(10);
		String remark = row.getString(11);
		Long payType = row.getLong(12);
		String creator = row.getString(13);
		Date createTime = row.getDateTime(14);
		String updator = row.getString(15);
		Date updateTime = row.getDateTime(16);

		// Argument order mirrors the reads above. For example, a row with realName null and price
		// null yields realName "" and price null.
		return new ProOrderDetailInfo((poId != null) ? poId : DEFAULT_PO_ID,
				(mpId != null) ? mpId : DEFAULT_MP_ID,
				(auId != null) ? auId : DEFAULT_AU_ID,
				(realName != null) ? realName : DEFAULT_REAL_NAME,
				(mobile != null) ? mobile : DEFAULT_MOBILE,
				(proName != null) ? proName : DEFAULT_PRO_NAME,
				(proNo != null) ? proNo : DEFAULT_PRO_NO,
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
