/*
 * Holds one result row of seven values: a login name, a real name, a mobile and four Long values.
 * All are set once in the constructor and read back through getters, and every field is final.
 */
package com.galritia.xrsrv.persistence;

/**
 * 表示查询结果集中一条记录的领域模型实体类.
 */
public final class AuthInfo {
    
    // ---------------------------------------------------------- instance variables
    
    private final String loginName;
    
    private final String realName;
    
    private final String mobile;
    
    /**
     * The Long values may be null, because AuthInfoMapper passes a null column through unchanged.
     */
    private final Long status;
    
    private final Long userType;
    
    private final Long recInfoModiCount;
    
    private final Long bgPrivilege;
    
    // ---------------------------------------------------------- constructors
    
    public AuthInfo(String loginName, String realName, String mobile, Long status,
            Long userType, Long recInfoModiCount, Long bgPrivilege) {
        this.loginName = loginName;
        this.realName = realName;
        this.mobile = mobile;
        this.status = status;
        this.userType = userType;
        this.recInfoModiCount = recInfoModiCount;
        this.bgPrivilege = bgPrivilege;
    }
    
    // ---------------------------------------------------------- public methods
    
    public final String getLoginName() {
        return this.loginName;
    }
    
    public final String getRealName() {
        return this.realName;
    }
    
    public final String getMobile() {
        return this.mobile;
    }
    
    public final Long getStatus() {
        return this.status;
    }
    
    public final Long getUserType() {
        return this.userType;
    }
    
    public final Long getRecInfoModiCount() {
        return this.recInfoModiCount;
    }
    
    public final Long getBgPrivilege() {
        return this.bgPrivilege;
    }
    
    // ---------------------------------------------------------- public methods
    
    @Override
    public boolean equals(Object obj) {
        // Equality is identity only, so two instances built from identical row values are not
        // equal.
        return this == obj;
    }
    
    @Override
    public int hashCode() {
        // The identity-based hash matches the identity equals, which keeps hash-based collections
        // consistent.
        return super.hashCode();
    }
    
    @Override
    public String toString() {
        // Returns Object's default text (class name and hash), not the field values.
        return super.toString();
    }
}
