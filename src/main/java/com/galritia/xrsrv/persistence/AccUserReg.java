/*
 * Immutable holder of one user registration's thirteen fields, set once by the constructor and
 * exposed through getters with no validation, so any field may be null.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

public final class AccUserReg {

    private final Long auId;

    private final String loginName;

    private final Long userType;

    private final String mobile;

    private final String recommendUserCode;

    private final Long status;

    private final Date regTime;

    private final String auditor;

    private final Date auditTime;

    private final String userCode;

    private final Long bgPrivilege;

    private final String pwdSecurity;

    private final Long mmId;

    /**
     * Takes the fields in declaration order and stores the references as given; the two Date
     * arguments are kept rather than copied, so a caller changing one after construction changes
     * this object too.
     */
    public AccUserReg(final Long auId, final String loginName, final Long userType,
            final String mobile, final String recommendUserCode, final Long status,
            final Date regTime, final String auditor, final Date auditTime,
            final String userCode, final Long bgPrivilege, final String pwdSecurity,
            final Long mmId) {

        this.auId = auId;
        this.loginName = loginName;
        this.userType = userType;
        this.mobile = mobile;
        this.recommendUserCode = recommendUserCode;
        this.status = status;
        this.regTime = regTime;
        this.auditor = auditor;
        this.auditTime = auditTime;
        this.userCode = userCode;
        this.bgPrivilege = bgPrivilege;
        this.pwdSecurity = pwdSecurity;
        this.mmId = mmId;
    }

    public final Long getAuId() {

        return auId;
    }

    public final String getLoginName() {

        return loginName;
    }

    public final Long getUserType() {

        return userType;
    }

    public final String getMobile() {

        return mobile;
    }

    public final String getRecommendUserCode() {

        return recommendUserCode;
    }

    public final Long getStatus() {

        return status;
    }

    /**
     * Returns the stored Date itself, so changes made through the returned object are visible in
     * this registration.
     */
    public final Date getRegTime() {

        return regTime;
    }

    public final String getAuditor() {

        return auditor;
    }

    public final Date getAuditTime() {

        return auditTime;
    }

    public final String getUserCode() {

        return userCode;
    }

    public final Long getBgPrivilege() {

        return bgPrivilege;
    }

    public final String getPwdSecurity() {

        return pwdSecurity;
    }

    public final Long getMmId() {

        return mmId;
    }

    /**
     * Equality is identity only, consistent with the inherited hashCode; two registrations with
     * the same auId are different keys in a hash map.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this != obj) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
