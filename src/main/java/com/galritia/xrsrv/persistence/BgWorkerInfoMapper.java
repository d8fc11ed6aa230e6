/*
 * Builds a BgWorkerInfo from one DbRow by reading twelve columns at indices 0 to 11 and passes
 * them to the constructor in the same order. Every null string column becomes an empty string. A
 * null id, enable, hasFile or date stays null because those defaults are null.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

/**
 * 将DbRow映射为BgWorkerInfo领域模型的Mapper.
 */
public final class BgWorkerInfoMapper implements Mapper {
    
    // ---------------------------------------------------------- constants
    
    private final static Long DEFAULT_MM_ID = null;
    
    private final static String DEFAULT_MM_NAME = "";
    
    private final static String DEFAULT_MM_NO = "";
    
    private final static String DEFAULT_MM_LEVEL = "";
    
    private final static String DEFAULT_MM_MOBILE = "";
    
    private final static String DEFAULT_MM_INTRO = "";
    
    /**
     * With a null default, a missing enable value stays null rather than a number, so callers must
     * handle null before unboxing it.
     */
    private final static Long DEFAULT_ENABLE = null;
    
    private final static String DEFAULT_CREATOR = "";
    
    private final static Date DEFAULT_CREATE_TIME = null;
    
    private final static String DEFAULT_UPDATOR = "";
    
    private final static Date DEFAULT_UPDATE_TIME = null;
    
    private final static Long DEFAULT_HAS_FILE = null;
    
    // ---------------------------------------------------------- constructors
    
    /**
     * 创建Mapper实例.
     */
    public BgWorkerInfoMapper() {
    }
    
    // ---------------------------------------------------------- Mapper implementation
    
    @Override
    public final Object execute(DbRow row) {
        BgWorkerInfo ret;
        Long mmId;
        String mmName;
        String mmNo;
        String mmLevel;
        String mmMobile;
        String mmIntro;
        Long enable;
        String creator;
        Date createTime;
        String updator;
        Date updateTime;
        Long hasFile;
        
        // The indices follow the query's select order: 0 id, 1 name, 2 number, 3 level, 4 mobile,
        // 5 intro, 6 enable, 7 creator, 8 create time, 9 updater, 10 update time, 11 hasFile.
        mmId = row.getLong(0);
        mmName = row.getString(1);
        mmNo = row.getString(2);
        mmLevel = row.getString(3);
        mmMobile = row.getString(4);
        mmIntro = row.getString(5);
        enable = row.getLong(6);
        creator = row.getString(7);
        createTime = row.getDateTime(8);
        updator = row.getString(9);
        updateTime = row.getDateTime(10);
        hasFile = row.getLong(11);
        // For example, a row with mmIntro null and createTime null yields mmIntro "" and
        // createTime null, while a non-null value is passed through unchanged.
        ret = new BgWorkerInfo(mmId != null ? mmId : DEFAULT_MM_ID,
                mmName != null ? mmName : DEFAULT_MM_NAME, mmNo != null ? mmNo
                        : DEFAULT_MM_NO, mmLevel != null ? mmLevel : DEFAULT_MM_LEVEL,
                mmMobile != null ? mmMobile : DEFAULT_MM_MOBILE, mmIntro != null ? mmIntro
                        : DEFAULT_MM_INTRO, enable != null ? enable : DEFAULT_ENABLE,
                creator != null ? creator : DEFAULT_CREATOR, createTime != null
                        ? createTime : DEFAULT_CREATE_TIME, updator != null ? updator
                        : DEFAULT_UPDATOR, updateTime != null ? updateTime
                        : DEFAULT_UPDATE_TIME, hasFile != null ? hasFile : DEFAULT_HAS_FILE);
        return ret;
    }
}
