/*
 * Writes and reads rows of ACC_USER_REG_PWD_HISTORY, opening a new session from the inherited
 * session factory on each call. Values reach the SQL only as named parameters matched to #name#
 * placeholders, and both methods close their session in a finally block.
 */
package com.galritia.xrsrv.persistence;

import org.xx.armory.db.AbstractDao;
import org.xx.armory.db.Dao;
import org.xx.armory.db.DbContext;
import org.xx.armory.db.Parameter;
import org.xx.armory.db.ParameterType;
import org.xx.armory.db.Session;

@SuppressWarnings("all")
public final class AccUserRegPwdHistoryDao extends AbstractDao implements Dao, DbContext {
  /**
   * The operate time is not a parameter: the INSERT fills it with the database's SYSDATE(), so it
   * follows the database clock at insert time.
   */
  public final long createAccUserRegPwdHistory(final Long operator, final Long source, final String vcode) {
    Parameter paramOperator = getSessionFactory().newParameter("operator", ParameterType.INTEGER, operator).build();
    Parameter paramSource = getSessionFactory().newParameter("source", ParameterType.INTEGER, source).build();
    Parameter paramVcode = getSessionFactory().newParameter("vcode", ParameterType.STRING, vcode).build();
    StringBuilder sql = new StringBuilder();
    sql.append("INSERT INTO ACC_USER_REG_PWD_HISTORY (OPERATOR,OPERATE_TIME,SOURCE,VCODE)\n\t\t             VALUES(#operator#, SYSDATE(), #source#, #vcode#) "
      );
    Session session = getSessionFactory().newSession();
    long result = 0;
    try {
      result = session.update(sql.toString(), "id",
              new Parameter[] {paramOperator, paramSource, paramVcode});
      // The new row's id is stored on the DAO before the commit. If update throws, neither this
      // nor the commit runs, and the finally block still closes the session.
      setLastRowId(session.getLastRowId(Object.class));
      session.commit();
    } finally {
      closeQuietly(session);
    }
    return result;
  }

  public final AccUserRegPwdHistory queryAccUserRegPwdHistoryById(final Long id) {
    Parameter paramId = getSessionFactory().newParameter("id", ParameterType.INTEGER, id).build();
    StringBuilder sql = new StringBuilder();
    sql.append("SELECT OPERATOR,OPERATE_TIME,SOURCE,VCODE FROM ACC_USER_REG_PWD_HISTORY WHERE ID = #id# "
      );
    Session session = getSessionFactory().newReadonlySession();
    AccUserRegPwdHistory result = null;
    try {
      result = session.queryRow(
              sql.toString(), 
              new AccUserRegPwdHistoryMapper(),
              new Parameter[] {paramId});
    } finally {
      closeQuietly(session);
    }
    return result;
  }
}
