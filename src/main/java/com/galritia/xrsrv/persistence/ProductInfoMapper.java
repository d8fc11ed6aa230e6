/*
 * Converts one database row into a ProductInfo by reading eleven values by index, replacing each
 * null with its DEFAULT_ constant, and calling the constructor with them in the same order. The
 * mapper holds no state besides the static default constants.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class ProductInfoMapper implements Mapper {
	/**
	 * Only proName, proNo, type, creator and updator have a non-null default (""). The rest stay
	 * null when their column is null.
	 */
	private static final Long DEFAULT_MP_ID = null;

	private static final String DEFAULT_PRO_NAME = "";

	private static final String DEFAULT_PRO_NO = "";

	private static final BigDecimal DEFAULT_PRICE = null;

	private static final String DEFAULT_TYPE = "";

	private static final Long DEFAULT_STATUS = null;

	private static final Long DEFAULT_VISIBLE = null;

	private static final String DEFAULT_CREATOR = "";

	private static final Date DEFAULT_CREATE_TIME = null;

	private static final String DEFAULT_UPDATOR = "";

	private static final Date DEFAULT_UPDATE_TIME = null;

	@Override
	public final Object execute(DbRow row) {
		// Positions 0 to 10 must follow the row's layout exactly. A shifted column would put a
		// value into the wrong field or read it with the wrong type getter.
		Long mpId = row.getLong(0);
		String proName = row.getString(1);
		String proNo = row.getString(2);
		BigDecimal price = row.getDecimal(3);
		String type = row.getString(4);
		Long status = row.getLong(5);
		Long visible = row.getLong(6);
		String creator = row.getString(7);
		Date createTime = row.getDateTime(8);
		String updator = row.getString(9);
		Date updateTime = row.getDateTime(10);

		return new ProductInfo((mpId != null) ? mpId : DEFAULT_MP_ID,
				(proName != null) ? proName : DEFAULT_PRO_NAME,
				(proNo != null) ? proNo : DEFAULT_PRO_NO,
				(price != null) ? price : DEFAULT_PRICE,
				(type != null) ? type : DEFAULT_TYPE,
				(status != null) ? status : DEFAULT_STATUS,
				(visible != null) ? visible : DEFAULT_VISIBLE,
				(creator != null) ? creator : DEFAULT_CREATOR,
				(createTime != null) ? createTime : DEFAULT_CREATE_TIME,
				(updator != null) ? updator : DEFAULT_UPDATOR,
				(updateTime != null) ? updateTime : DEFAULT_UPDATE_TIME);
	}
}
