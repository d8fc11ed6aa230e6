/*
 * Converts one 18-column row into a ServiceInfo, reading each column by position in constructor
 * order and replacing null values with the per-field defaults below. Text columns fall back to ""
 * and the tracker column to a fixed non-empty text, while ids, codes, fee and dates fall back to
 * null and so pass through unchanged.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class ServiceInfoMapper implements Mapper {
    

    private static final Long DEFAULT_MS_ID = null;
    private static final String DEFAULT_SERVICE_NAME = "";
    private static final String DEFAULT_SERVICE_NO = "";
    private static final String DEFAULT_CONTENT = "";
    private static final Date DEFAULT_DUE_TIME = null;
    private static final String DEFAULT_MOBILE = "";
    private static final String DEFAULT_ADDRESS = "";
    private static final String DEFAULT_TYPE = "";
    private static final String DEFAULT_NAME = "";
    private static final String DEFAULT_ID_CARD = "";
    private static final Long DEFAULT_GENDER = null;
    private static final Long DEFAULT_AU_ID = null;
    private static final Long DEFAULT_USER_TYPE = null;
    /**
     * The only default that is neither null nor empty, so a null tracker column never reaches
     * callers as null or "", and an emptiness test on getTracker() will not detect it.
     */
    private static final String DEFAULT_TRACKER = "暂未分配";
    /**
     * A null fee stays null rather than becoming zero, so code summing fees must handle null
     * itself.
     */
    private static final BigDecimal DEFAULT_FEE = null;
    private static final Long DEFAULT_STATUS = null;
    private static final Date DEFAULT_CREATE_TIME = null;
    private static final Date DEFAULT_UPDATE_TIME = null;
    
    @Override
    public final Object execute(DbRow row) {
        // Positions 0 to 17 must match the query's select list; a row with column 13 null yields
        // the fixed tracker default, and one with column 14 null yields getFee() null.
        Long _msId = row.getLong(0);
        String _serviceName = row.getString(1);
        String _serviceNo = row.getString(2);
        String _content = row.getString(3);
        Date _dueTime = row.getDateTime(4);
        String _mobile = row.getString(5);
        String _address = row.getString(6);
        String _type = row.getString(7);
        String _name = row.getString(8);
        String _idCard = row.getString(9);
        Long _gender = row.getLong(10);
        Long _auId = row.getLong(11);
        Long _userType = row.getLong(12);
        String _tracker = row.getString(13);
        // The only decimal column of the row, read with getDecimal.
        BigDecimal _fee = row.getDecimal(14);
        Long _status = row.getLong(15);
        Date _createTime = row.getDateTime(16);
        Date _updateTime = row.getDateTime(17);
        return new ServiceInfo(
                _msId != null ? _msId : DEFAULT_MS_ID,
                _serviceName != null ? _serviceName : DEFAULT_SERVICE_NAME,
                _serviceNo != null ? _serviceNo : DEFAULT_SERVICE_NO,
                _content != null ? _content : DEFAULT_CONTENT,
                _dueTime != null ? _dueTime : DEFAULT_DUE_TIME,
                _mobile != null ? _mobile : DEFAULT_MOBILE,
                _address != null ? _address : DEFAULT_ADDRESS,
                _type != null ? _type : DEFAULT_TYPE,
                _name != null ? _name : DEFAULT_NAME,
                _idCard != null ? _idCard : DEFAULT_ID_CARD,
                _gender != null ? _gender : DEFAULT_GENDER,
                _auId != null ? _auId : DEFAULT_AU_ID,
                _userType != null ? _userType : DEFAULT_USER_TYPE,
                _tracker != null ? _tracker : DEFAULT_TRACKER,
                _fee != null ? _fee : DEFAULT_FEE,
                _status != null ? _status : DEFAULT_STATUS,
                _createTime != null ? _createTime : DEFAULT_CREATE_TIME,
                _updateTime != null ? _updateTime : DEFAULT_UPDATE_TIME
        );
    }

}
