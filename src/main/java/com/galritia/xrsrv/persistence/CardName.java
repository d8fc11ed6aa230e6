package com.galritia.xrsrv.persistence;

/**
 * Immutable holder of an account's id card number and name.
 */
public final class CardName {

    private final String idCard;

    private final String name;

    public CardName(final String idCard, final String name) {
        this.idCard = idCard;
        this.name = name;
    }

    public final String getIdCard() {
        return idCard;
    }

    public final String getName() {
        return name;
    }
}
