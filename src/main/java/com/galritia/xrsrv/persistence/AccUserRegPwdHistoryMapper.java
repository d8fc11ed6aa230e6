/*
 * Maps one row of four columns, read by position, into an AccUserRegPwdHistory. The order is
 * operator, operate time, source, vcode, which matches the SELECT list in AccUserRegPwdHistoryDao.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

@SuppressWarnings("all")
public final class AccUserRegPwdHistoryMapper implements Mapper {
  /**
   * Only vcode has a non-null fallback, the empty string; a null in any other column stays null.
   */
  private static final Long DEFAULT_OPERATOR = null;
  private static final Date DEFAULT_OPERATE_TIME = null;
  private static final Long DEFAULT_SOURCE = null;
  private static final String DEFAULT_VCODE = "";

  public final Object execute(DbRow row) {
    Long operator = row.getLong(0);
    Date operateTime = row.getDateTime(1);
    Long source = row.getLong(2);
    String vcode = row.getString(3);
    return new AccUserRegPwdHistory(operator != null ? operator : DEFAULT_OPERATOR, 
        operateTime != null ? operateTime : DEFAULT_OPERATE_TIME, 
        source != null ? source : DEFAULT_SOURCE, 
        vcode != null ? vcode : DEFAULT_VCODE);
  }
}
