/*
 * Writes and reads ZFB_ORDER rows through the armory session API. createZfbOrderInfo inserts a row
 * whose subject, body and total are copied from a product order and its major product, and stores
 * the new row id on the DAO. updateXfbServicePassbackParams sets PASSBACK_PARAMS on a row chosen
 * by ZO_ID, and queryZfbOrderInfo reads a row back through ZfbOrderInfoMapper. Each method opens
 * its own session and closes it in a finally block, so no session is shared between calls.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.AbstractDao;
import org.xx.armory.db.Dao;
import org.xx.armory.db.DbContext;
import org.xx.armory.db.Parameter;
import org.xx.armory.db.ParameterType;
import org.xx.armory.db.Session;

public final class ZfbOrderDao extends AbstractDao implements Dao,DbContext {

  /**
   * Returns whatever session.update gives for the insert. The caller's values are bound under the
   * same names as the #name# markers in the SQL.
   */
  public final long createZfbOrderInfo(String timeoutExpress,String timeExpire,String outTradeNo,Long poId,Long done,Date datepoint) {
    // declare parameters.
    final Parameter paramTimeoutExpress = getSessionFactory().newParameter("timeout_express", ParameterType.STRING, timeoutExpress).build();
    final Parameter paramTimeExpire = getSessionFactory().newParameter("time_expire", ParameterType.STRING, timeExpire).build();
    final Parameter paramOutTradeNo = getSessionFactory().newParameter("out_trade_no", ParameterType.STRING, outTradeNo).build();
    final Parameter paramPoId = getSessionFactory().newParameter("po_id", ParameterType.INTEGER, poId).build();
    final Parameter paramDone = getSessionFactory().newParameter("done", ParameterType.INTEGER, done).build();
    final Parameter paramDatepoint = getSessionFactory().newParameter("datepoint", ParameterType.DATETIME, datepoint).build();

    // build sql.
    final StringBuilder sql = new StringBuilder();
    sql.append("INSERT INTO ZFB_ORDER(SUBJECT,BODY,OUT_TRADE_NO,TIMEOUT_EXPRESS,TIME_EXPIRE,TOTAL_AMOUNT,GOODS_TYPE,PO_ID,DONE,DATEPOINT)");
    // SUBJECT is copied from MP.TYPE, BODY from MP.PRO_NAME and TOTAL_AMOUNT from PO.PRICE, and
    // GOODS_TYPE is fixed at 0. The #po_id# marker is used both as an inserted value and in the
    // WHERE filter.
    sql.append("\n\t\t\t\t\t\tSELECT MP.TYPE,MP.PRO_NAME,#out_trade_no#,#timeout_express#,#time_expire#,PO.PRICE,0,#po_id#,#done#,#datepoint#  ");
    // If no PRO_ORDER row with this PO_ID joins a MAJOR_PRODUCT row, the SELECT is empty and no
    // ZFB_ORDER row is inserted. TRADE_NO, SELLER_ID, PASSBACK_PARAMS and DATEPOINT2 are not
    // written by this insert.
    sql.append("\n\t\t\t\t\t\tFROM PRO_ORDER PO JOIN MAJOR_PRODUCT MP ON MP.MP_ID = PO.MP_ID WHERE PO.PO_ID =#po_id# ");

    // execute.
    final Session session = getSessionFactory().newSession();
    long result = 0L;
    try {
      result = session.update(sql.toString(), "zo_id", new Parameter[] { paramTimeoutExpress, paramTimeExpire, paramOutTradeNo, paramPoId, paramDone,
          paramDatepoint });
      // The last row id is read while the session is still open, before commit, and stored on the
      // DAO so the caller can fetch it after this method returns.
      setLastRowId(session.getLastRowId(Object.class));
      session.commit();
    } finally {
      // Closing in finally releases the session even when update or commit throws; the exception
      // then propagates and no result is returned.
      closeQuietly(session);
    }
    return result;
  }
  
  public final long updateXfbServicePassbackParams(Long zoId,String passbackParams) {
    // declare parameters.
    final Parameter paramZoId = getSessionFactory().newParameter("zo_id", ParameterType.INTEGER, zoId).build();
    final Parameter paramPassbackParams = getSessionFactory().newParameter("passback_params", ParameterType.STRING, passbackParams).build();

    // build sql.
    final StringBuilder sql = new StringBuilder();
    // Only PASSBACK_PARAMS changes. A ZO_ID that matches no row updates nothing.
    sql.append("UPDATE ZFB_ORDER\n\t\t\t\t\t SET\n\t\t\t\t\t \tPASSBACK_PARAMS = #passback_params#\n\t\t\t\t\t WHERE ZO_ID = #zo_id# ");

    // execute.
    final Session session = getSessionFactory().newSession();
    long result = 0L;
    try {
      result = session.update(sql.toString(), new Parameter[] { paramZoId, paramPassbackParams });
      session.commit();
    } finally {
      closeQuietly(session);
    }
    return result;
  }
  
  public final ZfbOrderInfo queryZfbOrderInfo(Long zoId) {
    // declare parameters.
    final Parameter paramZoId = getSessionFactory().newParameter("zo_id", ParameterType.INTEGER, zoId).build();

    // build sql.
    final StringBuilder sql = new StringBuilder();
    sql.append("SELECT ZO_ID,SUBJECT,BODY,OUT_TRADE_NO,TIMEOUT_EXPRESS,TIME_EXPIRE,TOTAL_AMOUNT,GOODS_TYPE,TRADE_NO,SELLER_ID,PASSBACK_PARAMS,PO_ID,DONE,DATEPOINT,DATEPOINT2");
    sql.append("\n\t\t\t\t\t FROM ZFB_ORDER");
    sql.append("\n\t\t\t\t\t WHERE ZO_ID = #zo_id# ");

    // execute.
    final Session session = getSessionFactory().newReadonlySession();
    ZfbOrderInfo result = null;
    try {
      // This runs on a read-only session with no commit. The SELECT list order must match the
      // column indexes ZfbOrderInfoMapper reads, so change the two together.
      result = session.queryRow(sql.toString(), new ZfbOrderInfoMapper(), new Parameter[] { paramZoId });
    } finally {
      closeQuietly(session);
    }
    return result;
  }


}
