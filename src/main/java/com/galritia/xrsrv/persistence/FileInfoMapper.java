/*
 * Turns one database row into a FileInfo by reading ten columns by position and replacing null
 * values with per-field defaults. Column indexes 0 to 9 follow the FileInfo constructor order, so
 * the query feeding this mapper must select its columns in that same order. Only the three String
 * fields change when their column is null; every other default is null.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class FileInfoMapper
		implements Mapper {
	// --------------------------------------------------------------------
	// 常量定义
	// --------------------------------------------------------------------

	private static final Long DEFAULT_FILE_ID = null;
	private static final Long DEFAULT_FILE_TYPE = null;
	private static final Long DEFAULT_OBJECT_ID = null;
	/**
	 * Name, description and summary fall back to an empty string, so instances built here never
	 * hold a null name, description or summary.
	 */
	private static final String DEFAULT_NAME = "";
	private static final Date DEFAULT_LAST_WRITE_TIME = null;
	private static final String DEFAULT_DESCRIPTION = "";
	private static final String DEFAULT_SUMMARY = "";
	private static final Long DEFAULT_ATTRS = null;
	private static final Long DEFAULT_PARENT_ID = null;
	private static final Long DEFAULT_DELETED = null;

	// --------------------------------------------------------------------
	// Mapper接口方法实现
	// --------------------------------------------------------------------

	public final Object execute(DbRow row) {
		Long fileId = row.getLong(0);
		Long fileType = row.getLong(1);
		Long objectId = row.getLong(2);
		String name = row.getString(3);
		Date lastWriteTime = row.getDateTime(4);
		String description = row.getString(5);
		String summary = row.getString(6);
		Long attrs = row.getLong(7);
		Long parentId = row.getLong(8);
		Long deleted = row.getLong(9);

		// Example: a row whose column 3 and column 8 are null yields name "" and parentId null,
		// because the Long default is itself null.
		return new FileInfo(
				fileId != null ? fileId : DEFAULT_FILE_ID,
				fileType != null ? fileType : DEFAULT_FILE_TYPE,
				objectId != null ? objectId : DEFAULT_OBJECT_ID,
				name != null ? name : DEFAULT_NAME,
				lastWriteTime != null ? lastWriteTime : DEFAULT_LAST_WRITE_TIME,
				description != null ? description : DEFAULT_DESCRIPTION,
				summary != null ? summary : DEFAULT_SUMMARY,
				attrs != null ? attrs : DEFAULT_ATTRS,
				parentId != null ? parentId : DEFAULT_PARENT_ID,
				deleted != null ? deleted : DEFAULT_DELETED);
	}
}
