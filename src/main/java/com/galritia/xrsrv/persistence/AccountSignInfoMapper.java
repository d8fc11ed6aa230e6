/*
 * Builds an AccountSignInfo from a result row. It reads columns 0 to 6 by position, substitutes a
 * default for any null column, and passes the values to the constructor in that order.
 */
package com.galritia.xrsrv.persistence;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

@SuppressWarnings("all")
public final class AccountSignInfoMapper implements Mapper {
  /**
   * The two Long columns default to null, so nulls there survive. The five text columns fall back
   * to the empty string, so their getters never return null for objects built here.
   */
  private static final Long DEFAULT_AU_ID = null;
  private static final String DEFAULT_LOGIN_NAME = "";
  private static final String DEFAULT_REAL_NAME = "";
  private static final String DEFAULT_MOBILE = "";
  private static final String DEFAULT_NAME_OR_ORG_NAME = "";
  private static final String DEFAULT_ID_NO_OR_ORGAN_CODE = "";
  private static final Long DEFAULT_USER_TYPE = null;

  public final Object execute(DbRow row) {
    Long auId = row.getLong(0);
    String loginName = row.getString(1);
    String realName = row.getString(2);
    String mobile = row.getString(3);
    String nameOrOrgName = row.getString(4);
    String idNoOrOrganCode = row.getString(5);
    Long userType = row.getLong(6);
    return new AccountSignInfo(auId != null ? auId : DEFAULT_AU_ID, 
        loginName != null ? loginName : DEFAULT_LOGIN_NAME, 
        realName != null ? realName : DEFAULT_REAL_NAME, 
        mobile != null ? mobile : DEFAULT_MOBILE, 
        nameOrOrgName != null ? nameOrOrgName : DEFAULT_NAME_OR_ORG_NAME, 
        idNoOrOrganCode != null ? idNoOrOrganCode : DEFAULT_ID_NO_OR_ORGAN_CODE, 
        userType != null ? userType : DEFAULT_USER_TYPE);
  }
}
