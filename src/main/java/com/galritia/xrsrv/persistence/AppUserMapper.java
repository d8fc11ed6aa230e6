/*
 * Turns one DbRow into an AppUser by reading column 0 as a string and column 1 as a long, and
 * replaces a null string with an empty one.
 */
package com.galritia.xrsrv.persistence;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

/**
 * 将DbRow映射表AppUser对象的Mapper. 
 */
public final class AppUserMapper implements Mapper {
    
    // ---------------------------------------------------------- constants
    
    private final static String DEFAULT_C_ID = "";
    
    private final static Long DEFAULT_AU_ID = null;
    
    // ---------------------------------------------------------- constructors
    
    /**
     * 创建Mapper实例.
     */
    public AppUserMapper() {
    }
    
    // ---------------------------------------------------------- Mapper implementation
    
    @Override
    public final Object execute(DbRow row) {
        AppUser ret;
        String cId;
        Long auId;
        
        // Column positions are fixed, so the query must select the string column first and the
        // long column second.
        cId = row.getString(0);
        auId = row.getLong(1);
        // A null cId becomes "", while a null auId stays null because its default is null.
        ret = new AppUser(cId != null ? cId : DEFAULT_C_ID, auId != null ? auId
                : DEFAULT_AU_ID);
        return ret;
    }
}
