/*
 * Builds a BgProductInfo from one DbRow by reading twelve columns at indices 0 to 11, typed long,
 * string, decimal or date-time, and passes them to the constructor in the same order. Each null
 * string column is replaced with an empty string. Null ids, prices, dates and long values stay
 * null because their defaults are null.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

/**
 * 将DbRow映射为BgProductInfo领域模型的Mapper.
 */
public final class BgProductInfoMapper implements Mapper {
    
    // ---------------------------------------------------------- constants
    
    private final static Long DEFAULT_MP_ID = null;
    
    private final static String DEFAULT_PRO_NAME = "";
    
    private final static String DEFAULT_PRO_NO = "";
    
    /**
     * A null price stays null rather than becoming zero, so callers must check it before doing
     * arithmetic.
     */
    private final static BigDecimal DEFAULT_PRICE = null;
    
    private final static String DEFAULT_TYPE = "";
    
    private final static Long DEFAULT_STATUS = null;
    
    private final static Long DEFAULT_VISIBLE = null;
    
    private final static String DEFAULT_CREATOR = "";
    
    /**
     * A null default keeps a missing time absent instead of substituting some fixed date.
     */
    private final static Date DEFAULT_CREATE_TIME = null;
    
    private final static String DEFAULT_UPDATOR = "";
    
    private final static Date DEFAULT_UPDATE_TIME = null;
    
    private final static Long DEFAULT_HAS_FILE = null;
    
    // ---------------------------------------------------------- constructors
    
    /**
     * 创建Mapper实例.
     */
    public BgProductInfoMapper() {
    }
    
    // ---------------------------------------------------------- Mapper implementation
    
    @Override
    public final Object execute(DbRow row) {
        BgProductInfo ret;
        Long mpId;
        String proName;
        String proNo;
        BigDecimal price;
        String type;
        Long status;
        Long visible;
        String creator;
        Date createTime;
        String updator;
        Date updateTime;
        Long hasFile;
        
        // The index order must match the query's select list: 0 id, 1 name, 2 number, 3 price, 4
        // type, 5 status, 6 visible, 7 creator, 8 create time, 9 updater, 10 update time, 11
        // hasFile.
        mpId = row.getLong(0);
        proName = row.getString(1);
        proNo = row.getString(2);
        price = row.getDecimal(3);
        type = row.getString(4);
        status = row.getLong(5);
        visible = row.getLong(6);
        creator = row.getString(7);
        createTime = row.getDateTime(8);
        updator = row.getString(9);
        updateTime = row.getDateTime(10);
        hasFile = row.getLong(11);
        // For example, a row whose proNo is null and whose updateTime is null gives proNo "" and
        // updateTime null, while non-null values pass through unchanged.
        ret = new BgProductInfo(mpId != null ? mpId : DEFAULT_MP_ID,
                proName != null ? proName : DEFAULT_PRO_NAME, proNo != null ? proNo
                        : DEFAULT_PRO_NO, price != null ? price : DEFAULT_PRICE, type
                        != null ? type : DEFAULT_TYPE, status != null ? status
                        : DEFAULT_STATUS, visible != null ? visible : DEFAULT_VISIBLE,
                creator != null ? creator : DEFAULT_CREATOR,
                createTime != null ? createTime : DEFAULT_CREATE_TIME,
                updator != null ? updator : DEFAULT_UPDATOR,
                updateTime != null ? updateTime : DEFAULT_UPDATE_TIME,
                hasFile != null ? hasFile : DEFAULT_HAS_FILE);
        return ret;
    }
}
