/*
 * Turns one database row into a WorkerInfoNotConId by reading ten columns by position. Null text
 * columns become empty strings, while the enable flag and the two dates keep null.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class WorkerInfoNotConIdMapper implements Mapper {

	/**
	 * The String defaults are empty, so the built object never holds a null name, number, level,
	 * mobile, intro, creator or updator.
	 */
	private static final String DEFAULT_MM_NAME = "";

	private static final String DEFAULT_MM_NO = "";

	private static final String DEFAULT_MM_LEVEL = "";

	private static final String DEFAULT_MM_MOBILE = "";

	private static final String DEFAULT_MM_INTRO = "";

	/**
	 * The Long and Date defaults are null, so the null checks on enable and the two dates below
	 * pass null through unchanged.
	 */
	private static final Long DEFAULT_ENABLE = null;

	private static final String DEFAULT_CREATOR = "";

	private static final Date DEFAULT_CREATE_TIME = null;

	private static final String DEFAULT_UPDATOR = "";

	private static final Date DEFAULT_UPDATE_TIME = null;

	@Override
	public final Object execute(DbRow row) {
		// read fields from db-row.
		String mmName = row.getString(0);
		String mmNo = row.getString(1);
		String mmLevel = row.getString(2);
		String mmMobile = row.getString(3);
		String mmIntro = row.getString(4);
		Long enable = row.getLong(5);
		String creator = row.getString(6);
		Date createTime = row.getDateTime(7);
		String updator = row.getString(8);
		Date updateTime = row.getDateTime(9);

		// Columns are read by index 0 to 9, so whatever query this mapper is applied to must
		// select them in exactly this order. For example, a NULL at index 3 gives an empty mobile
		// string, while a NULL at index 5 leaves enable null.
		return new WorkerInfoNotConId(
			mmName != null ? mmName : DEFAULT_MM_NAME
			, mmNo != null ? mmNo : DEFAULT_MM_NO
			, mmLevel != null ? mmLevel : DEFAULT_MM_LEVEL
			, mmMobile != null ? mmMobile : DEFAULT_MM_MOBILE
			, mmIntro != null ? mmIntro : DEFAULT_MM_INTRO
			, enable != null ? enable : DEFAULT_ENABLE
			, creator != null ? creator : DEFAULT_CREATOR
			, createTime != null ? createTime : DEFAULT_CREATE_TIME
			, updator != null ? updator : DEFAULT_UPDATOR
			, updateTime != null ? updateTime : DEFAULT_UPDATE_TIME
		);
	}

}
