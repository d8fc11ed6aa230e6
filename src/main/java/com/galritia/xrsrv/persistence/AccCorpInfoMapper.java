/*
 * Turns one database result row into an AccCorpInfo by reading thirty-one columns by position and
 * replacing each null with a per-field default. Text columns fall back to an empty string, while
 * numeric and date columns fall back to null, so only the text fields are guaranteed non-null in
 * the result. The mapper keeps no state between rows (its fields are static constants and execute
 * uses only locals), so one instance can be reused for every row of a query.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

/**
 * 内部使用：结果行映射器。
 * 
 */
public final class AccCorpInfoMapper implements Mapper {

	/**
	 * Defaults for Long and Date columns are null, so the null checks for those columns in execute
	 * leave a missing value as null; only the String defaults below actually change anything.
	 */
	private final static Long DEFAULT_AU_ID = null;
	private final static String DEFAULT_LOGIN_NAME = "";
	private final static Date DEFAULT_REG_TIME = null;
	private final static String DEFAULT_ORG_NAME = "";
	private final static String DEFAULT_BUSS_LIC = "";
	private final static String DEFAULT_TAX_LIC = "";
	private final static String DEFAULT_ORG_CODE_NO = "";
	private final static String DEFAULT_LAW_NAME = "";
	private final static String DEFAULT_LAW_ID_CARD = "";
	private final static String DEFAULT_ACC_USER_NAME = "";
	private final static String DEFAULT_ACCOUNT = "";
	private final static String DEFAULT_ACC_BANK = "";
	private final static Date DEFAULT_CREATE_TIME = null;
	private final static Date DEFAULT_UPDATE_TIME = null;
	private final static String DEFAULT_MOBILE = "";
	private final static String DEFAULT_REAL_NAME = "";
	private final static String DEFAULT_POSITION = "";
	private final static String DEFAULT_ID_CARD = "";
	private final static String DEFAULT_COMPANY = "";
	private final static String DEFAULT_COMPANY_TYPE = "";
	private final static String DEFAULT_ADDRESS = "";
	private final static String DEFAULT_POSTAL_CODE = "";
	private final static String DEFAULT_HOME_PHONE = "";
	private final static String DEFAULT_QQ_NUMBER = "";
	private final static String DEFAULT_EMAIL = "";
	private final static Long DEFAULT_STATUS = null;
	private final static Long DEFAULT_JX_STATUS = null;
	private final static String DEFAULT_USER_CODE = "";
	private final static Long DEFAULT_USER_TYPE = null;
	private final static Long DEFAULT_ALLOW_INVEST = null;
	private final static Long DEFAULT_ALLOW_BORROW = null;
	

	
	/**
	 * 默认构造器。
	 */
	public AccCorpInfoMapper() {
		super();
	}
	
	/**
	 * 映射一条结果行。提供按数据库列顺序对应的参数。
	 * 
	 * @param row 当前行的列数据(0-based)。
	 */
	public final Object execute(DbRow row) {
		// Column indexes 0 to 30 are fixed positions, not names: the SELECT that feeds this mapper
		// must list its columns in exactly this order, and inserting or reordering a column shifts
		// every later value into the wrong field or the wrong getter type.
		final Long auId = row.getLong(0);
		final String loginName = row.getString(1);
		final Date regTime = row.getDateTime(2);
		final String orgName = row.getString(3);
		final String bussLic = row.getString(4);
		final String taxLic = row.getString(5);
		final String orgCodeNo = row.getString(6);
		final String lawName = row.getString(7);
		final String lawIdCard = row.getString(8);
		final String accUserName = row.getString(9);
		final String account = row.getString(10);
		final String accBank = row.getString(11);
		final Date createTime = row.getDateTime(12);
		final Date updateTime = row.getDateTime(13);
		final String mobile = row.getString(14);
		final String realName = row.getString(15);
		final String position = row.getString(16);
		final String idCard = row.getString(17);
		final String company = row.getString(18);
		final String companyType = row.getString(19);
		final String address = row.getString(20);
		final String postalCode = row.getString(21);
		final String homePhone = row.getString(22);
		final String qqNumber = row.getString(23);
		final String email = row.getString(24);
		// status, jxStatus, userType, allowInvest and allowBorrow are read as Long and stay null
		// when the column is null, so code that unboxes them needs its own null check.
		final Long status = row.getLong(25);
		final Long jxStatus = row.getLong(26);
		final String userCode = row.getString(27);
		final Long userType = row.getLong(28);
		final Long allowInvest = row.getLong(29);
		final Long allowBorrow = row.getLong(30);
		
		// Arguments are passed positionally in the same order the columns were read, so this list
		// and the AccCorpInfo constructor must change together. Example: a row whose login name
		// column is NULL and whose status column is NULL yields loginName "" and status null.
		return new AccCorpInfo(auId != null ? auId : DEFAULT_AU_ID, loginName != null ? loginName : DEFAULT_LOGIN_NAME, regTime != null ? regTime : DEFAULT_REG_TIME, orgName != null ? orgName
				: DEFAULT_ORG_NAME, bussLic != null ? bussLic : DEFAULT_BUSS_LIC, taxLic != null ? taxLic : DEFAULT_TAX_LIC, orgCodeNo != null ? orgCodeNo : DEFAULT_ORG_CODE_NO, lawName != null ? lawName
				: DEFAULT_LAW_NAME, lawIdCard != null ? lawIdCard : DEFAULT_LAW_ID_CARD, accUserName != null ? accUserName : DEFAULT_ACC_USER_NAME, account != null ? account : DEFAULT_ACCOUNT, accBank != null ? accBank
				: DEFAULT_ACC_BANK, createTime != null ? createTime : DEFAULT_CREATE_TIME, updateTime != null ? updateTime : DEFAULT_UPDATE_TIME, 
				mobile != null ? mobile : DEFAULT_MOBILE, realName != null ? realName : DEFAULT_REAL_NAME, position != null ? position : DEFAULT_POSITION, idCard != null ? idCard : DEFAULT_ID_CARD, company != null ? company
				: DEFAULT_COMPANY, companyType != null ? companyType : DEFAULT_COMPANY_TYPE, address != null ? address : DEFAULT_ADDRESS, postalCode != null ? postalCode : DEFAULT_POSTAL_CODE, homePhone != null ? homePhone
				: DEFAULT_HOME_PHONE, qqNumber != null ? qqNumber : DEFAULT_QQ_NUMBER, email != null ? email : DEFAULT_EMAIL,
				status != null ? status : DEFAULT_STATUS, jxStatus != null ? jxStatus : DEFAULT_JX_STATUS, userCode != null ? userCode
				 : DEFAULT_USER_CODE, userType != null ? userType : DEFAULT_USER_TYPE, allowInvest != null ? allowInvest : DEFAULT_ALLOW_INVEST,
				allowBorrow != null ? allowBorrow : DEFAULT_ALLOW_BORROW);
	}
}
