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
 * Data access for PRO_ORDER rows. Every method opens its own session and closes it in a finally
 * block, binding named #param# placeholders from Parameter objects.
 */
public final class ProOrderDao extends AbstractDao implements Dao, DbContext {
	
		
	public final long createProOrderByMpId(final Long mpId,final Long auId,final String orderNo,final BigDecimal despatchFee,final String remark,final Long payType,final String creator,final Date createTime){
		Parameter __p_mp_id;
		Parameter __p_au_id;
		Parameter __p_order_no;
		Parameter __p_despatch_fee;
		Parameter __p_remark;
		Parameter __p_pay_type;
		Parameter __p_creator;
		Parameter __p_create_time;		
		StringBuilder __s = new StringBuilder();		
		long __rows = 0L;
		__p_mp_id = getSessionFactory().newParameter("mp_id", ParameterType.INTEGER, mpId).build();
		__p_au_id = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		__p_order_no = getSessionFactory().newParameter("order_no", ParameterType.STRING, orderNo).build();
		__p_despatch_fee = getSessionFactory().newParameter("despatch_fee", ParameterType.DECIMAL, despatchFee).build();
		__p_remark = getSessionFactory().newParameter("remark", ParameterType.STRING, remark).build();
		__p_pay_type = getSessionFactory().newParameter("pay_type", ParameterType.INTEGER, payType).build();
		__p_creator = getSessionFactory().newParameter("creator", ParameterType.STRING, creator).build();
		__p_create_time = getSessionFactory().newParameter("create_time", ParameterType.DATETIME, createTime).build();						
		// PRICE is copied from MAJOR_PRODUCT at insert time and STATUS is fixed to 1. If no
		// product matches mpId, the SELECT yields no rows and the method returns 0 without
		// inserting anything.
		__s.append("INSERT INTO PRO_ORDER(MP_ID,AU_ID,ORDER_NO,PRICE,DESPATCH_FEE,STATUS,REMARK,PAY_TYPE,CREATOR,CREATE_TIME)\n\t\t\t\t\t\tSELECT MP_ID,#au_id#,#order_no#,PRICE,#despatch_fee#,1,#remark#,#pay_type#,#creator#,#create_time# \n\t\t\t\t\t\tFROM MAJOR_PRODUCT \n\t\t\t\t\t\tWHERE MP_ID =#mp_id# ");
		// Each write opens its own session and commits it, so separate calls never share a
		// transaction. If update throws, the commit is skipped and the session is still closed.
		Session __session = getSessionFactory().newSession();
		try {
			__rows = __session.update(__s.toString(), __p_mp_id,__p_au_id,__p_order_no,__p_despatch_fee,__p_remark,__p_pay_type,__p_creator,__p_create_time);
			__session.commit();
		} finally {
			closeQuietly(__session);
		}
		return __rows;
	}
	
	/**
	 * Unlike createProOrderByMpId, price and status come from the caller rather than the product
	 * table, and ORDER_NO is not written.
	 */
	public final long createProOrderInfo(final Long mpId,final Long auId,final BigDecimal price,final BigDecimal despatchFee,final Long status,final String remark,final Long payType,final String creator,final Date createTime,final String updator,final Date updateTime){
				
		Parameter __p_mp_id;
		Parameter __p_au_id;
		Parameter __p_price;
		Parameter __p_despatch_fee;
		Parameter __p_status;
		Parameter __p_remark;
		Parameter __p_pay_type;
		Parameter __p_creator;
		Parameter __p_create_time;
		Parameter __p_updator;
		Parameter __p_update_time;
		
		StringBuilder __s = new StringBuilder();
		
		long __rows = 0L;
		__p_mp_id = getSessionFactory().newParameter("mp_id", ParameterType.INTEGER, mpId).build();
		__p_au_id = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		__p_price = getSessionFactory().newParameter("price", ParameterType.DECIMAL, price).build();
		__p_despatch_fee = getSessionFactory().newParameter("despatch_fee", ParameterType.DECIMAL, despatchFee).build();
		__p_status = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
		__p_remark = getSessionFactory().newParameter("remark", ParameterType.STRING, remark).build();
		__p_pay_type = getSessionFactory().newParameter("pay_type", ParameterType.INTEGER, payType).build();
		__p_creator = getSessionFactory().newParameter("creator", ParameterType.STRING, creator).build();
		__p_create_time = getSessionFactory().newParameter("create_time", ParameterType.DATETIME, createTime).build();
		__p_updator = getSessionFactory().newParameter("updator", ParameterType.STRING, updator).build();
		__p_update_time = getSessionFactory().newParameter("update_time", ParameterType.DATETIME, updateTime).build();
				
		__s.append("INSERT INTO PRO_ORDER(MP_ID,AU_ID,PRICE,DESPATCH_FEE,STATUS,REMARK,PAY_TYPE,CREATOR,CREATE_TIME,UPDATOR,UPDATE_TIME)\n\t\t\t\t     VALUES(#mp_id#, #au_id#, #price#, #despatch_fee#, #status#, #remark#, #pay_type#, #creator#, #create_time#, #updator#, #update_time#) ");
		
		Session __session = getSessionFactory().newSession();
		
		try {
			__rows = __session.update(__s.toString(), "po_id", __p_mp_id,__p_au_id,__p_price,__p_despatch_fee,__p_status,__p_remark,__p_pay_type,__p_creator,__p_create_time,__p_updator,__p_update_time);
			// The generated key is read from the same session that ran the insert, before the
			// commit and before the finally block closes the session.
			this.setLastRowId(__session.getLastRowId(Object.class));
			__session.commit();
		} finally {
			closeQuietly(__session);
		}
			
		return __rows;
		
	}

	
	/**
	 * Overwrites every listed column of the order, so callers must pass the current values for
	 * fields they do not mean to change. Returns 0 when no row has this poId.
	 */
	public final long updateProOrderInfo(final Long poId,final Long mpId,final Long auId,final BigDecimal price,final BigDecimal despatchFee,final Long status,final String remark,final Long payType,final String updator,final Date updateTime){				
		Parameter __p_po_id;
		Parameter __p_mp_id;
		Parameter __p_au_id;
		Parameter __p_price;
		Parameter __p_despatch_fee;
		Parameter __p_status;
		Parameter __p_remark;
		Parameter __p_pay_type;
		Parameter __p_updator;
		Parameter __p_update_time;
		
		StringBuilder __s = new StringBuilder();
		
		long __rows = 0L;
		__p_po_id = getSessionFactory().newParameter("po_id", ParameterType.INTEGER, poId).build();
		__p_mp_id = getSessionFactory().newParameter("mp_id", ParameterType.INTEGER, mpId).build();
		__p_au_id = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		__p_price = getSessionFactory().newParameter("price", ParameterType.DECIMAL, price).build();
		__p_despatch_fee = getSessionFactory().newParameter("despatch_fee", ParameterType.DECIMAL, despatchFee).build();
		__p_status = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
		__p_remark = getSessionFactory().newParameter("remark", ParameterType.STRING, remark).build();
		__p_pay_type = getSessionFactory().newParameter("pay_type", ParameterType.INTEGER, payType).build();
		__p_updator = getSessionFactory().newParameter("updator", ParameterType.STRING, updator).build();
		__p_update_time = getSessionFactory().newParameter("update_time", ParameterType.DATETIME, updateTime).build();
				
		__s.append("UPDATE PRO_ORDER\n\t\t\t\t     SET \n\t\t\t\t\t     mp_id = #mp_id#, \n\t\t\t\t\t     au_id = #au_id#, \n\t\t\t\t\t     price = #price#, \n\t\t\t\t\t     despatch_fee = #despatch_fee#, \n\t\t\t\t\t     status = #status#, \n\t\t\t\t\t     remark = #remark#, \n\t\t\t\t\t     pay_type = #pay_type#, \n\t\t\t\t\t     updator = #updator#, \n\t\t\t\t\t     update_time = #update_time#\n\t\t\t\t     WHERE PO_ID = #po_id# ");
		
		Session __session = getSessionFactory().newSession();
		
		try {
			__rows = __session.update(__s.toString(),__p_po_id, __p_mp_id,__p_au_id,__p_price,__p_despatch_fee,__p_status,__p_remark,__p_pay_type,__p_updator,__p_update_time);
			__session.commit();
		} finally {
			closeQuietly(__session);
		}
			
		return __rows;
		
	}

	
	
	public final long updateProOrderInfoStatus(final Long poId,final Long status,final Long oldStatus,final String updator,final Date updateTime){				
		Parameter __p_po_id;
		Parameter __p_status;
		Parameter __p_old_status;
		Parameter __p_updator;
		Parameter __p_update_time;
		
		StringBuilder __s = new StringBuilder();
		
		long __rows = 0L;
		__p_po_id = getSessionFactory().newParameter("po_id", ParameterType.INTEGER, poId).build();
		__p_status = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
		__p_old_status = getSessionFactory().newParameter("old_status", ParameterType.INTEGER, oldStatus).build();
		__p_updator = getSessionFactory().newParameter("updator", ParameterType.STRING, updator).build();
		__p_update_time = getSessionFactory().newParameter("update_time", ParameterType.DATETIME, updateTime).build();
				
		// Only moves the order when its current STATUS still equals oldStatus, so two concurrent
		// transitions from the same state cannot both succeed. A result of 0 means the order is
		// missing or its status has already changed, and the caller has to tell those apart.
		__s.append("UPDATE PRO_ORDER\n\t\t\t\t     SET \n\t\t\t\t\t     STATUS = #status#, \n\t\t\t\t\t     UPDATOR = #updator#, \n\t\t\t\t\t     UPDATE_TIME = #update_time#\n\t\t\t\t     WHERE PO_ID = #po_id# AND STATUS = #old_status# ");
		
		Session __session = getSessionFactory().newSession();
		
		try {
			__rows = __session.update(__s.toString(),__p_po_id, __p_status,__p_old_status,__p_updator,__p_update_time);
			__session.commit();
		} finally {
			closeQuietly(__session);
		}
			
		return __rows;
		
	}

	
	
	public final List<ProOrderDetailInfo> queryProOrderInfoList(final Date startTime,final Date endTime,final Long auId,final Long status,final Long payType,final int startRowIndex,final int maximumRows){
		Parameter __p_start_time;
		Parameter __p_end_time;
		Parameter __p_au_id;
		Parameter __p_status;
		Parameter __p_pay_type;
		
		boolean __condition;
		StringBuilder __d = new StringBuilder();
		StringBuilder __s = new StringBuilder();
		
		List<ProOrderDetailInfo> __rows = null;
		__p_start_time = getSessionFactory().newParameter("start_time", ParameterType.DATETIME, startTime).build();
		__p_end_time = getSessionFactory().newParameter("end_time", ParameterType.DATETIME, endTime).build();
		__p_au_id = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		__p_status = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
		__p_pay_type = getSessionFactory().newParameter("pay_type", ParameterType.INTEGER, payType).build();
				
		// The LEFT JOINs keep orders that have no person or registration row, with REAL_NAME and
		// MOBILE coming back null. The inner JOIN drops any order whose MAJOR_PRODUCT row is
		// missing.
		__s.append("SELECT PO.PO_ID,PO.MP_ID,PO.AU_ID,API.REAL_NAME,AUR.MOBILE,MP.PRO_NAME,MP.PRO_NO,PO.ORDER_NO,\n\t\t\t\t\t\tPO.PRICE,PO.DESPATCH_FEE,PO.STATUS,PO.REMARK,PO.PAY_TYPE,PO.CREATOR,PO.CREATE_TIME,\n\t\t\t\t\t\tPO.UPDATOR,PO.UPDATE_TIME\n\t\t\t\t     FROM PRO_ORDER  PO\n\t\t\t\t     LEFT JOIN ACC_PERSON_INFO API ON API.AU_ID = PO.AU_ID\n\t\t\t\t     LEFT JOIN ACC_USER_REG AUR ON PO.AU_ID = AUR.AU_ID\n\t\t\t\t     JOIN MAJOR_PRODUCT MP ON MP.MP_ID = PO.MP_ID ");
		// Tracks whether a filter has been written yet. Only the first clause omits the leading
		// AND, and WHERE is added only when at least one filter was used. Every fragment ends with
		// a space so the pieces never run together.
		__condition = false;
		// A filter is left out of the SQL entirely when Conditions.isNotEmpty rejects its
		// argument. Both time bounds are inclusive: with start and end set to the same instant, an
		// order created at exactly that instant still matches.
		if ( Conditions.isNotEmpty(__p_start_time) ) {
			__d.append(__condition ? "AND PO.CREATE_TIME >= #start_time# " : "PO.CREATE_TIME >= #start_time# ");
			__condition = true;
		}
		if ( Conditions.isNotEmpty(__p_end_time) ) {
			__d.append(__condition ? "AND PO.CREATE_TIME <= #end_time# " : "PO.CREATE_TIME <= #end_time# ");
			__condition = true;
		}
		if ( Conditions.isNotEmpty(__p_au_id) ) {
			__d.append(__condition ? "AND PO.AU_ID = #au_id# " : "PO.AU_ID = #au_id# ");
			__condition = true;
		}
		if ( Conditions.isNotEmpty(__p_status) ) {
			__d.append(__condition ? "AND PO.STATUS = #status# " : "PO.STATUS = #status# ");
			__condition = true;
		}
		if ( Conditions.isNotEmpty(__p_pay_type) ) {
			__d.append(__condition ? "AND PO.PAY_TYPE = #pay_type# " : "PO.PAY_TYPE = #pay_type# ");
			__condition = true;
		}
		if (__condition) {
			__s.append("WHERE ").append(__d.toString());
		}
		__s.append("ORDER BY PO.PO_ID DESC ");
		
		Session __session = getSessionFactory().newReadonlySession();
		try {
			// Wrap the query to cap the result set at 2000 rows.
			__rows = __session.query(__s.insert(0,"SELECT A.* FROM (\n").append("LIMIT  2000\n) A").toString(), new ProOrderDetailInfoMapper(), startRowIndex, maximumRows, __p_start_time,__p_end_time,__p_au_id,__p_status,__p_pay_type);
		} finally {
			closeQuietly(__session);
		}
		
		// Callers get a read-only view; adding or removing entries throws
		// UnsupportedOperationException.
		return Collections.unmodifiableList(__rows);
	}

	
	
	public final Long queryProOrderInfoListCount(final Date startTime,final Date endTime,final Long auId,final Long status,final Long payType){
		Parameter __p_start_time;
		Parameter __p_end_time;
		Parameter __p_au_id;
		Parameter __p_status;
		Parameter __p_pay_type;
		
		boolean __condition;
		StringBuilder __d = new StringBuilder();
		StringBuilder __s = new StringBuilder();
		
		Long __rows = null;
		__p_start_time = getSessionFactory().newParameter("start_time", ParameterType.DATETIME, startTime).build();
		__p_end_time = getSessionFactory().newParameter("end_time", ParameterType.DATETIME, endTime).build();
		__p_au_id = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		__p_status = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
		__p_pay_type = getSessionFactory().newParameter("pay_type", ParameterType.INTEGER, payType).build();
											
		// Uses the same joins and filters as queryProOrderInfoList, so the total matches that
		// list. It has no 2000-row cap, though, so the count can be larger than the number of rows
		// the list can ever return.
		__s.append("SELECT COUNT(1)\n\t\t\t\t\t FROM PRO_ORDER  PO\n\t\t\t\t     LEFT JOIN ACC_PERSON_INFO API ON API.AU_ID = PO.AU_ID\n\t\t\t\t     LEFT JOIN ACC_USER_REG AUR ON PO.AU_ID = AUR.AU_ID\n\t\t\t\t     JOIN MAJOR_PRODUCT MP ON MP.MP_ID = PO.MP_ID ");
		__condition = false;
		if ( Conditions.isNotEmpty(__p_start_time) ) {
			__d.append(__condition ? "AND PO.CREATE_TIME >= #start_time# " : "PO.CREATE_TIME >= #start_time# ");
			__condition = true;
		}
		if ( Conditions.isNotEmpty(__p_end_time) ) {
			__d.append(__condition ? "AND PO.CREATE_TIME <= #end_time# " : "PO.CREATE_TIME <= #end_time# ");
			__condition = true;
		}
		if ( Conditions.isNotEmpty(__p_au_id) ) {
			__d.append(__condition ? "AND PO.AU_ID = #au_id# " : "PO.AU_ID = #au_id# ");
			__condition = true;
		}
		if ( Conditions.isNotEmpty(__p_status) ) {
			__d.append(__condition ? "AND PO.STATUS = #status# " : "PO.STATUS = #status# ");
			__condition = true;
		}
		if ( Conditions.isNotEmpty(__p_pay_type) ) {
			__d.append(__condition ? "AND PO.PAY_TYPE = #pay_type# " : "PO.PAY_TYPE = #pay_type# ");
			__condition = true;
		}
		if (__condition) {
			__s.append("WHERE ").append(__d.toString());
		}
		
		Session __session = getSessionFactory().newReadonlySession();
		try {
			__rows = __session.queryScalar(Long.class,__s.toString(), __p_start_time,__p_end_time,__p_au_id,__p_status,__p_pay_type);
		} finally {
			closeQuietly(__session);
		}
		
		return __rows;
	}
	
	
	public final ProOrderDetailInfo queryProOrderInfo(final Long poId){
		Parameter __p_po_id;
		
		StringBuilder __s = new StringBuilder();
		
		ProOrderDetailInfo __rows = null;
		__p_po_id = getSessionFactory().newParameter("po_id", ParameterType.INTEGER, poId).build();
		// Same joins as the list query, so an order whose MAJOR_PRODUCT row is missing is not
		// found here.
		__s.append("SELECT PO.PO_ID,PO.MP_ID,PO.AU_ID,API.REAL_NAME,AUR.MOBILE,MP.PRO_NAME,MP.PRO_NO,PO.ORDER_NO,\n\t\t\t\t\t\tPO.PRICE,PO.DESPATCH_FEE,PO.STATUS,PO.REMARK,PO.PAY_TYPE,PO.CREATOR,PO.CREATE_TIME,\n\t\t\t\t\t\tPO.UPDATOR,PO.UPDATE_TIME\n\t\t\t\t     FROM PRO_ORDER  PO\n\t\t\t\t     LEFT JOIN ACC_PERSON_INFO API ON API.AU_ID = PO.AU_ID\n\t\t\t\t     LEFT JOIN ACC_USER_REG AUR ON PO.AU_ID = AUR.AU_ID\n\t\t\t\t     JOIN MAJOR_PRODUCT MP ON MP.MP_ID = PO.MP_ID\n\t\t\t\t     WHERE PO.PO_ID = #po_id# ");
		Session __session = getSessionFactory().newReadonlySession();
		try {
			__rows = __session.queryRow(__s.toString(), new ProOrderDetailInfoMapper(), __p_po_id);
		} finally {
			closeQuietly(__session);
		}
		return __rows;
	}

	
	/**
	 * Returns the number of rows removed, which is 0 when no order has this poId.
	 */
	public final long deleteProOrderInfo(final Long poId){
		Parameter __p_po_id;
		
		StringBuilder __s = new StringBuilder();
		
		long __rows = 0L;
		__p_po_id = getSessionFactory().newParameter("po_id", ParameterType.INTEGER, poId).build();
		__s.append("DELETE \n\t\t\t\t\t FROM PRO_ORDER\n\t\t\t\t\t WHERE PO_ID = #po_id# ");
		Session __session = getSessionFactory().newSession();
		try {
			__rows = __session.update(__s.toString(), __p_po_id);
			__session.commit();
		} finally {
			closeQuietly(__session);
		}
		return __rows;
	}
	
	public final Boolean existOrderOfOrderNo(final String orderNo){
		Parameter __p_order_no;
		
		StringBuilder __s = new StringBuilder();
		
		Boolean __rows = null;
		__p_order_no = getSessionFactory().newParameter("order_no", ParameterType.STRING, orderNo).build();
		// The CASE always yields exactly one row holding 1 or 0, which is read as a Boolean. An
		// order number counts as taken if any order uses it, whatever its status.
		__s.append("SELECT CASE WHEN EXISTS (SELECT PO_ID\n\t\t\t\t\t FROM PRO_ORDER \n\t\t\t\t\t WHERE ORDER_NO = #order_no#) THEN 1\n\t\t\t\t\t ELSE 0 END\n\t\t\t\t\t FROM DUAL ");
		Session __session = getSessionFactory().newReadonlySession();
		try {
			__rows = __session.queryScalar(Boolean.class, __s.toString(), __p_order_no);
		} finally {
			closeQuietly(__session);
		}
		return __rows;
	}
}
