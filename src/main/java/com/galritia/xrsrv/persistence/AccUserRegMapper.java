/*
 * Turns one database row into an AccUserReg value. It reads thirteen columns by position, 0
 * through 12, replaces each null column with a per-column default, and passes the results to the
 * constructor in the same order.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

@SuppressWarnings("all")
public final class AccUserRegMapper implements Mapper {
  /**
   * Number and date columns default to null, so a null in the row passes through unchanged. Only
   * the text columns get a non-null fallback, the empty string.
   */
  private static final Long DEFAULT_AU_ID = null;
  private static final String DEFAULT_LOGIN_NAME = "";
  private static final Long DEFAULT_USER_TYPE = null;
  private static final String DEFAULT_MOBILE = "";
  private static final String DEFAULT_RECOMMEND_USER_CODE = "";
  private static final Long DEFAULT_STATUS = null;
  private static final Date DEFAULT_REG_TIME = null;
  private static final String DEFAULT_AUDITOR = "";
  private static final Date DEFAULT_AUDIT_TIME = null;
  private static final String DEFAULT_USER_CODE = "";
  private static final Long DEFAULT_BG_PRIVILEGE = null;
  private static final String DEFAULT_PWD_SECURITY = "";
  private static final Long DEFAULT_MM_ID = null;

  /**
   * Columns are read by index, not by name, so the query feeding this mapper must select them in
   * exactly this order. For example, column 6 is read with getDateTime into regTime; a query that
   * listed its columns differently would bind values to the wrong fields.
   */
  public final Object execute(DbRow row) {
    Long auId = row.getLong(0);
    String loginName = row.getString(1);
    Long userType = row.getLong(2);
    String mobile = row.getString(3);
    String recommendUserCode = row.getString(4);
    Long status = row.getLong(5);
    Date regTime = row.getDateTime(6);
    String auditor = row.getString(7);
    Date auditTime = row.getDateTime(8);
    String userCode = row.getString(9);
    Long bgPrivilege = row.getLong(10);
    String pwdSecurity = row.getString(11);
    Long mmId = row.getLong(12);
    return new AccUserReg(auId != null ? auId : DEFAULT_AU_ID, 
        loginName != null ? loginName : DEFAULT_LOGIN_NAME, 
        userType != null ? userType : DEFAULT_USER_TYPE, 
        mobile != null ? mobile : DEFAULT_MOBILE, 
        recommendUserCode != null ? recommendUserCode : DEFAULT_RECOMMEND_USER_CODE, 
        status != null ? status : DEFAULT_STATUS, 
        regTime != null ? regTime : DEFAULT_REG_TIME, 
        auditor != null ? auditor : DEFAULT_AUDITOR, 
        auditTime != null ? auditTime : DEFAULT_AUDIT_TIME, 
        userCode != null ? userCode : DEFAULT_USER_CODE, 
        bgPrivilege != null ? bgPrivilege : DEFAULT_BG_PRIVILEGE, 
        pwdSecurity != null ? pwdSecurity : DEFAULT_PWD_SECURITY, 
        mmId != null ? mmId : DEFAULT_MM_ID);
  }
}
