/*
 * Converts one database row into an InsertServiceInfo by reading seventeen columns by index and
 * substituting defaults for nulls. Index order 0 to 16 matches the constructor, so the query's
 * select list and this method must change together. String columns default to an empty string
 * except the tracker, which defaults to a fixed label; all other types default to null.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class InsertServiceInfoMapper
		implements Mapper {
	// --------------------------------------------------------------------
	// 常量定义
	// --------------------------------------------------------------------

	private static final String DEFAULT_SERVICE_NAME = "";
	private static final String DEFAULT_SERVICE_NO = "";
	private static final String DEFAULT_CONTENT = "";
	private static final Date DEFAULT_DUE_TIME = null;
	private static final String DEFAULT_MOBILE = "";
	private static final String DEFAULT_ADDRESS = "";
	private static final String DEFAULT_TYPE = "";
	private static final String DEFAULT_NAME = "";
	private static final String DEFAULT_ID_CARD = "";
	private static final Long DEFAULT_GENDER = null;
	private static final Long DEFAULT_AU_ID = null;
	private static final Long DEFAULT_USER_TYPE = null;
	/**
	 * The only non-empty default: when column 12 is null, tracker gets this label instead of an
	 * empty string, so callers see a readable placeholder.
	 */
	private static final String DEFAULT_TRACKER = "暂未分配";
	private static final BigDecimal DEFAULT_FEE = null;
	private static final Long DEFAULT_STATUS = null;
	private static final Date DEFAULT_CREATE_TIME = null;
	private static final Date DEFAULT_UPDATE_TIME = null;

	// --------------------------------------------------------------------
	// Mapper接口方法实现
	// --------------------------------------------------------------------

	public final Object execute(DbRow row) {
		String serviceName = row.getString(0);
		String serviceNo = row.getString(1);
		String content = row.getString(2);
		Date dueTime = row.getDateTime(3);
		String mobile = row.getString(4);
		String address = row.getString(5);
		String type = row.getString(6);
		String name = row.getString(7);
		String idCard = row.getString(8);
		Long gender = row.getLong(9);
		Long auId = row.getLong(10);
		Long userType = row.getLong(11);
		String tracker = row.getString(12);
		// Fee is read with getDecimal into a BigDecimal, which keeps fractional amounts.
		BigDecimal fee = row.getDecimal(13);
		Long status = row.getLong(14);
		Date createTime = row.getDateTime(15);
		Date updateTime = row.getDateTime(16);

		// Example: a row with a null address (5), tracker (12) and fee (13) yields address "",
		// tracker set to the default label, and a fee that is still null.
		return new InsertServiceInfo(
				serviceName != null ? serviceName : DEFAULT_SERVICE_NAME,
				serviceNo != null ? serviceNo : DEFAULT_SERVICE_NO,
				content != null ? content : DEFAULT_CONTENT,
				dueTime != null ? dueTime : DEFAULT_DUE_TIME,
				mobile != null ? mobile : DEFAULT_MOBILE,
				address != null ? address : DEFAULT_ADDRESS,
				type != null ? type : DEFAULT_TYPE,
				name != null ? name : DEFAULT_NAME,
				idCard != null ? idCard : DEFAULT_ID_CARD,
				gender != null ? gender : DEFAULT_GENDER,
				auId != null ? auId : DEFAULT_AU_ID,
				userType != null ? userType : DEFAULT_USER_TYPE,
				tracker != null ? tracker : DEFAULT_TRACKER,
				fee != null ? fee : DEFAULT_FEE,
				status != null ? status : DEFAULT_STATUS,
				createTime != null ? createTime : DEFAULT_CREATE_TIME,
				updateTime != null ? updateTime : DEFAULT_UPDATE_TIME);
	}
}
