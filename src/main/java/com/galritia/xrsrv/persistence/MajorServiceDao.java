/*
 * Reads and writes service-request records in MAJOR_SERVICE, plus the remark rows in SER_REMARK
 * and the tracker rows in SER_TRACKER that link to a request by MS_ID. Each method builds named
 * Parameter objects, then builds SQL whose #name# placeholders are bound to those parameters by
 * name. Each method opens its own session and closes it in a finally block. Write methods use a
 * regular session and commit, while read methods use a read-only session. The list and count
 * queries for requests assemble the same optional WHERE conditions, so a page of rows and its
 * total are filtered alike.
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
 * Holds no fields of its own. The only state passed between calls is the generated key that the
 * insert methods report through the inherited setLastRowId, and a later insert on the same
 * instance replaces it.
 */
public final class MajorServiceDao extends AbstractDao implements Dao, DbContext
{
	/**
	 * 创建大型服务需求
	 */
	public final long createMajorServiceInfo(String serviceName, String serviceNo, String content, Date dueTime, String mobile, String address, String type, String name, String idCard, Long gender, Long auId, Long userType, String tracker, BigDecimal fee, Long status, Date createTime, Date updateTime)
	{
		// parameters define
		Parameter paramServiceName = getSessionFactory().newParameter("service_name", ParameterType.STRING, serviceName).build();
		// The first argument of each newParameter call is the name that a #...# placeholder in the
		// SQL must use. A parameter whose name appears in no placeholder binds nothing.
		Parameter paramServiceNo = getSessionFactory().newParameter("service_no", ParameterType.STRING, serviceNo).build();
		Parameter paramContent = getSessionFactory().newParameter("content", ParameterType.STRING, content).build();
		Parameter paramDueTime = getSessionFactory().newParameter("due_time", ParameterType.DATETIME, dueTime).build();
		Parameter paramMobile = getSessionFactory().newParameter("mobile", ParameterType.STRING, mobile).build();
		Parameter paramAddress = getSessionFactory().newParameter("address", ParameterType.STRING, address).build();
		Parameter paramType = getSessionFactory().newParameter("type", ParameterType.STRING, type).build();
		Parameter paramName = getSessionFactory().newParameter("name", ParameterType.STRING, name).build();
		Parameter paramIdCard = getSessionFactory().newParameter("id_card", ParameterType.STRING, idCard).build();
		Parameter paramGender = getSessionFactory().newParameter("gender", ParameterType.INTEGER, gender).build();
		Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		Parameter paramUserType = getSessionFactory().newParameter("user_type", ParameterType.INTEGER, userType).build();
		Parameter paramTracker = getSessionFactory().newParameter("tracker", ParameterType.STRING, tracker).build();
		Parameter paramFee = getSessionFactory().newParameter("fee", ParameterType.DECIMAL, fee).build();
		Parameter paramStatus = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
		Parameter paramCreateTime = getSessionFactory().newParameter("create_time", ParameterType.DATETIME, createTime).build();
		Parameter paramUpdateTime = getSessionFactory().newParameter("update_time", ParameterType.DATETIME, updateTime).build();
		// SQL define
		StringBuilder sql = new StringBuilder();
		// MS_ID is left out of the column list so that the database supplies it. The seventeen
		// columns and the seventeen VALUES placeholders must stay in the same order.
		sql.append("INSERT INTO MAJOR_SERVICE(SERVICE_NAME,SERVICE_NO,CONTENT,DUE_TIME,MOBILE,ADDRESS,TYPE,NAME,ID_CARD,GENDER,AU_ID,USER_TYPE,TRACKER,FEE,STATUS,CREATE_TIME,UPDATE_TIME)\n");
		sql.append("\t\t\t\t     VALUES(#service_name#, #service_no#, #content#, #due_time#,#mobile#, #address#,#type#, #name#,#id_card#,#gender#,#au_id#,#user_type#, #tracker#,#fee#, #status#,#create_time#,#update_time#) ");
		// SQL execute
		Session session = getSessionFactory().newSession();
		// Starts at zero, but an exception from update or commit propagates after the finally
		// block runs, so a failed insert never returns this zero.
		long result = 0l;
		try
		{
			// execute update SQL
			result = session.update(sql.toString(), "ms_id", paramServiceName, paramServiceNo, paramContent, paramDueTime, paramMobile, paramAddress, paramType, paramName, paramIdCard, paramGender, paramAuId, paramUserType, paramTracker, paramFee, paramStatus, paramCreateTime, paramUpdateTime);
			// The "ms_id" argument to update names the generated-key column. The key must be read
			// here, while the session is still open and before commit, because closeQuietly in the
			// finally block ends the session.
			setLastRowId(session.getLastRowId(Object.class));
			// Commit is reached only if both the insert and the key lookup succeed. Any exception
			// skips it, and the session is still closed in the finally block.
			session.commit();
		}
		finally
		{
			closeQuietly(session);
		}
		// Returns the value session.update reported. The generated MS_ID is not returned here and
		// is passed on only through setLastRowId.
		return result;
		
		
	}
	
	/**
	 * 更新大型服务需求
	 */
	public final long updateMajorServiceInfo(Long msId, String serviceName, String content, Date dueTime, String mobile, String address, String type, String name, String idCard, Long gender, Long auId, Long userType, String tracker, BigDecimal fee, Long status, Date updateTime)
	{
		// parameters define
		Parameter paramMsId = getSessionFactory().newParameter("ms_id", ParameterType.INTEGER, msId).build();
		// These parameters are bound in the same way as in the create method, except that
		// service_no and create_time are absent because this UPDATE does not touch them.
		Parameter paramServiceName = getSessionFactory().newParameter("service_name", ParameterType.STRING, serviceName).build();
		Parameter paramContent = getSessionFactory().newParameter("content", ParameterType.STRING, content).build();
		Parameter paramDueTime = getSessionFactory().newParameter("due_time", ParameterType.DATETIME, dueTime).build();
		Parameter paramMobile = getSessionFactory().newParameter("mobile", ParameterType.STRING, mobile).build();
		Parameter paramAddress = getSessionFactory().newParameter("address", ParameterType.STRING, address).build();
		Parameter paramType = getSessionFactory().newParameter("type", ParameterType.STRING, type).build();
		Parameter paramName = getSessionFactory().newParameter("name", ParameterType.STRING, name).build();
		Parameter paramIdCard = getSessionFactory().newParameter("id_card", ParameterType.STRING, idCard).build();
		Parameter paramGender = getSessionFactory().newParameter("gender", ParameterType.INTEGER, gender).build();
		Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		Parameter paramUserType = getSessionFactory().newParameter("user_type", ParameterType.INTEGER, userType).build();
		Parameter paramTracker = getSessionFactory().newParameter("tracker", ParameterType.STRING, tracker).build();
		Parameter paramFee = getSessionFactory().newParameter("fee", ParameterType.DECIMAL, fee).build();
		Parameter paramStatus = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
		Parameter paramUpdateTime = getSessionFactory().newParameter("update_time", ParameterType.DATETIME, updateTime).build();
		// SQL define
		StringBuilder sql = new StringBuilder();
		// Every listed column is overwritten with the value passed in, including null. A caller
		// changing one field must therefore pass the current values of all the others. SERVICE_NO
		// and CREATE_TIME are not in the SET list and keep their stored values.
		sql.append("UPDATE MAJOR_SERVICE\n");
		sql.append("\t\t\t\t\t SET\n");
		sql.append("\t\t\t\t\t \tservice_name = #service_name#, \n");
		sql.append("\t\t\t\t\t \tcontent = #content#, \n");
		sql.append("\t\t\t\t\t\tdue_time = #due_time#,\n");
		sql.append("\t\t\t\t\t \tmobile = #mobile#, \n");
		sql.append("\t\t\t\t\t\taddress = #address#,\n");
		sql.append("\t\t\t\t\t \ttype = #type#, \n");
		sql.append("\t\t\t\t\t \tname = #name#, \n");
		sql.append("\t\t\t\t\t \tid_card = #id_card#, \n");
		sql.append("\t\t\t\t\t \tgender = #gender#, \n");
		sql.append("\t\t\t\t\t \tau_id = #au_id#,\n");
		sql.append("\t\t\t\t\t \tuser_type = #user_type#, \n");
		sql.append("\t\t\t\t\t \ttracker = #tracker#,\n");
		sql.append("\t\t\t\t\t \tfee = #fee#, \n");
		sql.append("\t\t\t\t\t \tstatus = #status#,\n");
		sql.append("\t\t\t\t\t\tupdate_time = #update_time#\n");
		// Matches on MS_ID alone. Unlike the status methods below, this update applies whatever
		// the row's current status is.
		sql.append("\t\t\t\t\t WHERE MS_ID = #ms_id# ");
		// SQL execute
		Session session = getSessionFactory().newSession();
		long result = 0l;
		try
		{
			// execute update SQL
			result = session.update(sql.toString(), paramMsId, paramServiceName, paramContent, paramDueTime, paramMobile, paramAddress, paramType, paramName, paramIdCard, paramGender, paramAuId, paramUserType, paramTracker, paramFee, paramStatus, paramUpdateTime);
			session.commit();
		}
		finally
		{
			closeQuietly(session);
		}
		// The affected row count. It is 0 when no row has the given msId.
		return result;
		
		
	}
	
	/**
	 * 更新大型服务需求状态
	 */
	public final long updateMajorServiceInfoStatus(Long msId, Long status, Long oldStatus, Date updateTime)
	{
		// parameters define
		Parameter paramMsId = getSessionFactory().newParameter("ms_id", ParameterType.INTEGER, msId).build();
		Parameter paramStatus = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
		// old_status is used only in the WHERE clause, as the status the row must hold for the
		// change to apply.
		Parameter paramOldStatus = getSessionFactory().newParameter("old_status", ParameterType.INTEGER, oldStatus).build();
		Parameter paramUpdateTime = getSessionFactory().newParameter("update_time", ParameterType.DATETIME, updateTime).build();
		// SQL define
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE MAJOR_SERVICE\n");
		sql.append("\t\t\t\t\t SET\n");
		sql.append("\t\t\t\t\t \tstatus = #status#,\n");
		sql.append("\t\t\t\t\t\tupdate_time = #update_time#\n");
		// Acts as a compare-and-set. For example, with msId 7, oldStatus 1 and status 2, the row
		// changes only if it still has status 1. If another call has already moved it to 3, no row
		// matches and the method returns 0, which the caller must check.
		sql.append("\t\t\t\t\t WHERE MS_ID = #ms_id# AND STATUS = #old_status# ");
		// SQL execute
		Session session = getSessionFactory().newSession();
		long result = 0l;
		try
		{
			// execute update SQL
			result = session.update(sql.toString(), paramMsId, paramStatus, paramOldStatus, paramUpdateTime);
			session.commit();
		}
		finally
		{
			closeQuietly(session);
		}
		return result;
		
		
	}
	
	/**
	 * 接受大型服务需求
	 */
	public final long acceptMajorService(Long msId, BigDecimal amt, Long status, Long oldStatus, Date dueTime, Date updateTime, String tracker)
	{
		// parameters define
		Parameter paramMsId = getSessionFactory().newParameter("ms_id", ParameterType.INTEGER, msId).build();
		// The amount is bound under the name amt and written to the FEE column, because binding
		// follows the placeholder name, not the column name.
		Parameter paramAmt = getSessionFactory().newParameter("amt", ParameterType.DECIMAL, amt).build();
		Parameter paramStatus = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
		Parameter paramOldStatus = getSessionFactory().newParameter("old_status", ParameterType.INTEGER, oldStatus).build();
		Parameter paramDueTime = getSessionFactory().newParameter("due_time", ParameterType.DATETIME, dueTime).build();
		Parameter paramUpdateTime = getSessionFactory().newParameter("update_time", ParameterType.DATETIME, updateTime).build();
		Parameter paramTracker = getSessionFactory().newParameter("tracker", ParameterType.STRING, tracker).build();
		// SQL define
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE MAJOR_SERVICE\n");
		sql.append("\t\t\t\t\t SET\n");
		// The placeholder here is #amt#, so renaming the parameter above without renaming this
		// placeholder would leave it unbound.
		sql.append("\t\t\t\t\t \tfee= #amt#,\n");
		sql.append("\t\t\t\t\t \tstatus = #status#,\n");
		sql.append("\t\t\t\t\t \tdue_time = #due_time#,\n");
		sql.append("\t\t\t\t\t\tupdate_time = #update_time#,\n");
		sql.append("\t\t\t\t\t\ttracker = #tracker#\n");
		// Uses the same status guard as updateMajorServiceInfoStatus. Fee, due time and tracker
		// change together only if the row is still in oldStatus, and the method returns 0
		// otherwise.
		sql.append("\t\t\t\t\t WHERE MS_ID = #ms_id# AND STATUS = #old_status# ");
		// SQL execute
		Session session = getSessionFactory().newSession();
		long result = 0l;
		try
		{
			// execute update SQL
			result = session.update(sql.toString(), paramMsId, paramAmt, paramStatus, paramOldStatus, paramDueTime, paramUpdateTime, paramTracker);
			session.commit();
		}
		finally
		{
			closeQuietly(session);
		}
		return result;
		
		
	}
	
	/**
	 * 查询大型服务需求
	 */
	public final List<ServiceInfo> queryServiceInfoList(Date startTime, Date endTime, Long status, Long userType, Long auId, String searchKey, int startRowIndex, int maximumRows)
	{
		// parameters define
		Parameter paramStartTime = getSessionFactory().newParameter("start_time", ParameterType.DATETIME, startTime).build();
		Parameter paramEndTime = getSessionFactory().newParameter("end_time", ParameterType.DATETIME, endTime).build();
		Parameter paramStatus = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
		Parameter paramUserType = getSessionFactory().newParameter("user_type", ParameterType.INTEGER, userType).build();
		Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		// The search key is built with MatchType.CONTAINS for use in the two LIKE comparisons
		// below.
		Parameter paramSearchKey = getSessionFactory().newParameter("search_key", ParameterType.STRING, searchKey).setMatch(MatchType.CONTAINS).build();
		// SQL define
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT MS_ID,SERVICE_NAME,SERVICE_NO,CONTENT,DUE_TIME,MOBILE,ADDRESS,TYPE,NAME,ID_CARD,GENDER,AU_ID,USER_TYPE,TRACKER,FEE,STATUS,CREATE_TIME,UPDATE_TIME\n");
		sql.append("\t\t\t\t\t FROM MAJOR_SERVICE ");
		// The flag records whether any condition has been appended yet. The first condition gets
		// no AND prefix, and WHERE is emitted only if the flag ends up true.
		boolean dynamicBlockFlag = false;
		StringBuilder dynamicBlockSql = new StringBuilder();
		// Filtering by auId also forces USER_TYPE = 1. The parentheses keep both tests together
		// inside the AND chain.
		if(Conditions.isNotEmpty(paramAuId))
		{
			dynamicBlockSql.append(dynamicBlockFlag ? "AND (USER_TYPE = 1 AND AU_ID = #au_id#) " : "(USER_TYPE = 1 AND AU_ID = #au_id#) ");
			dynamicBlockFlag = true;
		}
		// A USER_TYPE condition is added only when Conditions.equals judges userType equal to "0";
		// any other userType adds nothing here. If auId is also given, USER_TYPE = 1 and USER_TYPE
		// = 0 together match no row.
		if(Conditions.equals(paramUserType, "0"))
		{
			dynamicBlockSql.append(dynamicBlockFlag ? "AND USER_TYPE = #user_type# " : "USER_TYPE = #user_type# ");
			dynamicBlockFlag = true;
		}
		if(Conditions.isNotEmpty(paramStatus))
		{
			dynamicBlockSql.append(dynamicBlockFlag ? "AND STATUS = #status# " : "STATUS = #status# ");
			dynamicBlockFlag = true;
		}
		// The start and end bounds both include their endpoint, and either one can be given
		// without the other.
		if(Conditions.isNotEmpty(paramStartTime))
		{
			dynamicBlockSql.append(dynamicBlockFlag ? "AND CREATE_TIME >= #start_time# " : "CREATE_TIME >= #start_time# ");
			dynamicBlockFlag = true;
		}
		if(Conditions.isNotEmpty(paramEndTime))
		{
			dynamicBlockSql.append(dynamicBlockFlag ? "AND CREATE_TIME <= #end_time# " : "CREATE_TIME <= #end_time# ");
			dynamicBlockFlag = true;
		}
		if(Conditions.isNotEmpty(paramSearchKey))
		{
			// The OR is parenthesised so that it does not escape the surrounding ANDs. For
			// example, with auId 5 and status 2 only, the clause becomes "WHERE (USER_TYPE = 1 AND
			// AU_ID = #au_id#) AND STATUS = #status#".
			dynamicBlockSql.append(dynamicBlockFlag ? "AND (SERVICE_NAME LIKE #search_key# OR TYPE LIKE #search_key#) " : "(SERVICE_NAME LIKE #search_key# OR TYPE LIKE #search_key#) ");
			dynamicBlockFlag = true;
		}
		if(dynamicBlockFlag)
		{
			sql.append("WHERE ");
			sql.append(dynamicBlockSql.toString());
		}
		// Rows come out newest MS_ID first, which gives the paging a fixed order.
		sql.append("ORDER BY MS_ID DESC ");
		// SQL execute
		Session session = getSessionFactory().newReadonlySession();
		// All six parameters are passed even when their condition was not appended. Since binding
		// is by name, parameters without a placeholder are not used.
		List<ServiceInfo> result = null;
		try
		{
			// wrap with row limit
			StringBuilder query = sql.insert(0, "SELECT A.* FROM (\n");
			// Turns the query into "SELECT A.* FROM ( ... ORDER BY MS_ID DESC LIMIT 2000 ) A". At
			// most 2000 rows, the newest by MS_ID, ever reach the startRowIndex and maximumRows
			// passed to session.query.
			query.append(" LIMIT ").append(" 2000").append("\n) A ");
			// execute query SQL
			result = session.query(query.toString(), new ServiceInfoMapper(), startRowIndex, maximumRows, paramStartTime, paramEndTime, paramStatus, paramUserType, paramAuId, paramSearchKey);
		}
		finally
		{
			// Closed in finally so that the read-only session is released even if the query or the
			// row mapping throws.
			closeQuietly(session);
		}
		// make immutable list
		return Collections.unmodifiableList(result);
	}
	
	/**
	 * 查询大型服务需求条数
	 */
	public final Long queryServiceInfoListCount(Date startTime, Date endTime, Long status, Long userType, Long auId, String searchKey)
	{
		// parameters define
		Parameter paramStartTime = getSessionFactory().newParameter("start_time", ParameterType.DATETIME, startTime).build();
		Parameter paramEndTime = getSessionFactory().newParameter("end_time", ParameterType.DATETIME, endTime).build();
		Parameter paramStatus = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
		Parameter paramUserType = getSessionFactory().newParameter("user_type", ParameterType.INTEGER, userType).build();
		Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		Parameter paramSearchKey = getSessionFactory().newParameter("search_key", ParameterType.STRING, searchKey).setMatch(MatchType.CONTAINS).build();
		// SQL define
		StringBuilder sql = new StringBuilder();
		// Applies the same filters as queryServiceInfoList but has no ORDER BY and no row cap. Any
		// condition added to or changed in one method has to be mirrored in the other to keep the
		// total consistent with the list.
		sql.append("SELECT count(1)\n");
		sql.append("\t\t\t\t\t FROM MAJOR_SERVICE ");
		boolean dynamicBlockFlag = false;
		StringBuilder dynamicBlockSql = new StringBuilder();
		// Uses the same auId rule as the list query: the owner filter also requires USER_TYPE = 1.
		if(Conditions.isNotEmpty(paramAuId))
		{
			dynamicBlockSql.append(dynamicBlockFlag ? "AND (USER_TYPE = 1 AND AU_ID = #au_id#) " : "(USER_TYPE = 1 AND AU_ID = #au_id#) ");
			dynamicBlockFlag = true;
		}
		// Uses the same "0" test as the list query. Other userType values add no condition here
		// either.
		if(Conditions.equals(paramUserType, "0"))
		{
			dynamicBlockSql.append(dynamicBlockFlag ? "AND USER_TYPE = #user_type# " : "USER_TYPE = #user_type# ");
			dynamicBlockFlag = true;
		}
		if(Conditions.isNotEmpty(paramStatus))
		{
			dynamicBlockSql.append(dynamicBlockFlag ? "AND STATUS = #status# " : "STATUS = #status# ");
			dynamicBlockFlag = true;
		}
		if(Conditions.isNotEmpty(paramStartTime))
		{
			dynamicBlockSql.append(dynamicBlockFlag ? "AND CREATE_TIME >= #start_time# " : "CREATE_TIME >= #start_time# ");
			dynamicBlockFlag = true;
		}
		if(Conditions.isNotEmpty(paramEndTime))
		{
			dynamicBlockSql.append(dynamicBlockFlag ? "AND CREATE_TIME <= #end_time# " : "CREATE_TIME <= #end_time# ");
			dynamicBlockFlag = true;
		}
		if(Conditions.isNotEmpty(paramSearchKey))
		{
			dynamicBlockSql.append(dynamicBlockFlag ? "AND (SERVICE_NAME LIKE #search_key# OR TYPE LIKE #search_key#) " : "(SERVICE_NAME LIKE #search_key# OR TYPE LIKE #search_key#) ");
			dynamicBlockFlag = true;
		}
		if(dynamicBlockFlag)
		{
			sql.append("WHERE ");
			sql.append(dynamicBlockSql.toString());
		}
		// SQL execute
		Session session = getSessionFactory().newReadonlySession();
		// Holds whatever queryScalar returns for count(1), converted to Long.
		Long result = null;
		try
		{
			// execute query SQL
			result = session.queryScalar(Long.class, sql.toString(), paramStartTime, paramEndTime, paramStatus, paramUserType, paramAuId, paramSearchKey);
		}
		finally
		{
			closeQuietly(session);
		}
		return result;
	}
	
	/**
	 * 查询大型服务需求
	 */
	public final ServiceInfo queryServiceInfo(Long msId)
	{
		// parameters define
		Parameter paramMsId = getSessionFactory().newParameter("ms_id", ParameterType.INTEGER, msId).build();
		// SQL define
		StringBuilder sql = new StringBuilder();
		// Selects the same eighteen columns as the list query, so both can share
		// ServiceInfoMapper. The lookup is by MS_ID alone.
		sql.append("SELECT MS_ID,SERVICE_NAME,SERVICE_NO,CONTENT,DUE_TIME,MOBILE,ADDRESS,TYPE,NAME,ID_CARD,GENDER,AU_ID,USER_TYPE,TRACKER,FEE,STATUS,CREATE_TIME,UPDATE_TIME\n");
		sql.append("\t\t\t\t\t FROM MAJOR_SERVICE\n");
		sql.append("\t\t\t\t\t WHERE MS_ID = #ms_id# ");
		// SQL execute
		Session session = getSessionFactory().newReadonlySession();
		ServiceInfo result = null;
		try
		{
			// execute query SQL
			result = session.queryRow(sql.toString(), new ServiceInfoMapper(), paramMsId);
		}
		finally
		{
			closeQuietly(session);
		}
		return result;
	}
	
	/**
	 * 删除大型服务需求
	 */
	public final long deleteMajorServiceInfo(Long msId)
	{
		// parameters define
		Parameter paramMsId = getSessionFactory().newParameter("ms_id", ParameterType.INTEGER, msId).build();
		// SQL define
		StringBuilder sql = new StringBuilder();
		// Removes only the MAJOR_SERVICE row. This statement does not touch SER_REMARK or
		// SER_TRACKER rows with the same MS_ID.
		sql.append("DELETE \n");
		sql.append("\t\t\t\t\t FROM MAJOR_SERVICE\n");
		sql.append("\t\t\t\t\t WHERE MS_ID = #ms_id# ");
		// SQL execute
		Session session = getSessionFactory().newSession();
		long result = 0l;
		try
		{
			// execute update SQL
			result = session.update(sql.toString(), paramMsId);
			session.commit();
		}
		finally
		{
			closeQuietly(session);
		}
		return result;
		
		
	}
	
	/**
	 * Inserts one remark row linked to a request by MS_ID and reports the generated SR_ID through
	 * setLastRowId. That replaces any key stored by an earlier insert on this instance.
	 */
	public final long createSerRemark(Long msId, Date dueTime, String content, Date datepoint, String remark, String creator)
	{
		// parameters define
		Parameter paramMsId = getSessionFactory().newParameter("ms_id", ParameterType.INTEGER, msId).build();
		Parameter paramDueTime = getSessionFactory().newParameter("due_time", ParameterType.DATETIME, dueTime).build();
		Parameter paramContent = getSessionFactory().newParameter("content", ParameterType.STRING, content).build();
		Parameter paramDatepoint = getSessionFactory().newParameter("datepoint", ParameterType.DATETIME, datepoint).build();
		Parameter paramRemark = getSessionFactory().newParameter("remark", ParameterType.STRING, remark).build();
		Parameter paramCreator = getSessionFactory().newParameter("creator", ParameterType.STRING, creator).build();
		// SQL define
		StringBuilder sql = new StringBuilder();
		// SR_ID is left out so that the database generates it. The "sr_id" argument to update
		// below names that key column.
		sql.append("INSERT INTO SER_REMARK(MS_ID,DUE_TIME,CONTENT,DATEPOINT,REMARK,CREATOR)\n");
		sql.append("\t\t\t\t     VALUES(#ms_id#, #due_time#,#content#, #datepoint#,#remark#,#creator#) ");
		// SQL execute
		Session session = getSessionFactory().newSession();
		long result = 0l;
		try
		{
			// execute update SQL
			result = session.update(sql.toString(), "sr_id", paramMsId, paramDueTime, paramContent, paramDatepoint, paramRemark, paramCreator);
			// As in createMajorServiceInfo, the key is read before commit while the session is
			// still open.
			setLastRowId(session.getLastRowId(Object.class));
			session.commit();
		}
		finally
		{
			closeQuietly(session);
		}
		return result;
		
		
	}
	
	/**
	 * Lists one request's remarks, newest SR_ID first. The inner query is capped at 2000 rows
	 * before startRowIndex and maximumRows are applied.
	 */
	public final List<SerRemark> querySerRemarkList(Long msId, int startRowIndex, int maximumRows)
	{
		// parameters define
		Parameter paramMsId = getSessionFactory().newParameter("ms_id", ParameterType.INTEGER, msId).build();
		// SQL define
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT SR_ID,MS_ID,DUE_TIME,CONTENT,DATEPOINT,REMARK,CREATOR FROM SER_REMARK\n");
		sql.append("\t\t\t\t     WHERE MS_ID = #ms_id# \n");
		sql.append("\t\t\t\t     ORDER BY SR_ID DESC ");
		// SQL execute
		Session session = getSessionFactory().newReadonlySession();
		List<SerRemark> result = null;
		try
		{
			// wrap with row limit
			StringBuilder query = sql.insert(0, "SELECT A.* FROM (\n");
			// Produces "SELECT A.* FROM ( ... ORDER BY SR_ID DESC LIMIT 2000 ) A", so remarks
			// beyond the newest 2000 for one MS_ID are never returned.
			query.append(" LIMIT ").append(" 2000").append("\n) A ");
			// execute query SQL
			result = session.query(query.toString(), new SerRemarkMapper(), startRowIndex, maximumRows, paramMsId);
		}
		finally
		{
			closeQuietly(session);
		}
		// make immutable list
		return Collections.unmodifiableList(result);
	}
	
	/**
	 * Inserts a tracker row with a time window from datepoint to datepoint2. Unlike the other two
	 * inserts, it passes no key-column name to update and does not call setLastRowId.
	 */
	public final long createSerTracker(Long msId, String tracker, Date datepoint, Date datepoint2)
	{
		// parameters define
		Parameter paramMsId = getSessionFactory().newParameter("ms_id", ParameterType.INTEGER, msId).build();
		Parameter paramTracker = getSessionFactory().newParameter("tracker", ParameterType.STRING, tracker).build();
		Parameter paramDatepoint = getSessionFactory().newParameter("datepoint", ParameterType.DATETIME, datepoint).build();
		Parameter paramDatepoint2 = getSessionFactory().newParameter("datepoint2", ParameterType.DATETIME, datepoint2).build();
		// SQL define
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO SER_TRACKER(MS_ID,TRACKER,DATEPOINT,DATEPOINT2)\n");
		sql.append("\t\t\t\t     VALUES(#ms_id#, #tracker#, #datepoint#, #datepoint2#) ");
		// SQL execute
		Session session = getSessionFactory().newSession();
		long result = 0l;
		try
		{
			// execute update SQL
			result = session.update(sql.toString(), paramMsId, paramTracker, paramDatepoint, paramDatepoint2);
			session.commit();
		}
		finally
		{
			closeQuietly(session);
		}
		return result;
		
		
	}
	
	public final SerTracker querySerTracker(Long msId)
	{
		// parameters define
		Parameter paramMsId = getSessionFactory().newParameter("ms_id", ParameterType.INTEGER, msId).build();
		// SQL define
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT MS_ID,TRACKER,DATEPOINT,DATEPOINT2 FROM SER_TRACKER\n");
		// Finds the tracker whose window strictly contains the database's current time, using
		// SYSDATE() rather than the Java clock. For example, a window from 09:00 to 17:00 matches
		// at 12:00 but not at exactly 09:00 or 17:00.
		sql.append("\t\t\t\t     WHERE MS_ID = #ms_id# AND DATEPOINT < SYSDATE() AND DATEPOINT2 > SYSDATE() ");
		// SQL execute
		Session session = getSessionFactory().newReadonlySession();
		SerTracker result = null;
		try
		{
			// execute query SQL
			result = session.queryRow(sql.toString(), new SerTrackerMapper(), paramMsId);
		}
		finally
		{
			closeQuietly(session);
		}
		return result;
	}
	
	/**
	 * 检查服务单号是否已存在
	 */
	public final Boolean existServiceOfServiceNo(String serviceNo)
	{
		// parameters define
		Parameter paramServiceNo = getSessionFactory().newParameter("service_no", ParameterType.STRING, serviceNo).build();
		// SQL define
		StringBuilder sql = new StringBuilder();
		// The CASE over EXISTS makes the query yield exactly one row, 1 or 0, from DUAL even when
		// no row matches. queryScalar converts that value to Boolean.
		sql.append("SELECT CASE WHEN EXISTS (SELECT MS_ID\n");
		sql.append("\t\t\t\t\t FROM MAJOR_SERVICE \n");
		sql.append("\t\t\t\t\t WHERE SERVICE_NO = #service_no#) THEN 1\n");
		sql.append("\t\t\t\t\t ELSE 0 END\n");
		sql.append("\t\t\t\t\t FROM DUAL ");
		// SQL execute
		Session session = getSessionFactory().newReadonlySession();
		Boolean result = null;
		try
		{
			// execute query SQL
			result = session.queryScalar(Boolean.class, sql.toString(), paramServiceNo);
		}
		finally
		{
			// Released in finally so that the read-only session closes whether or not queryScalar
			// throws.
			closeQuietly(session);
		}
		return result;
	}
}
