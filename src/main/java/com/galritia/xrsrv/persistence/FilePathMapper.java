/*
 * Builds a FilePath from a row, reading the ancestor, descendant and depth from columns 0, 1 and 2
 * in that order.
 */
package com.galritia.xrsrv.persistence;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class FilePathMapper
		implements Mapper {
	// --------------------------------------------------------------------
	// 常量定义
	// --------------------------------------------------------------------

	private static final Long DEFAULT_ANCESTOR_ID = null;
	/**
	 * All three defaults are null, so the null checks below pass every value through unchanged: a
	 * null depth column gives a FilePath with a null depth.
	 */
	private static final Long DEFAULT_DESCENDANT_ID = null;
	private static final Long DEFAULT_DEPTH = null;

	// --------------------------------------------------------------------
	// Mapper接口方法实现
	// --------------------------------------------------------------------

	public final Object execute(DbRow row) {
		Long ancestorId = row.getLong(0);
		Long descendantId = row.getLong(1);
		Long depth = row.getLong(2);

		return new FilePath(
				ancestorId != null ? ancestorId : DEFAULT_ANCESTOR_ID,
				descendantId != null ? descendantId : DEFAULT_DESCENDANT_ID,
				depth != null ? depth : DEFAULT_DEPTH);
	}
}
