/*
 * Reads and writes purchase orders in the PRO_ORDER table, and joins product, person and
 * registration tables when reading. Every method follows the same sequence: build named parameters
 * from the arguments, assemble SQL whose #name# placeholders match those parameter names, open a
 * session from the inherited session factory, run the statement, and close the session in a
 * finally block. Writes use a read-write session and commit only after the statement returns
 * without throwing. Reads use a read-only session and never commit. The list and count queries
 * build their filters with identical logic, so a filter change has to be made in both.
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
import org.xx.armory.db.Parameter;
import org.xx.armory.db.ParameterType;
import org.xx.armory.db.Session;

/**
 * Declares no fields of its own, and each call builds its own session and parameters. Apart from
 * the last row id that createProOrderInfo records through the inherited setLastRowId, calls share
 * no state.
 */
public final class ProOrderDao extends AbstractDao implements Dao, DbContext {
	
		
	/**
	 * Creates an order for product mpId by copying that product's PRICE from MAJOR_PRODUCT into
	 * the new row and fixing STATUS at 1, so the caller supplies no price. The insert is driven by
	 * a SELECT, so no row is written when no MAJOR_PRODUCT row has MP_ID equal to mpId. In that
	 * case the method returns whatever session.update reports for the empty insert rather than
	 * throwing.
	 */
	public final long createProOrderByMpId(final Long mpId,final Long auId,final String orderNo,final BigDecimal despatchFee,final String remark,final Long payType,final String creator,final Date createTime){
		Parameter paramMpId;
		Parameter paramAuId;
		Parameter paramOrderNo;
		Parameter paramDespatchFee;
		Parameter paramRemark;
		Parameter paramPayType;
		Parameter paramCreator;
		Parameter paramCreateTime;		
		StringBuilder sql = new StringBuilder();		
		long result = 0L;
		paramMpId = getSessionFactory().newParameter("mp_id", ParameterType.INTEGER, mpId).build();
		paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		paramOrderNo = getSessionFactory().newParameter("order_no", ParameterType.STRING, orderNo).build();
		paramDespatchFee = getSessionFactory().newParameter("despatch_fee", ParameterType.DECIMAL, despatchFee).build();
		paramRemark = getSessionFactory().newParameter("remark", ParameterType.STRING, remark).build();
		paramPayType = getSessionFactory().newParameter("pay_type", ParameterType.INTEGER, payType).build();
		paramCreator = getSessionFactory().newParameter("creator", ParameterType.STRING, creator).build();
		paramCreateTime = getSessionFactory().newParameter("create_time", ParameterType.DATETIME, createTime).build();						
		// MP_ID is copied from the selected product row, so #mp_id# appears only in the WHERE
		// clause. The column list and the SELECT list must stay in the same order, with ten
		// entries each.
		sql.append("INSERT INTO PRO_ORDER(MP_ID,AU_ID,ORDER_NO,PRICE,DESPATCH_FEE,STATUS,REMARK,PAY_TYPE,CREATOR,CREATE_TIME)\n\t\t\t\t\t\tSELECT MP_ID,#au_id#,#order_no#,PRICE,#despatch_fee#,1,#remark#,#pay_type#,#creator#,#create_time# \n\t\t\t\t\t\tFROM MAJOR_PRODUCT \n\t\t\t\t\t\tWHERE MP_ID =#mp_id# ");
		Session session = getSessionFactory().newSession();
		try {
			result = session.update(sql.toString(), paramMpId,paramAuId,paramOrderNo,paramDespatchFee,paramRemark,paramPayType,paramCreator,paramCreateTime);
			// Commit is reached only when the update did not throw. On an exception the finally
			// block still closes the session, and this method never commits the insert.
			session.commit();
		} finally {
			closeQuietly(session);
		}
		return result;
	}
	
	/**
	 * Inserts an order with every value supplied by the caller, including price and status, and
	 * leaves ORDER_NO out of the column list. After the insert it records the last row id read
	 * back from the session through the inherited setLastRowId.
	 */
	public final long createProOrderInfo(final Long mpId,final Long auId,final BigDecimal price,final BigDecimal despatchFee,final Long status,final String remark,final Long payType,final String creator,final Date createTime,final String updator,final Date updateTime){
				
		Parameter paramMpId;
		Parameter paramAuId;
		Parameter paramPrice;
		Parameter paramDespatchFee;
		Parameter paramStatus;
		Parameter paramRemark;
		Parameter paramPayType;
		Parameter paramCreator;
		Parameter paramCreateTime;
		Parameter paramUpdator;
		Parameter paramUpdateTime;
		
		StringBuilder sql = new StringBuilder();
		
		long result = 0L;
		paramMpId = getSessionFactory().newParameter("mp_id", ParameterType.INTEGER, mpId).build();
		paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		paramPrice = getSessionFactory().newParameter("price", ParameterType.DECIMAL, price).build();
		paramDespatchFee = getSessionFactory().newParameter("despatch_fee", ParameterType.DECIMAL, despatchFee).build();
		paramStatus = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
		paramRemark = getSessionFactory().newParameter("remark", ParameterType.STRING, remark).build();
		paramPayType = getSessionFactory().newParameter("pay_type", ParameterType.INTEGER, payType).build();
		paramCreator = getSessionFactory().newParameter("creator", ParameterType.STRING, creator).build();
		paramCreateTime = getSessionFactory().newParameter("create_time", ParameterType.DATETIME, createTime).build();
		paramUpdator = getSessionFactory().newParameter("updator", ParameterType.STRING, updator).build();
		paramUpdateTime = getSessionFactory().newParameter("update_time", ParameterType.DATETIME, updateTime).build();
				
		sql.append("INSERT INTO PRO_ORDER(MP_ID,AU_ID,PRICE,DESPATCH_FEE,STATUS,REMARK,PAY_TYPE,CREATOR,CREATE_TIME,UPDATOR,UPDATE_TIME)\n\t\t\t\t     VALUES(#mp_id#, #au_id#, #price#, #despatch_fee#, #status#, #remark#, #pay_type#, #creator#, #create_time#, #updator#, #update_time#) ");
		
		Session session = getSessionFactory().newSession();
		
		try {
			// Unlike the other writes, this call passes the column name "po_id" ahead of the
			// parameters. The next line then reads the last row id from this same session.
			result = session.update(sql.toString(), "po_id", paramMpId,paramAuId,paramPrice,paramDespatchFee,paramStatus,paramRemark,paramPayType,paramCreator,paramCreateTime,paramUpdator,paramUpdateTime);
			// The id is read while the session is still open and before commit, because it comes
			// from this session object and the finally block closes it.
			this.setLastRowId(session.getLastRowId(Object.class));
			session.commit();
		} finally {
			closeQuietly(session);
		}
			
		return result;
		
	}

	
	/**
	 * Overwrites every listed column of the order whose PO_ID equals poId, so a null argument
	 * writes NULL rather than keeping the stored value. ORDER_NO, CREATOR and CREATE_TIME are not
	 * in the SET list and keep their values. If no row has that PO_ID, nothing changes.
	 */
	public final long updateProOrderInfo(final Long poId,final Long mpId,final Long auId,final BigDecimal price,final BigDecimal despatchFee,final Long status,final String remark,final Long payType,final String updator,final Date updateTime){				
		Parameter paramPoId;
		Parameter paramMpId;
		Parameter paramAuId;
		Parameter paramPrice;
		Parameter paramDespatchFee;
		Parameter paramStatus;
		Parameter paramRemark;
		Parameter paramPayType;
		Parameter paramUpdator;
		Parameter paramUpdateTime;
		
		StringBuilder sql = new StringBuilder();
		
		long result = 0L;
		paramPoId = getSessionFactory().newParameter("po_id", ParameterType.INTEGER, poId).build();
		paramMpId = getSessionFactory().newParameter("mp_id", ParameterType.INTEGER, mpId).build();
		paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		paramPrice = getSessionFactory().newParameter("price", ParameterType.DECIMAL, price).build();
		paramDespatchFee = getSessionFactory().newParameter("despatch_fee", ParameterType.DECIMAL, despatchFee).build();
		paramStatus = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
		paramRemark = getSessionFactory().newParameter("remark", ParameterType.STRING, remark).build();
		paramPayType = getSessionFactory().newParameter("pay_type", ParameterType.INTEGER, payType).build();
		paramUpdator = getSessionFactory().newParameter("updator", ParameterType.STRING, updator).build();
		paramUpdateTime = getSessionFactory().newParameter("update_time", ParameterType.DATETIME, updateTime).build();
				
		sql.append("UPDATE PRO_ORDER\n\t\t\t\t     SET \n\t\t\t\t\t     mp_id = #mp_id#, \n\t\t\t\t\t     au_id = #au_id#, \n\t\t\t\t\t     price = #price#, \n\t\t\t\t\t     despatch_fee = #despatch_fee#, \n\t\t\t\t\t     status = #status#, \n\t\t\t\t\t     remark = #remark#, \n\t\t\t\t\t     pay_type = #pay_type#, \n\t\t\t\t\t     updator = #updator#, \n\t\t\t\t\t     update_time = #update_time#\n\t\t\t\t     WHERE PO_ID = #po_id# ");
		
		Session session = getSessionFactory().newSession();
		
		try {
			result = session.update(sql.toString(),paramPoId, paramMpId,paramAuId,paramPrice,paramDespatchFee,paramStatus,paramRemark,paramPayType,paramUpdator,paramUpdateTime);
			session.commit();
		} finally {
			closeQuietly(session);
		}
			
		return result;
		
	}

	
	
	/**
	 * Changes an order's status only if its current STATUS still equals oldStatus, a
	 * compare-and-set whose returned update result shows whether the row matched. For example,
	 * with a stored STATUS of 1, a call with status 2 and oldStatus 1 updates the row. Repeating
	 * the same call then matches no row, because STATUS is now 2.
	 */
	public final long updateProOrderInfoStatus(final Long poId,final Long status,final Long oldStatus,final String updator,final Date updateTime){				
		Parameter paramPoId;
		Parameter paramStatus;
		Parameter paramOldStatus;
		Parameter paramUpdator;
		Parameter paramUpdateTime;
		
		StringBuilder sql = new StringBuilder();
		
		long result = 0L;
		paramPoId = getSessionFactory().newParameter("po_id", ParameterType.INTEGER, poId).build();
		paramStatus = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
		paramOldStatus = getSessionFactory().newParameter("old_status", ParameterType.INTEGER, oldStatus).build();
		paramUpdator = getSessionFactory().newParameter("updator", ParameterType.STRING, updator).build();
		paramUpdateTime = getSessionFactory().newParameter("update_time", ParameterType.DATETIME, updateTime).build();
				
		// UPDATOR and UPDATE_TIME change only together with a successful status change, since all
		// three share the single WHERE condition.
		sql.append("UPDATE PRO_ORDER\n\t\t\t\t     SET \n\t\t\t\t\t     STATUS = #status#, \n\t\t\t\t\t     UPDATOR = #updator#, \n\t\t\t\t\t     UPDATE_TIME = #update_time#\n\t\t\t\t     WHERE PO_ID = #po_id# AND STATUS = #old_status# ");
		
		Session session = getSessionFactory().newSession();
		
		try {
			result = session.update(sql.toString(),paramPoId, paramStatus,paramOldStatus,paramUpdator,paramUpdateTime);
			session.commit();
		} finally {
			closeQuietly(session);
		}
			
		return result;
		
	}

	
	
	/**
	 * Returns one page of order details that match whichever filters are non-empty, with the
	 * highest PO_ID first. Each argument becomes a parameter even when it goes unused.
	 * Conditions.isNotEmpty on that parameter decides whether its predicate enters the WHERE
	 * clause. The returned list is an unmodifiable view.
	 */
	public final List<ProOrderDetailInfo> queryProOrderInfoList(final Date startTime,final Date endTime,final Long auId,final Long status,final Long payType,final int startRowIndex,final int maximumRows){
		Parameter paramStartTime;
		Parameter paramEndTime;
		Parameter paramAuId;
		Parameter paramStatus;
		Parameter paramPayType;
		
		boolean dynamicBlockFlag;
		StringBuilder dynamicBlockSql = new StringBuilder();
		StringBuilder sql = new StringBuilder();
		
		List<ProOrderDetailInfo> result = null;
		paramStartTime = getSessionFactory().newParameter("start_time", ParameterType.DATETIME, startTime).build();
		paramEndTime = getSessionFactory().newParameter("end_time", ParameterType.DATETIME, endTime).build();
		paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		paramStatus = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
		paramPayType = getSessionFactory().newParameter("pay_type", ParameterType.INTEGER, payType).build();
				
		// The two LEFT JOINs keep orders whose account has no person or registration row, leaving
		// REAL_NAME or MOBILE null. The inner JOIN drops any order whose MP_ID has no
		// MAJOR_PRODUCT row.
		sql.append("SELECT PO.PO_ID,PO.MP_ID,PO.AU_ID,API.REAL_NAME,AUR.MOBILE,MP.PRO_NAME,MP.PRO_NO,PO.ORDER_NO,\n\t\t\t\t\t\tPO.PRICE,PO.DESPATCH_FEE,PO.STATUS,PO.REMARK,PO.PAY_TYPE,PO.CREATOR,PO.CREATE_TIME,\n\t\t\t\t\t\tPO.UPDATOR,PO.UPDATE_TIME\n\t\t\t\t     FROM PRO_ORDER  PO\n\t\t\t\t     LEFT JOIN ACC_PERSON_INFO API ON API.AU_ID = PO.AU_ID\n\t\t\t\t     LEFT JOIN ACC_USER_REG AUR ON PO.AU_ID = AUR.AU_ID\n\t\t\t\t     JOIN MAJOR_PRODUCT MP ON MP.MP_ID = PO.MP_ID ");
		// dynamicBlockFlag records whether a predicate has already been appended, so only the
		// first predicate is written without a leading AND. With only auId and status set, the
		// block becomes "PO.AU_ID = #au_id# AND PO.STATUS = #status# ".
		dynamicBlockFlag = false;
		if ( Conditions.isNotEmpty(paramStartTime) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND PO.CREATE_TIME >= #start_time# " : "PO.CREATE_TIME >= #start_time# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramEndTime) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND PO.CREATE_TIME <= #end_time# " : "PO.CREATE_TIME <= #end_time# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramAuId) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND PO.AU_ID = #au_id# " : "PO.AU_ID = #au_id# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramStatus) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND PO.STATUS = #status# " : "PO.STATUS = #status# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramPayType) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND PO.PAY_TYPE = #pay_type# " : "PO.PAY_TYPE = #pay_type# ");
			dynamicBlockFlag = true;
		}
		// WHERE is added only when at least one predicate was appended. Otherwise the base SELECT
		// goes straight to ORDER BY, and all five filters being empty gives an unfiltered list.
		if (dynamicBlockFlag) {
			sql.append("WHERE ").append(dynamicBlockSql.toString());
		}
		// This ORDER BY ends up inside the wrapped subquery, ahead of LIMIT, so the cap keeps the
		// highest PO_IDs. The outer wrapper adds no ordering of its own.
		sql.append("ORDER BY PO.PO_ID DESC ");
		
		// The capped query text and the paging arguments startRowIndex and maximumRows are passed
		// together to session.query. Paging therefore applies within the at most 2000 rows that
		// the wrapper returns.
		Session session = getSessionFactory().newReadonlySession();
		try {
			// Wrap the query to cap the result set at 2000 rows.
			result = session.query(sql.insert(0,"SELECT A.* FROM (\n").append("LIMIT  2000\n) A").toString(), new ProOrderDetailInfoMapper(), startRowIndex, maximumRows, paramStartTime,paramEndTime,paramAuId,paramStatus,paramPayType);
		} finally {
			closeQuietly(session);
		}
		
		return Collections.unmodifiableList(result);
	}

	
	
	/**
	 * Counts the orders the list query would match, using the same joins and filter block. There
	 * is no ORDER BY and no 2000-row wrapper here, so the count is not capped and can exceed the
	 * number of rows queryProOrderInfoList can page through. The inner JOIN to MAJOR_PRODUCT
	 * remains, so orders without a product row are excluded here as well.
	 */
	public final Long queryProOrderInfoListCount(final Date startTime,final Date endTime,final Long auId,final Long status,final Long payType){
		Parameter paramStartTime;
		Parameter paramEndTime;
		Parameter paramAuId;
		Parameter paramStatus;
		Parameter paramPayType;
		
		boolean dynamicBlockFlag;
		StringBuilder dynamicBlockSql = new StringBuilder();
		StringBuilder sql = new StringBuilder();
		
		Long result = null;
		paramStartTime = getSessionFactory().newParameter("start_time", ParameterType.DATETIME, startTime).build();
		paramEndTime = getSessionFactory().newParameter("end_time", ParameterType.DATETIME, endTime).build();
		paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		paramStatus = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
		paramPayType = getSessionFactory().newParameter("pay_type", ParameterType.INTEGER, payType).build();
											
		sql.append("SELECT COUNT(1)\n\t\t\t\t\t FROM PRO_ORDER  PO\n\t\t\t\t     LEFT JOIN ACC_PERSON_INFO API ON API.AU_ID = PO.AU_ID\n\t\t\t\t     LEFT JOIN ACC_USER_REG AUR ON PO.AU_ID = AUR.AU_ID\n\t\t\t\t     JOIN MAJOR_PRODUCT MP ON MP.MP_ID = PO.MP_ID ");
		dynamicBlockFlag = false;
		if ( Conditions.isNotEmpty(paramStartTime) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND PO.CREATE_TIME >= #start_time# " : "PO.CREATE_TIME >= #start_time# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramEndTime) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND PO.CREATE_TIME <= #end_time# " : "PO.CREATE_TIME <= #end_time# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramAuId) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND PO.AU_ID = #au_id# " : "PO.AU_ID = #au_id# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramStatus) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND PO.STATUS = #status# " : "PO.STATUS = #status# ");
			dynamicBlockFlag = true;
		}
		if ( Conditions.isNotEmpty(paramPayType) ) {
			dynamicBlockSql.append(dynamicBlockFlag ? "AND PO.PAY_TYPE = #pay_type# " : "PO.PAY_TYPE = #pay_type# ");
			dynamicBlockFlag = true;
		}
		// As in the list query, WHERE appears only when a predicate was added. The predicates must
		// stay identical to those in queryProOrderInfoList for the count to describe the same
		// rows.
		if (dynamicBlockFlag) {
			sql.append("WHERE ").append(dynamicBlockSql.toString());
		}
		
		Session session = getSessionFactory().newReadonlySession();
		try {
			// COUNT(1) yields exactly one row, which queryScalar reads as a Long.
			result = session.queryScalar(Long.class,sql.toString(), paramStartTime,paramEndTime,paramAuId,paramStatus,paramPayType);
		} finally {
			closeQuietly(session);
		}
		
		return result;
	}
	
	
	/**
	 * Fetches a single order by PO_ID with the same column list, joins and mapper as the list
	 * query. Because of the inner JOIN, an order whose product row is missing is not returned here
	 * either.
	 */
	public final ProOrderDetailInfo queryProOrderInfo(final Long poId){
		Parameter paramPoId;
		
		StringBuilder sql = new StringBuilder();
		
		ProOrderDetailInfo result = null;
		paramPoId = getSessionFactory().newParameter("po_id", ParameterType.INTEGER, poId).build();
		sql.append("SELECT PO.PO_ID,PO.MP_ID,PO.AU_ID,API.REAL_NAME,AUR.MOBILE,MP.PRO_NAME,MP.PRO_NO,PO.ORDER_NO,\n\t\t\t\t\t\tPO.PRICE,PO.DESPATCH_FEE,PO.STATUS,PO.REMARK,PO.PAY_TYPE,PO.CREATOR,PO.CREATE_TIME,\n\t\t\t\t\t\tPO.UPDATOR,PO.UPDATE_TIME\n\t\t\t\t     FROM PRO_ORDER  PO\n\t\t\t\t     LEFT JOIN ACC_PERSON_INFO API ON API.AU_ID = PO.AU_ID\n\t\t\t\t     LEFT JOIN ACC_USER_REG AUR ON PO.AU_ID = AUR.AU_ID\n\t\t\t\t     JOIN MAJOR_PRODUCT MP ON MP.MP_ID = PO.MP_ID\n\t\t\t\t     WHERE PO.PO_ID = #po_id# ");
		Session session = getSessionFactory().newReadonlySession();
		try {
			result = session.queryRow(sql.toString(), new ProOrderDetailInfoMapper(), paramPoId);
		} finally {
			closeQuietly(session);
		}
		return result;
	}

	
	/**
	 * Deletes the order with the given PO_ID, commits, and returns what session.update reports. A
	 * DELETE that matches no row is not an SQL error, so an unknown poId does not throw here.
	 */
	public final long deleteProOrderInfo(final Long poId){
		Parameter paramPoId;
		
		StringBuilder sql = new StringBuilder();
		
		long result = 0L;
		paramPoId = getSessionFactory().newParameter("po_id", ParameterType.INTEGER, poId).build();
		sql.append("DELETE \n\t\t\t\t\t FROM PRO_ORDER\n\t\t\t\t\t WHERE PO_ID = #po_id# ");
		Session session = getSessionFactory().newSession();
		try {
			result = session.update(sql.toString(), paramPoId);
			session.commit();
		} finally {
			closeQuietly(session);
		}
		return result;
	}
	
	/**
	 * Tells whether any order already carries orderNo. The CASE EXISTS expression yields exactly
	 * one row from DUAL, holding 1 or 0, which queryScalar reads as a Boolean. Several orders
	 * sharing the same number still give 1.
	 */
	public final Boolean existOrderOfOrderNo(final String orderNo){
		Parameter paramOrderNo;
		
		StringBuilder sql = new StringBuilder();
		
		Boolean result = null;
		paramOrderNo = getSessionFactory().newParameter("order_no", ParameterType.STRING, orderNo).build();
		sql.append("SELECT CASE WHEN EXISTS (SELECT PO_ID\n\t\t\t\t\t FROM PRO_ORDER \n\t\t\t\t\t WHERE ORDER_NO = #order_no#) THEN 1\n\t\t\t\t\t ELSE 0 END\n\t\t\t\t\t FROM DUAL ");
		Session session = getSessionFactory().newReadonlySession();
		try {
			result = session.queryScalar(Boolean.class, sql.toString(), paramOrderNo);
		} finally {
			closeQuietly(session);
		}
		return result;
	}
}
