/*
 * Builds an AuthInfo from one DbRow by reading seven columns in a fixed order, 0 to 6, three
 * strings then four longs, and passes them to the constructor in that same order. Null strings
 * become empty strings, and null longs stay null because their defaults are null.
 */
package com.galritia.xrsrv.persistence;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

/**
 * 将DbRow映射为AuthInfo领域模型的Mapper.
 */
public final class AuthInfoMapper implements Mapper {
    
    // ---------------------------------------------------------- constants
    
    private final static String DEFAULT_LOGIN_NAME = "";
    
    private final static String DEFAULT_REAL_NAME = "";
    
    private final static String DEFAULT_MOBILE = "";
    
    /**
     * A null default means a missing status reaches AuthInfo unchanged rather than as a number.
     */
    private final static Long DEFAULT_STATUS = null;
    
    private final static Long DEFAULT_USER_TYPE = null;
    
    private final static Long DEFAULT_REC_INFO_MODI_COUNT = null;
    
    private final static Long DEFAULT_BG_PRIVILEGE = null;
    
    // ---------------------------------------------------------- constructors
    
    /**
     * 创建Mapper实例.
     */
    public AuthInfoMapper() {
    }
    
    // ---------------------------------------------------------- Mapper implementation
    
    @Override
    public final Object execute(DbRow row) {
        AuthInfo ret;
        String loginName;
        String realName;
        String mobile;
        Long status;
        Long userType;
        Long recInfoModiCount;
        Long bgPrivilege;
        
        // These indices must match the query's select order: login name, real name, mobile,
        // status, user type, modification count, then bgPrivilege.
        loginName = row.getString(0);
        realName = row.getString(1);
        mobile = row.getString(2);
        status = row.getLong(3);
        userType = row.getLong(4);
        recInfoModiCount = row.getLong(5);
        bgPrivilege = row.getLong(6);
        // For example, a row with mobile null at index 2 yields mobile "", while a null status at
        // index 3 yields status null.
        ret = new AuthInfo(loginName != null ? loginName : DEFAULT_LOGIN_NAME,
                realName != null ? realName : DEFAULT_REAL_NAME,
                mobile != null ? mobile : DEFAULT_MOBILE, status != null ? status
                        : DEFAULT_STATUS, userType != null ? userType
                        : DEFAULT_USER_TYPE, recInfoModiCount != null ? recInfoModiCount
                        : DEFAULT_REC_INFO_MODI_COUNT, bgPrivilege != null ? bgPrivilege
                        : DEFAULT_BG_PRIVILEGE);
        return ret;
    }
}
