/*
 * Immutable holder for one row of ACC_USER_REG_PWD_HISTORY. AccUserRegPwdHistoryMapper fills it
 * and AccUserRegPwdHistoryDao returns it from its lookup by id; the row id itself is not kept.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

@SuppressWarnings("all")
public final class AccUserRegPwdHistory {
  private final Long operator;

  private final Date operateTime;

  private final Long source;

  private final String vcode;

  public AccUserRegPwdHistory(final Long operator, final Date operateTime, final Long source, final String vcode) {
    this.operator = operator;
    this.operateTime = operateTime;
    this.source = source;
    this.vcode = vcode;
  }

  public final Long getOperator() {
    return this.operator;
  }

  public final Date getOperateTime() {
    return this.operateTime;
  }

  public final Long getSource() {
    return this.source;
  }

  public final String getVcode() {
    return this.vcode;
  }

  // Instances compare by identity only.
  @Override
  public boolean equals(final Object obj) {
    return this == obj;
  }

  /**
   * Keeps the inherited identity hash so it agrees with the identity-only equals above.
   */
  @Override
  public int hashCode() {
    return super.hashCode();
  }

  /**
   * Uses Object's default text, not the field values.
   */
  @Override
  public String toString() {
    return super.toString();
  }
}
