/*
 * Reads ten values by index from one database row and returns a ProductInfoNotConId built from
 * them, with each null first swapped for its DEFAULT_ constant. The read order and the
 * constructor's parameter order match, from proName through updateTime.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class ProductInfoNotConIdMapper implements Mapper {
	/**
	 * Text defaults are "" and the others are null, so only the five String columns can differ
	 * from what the row held.
	 */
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
		// Index 0 is proName here, not mpId as in ProductInfoMapper. A row that still carries mpId
		// first would shift every value by one.
		String proName = row.getString(0);
		String proNo = row.getString(1);
		BigDecimal price = row.getDecimal(2);
		String type = row.getString(3);
		Long status = row.getLong(4);
		Long visible = row.getLong(5);
		String creator = row.getString(6);
		Date createTime = row.getDateTime(7);
		String updator = row.getString(8);
		Date updateTime = row.getDateTime(9);

		return new ProductInfoNotConId(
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
