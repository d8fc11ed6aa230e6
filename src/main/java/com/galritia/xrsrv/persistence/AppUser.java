package com.galritia.xrsrv.persistence;

/**
 * Immutable holder of a cId and the account id it belongs to.
 */
public final class AppUser {

    private final String cId;

    private final Long auId;

    public AppUser(final String cId, final Long auId) {
        this.cId = cId;
        this.auId = auId;
    }

    public final String getCId() {
        return cId;
    }

    public final Long getAuId() {
        return auId;
    }
}
