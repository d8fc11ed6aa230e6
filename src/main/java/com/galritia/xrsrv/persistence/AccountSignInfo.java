/*
 * Immutable holder for seven account fields. They are set once through the constructor and exposed
 * only by getters, with no setters.
 */
package com.galritia.xrsrv.persistence;

/**
 * 账号登记信息集合
 */
public final class AccountSignInfo {
  private final Long auId;

  private final String loginName;

  private final String realName;

  private final String mobile;

  private final String nameOrOrgName;

  private final String idNoOrOrganCode;

  private final Long userType;

  /**
   * Arguments are positional and five of them are Strings, so swapping, say, realName and mobile
   * compiles without warning. AccountSignInfoMapper passes them in column order 0 to 6.
   */
  public AccountSignInfo(final Long auId, final String loginName, final String realName, final String mobile, final String nameOrOrgName, final String idNoOrOrganCode, final Long userType) {
    this.auId = auId;
    this.loginName = loginName;
    this.realName = realName;
    this.mobile = mobile;
    this.nameOrOrgName = nameOrOrgName;
    this.idNoOrOrganCode = idNoOrOrganCode;
    this.userType = userType;
  }

  public final Long getAuId() {
    return this.auId;
  }

  public final String getLoginName() {
    return this.loginName;
  }

  public final String getRealName() {
    return this.realName;
  }

  public final String getMobile() {
    return this.mobile;
  }

  public final String getNameOrOrgName() {
    return this.nameOrOrgName;
  }

  public final String getIdNoOrOrganCode() {
    return this.idNoOrOrganCode;
  }

  public final Long getUserType() {
    return this.userType;
  }

  // Instances compare by identity only.
  @Override
  public boolean equals(final Object obj) {
    return this == obj;
  }

  /**
   * Inherited identity hash, consistent with the identity-only equals, so equal-looking instances
   * remain distinct keys in a HashMap.
   */
  @Override
  public int hashCode() {
    return super.hashCode();
  }

  @Override
  public String toString() {
    return super.toString();
  }
}
