/*
 * Reads and writes rows of the CM_NOTICE table, with each method opening its own session, running
 * one SQL statement whose #name# placeholders are bound from Parameter objects, and closing the
 * session in a finally block. Writes use newSession and commit, while reads use newReadonlySession
 * and never commit. The write methods move STATUS through a cycle: a row at 0 can be edited,
 * deleted or submitted to 1, a row at 1 can be published to 2, a row at 2 can be revoked to 3, and
 * a row at 1 or 2 can be returned to 0. The list queries build an optional WHERE clause, cap the
 * sorted inner result at 2000 rows and let the session page over it.
 */
package com.galritia.xrsrv.persistence;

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
 * Declares no fields of its own; createNotice keeps the generated key through the inherited
 * setLastRowId, so the key outlives the session that produced it.
 */
public final class CmNoticeDao extends AbstractDao implements Dao, DbContext{

/**
 * Inserts a notice with the STATUS the caller supplies and lets the database fill CREATE_TIME with
 * SYSDATE(); UPDATER and UPDATE_TIME are not written here. Returns the value session.update
 * reports.
 */
public final long createNotice(final Long type, final String title, final String keyStr, final String content, final Long status, final Long recommend, final String abstractContent, final String creator) {
		
		// Each parameter name is the placeholder name used in the SQL below, for example "key_str"
		// binds #key_str#, so the two must be renamed together.
		final Parameter paramType = getSessionFactory().newParameter("type", ParameterType.INTEGER, type).build();
				
		final Parameter paramTitle = getSessionFactory().newParameter("title", ParameterType.STRING, title).build();
				
		final Parameter paramKeyStr = getSessionFactory().newParameter("key_str", ParameterType.STRING, keyStr).build();
				
		final Parameter paramContent = getSessionFactory().newParameter("content", ParameterType.STRING, content).build();
				
		final Parameter paramStatus = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
				
		final Parameter paramRecommend = getSessionFactory().newParameter("recommend", ParameterType.INTEGER, recommend).build();
				
		final Parameter paramAbstractContent = getSessionFactory().newParameter("abstract_content", ParameterType.STRING, abstractContent).build();
				
		final Parameter paramCreator = getSessionFactory().newParameter("creator", ParameterType.STRING, creator).build();
		
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO CM_NOTICE (TYPE, TITLE, \n\t\t             KEY_STR, CONTENT, STATUS, \n\t\t             RECOMMEND, ABSTRACT_CONTENT,\n\t\t             CREATOR, CREATE_TIME)\n\t\t             VALUES ( #type#, #title#, \n\t\t             #key_str#, #content#, #status#, \n\t\t             #recommend#, #abstract_content#,\n\t\t             #creator#, SYSDATE()) ");

		Session session = getSessionFactory().newSession();
		long result = 0;
		try {
			// The "cn_id" argument goes to session.update with the insert, and the last row id is
			// read from this same session before commit and before closeQuietly, after which the
			// session is no longer used.
			result = session.update(sql.toString(), "cn_id", new Parameter[]{paramType, paramTitle, paramKeyStr, paramContent, paramStatus, paramRecommend, paramAbstractContent, paramCreator});
			setLastRowId(session.getLastRowId(Object.class));
			// Commit runs only after the insert and the key lookup both succeed; if either throws,
			// commit is skipped and the finally block still closes the session.
			session.commit();
		} finally {
			closeQuietly(session);
		}
		return result;
	}
/**
 * Overwrites the editable columns and stamps UPDATER and UPDATE_TIME; STATUS is not among the
 * bound values, so an edit cannot change where the notice sits in the status cycle.
 */
public final long updateNotice(final Long cnId, final Long type, final String title, final String keyStr, final String content, final Long recommend, final String abstractContent, final String updater) {
		
		final Parameter paramCnId = getSessionFactory().newParameter("cn_id", ParameterType.INTEGER, cnId).build();
				
		final Parameter paramType = getSessionFactory().newParameter("type", ParameterType.INTEGER, type).build();
				
		final Parameter paramTitle = getSessionFactory().newParameter("title", ParameterType.STRING, title).build();
				
		final Parameter paramKeyStr = getSessionFactory().newParameter("key_str", ParameterType.STRING, keyStr).build();
				
		final Parameter paramContent = getSessionFactory().newParameter("content", ParameterType.STRING, content).build();
				
		final Parameter paramRecommend = getSessionFactory().newParameter("recommend", ParameterType.INTEGER, recommend).build();
				
		final Parameter paramAbstractContent = getSessionFactory().newParameter("abstract_content", ParameterType.STRING, abstractContent).build();
				
		final Parameter paramUpdater = getSessionFactory().newParameter("updater", ParameterType.STRING, updater).build();
		
		StringBuilder sql = new StringBuilder();
		// The STATUS = 0 guard limits edits to notices not yet submitted; a row at 1, 2 or 3 is
		// not matched and stays unchanged, which the caller can tell from the returned value.
		sql.append("UPDATE CM_NOTICE\n\t                 SET TYPE = #type#,\n\t                 TITLE = #title#,\n\t                 KEY_STR = #key_str#,\n\t                 CONTENT = #content#,\n\t                 RECOMMEND = #recommend#,\n\t                 ABSTRACT_CONTENT = #abstract_content#,\n\t                 UPDATER = #updater#,\n\t                 UPDATE_TIME = SYSDATE()\n\t                 WHERE CN_ID = #cn_id# AND STATUS = 0 ");

		Session session = getSessionFactory().newSession();
		long result = 0;
		try {
			result = session.update(sql.toString(), new Parameter[]{paramCnId, paramType, paramTitle, paramKeyStr, paramContent, paramRecommend, paramAbstractContent, paramUpdater});
			session.commit();
		} finally {
			closeQuietly(session);
		}
		return result;
	}
/**
 * Fetches one notice by id with its CONTENT, mapped by NoticeInfoDetailMapper; the method returns
 * whatever queryRow yields, and result starts as null.
 */
public final NoticeInfoDetail queryNoticeInfoDetail(final Long cnId) {
		
		final Parameter paramCnId = getSessionFactory().newParameter("cn_id", ParameterType.INTEGER, cnId).build();
		
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT CN_ID, TYPE, TITLE, KEY_STR, CONTENT, STATUS, RECOMMEND, ABSTRACT_CONTENT, PRIORITY, \n   \t\t\t \t     CREATOR, CREATE_TIME, UPDATER, UPDATE_TIME\n\t\t             FROM CM_NOTICE\n\t\t             WHERE CN_ID = #cn_id# ");

		Session session = getSessionFactory().newReadonlySession();
		NoticeInfoDetail result = null;
		try {
			result = session.queryRow(sql.toString(), new NoticeInfoDetailMapper(), new Parameter[]{paramCnId});
		} finally {
			closeQuietly(session);
		}
		return result;
	}		
/**
 * Same columns as queryNoticeInfoDetail but also requires TYPE to match, so an existing id of
 * another type gets the same outcome as an id with no row.
 */
public final NoticeInfoDetail queryNoticeInfoDetailByType(final Long cnId, final Long type) {
		
		final Parameter paramCnId = getSessionFactory().newParameter("cn_id", ParameterType.INTEGER, cnId).build();
				
		final Parameter paramType = getSessionFactory().newParameter("type", ParameterType.INTEGER, type).build();
		
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT CN_ID, TYPE, TITLE, KEY_STR, CONTENT, STATUS, RECOMMEND, ABSTRACT_CONTENT, PRIORITY, \n   \t\t\t \t     CREATOR, CREATE_TIME, UPDATER, UPDATE_TIME\n\t\t             FROM CM_NOTICE\n\t\t             WHERE CN_ID = #cn_id# AND TYPE = #type# ");

		Session session = getSessionFactory().newReadonlySession();
		NoticeInfoDetail result = null;
		try {
			result = session.queryRow(sql.toString(), new NoticeInfoDetailMapper(), new Parameter[]{paramCnId, paramType});
		} finally {
			closeQuietly(session);
		}
		return result;
	}		
/**
 * Lists notices without the CONTENT column; every filter is optional, and each one only narrows
 * the result when Conditions.isNotEmpty accepts its parameter.
 */
public final List<NoticeInfo> queryNoticeInfo(final Date startTime, final Date endTime, final Long type, final Long status, final String searchKey, int startRowIndex, int maximumRows) {
		
		final Parameter paramStartTime = getSessionFactory().newParameter("start_time", ParameterType.START_DATE, startTime).build();
				
		final Parameter paramEndTime = getSessionFactory().newParameter("end_time", ParameterType.END_DATE, endTime).build();
				
		final Parameter paramType = getSessionFactory().newParameter("type", ParameterType.INTEGER, type).build();
				
		final Parameter paramStatus = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
				
		// The search key is built with MatchType.CONTAINS and is compared with LIKE against
		// CONTENT only, not TITLE.
		final Parameter paramSearchKey = getSessionFactory().newParameter("search_key", ParameterType.STRING, searchKey).setMatch(MatchType.CONTAINS).build();
		
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT CN_ID, TYPE, TITLE, KEY_STR, STATUS, RECOMMEND, ABSTRACT_CONTENT, PRIORITY, \n   \t\t\t \t     CREATOR, CREATE_TIME, UPDATER, UPDATE_TIME\n\t\t             FROM CM_NOTICE ");

		// dynamicBlockFlag records whether a condition has already been written, so the first one
		// gets no AND and each later one does; with only type and status given, the clause becomes
		// "WHERE TYPE= #type# AND STATUS= #status# ".
		boolean dynamicBlockFlag = false;
		StringBuilder dynamicBlockSql = new StringBuilder();
		
		if (Conditions.isNotEmpty(paramStartTime)) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND CREATE_TIME >= #start_time# ": "CREATE_TIME >= #start_time# "); 
			dynamicBlockFlag = true;
		}
		
		if (Conditions.isNotEmpty(paramEndTime)) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND CREATE_TIME <= #end_time# ": "CREATE_TIME <= #end_time# "); 
			dynamicBlockFlag = true;
		}
		
		if (Conditions.isNotEmpty(paramType)) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND TYPE= #type# ": "TYPE= #type# "); 
			dynamicBlockFlag = true;
		}
		
		if (Conditions.isNotEmpty(paramStatus)) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND STATUS= #status# ": "STATUS= #status# "); 
			dynamicBlockFlag = true;
		}
		
		if (Conditions.isNotEmpty(paramSearchKey)) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND CONTENT like #search_key# ": "CONTENT like #search_key# "); 
			dynamicBlockFlag = true;
		}
		
		// WHERE is added only when at least one condition was written; with every filter empty,
		// rows of all types and statuses are listed.
		if (dynamicBlockFlag) {
			sql.append("WHERE ");
			sql.append(dynamicBlockSql.toString());
		}
		// Sorts by PRIORITY ascending, then by TOP_TIME (set by setTop and cleared by revokeTop)
		// descending, then by newest CREATE_TIME.
		sql.append("ORDER BY  PRIORITY ASC, TOP_TIME DESC, CREATE_TIME DESC ");

		Session session = getSessionFactory().newReadonlySession();
		List result = null;
		try {
			// The ORDER BY and LIMIT 2000 sit inside derived table A, so only the first 2000 rows
			// in that order can ever be reached; startRowIndex and maximumRows are handed to
			// session.query to page over them. sql.insert changes sql itself. All five parameters
			// are passed even when their condition was not added to the text.
			result = session.query(sql.insert(0, "SELECT A.* FROM (\n").append("LIMIT  2000\n) A").toString(), new NoticeInfoMapper(), startRowIndex, maximumRows, new Parameter[]{paramStartTime, paramEndTime, paramType, paramStatus, paramSearchKey});
		} finally {
			closeQuietly(session);
		}
		// Callers get a read-only view; adding or removing elements throws
		// UnsupportedOperationException.
		return  Collections.unmodifiableList(result);
	}		
/**
 * Counts notices under the same filters as queryNoticeInfo but with no ORDER BY and no 2000-row
 * cap, so with 2500 matches the count is 2500 while the list reaches only the first 2000.
 */
public final Long queryNoticeInfoCount(final Date startTime, final Date endTime, final Long type, final Long status, final String searchKey) {
		
		final Parameter paramStartTime = getSessionFactory().newParameter("start_time", ParameterType.START_DATE, startTime).build();
				
		final Parameter paramEndTime = getSessionFactory().newParameter("end_time", ParameterType.END_DATE, endTime).build();
				
		final Parameter paramType = getSessionFactory().newParameter("type", ParameterType.INTEGER, type).build();
				
		final Parameter paramStatus = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
				
		final Parameter paramSearchKey = getSessionFactory().newParameter("search_key", ParameterType.STRING, searchKey).setMatch(MatchType.CONTAINS).build();
		
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT COUNT(CN_ID) FROM CM_NOTICE ");

		boolean dynamicBlockFlag = false;
		StringBuilder dynamicBlockSql = new StringBuilder();
		
		// These conditions must stay the same as those in queryNoticeInfo, or the count stops
		// describing that list.
		if (Conditions.isNotEmpty(paramStartTime)) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND CREATE_TIME >= #start_time# ": "CREATE_TIME >= #start_time# "); 
			dynamicBlockFlag = true;
		}
		
		if (Conditions.isNotEmpty(paramEndTime)) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND CREATE_TIME <= #end_time# ": "CREATE_TIME <= #end_time# "); 
			dynamicBlockFlag = true;
		}
		
		if (Conditions.isNotEmpty(paramType)) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND TYPE= #type# ": "TYPE= #type# "); 
			dynamicBlockFlag = true;
		}
		
		if (Conditions.isNotEmpty(paramStatus)) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND STATUS= #status# ": "STATUS= #status# "); 
			dynamicBlockFlag = true;
		}
		
		if (Conditions.isNotEmpty(paramSearchKey)) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND CONTENT like #search_key# ": "CONTENT like #search_key# "); 
			dynamicBlockFlag = true;
		}
		
		if (dynamicBlockFlag) {
			sql.append("WHERE ");
			sql.append(dynamicBlockSql.toString());
		}

		Session session = getSessionFactory().newReadonlySession();
		Long result = null;
		try {
			// COUNT(CN_ID) comes back as a single scalar read as Long.
			result = session.queryScalar(Long.class, sql.toString(), new Parameter[]{paramStartTime, paramEndTime, paramType, paramStatus, paramSearchKey});
		} finally {
			closeQuietly(session);
		}
		return result;
	}
/**
 * Lists notices whose TYPE is in a fixed set, with the same columns, sort order and 2000-row cap
 * as queryNoticeInfo and no caller filters.
 */
public final List<NoticeInfo> queryStratageInfo(int startRowIndex, int maximumRows) {
						
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT CN_ID, TYPE, TITLE, KEY_STR, STATUS, RECOMMEND, ABSTRACT_CONTENT, PRIORITY, \n   \t\t\t \t     CREATOR, CREATE_TIME, UPDATER, UPDATE_TIME\n\t\t             FROM CM_NOTICE   \n\t\t             WHERE TYPE IN (5,13,6,7,8,9,11,10) \n\t\t             ORDER BY PRIORITY ASC,TOP_TIME DESC,CREATE_TIME DESC ");

		Session session = getSessionFactory().newReadonlySession();
		List result = null;
		try {
			// The SQL has no placeholders, so an empty parameter array is passed.
			result = session.query(sql.insert(0, "SELECT A.* FROM (\n").append("LIMIT  2000\n) A").toString(), new NoticeInfoMapper(), startRowIndex, maximumRows, new Parameter[]{});
		} finally {
			closeQuietly(session);
		}
		return  Collections.unmodifiableList(result);
	}
/**
 * Stamps TOP_TIME with the database's current time, which moves the notice up under the TOP_TIME
 * DESC sort key among rows of equal PRIORITY; there is no STATUS guard, and calling it again
 * replaces the stamp with a later one.
 */
public final long setTop(final Long cnId) {
		
		final Parameter paramCnId = getSessionFactory().newParameter("cn_id", ParameterType.INTEGER, cnId).build();
		
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE CM_NOTICE \n\t\t\t         SET TOP_TIME=SYSDATE()\n   \t\t\t\t     WHERE CN_ID = #cn_id# ");

		Session session = getSessionFactory().newSession();
		long result = 0;
		try {
			result = session.update(sql.toString(), new Parameter[]{paramCnId});
			session.commit();
		} finally {
			closeQuietly(session);
		}
		return result;
	}
/**
 * Sets TOP_TIME to NULL for any status, removing the stamp setTop wrote.
 */
public final long revokeTop(final Long cnId) {
		
		final Parameter paramCnId = getSessionFactory().newParameter("cn_id", ParameterType.INTEGER, cnId).build();
		
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE CM_NOTICE \n\t\t\t         SET TOP_TIME=NULL\n   \t\t\t\t     WHERE CN_ID = #cn_id# ");

		Session session = getSessionFactory().newSession();
		long result = 0;
		try {
			result = session.update(sql.toString(), new Parameter[]{paramCnId});
			session.commit();
		} finally {
			closeQuietly(session);
		}
		return result;
	}
/**
 * Deletes only a notice still at STATUS 0; a submitted, published or revoked row is not matched
 * and stays.
 */
public final long deleteNoticeInfo(final Long cnId) {
		
		final Parameter paramCnId = getSessionFactory().newParameter("cn_id", ParameterType.INTEGER, cnId).build();
		
		StringBuilder sql = new StringBuilder();
		sql.append("DELETE FROM CM_NOTICE\n   \t\t\t\t     WHERE CN_ID = #cn_id# AND STATUS=0 ");

		Session session = getSessionFactory().newSession();
		long result = 0;
		try {
			result = session.update(sql.toString(), new Parameter[]{paramCnId});
			session.commit();
		} finally {
			closeQuietly(session);
		}
		return result;
	}
/**
 * Moves a notice from 0 to 1, recording SUBMITTER and SUBMIT_TIME; a row at any other status is
 * left as it is.
 */
public final long submitNotice(final Long cnId, final String username) {
		
		final Parameter paramCnId = getSessionFactory().newParameter("cn_id", ParameterType.INTEGER, cnId).build();
				
		final Parameter paramUsername = getSessionFactory().newParameter("username", ParameterType.STRING, username).build();
		
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE CM_NOTICE \n\t\t\t         SET STATUS=1, \n\t\t\t         SUBMIT_TIME=SYSDATE(), \n\t\t\t         SUBMITTER = #username#\n   \t\t\t\t     WHERE CN_ID = #cn_id# AND STATUS=0 ");

		Session session = getSessionFactory().newSession();
		long result = 0;
		try {
			result = session.update(sql.toString(), new Parameter[]{paramCnId, paramUsername});
			session.commit();
		} finally {
			closeQuietly(session);
		}
		return result;
	}		
/**
 * Moves a notice at 1 or 2 back to 0 without clearing its submit or publish columns, so it can
 * again be edited, deleted or submitted.
 */
public final long returnNotice(final Long cnId) {
		
		final Parameter paramCnId = getSessionFactory().newParameter("cn_id", ParameterType.INTEGER, cnId).build();
		
		StringBuilder sql = new StringBuilder();
		// The parentheses keep the OR inside the id match; without them "CN_ID = x AND STATUS=1 OR
		// STATUS = 2" would also reset every row at status 2.
		sql.append("UPDATE CM_NOTICE \n\t\t\t         SET STATUS=0\n   \t\t\t\t     WHERE CN_ID = #cn_id# AND (STATUS=1 OR STATUS = 2) ");

		Session session = getSessionFactory().newSession();
		long result = 0;
		try {
			result = session.update(sql.toString(), new Parameter[]{paramCnId});
			session.commit();
		} finally {
			closeQuietly(session);
		}
		return result;
	}
/**
 * Moves a notice from 1 to 2, recording PUBLISHER and PUBLISH_TIME; a notice must be submitted
 * first.
 */
public final long publishNotice(final Long cnId, final String username) {
		
		final Parameter paramCnId = getSessionFactory().newParameter("cn_id", ParameterType.INTEGER, cnId).build();
				
		final Parameter paramUsername = getSessionFactory().newParameter("username", ParameterType.STRING, username).build();
		
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE CM_NOTICE \n\t\t\t         SET STATUS=2, \n\t\t\t         PUBLISH_TIME=SYSDATE(), \n\t\t\t         PUBLISHER = #username#\n   \t\t\t\t     WHERE CN_ID = #cn_id# AND STATUS=1 ");

		Session session = getSessionFactory().newSession();
		long result = 0;
		try {
			result = session.update(sql.toString(), new Parameter[]{paramCnId, paramUsername});
			session.commit();
		} finally {
			closeQuietly(session);
		}
		return result;
	}	
/**
 * Moves a published notice from 2 to 3, recording REVOKE_USER_NAME and REVOKE_TIME; no status
 * change in this class starts from 3.
 */
public final long revokeNotice(final Long cnId, final String username) {
		
		final Parameter paramCnId = getSessionFactory().newParameter("cn_id", ParameterType.INTEGER, cnId).build();
				
		final Parameter paramUsername = getSessionFactory().newParameter("username", ParameterType.STRING, username).build();
		
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE CM_NOTICE \n\t\t\t         SET STATUS=3, \n\t\t\t         REVOKE_TIME=SYSDATE(), \n\t\t\t         REVOKE_USER_NAME = #username#\n   \t\t\t\t     WHERE CN_ID = #cn_id# AND STATUS=2 ");

		Session session = getSessionFactory().newSession();
		long result = 0;
		try {
			result = session.update(sql.toString(), new Parameter[]{paramCnId, paramUsername});
			session.commit();
		} finally {
			closeQuietly(session);
		}
		return result;
	}		
/**
 * Fetches one notice by id with every column, including TOP_TIME and the submit, publish and
 * revoke records, mapped by AllNoticeInfoDetailMapper.
 */
public final AllNoticeInfoDetail queryAllNoticeInfoDetail(final Long cnId) {
	
	final Parameter paramCnId = getSessionFactory().newParameter("cn_id", ParameterType.INTEGER, cnId).build();
	
	StringBuilder sql = new StringBuilder();
	sql.append("SELECT CN_ID, TYPE, TITLE, KEY_STR, CONTENT, STATUS, RECOMMEND, ABSTRACT_CONTENT, PRIORITY, \n   \t\t\t \t     CREATOR, CREATE_TIME, UPDATER, UPDATE_TIME, TOP_TIME, SUBMIT_TIME, PUBLISH_TIME,\n   \t\t\t \t     REVOKE_TIME, REVOKE_USER_NAME, PUBLISHER, SUBMITTER\n\t\t             FROM CM_NOTICE\n\t\t             WHERE CN_ID = #cn_id# ");

	Session session = getSessionFactory().newReadonlySession();
	AllNoticeInfoDetail result = null;
	try {
		result = session.queryRow(sql.toString(), new AllNoticeInfoDetailMapper(), new Parameter[]{paramCnId});
	} finally {
		closeQuietly(session);
	}
	// Lists notices of every status with their full audit columns; unlike queryNoticeInfo it has
	// no status filter, and its search key also matches TITLE.
	return result;
}	public final List<AllNoticeInfo> queryAllNoticeInfo(final Date startTime, final Date endTime, final Long type, final String searchKey, int startRowIndex, int maximumRows) {
	
	final Parameter paramStartTime = getSessionFactory().newParameter("start_time", ParameterType.START_DATE, startTime).build();
			
	final Parameter paramEndTime = getSessionFactory().newParameter("end_time", ParameterType.END_DATE, endTime).build();
			
	final Parameter paramType = getSessionFactory().newParameter("type", ParameterType.INTEGER, type).build();
			
	final Parameter paramSearchKey = getSessionFactory().newParameter("search_key", ParameterType.STRING, searchKey).setMatch(MatchType.CONTAINS).build();
	
	StringBuilder sql = new StringBuilder();
	sql.append("SELECT CN_ID, TYPE, TITLE, KEY_STR, STATUS, RECOMMEND, ABSTRACT_CONTENT, PRIORITY, \n   \t\t\t \t     CREATOR, CREATE_TIME, UPDATER, UPDATE_TIME, TOP_TIME, SUBMIT_TIME, PUBLISH_TIME,\n   \t\t\t \t     REVOKE_TIME, REVOKE_USER_NAME, PUBLISHER, SUBMITTER\n\t\t             FROM CM_NOTICE ");

	boolean dynamicBlockFlag = false;
	StringBuilder dynamicBlockSql = new StringBuilder();
	
	if (Conditions.isNotEmpty(paramStartTime)) {
		dynamicBlockSql.append(dynamicBlockFlag ? "AND CREATE_TIME >= #start_time# ": "CREATE_TIME >= #start_time# "); 
		dynamicBlockFlag = true;
	}
	
	if (Conditions.isNotEmpty(paramEndTime)) {
		dynamicBlockSql.append(dynamicBlockFlag ? "AND CREATE_TIME <= #end_time# ": "CREATE_TIME <= #end_time# "); 
		dynamicBlockFlag = true;
	}
	
	if (Conditions.isNotEmpty(paramType)) {
		dynamicBlockSql.append(dynamicBlockFlag ? "AND TYPE= #type# ": "TYPE= #type# "); 
		dynamicBlockFlag = true;
	}
	
	if (Conditions.isNotEmpty(paramSearchKey)) {
		// The parentheses keep the OR from escaping the AND chain; without them a TITLE match
		// would ignore the date and type conditions before it.
		dynamicBlockSql.append(dynamicBlockFlag ? "AND (CONTENT LIKE #search_key# OR TITLE LIKE #search_key#) ": "(CONTENT LIKE #search_key# OR TITLE LIKE #search_key#) "); 
		dynamicBlockFlag = true;
	}
	if (dynamicBlockFlag) {
		sql.append("WHERE ");
		sql.append(dynamicBlockSql.toString());
	}
	// Sorts only by newest CREATE_TIME, ignoring PRIORITY and TOP_TIME.
	sql.append("ORDER BY CREATE_TIME DESC ");

	Session session = getSessionFactory().newReadonlySession();
	List result = null;
	try {
		// Same wrapping as queryNoticeInfo: the sorted inner query is capped at 2000 rows before
		// startRowIndex and maximumRows page over it.
		result = session.query(sql.insert(0, "SELECT A.* FROM (\n").append("LIMIT  2000\n) A").toString(), new AllNoticeInfoMapper(), startRowIndex, maximumRows, new Parameter[]{paramStartTime, paramEndTime, paramType, paramSearchKey});
	} finally {
		closeQuietly(session);
	}
	return  Collections.unmodifiableList(result);
}
}
