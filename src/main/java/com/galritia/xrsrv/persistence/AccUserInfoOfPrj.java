/*
 * Immutable holder of a user's AU_ID, real name and mobile, filled by AccUserInfoOfPrjMapper from
 * a three-column row.
 */
package com.galritia.xrsrv.persistence;

public final class AccUserInfoOfPrj {

    private final Long auId;

    private final String realName;

    private final String mobile;

    public AccUserInfoOfPrj(final Long auId, final String realName, final String mobile) {

        this.auId = auId;
        this.realName = realName;
        this.mobile = mobile;
    }

    public final Long getAuId() {

        return auId;
    }

    public final String getRealName() {

        return realName;
    }

    public final String getMobile() {

        return mobile;
    }

    /**
     * Equality is identity only, matching the inherited hashCode and toString, so two instances
     * with the same fields are not equal.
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
