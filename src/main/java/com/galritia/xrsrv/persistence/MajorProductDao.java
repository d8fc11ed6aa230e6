/*
 * Reads and writes MAJOR_PRODUCT rows, and reads FS_FILE rows whose OBJECT_ID is a product's
 * MP_ID, through the armory session layer. Each method builds named Parameter objects, assembles
 * SQL in a StringBuilder with #name# placeholders, opens a session from getSessionFactory(), runs
 * one statement and closes the session in a finally block. Writes use newSession and commit after
 * the statement, while reads use newReadonlySession and never commit. The two list queries and the
 * count query share one optional-filter scheme. The count query applies the same filters as the
 * list queries but not their 2000-row cap.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.xx.armory.db.AbstractDao;
import org.xx.armory.db.Conditions;
import org.xx.armory.db.Dao;
import org.xx.armory.db.DbContext;
import org.xx.armory.db.MatchType;
import org.xx.armory.db.Parameter;
import org.xx.armory.db.ParameterType;
import org.xx.armory.db.Session;

/**
 * Each public method opens and closes its own session, so separate calls share no transaction and
 * each write commits on its own.
 */
public final class MajorProductDao extends AbstractDao implements Dao, DbContext {

	/**
	 * Inserts one product row from the ten column values and returns what session.update reports.
	 * The "mp_id" name is passed to session.update next to the SQL. The session's last row id is
	 * then stored on this DAO with setLastRowId.
	 */
	public final long createProductInfo(
			final String proName,
			final String proNo,
			final BigDecimal price,
			final String type,
			final Long status,
			final Long visible,
			final String creator,
			final Date createTime,
			final String updator,
			final Date updateTime ) {
		// @formatter:off
		final Parameter paramProName = getSessionFactory().newParameter(
				"pro_name", ParameterType.STRING, proName).build();
		final Parameter paramProNo = getSessionFactory().newParameter(
				"pro_no", ParameterType.STRING, proNo).build();
		final Parameter paramPrice = getSessionFactory().newParameter(
				"price", ParameterType.DECIMAL, price).build();
		final Parameter paramType = getSessionFactory().newParameter(
				"type", ParameterType.STRING, type).build();
		final Parameter paramStatus = getSessionFactory().newParameter(
				"status", ParameterType.INTEGER, status).build();
		final Parameter paramVisible = getSessionFactory().newParameter(
				"visible", ParameterType.INTEGER, visible).build();
		final Parameter paramCreator = getSessionFactory().newParameter(
				"creator", ParameterType.STRING, creator).build();
		final Parameter paramCreateTime = getSessionFactory().newParameter(
				"create_time", ParameterType.DATETIME, createTime).build();
		final Parameter paramUpdator = getSessionFactory().newParameter(
				"updator", ParameterType.STRING, updator).build();
		final Parameter paramUpdateTime = getSessionFactory().newParameter(
				"update_time", ParameterType.DATETIME, updateTime).build();
		// @formatter:on

		// CHECKSTYLE:OFF
		// @formatter:off
		final StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO MAJOR_PRODUCT(PRO_NAME,PRO_NO,PRICE,TYPE,STATUS,VISIBLE,CREATOR,CREATE_TIME,UPDATOR,UPDATE_TIME)");
		sql.append("\n");
		sql.append("\t\t\t\t     VALUES(#pro_name#, #pro_no#, #price#, #type# , #status#, #visible#, #creator#, #create_time#,");
		sql.append("#updator#, #update_time#) ");
		// @formatter:on
		// CHECKSTYLE:ON

		final Session session = getSessionFactory().newSession();
		long result = 0L;
		try {
			result = session.update(sql.toString(), "mp_id", paramProName, paramProNo, paramPrice, paramType,
					paramStatus, paramVisible, paramCreator, paramCreateTime, paramUpdator, paramUpdateTime);
			// The last row id is read from the same session that ran the insert, while it is still
			// open, because the finally block discards that session.
			setLastRowId(session.getLastRowId(Object.class));
			// Commit is reached only when the insert did not throw. If session.update fails, the
			// session is closed without a commit.
			session.commit();
		} finally {
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Rewrites name, price, type, status, visibility and the updater columns of the row whose
	 * MP_ID is mpId. PRO_NO, CREATOR and CREATE_TIME are not in the SET list, so they keep their
	 * inserted values.
	 */
	public final long updateProductInfo(final Long mpId,
			final String proName,
			final BigDecimal price,
			final String type,
			final Long status,
			final Long visible,
			final String updator,
			final Date updateTime ) {
		// @formatter:off
		final Parameter paramMpId = getSessionFactory().newParameter(
				"mp_id", ParameterType.INTEGER, mpId).build();
		final Parameter paramProName = getSessionFactory().newParameter(
				"pro_name", ParameterType.STRING, proName).build();
		final Parameter paramPrice = getSessionFactory().newParameter(
				"price", ParameterType.DECIMAL, price).build();
		final Parameter paramType = getSessionFactory().newParameter(
				"type", ParameterType.STRING, type).build();
		final Parameter paramStatus = getSessionFactory().newParameter(
				"status", ParameterType.INTEGER, status).build();
		final Parameter paramVisible = getSessionFactory().newParameter(
				"visible", ParameterType.INTEGER, visible).build();
		final Parameter paramUpdator = getSessionFactory().newParameter(
				"updator", ParameterType.STRING, updator).build();
		final Parameter paramUpdateTime = getSessionFactory().newParameter(
				"update_time", ParameterType.DATETIME, updateTime).build();
		// @formatter:on

		// CHECKSTYLE:OFF
		// @formatter:off
		final StringBuilder sql = new StringBuilder();
		sql.append("UPDATE MAJOR_PRODUCT");
		sql.append("\n");
		sql.append("\t\t\t\t\t SET  ");
		sql.append("\n");
		sql.append("\t\t\t\t\t\tPRO_NAME = #pro_name#,");
		sql.append("\n");
		sql.append("\t\t\t\t\t \tPRICE = #price#, ");
		sql.append("\n");
		sql.append("\t\t\t\t\t \tTYPE=#type#, ");
		sql.append("\n");
		sql.append("\t\t\t\t\t \tUPDATOR=#updator#,");
		sql.append("\n");
		sql.append("\t\t\t\t\t  \tUPDATE_TIME=#update_time#,");
		sql.append("\n");
		sql.append("\t\t\t\t\t  \tSTATUS= #status#, ");
		sql.append("\n");
		sql.append("\t\t\t\t\t   \tVISIBLE=#visible#");
		sql.append("\n");
		sql.append("\t\t\t\t\t WHERE MP_ID = #mp_id# ");
		// @formatter:on
		// CHECKSTYLE:ON

		final Session session = getSessionFactory().newSession();
		long result = 0L;
		try {
			// An mpId that matches no row changes nothing in the table, and the method still
			// returns what session.update reports.
			result = session.update(sql.toString(), paramMpId, paramProName, paramPrice, paramType, paramStatus,
					paramVisible, paramUpdator, paramUpdateTime);
			session.commit();
		} finally {
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Changes STATUS only while the row's current STATUS equals oldStatus, as a compare-and-set in
	 * one statement. Example: for a row with STATUS 1, a call with status 2 and oldStatus 1
	 * updates it. A second identical call no longer matches, because STATUS is now 2, so nothing
	 * changes, including UPDATOR and UPDATE_TIME.
	 */
	public final long updateProductInfoStatus(final Long mpId,
			final Long status,
			final Long oldStatus,
			final String updator,
			final Date updateTime ) {
		// @formatter:off
		final Parameter paramMpId = getSessionFactory().newParameter(
				"mp_id", ParameterType.INTEGER, mpId).build();
		final Parameter paramStatus = getSessionFactory().newParameter(
				"status", ParameterType.INTEGER, status).build();
		final Parameter paramOldStatus = getSessionFactory().newParameter(
				"old_status", ParameterType.INTEGER, oldStatus).build();
		final Parameter paramUpdator = getSessionFactory().newParameter(
				"updator", ParameterType.STRING, updator).build();
		final Parameter paramUpdateTime = getSessionFactory().newParameter(
				"update_time", ParameterType.DATETIME, updateTime).build();
		// @formatter:on

		// CHECKSTYLE:OFF
		// @formatter:off
		final StringBuilder sql = new StringBuilder();
		sql.append("UPDATE MAJOR_PRODUCT");
		sql.append("\n");
		sql.append("\t\t\t\t\t SET  ");
		sql.append("\n");
		sql.append("\t\t\t\t\t \tUPDATOR=#updator#,");
		sql.append("\n");
		sql.append("\t\t\t\t\t  \tUPDATE_TIME=#update_time#,");
		sql.append("\n");
		sql.append("\t\t\t\t\t  \tSTATUS= #status# ");
		sql.append("\n");
		sql.append("\t\t\t\t\t WHERE MP_ID = #mp_id# AND STATUS = #old_status# ");
		// @formatter:on
		// CHECKSTYLE:ON

		final Session session = getSessionFactory().newSession();
		long result = 0L;
		try {
			result = session.update(sql.toString(), paramMpId, paramStatus, paramOldStatus, paramUpdator,
					paramUpdateTime);
			session.commit();
		} finally {
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Lists visible products together with a HAS_FILE flag. Rows are filtered by whichever
	 * optional arguments are set, paged by startRowIndex and maximumRows, and mapped with
	 * BgProductInfoMapper.
	 */
	public final List<BgProductInfo> queryProductInfoListForBg(
			final String type,
			final Long status,
			final Date startTime,
			final Date endTime,
			final String searchKey,
			final int startRowIndex,
			final int maximumRows ) {
		// @formatter:off
		final Parameter paramType = getSessionFactory().newParameter(
				"type", ParameterType.STRING, type).build();
		final Parameter paramStatus = getSessionFactory().newParameter(
				"status", ParameterType.INTEGER, status).build();
		final Parameter paramStartTime = getSessionFactory().newParameter(
				"start_time", ParameterType.DATETIME, startTime).build();
		final Parameter paramEndTime = getSessionFactory().newParameter(
				"end_time", ParameterType.DATETIME, endTime).build();
		// setMatch(MatchType.CONTAINS) marks the search key for a contains-style match in the LIKE
		// comparisons on PRO_NAME and TYPE below.
		final Parameter paramSearchKey = getSessionFactory().newParameter(
				"search_key", ParameterType.STRING, searchKey).setMatch(
				MatchType.CONTAINS).build();
		// @formatter:on

		// CHECKSTYLE:OFF
		// @formatter:off
		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT MP.MP_ID,MP.PRO_NAME,MP.PRO_NO,MP.PRICE,MP.TYPE,MP.STATUS,MP.VISIBLE,");
		sql.append("\n");
		sql.append("\t\t\t\t\tMP.CREATOR,MP.CREATE_TIME,MP.UPDATOR,MP.UPDATE_TIME,");
		sql.append("\n");
		// The left join reads one row per OBJECT_ID from FS_FILE, so each product appears once.
		// HAS_FILE is 1 when the product has files and 0 when it has none.
		sql.append("\t\t\t\t\tCASE WHEN FF.FILE_ID IS NOT NULL THEN 1 ELSE 0 END HAS_FILE");
		sql.append("\n");
		sql.append("\t \t\t\t\t FROM MAJOR_PRODUCT  MP");
		sql.append("\n");
		sql.append("\t \t\t\t\t LEFT JOIN (SELECT OBJECT_ID, MAX(FILE_ID) FILE_ID FROM FS_FILE GROUP BY OBJECT_ID) FF ON FF.OBJECT_ID = MP.MP_ID");
		sql.append("\n");
		// VISIBLE = 1 is applied on every call, and the optional filters are appended after it.
		sql.append("\t\t\t\t\t WHERE VISIBLE = 1 ");
		// dynamicBlockFlag records whether a filter has been added yet, so the first filter is
		// written without AND and later ones with it. The whole block is then joined to the fixed
		// condition by a leading "and ". Example: with type and searchKey set and the others null,
		// the result is WHERE VISIBLE = 1 and MP.TYPE = #type# AND (MP.PRO_NAME LIKE #search_key#
		// OR MP.TYPE LIKE #search_key#) ORDER BY MP.MP_ID DESC.
		boolean dynamicBlockFlag = false;
		StringBuilder dynamicBlockSql = new StringBuilder();
		if ( Conditions.isNotEmpty(paramType) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND MP.TYPE = #type# " : "MP.TYPE = #type# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramStatus) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND MP.STATUS = #status# " : "MP.STATUS = #status# ");
			dynamicBlockFlag = true;
		}
		// Both CREATE_TIME bounds are inclusive. Either bound can be given alone for an open-ended
		// range.
		if ( Conditions.isNotEmpty(paramStartTime) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND MP.CREATE_TIME >= #start_time# " : "MP.CREATE_TIME >= #start_time# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramEndTime) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND MP.CREATE_TIME <= #end_time# " : "MP.CREATE_TIME <= #end_time# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramSearchKey) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND (MP.PRO_NAME LIKE #search_key# OR MP.TYPE LIKE #search_key#) " : "(MP.PRO_NAME LIKE #search_key# OR MP.TYPE LIKE #search_key#) ");
			dynamicBlockFlag = true;
		}
		// With no filter set, the block stays empty and no "and " is written, so the WHERE clause
		// ends at VISIBLE = 1.
		if ( dynamicBlockFlag ) {
			sql.append("and ");
			sql.append(dynamicBlockSql.toString());
		}
		// Highest ids come first, and this order decides which rows fall inside the row limit
		// added when the statement is wrapped.
		sql.append("ORDER BY MP.MP_ID DESC ");
		// @formatter:on
		// CHECKSTYLE:ON

		final Session session = getSessionFactory().newReadonlySession();
		// The statement is wrapped as SELECT A.* FROM ( ... LIMIT 2000 ) A, so the inner query
		// keeps only the first 2000 rows in MP_ID descending order. startRowIndex and maximumRows
		// then page within that window, and rows beyond it cannot be reached by paging.
		List<BgProductInfo> result = null;
		try {
			// 2000 为条目上限
			result = session.query(sql.insert(0, "SELECT A.* FROM (\n").append("LIMIT ").append(" 2000\n) A")
					.toString(), new BgProductInfoMapper(), startRowIndex, maximumRows, paramType, paramStatus,
					paramStartTime, paramEndTime, paramSearchKey);
		} finally {
			closeQuietly(session);
		}
		// Callers receive a read-only view of the mapped rows.
		return Collections.unmodifiableList(result);
	}

	/**
	 * Uses the same filters, ordering and 2000-row window as queryProductInfoListForBg. It reads
	 * only MAJOR_PRODUCT columns, without the FS_FILE join, and maps rows with ProductInfoMapper.
	 * Columns are unqualified because only one table is read.
	 */
	public final List<ProductInfo> queryProductInfoList(
			final String type,
			final Long status,
			final Date startTime,
			final Date endTime,
			final String searchKey,
			final int startRowIndex,
			final int maximumRows ) {
		// @formatter:off
		final Parameter paramType = getSessionFactory().newParameter(
				"type", ParameterType.STRING, type).build();
		final Parameter paramStatus = getSessionFactory().newParameter(
				"status", ParameterType.INTEGER, status).build();
		final Parameter paramStartTime = getSessionFactory().newParameter(
				"start_time", ParameterType.DATETIME, startTime).build();
		final Parameter paramEndTime = getSessionFactory().newParameter(
				"end_time", ParameterType.DATETIME, endTime).build();
		final Parameter paramSearchKey = getSessionFactory().newParameter(
				"search_key", ParameterType.STRING, searchKey).setMatch(
				MatchType.CONTAINS).build();
		// @formatter:on

		// CHECKSTYLE:OFF
		// @formatter:off
		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT MP_ID,PRO_NAME,PRO_NO,PRICE,TYPE,STATUS,VISIBLE,CREATOR,CREATE_TIME,UPDATOR,UPDATE_TIME");
		sql.append("\n");
		sql.append("\t \t\t\t\t FROM MAJOR_PRODUCT ");
		sql.append("\n");
		sql.append("\t\t\t\t\t WHERE VISIBLE = 1 ");
		boolean dynamicBlockFlag = false;
		StringBuilder dynamicBlockSql = new StringBuilder();
		if ( Conditions.isNotEmpty(paramType) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND TYPE = #type# " : "TYPE = #type# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramStatus) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND STATUS = #status# " : "STATUS = #status# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramStartTime) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND CREATE_TIME >= #start_time# " : "CREATE_TIME >= #start_time# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramEndTime) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND CREATE_TIME <= #end_time# " : "CREATE_TIME <= #end_time# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramSearchKey) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND (PRO_NAME LIKE #search_key# OR TYPE LIKE #search_key#) " : "(PRO_NAME LIKE #search_key# OR TYPE LIKE #search_key#) ");
			dynamicBlockFlag = true;
		}
		if ( dynamicBlockFlag ) {
			sql.append("and ");
			sql.append(dynamicBlockSql.toString());
		}
		sql.append("ORDER BY MP_ID DESC ");
		// @formatter:on
		// CHECKSTYLE:ON

		final Session session = getSessionFactory().newReadonlySession();
		// Paging works as in the other list query: startRowIndex and maximumRows apply inside the
		// 2000-row window built below.
		List<ProductInfo> result = null;
		try {
			// 2000 为条目上限
			result = session.query(sql.insert(0, "SELECT A.* FROM (\n").append("LIMIT ").append(" 2000\n) A")
					.toString(), new ProductInfoMapper(), startRowIndex, maximumRows, paramType, paramStatus,
					paramStartTime, paramEndTime, paramSearchKey);
		} finally {
			closeQuietly(session);
		}
		return Collections.unmodifiableList(result);
	}

	/**
	 * Counts the visible products that match the same optional filters as the two list queries, so
	 * its filter blocks must change in step with theirs. It has no ORDER BY and no 2000-row limit,
	 * so the count can exceed the number of rows the list queries can page through.
	 */
	public final Long queryProductInfoListCount(final String type,
			final Long status,
			final Date startTime,
			final Date endTime,
			final String searchKey ) {
		// @formatter:off
		final Parameter paramType = getSessionFactory().newParameter(
				"type", ParameterType.STRING, type).build();
		final Parameter paramStatus = getSessionFactory().newParameter(
				"status", ParameterType.INTEGER, status).build();
		final Parameter paramStartTime = getSessionFactory().newParameter(
				"start_time", ParameterType.DATETIME, startTime).build();
		final Parameter paramEndTime = getSessionFactory().newParameter(
				"end_time", ParameterType.DATETIME, endTime).build();
		final Parameter paramSearchKey = getSessionFactory().newParameter(
				"search_key", ParameterType.STRING, searchKey).setMatch(
				MatchType.CONTAINS).build();
		// @formatter:on

		// CHECKSTYLE:OFF
		// @formatter:off
		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT count(1)");
		sql.append("\n");
		sql.append("\t\t\t\t\t FROM MAJOR_PRODUCT ");
		sql.append("\n");
		sql.append("\t\t\t\t\t WHERE VISIBLE = 1 ");
		boolean dynamicBlockFlag = false;
		StringBuilder dynamicBlockSql = new StringBuilder();
		if ( Conditions.isNotEmpty(paramType) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND TYPE = #type# " : "TYPE = #type# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramStatus) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND STATUS = #status# " : "STATUS = #status# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramStartTime) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND CREATE_TIME >= #start_time# " : "CREATE_TIME >= #start_time# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramEndTime) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND CREATE_TIME <= #end_time# " : "CREATE_TIME <= #end_time# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramSearchKey) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND (PRO_NAME LIKE #search_key# OR TYPE LIKE #search_key#) " : "(PRO_NAME LIKE #search_key# OR TYPE LIKE #search_key#) ");
			dynamicBlockFlag = true;
		}
		if ( dynamicBlockFlag ) {
			sql.append("and ");
			sql.append(dynamicBlockSql.toString());
		}
		// @formatter:on
		// CHECKSTYLE:ON

		final Session session = getSessionFactory().newReadonlySession();
		// count(1) without GROUP BY always yields exactly one row, even when nothing matches (a
		// count of zero).
		Long result = null;
		try {
			result = session.queryScalar(Long.class, sql.toString(), paramType, paramStatus, paramStartTime,
					paramEndTime, paramSearchKey);
		} finally {
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Checks whether any product, visible or hidden, already uses proNo as its PRO_NO. The CASE
	 * WHEN EXISTS over DUAL yields exactly one row holding 1 or 0, which is requested from
	 * queryScalar as a Boolean.
	 */
	public final Boolean existProductOfProNo(final String proNo ) {
		// @formatter:off
		final Parameter paramProNo = getSessionFactory().newParameter(
				"pro_no", ParameterType.STRING, proNo).build();
		// @formatter:on

		// CHECKSTYLE:OFF
		// @formatter:off
		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT CASE WHEN EXISTS (SELECT MP_ID");
		sql.append("\n");
		sql.append("\t\t\t\t\t FROM MAJOR_PRODUCT ");
		sql.append("\n");
		sql.append("\t\t\t\t\t WHERE PRO_NO = #pro_no#) THEN 1");
		sql.append("\n");
		sql.append("\t\t\t\t\t ELSE 0 END");
		sql.append("\n");
		sql.append("\t\t\t\t\t FROM DUAL ");
		// @formatter:on
		// CHECKSTYLE:ON

		final Session session = getSessionFactory().newReadonlySession();
		Boolean result = null;
		try {
			result = session.queryScalar(Boolean.class, sql.toString(), paramProNo);
		} finally {
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Loads one product by MP_ID with no VISIBLE filter, so hidden products are returned too. The
	 * row is mapped with ProductInfoAndFileIdMapper and includes the file id from the grouped
	 * FS_FILE join.
	 */
	public final ProductInfoAndFileId queryProductInfo(final Long mpId ) {
		// @formatter:off
		final Parameter paramMpId = getSessionFactory().newParameter(
				"mp_id", ParameterType.INTEGER, mpId).build();
		// @formatter:on

		// CHECKSTYLE:OFF
		// @formatter:off
		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT MP.MP_ID,MP.PRO_NAME,MP.PRO_NO,MP.PRICE,MP.TYPE,MP.STATUS,MP.VISIBLE,");
		sql.append("\n");
		sql.append("\t\t\t\t\tMP.CREATOR,MP.CREATE_TIME,MP.UPDATOR,MP.UPDATE_TIME,");
		sql.append("\n");
		// FILE_ID is null when the product has no file, because of the left join, and the highest
		// FILE_ID when it has several.
		sql.append("\t\t\t\t\tFF.FILE_ID");
		sql.append("\n");
		sql.append("\t \t\t\t\t FROM MAJOR_PRODUCT  MP");
		sql.append("\n");
		sql.append("\t \t\t\t\t LEFT JOIN (SELECT OBJECT_ID, MAX(FILE_ID) FILE_ID FROM FS_FILE GROUP BY OBJECT_ID) FF ON FF.OBJECT_ID = MP.MP_ID");
		sql.append("\n");
		sql.append("\t\t\t\t\t WHERE MP.MP_ID = #mp_id# ");
		// @formatter:on
		// CHECKSTYLE:ON

		final Session session = getSessionFactory().newReadonlySession();
		ProductInfoAndFileId result = null;
		try {
			result = session.queryRow(sql.toString(), new ProductInfoAndFileIdMapper(), paramMpId);
		} finally {
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Loads the FS_FILE row with the highest FILE_ID whose OBJECT_ID is mpId, which is the same
	 * file whose id queryProductInfo returns. When the product has no file, the subquery's MAX is
	 * NULL and FILE_ID = NULL matches nothing, so no row is found.
	 */
	public final FileInfo queryFileInfoWithMaxId(final Long mpId ) {
		// @formatter:off
		final Parameter paramMpId = getSessionFactory().newParameter(
				"mp_id", ParameterType.INTEGER, mpId).build();
		// @formatter:on

		// CHECKSTYLE:OFF
		// @formatter:off
		final StringBuilder sql = new StringBuilder();
		sql.append("SELECT FILE_ID,FILE_TYPE,OBJECT_ID,NAME,LAST_WRITE_TIME,DESCRIPTION,SUMMARY,ATTRS,PARENT_ID,DELETED");
		sql.append("\n");
		sql.append("\t\t\t\t\t FROM FS_FILE FF");
		sql.append("\n");
		sql.append("\t\t\t\t\t WHERE FF.FILE_ID = (SELECT MAX(FILE_ID) FROM FS_FILE WHERE OBJECT_ID = #mp_id#) ");
		// @formatter:on
		// CHECKSTYLE:ON

		final Session session = getSessionFactory().newReadonlySession();
		FileInfo result = null;
		try {
			result = session.queryRow(sql.toString(), new FileInfoMapper(), paramMpId);
		} finally {
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Deletes only the MAJOR_PRODUCT row. FS_FILE rows whose OBJECT_ID equals this id are left
	 * untouched, and the row's current status is not checked.
	 */
	public final long deleteProductInfo(final Long mpId ) {
		// @formatter:off
		final Parameter paramMpId = getSessionFactory().newParameter(
				"mp_id", ParameterType.INTEGER, mpId).build();
		// @formatter:on

		// CHECKSTYLE:OFF
		// @formatter:off
		final StringBuilder sql = new StringBuilder();
		sql.append("DELETE ");
		sql.append("\n");
		sql.append("\t\t\t\t\t FROM MAJOR_PRODUCT");
		sql.append("\n");
		sql.append("\t\t\t\t\t WHERE MP_ID = #mp_id# ");
		// @formatter:on
		// CHECKSTYLE:ON

		final Session session = getSessionFactory().newSession();
		long result = 0L;
		try {
			result = session.update(sql.toString(), paramMpId);
			session.commit();
		} finally {
			closeQuietly(session);
		}
		return result;
	}

}
