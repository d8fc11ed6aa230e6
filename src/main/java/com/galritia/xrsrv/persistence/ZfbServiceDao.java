/*
 * Writes and reads ZFB_SERVICE rows through the armory session API. createZfbServiceInfo inserts a
 * row whose subject, body and total are copied from a MAJOR_SERVICE row, and stores the new row id
 * on the DAO. updateXfbServicePassbackParams sets PASSBACK_PARAMS on a row chosen by ZS_ID, and
 * queryZfbServiceInfo reads a row back through ZfbServiceInfoMapper. Each method opens its own
 * session and closes it in a finally block.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.AbstractDao;
import org.xx.armory.db.Dao;
import org.xx.armory.db.DbContext;
import org.xx.armory.db.Parameter;
import org.xx.armory.db.ParameterType;
import org.xx.armory.db.Session;

public final class ZfbServiceDao extends AbstractDao implements Dao,DbContext {

  /**
   * Returns whatever session.update gives for the insert. The caller's values are bound under the
   * same names as the #name# markers in the SQL.
   */
  public final long createZfbServiceInfo(String timeoutExpress,String timeExpire,String outTradeNo,Long msId,Long done,Date datepoint) {
    // declare parameters.
    final Parameter paramTimeoutExpress = getSessionFactory().newParameter("timeout_express", ParameterType.STRING, timeoutExpress).build();
    final Parameter paramTimeExpire = getSessionFactory().newParameter("time_expire", ParameterType.STRING, timeExpire).build();
    final Parameter paramOutTradeNo = getSessionFactory().newParameter("out_trade_no", ParameterType.STRING, outTradeNo).build();
    final Parameter paramMsId = getSessionFactory().newParameter("ms_id", ParameterType.INTEGER, msId).build();
    final Parameter paramDone = getSessionFactory().newParameter("done", ParameterType.INTEGER, done).build();
    
    final Parameter paramDatepoint = getSessionFactory().newParameter("datepoint", ParameterType.DATETIME, datepoint).build();

    // build sql.
    final StringBuilder sql = new StringBuilder();
    sql.append("INSERT INTO ZFB_SERVICE(SUBJECT,BODY,OUT_TRADE_NO,TIMEOUT_EXPRESS,TIME_EXPIRE,TOTAL_AMOUNT,GOODS_TYPE,MS_ID,DONE,DATEPOINT)");
    // SUBJECT, BODY and TOTAL_AMOUNT come from MAJOR_SERVICE's type, service_name and fee columns,
    // and GOODS_TYPE is fixed at 0. The #ms_id# marker serves both as an inserted value and as the
    // filter.
    sql.append("\n\t\t\t\t\t\tSELECT type,service_name,#out_trade_no#,#timeout_express#,#time_expire#,fee,0,#ms_id#,#done#,#datepoint#  ");
    // An MS_ID with no MAJOR_SERVICE row makes the SELECT empty, so nothing is inserted. TRADE_NO,
    // SELLER_ID, PASSBACK_PARAMS and DATEPOINT2 are not set by this insert.
    sql.append("\n\t\t\t\t\t\tFROM MAJOR_SERVICE WHERE MS_ID =#ms_id# ");

    // execute.
    final Session session = getSessionFactory().newSession();
    long result = 0L;
    try {
      result = session.update(sql.toString(), "zs_id", new Parameter[] { paramTimeoutExpress, paramTimeExpire, paramOutTradeNo, paramMsId, paramDone,
          paramDatepoint });
      // The last row id is taken from the still-open session before commit and stored on the DAO,
      // so the caller can read the new ZFB_SERVICE id afterwards.
      setLastRowId(session.getLastRowId(Object.class));
      session.commit();
    } finally {
      // Closing in finally releases the session even if update or commit throws; the exception
      // then propagates and no result is returned.
      closeQuietly(session);
    }
    return result;
  }
  
  public final long updateXfbServicePassbackParams(Long zsId,String passbackParams) {
    // declare parameters.
    final Parameter paramZsId = getSessionFactory().newParameter("zs_id", ParameterType.INTEGER, zsId).build();
    final Parameter paramPassbackParams = getSessionFactory().newParameter("passback_params", ParameterType.STRING, passbackParams).build();

    // build sql.
    final StringBuilder sql = new StringBuilder();
    // Only PASSBACK_PARAMS changes. A ZS_ID that matches no row updates nothing.
    sql.append("UPDATE ZFB_SERVICE\n\t\t\t\t\t SET\n\t\t\t\t\t \tPASSBACK_PARAMS = #passback_params#\n\t\t\t\t\t WHERE ZS_ID = #zs_id# ");

    // execute.
    final Session session = getSessionFactory().newSession();
    long result = 0L;
    try {
      result = session.update(sql.toString(), new Parameter[] { paramZsId, paramPassbackParams });
      session.commit();
    } finally {
      closeQuietly(session);
    }
    return result;
  }
  
  public final ZfbServiceInfo queryZfbServiceInfo(Long zsId) {
    // declare parameters.
    final Parameter paramZsId = getSessionFactory().newParameter("zs_id", ParameterType.INTEGER, zsId).build();

    // build sql.
    final StringBuilder sql = new StringBuilder();
    sql.append("SELECT ZS_ID,SUBJECT,BODY,OUT_TRADE_NO,TIMEOUT_EXPRESS,TIME_EXPIRE,TOTAL_AMOUNT,GOODS_TYPE,TRADE_NO,SELLER_ID,PASSBACK_PARAMS,MS_ID,DONE,DATEPOINT,DATEPOINT2");
    sql.append("\n\t\t\t\t\t FROM ZFB_SERVICE");
    sql.append("\n\t\t\t\t\t WHERE ZS_ID = #zs_id# ");

    // execute.
    final Session session = getSessionFactory().newReadonlySession();
    ZfbServiceInfo result = null;
    try {
      // This uses a read-only session with no commit. The SELECT list order must match the indexes
      // ZfbServiceInfoMapper reads, so change both together.
      result = session.queryRow(sql.toString(), new ZfbServiceInfoMapper(), new Parameter[] { paramZsId });
    } finally {
      closeQuietly(session);
    }
    return result;
  }

}
