/*
 * Turns one DbRow into a CardName by reading two string columns, idCard at index 0 and name at
 * index 1, and replaces either one with an empty string when it is null.
 */
package com.galritia.xrsrv.persistence;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

/**
 * 将DbRow映射表CardName对象的Mapper. 
 */
public final class CardNameMapper implements Mapper {
    
    // ---------------------------------------------------------- constants
    
    private final static String DEFAULT_ID_CARD = "";
    
    private final static String DEFAULT_NAME = "";
    
    // ---------------------------------------------------------- constructors
    
    /**
     * 创建Mapper实例.
     */
    public CardNameMapper() {
    }
    
    // ---------------------------------------------------------- Mapper implementation
    
    @Override
    public final Object execute(DbRow row) {
        CardName ret;
        String idCard;
        String name;
        
        idCard = row.getString(0);
        name = row.getString(1);
        // Both defaults are "", so the CardName constructor never receives a null argument from
        // here.
        ret = new CardName(idCard != null ? idCard : DEFAULT_ID_CARD, name != null
                ? name : DEFAULT_NAME);
        return ret;
    }
}
