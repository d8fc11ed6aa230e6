/*
 * Turns one result row from the AccPersonInfoDao person queries into an AccPersonInfo, reading the
 * 22 columns by position in the order those SELECT lists use. Each null column is replaced by its
 * DEFAULT_ constant before the constructor call: text columns become empty strings, while ids,
 * status, user type and dates stay null because their defaults are null.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class AccPersonInfoMapper implements Mapper {

    /**
     * The defaults for ids, dates, status and user type are null, so for those columns the null
     * checks in execute leave the value unchanged; only the String defaults turn a null into an
     * empty string.
     */
    private static final Long DEFAULT_AU_ID = null;

    private static final String DEFAULT_LOGIN_NAME = "";

    private static final Date DEFAULT_REG_TIME = null;

    private static final String DEFAULT_ADDRESS = "";

    private static final String DEFAULT_HOME_PHONE = "";

    private static final String DEFAULT_POSTAL_CODE = "";

    private static final String DEFAULT_POSITION = "";

    private static final String DEFAULT_COMPANY = "";

    private static final String DEFAULT_COMPANY_TYPE = "";

    private static final String DEFAULT_QQ_NUMBER = "";

    private static final Date DEFAULT_UPDATE_TIME = null;

    private static final Date DEFAULT_CREATE_TIME = null;

    private static final String DEFAULT_REAL_NAME = "";

    private static final String DEFAULT_ID_CARD = "";

    private static final String DEFAULT_MOBILE = "";

    private static final String DEFAULT_EMAIL = "";

    private static final Long DEFAULT_STATUS = null;

    private static final String DEFAULT_USER_CODE = "";

    private static final Long DEFAULT_USER_TYPE = null;

    private static final String DEFAULT_ORG_CODE = "";

    private static final Long DEFAULT_MM_ID = null;
    
    private static final Long DEFAULT_MM_FILE_ID = null;

    /**
     * Positions must line up with the SELECT lists: index 0 is AU_ID, 13 is ID_CARD and 21 is
     * MM_FILE_ID. A query whose columns shift by one would put each value into the neighbouring
     * field.
     */
    public final Object execute(final DbRow row) {

        final Long auId = row.getLong(0);
        final String loginName = row.getString(1);
        final Date regTime = row.getDateTime(2);
        final String address = row.getString(3);
        final String homePhone = row.getString(4);
        final String postalCode = row.getString(5);
        final String position = row.getString(6);
        final String company = row.getString(7);
        final String companyType = row.getString(8);
        final String qqNumber = row.getString(9);
        final Date updateTime = row.getDateTime(10);
        final Date createTime = row.getDateTime(11);
        final String realName = row.getString(12);
        final String idCard = row.getString(13);
        final String mobile = row.getString(14);
        final String email = row.getString(15);
        final Long status = row.getLong(16);
        final String userCode = row.getString(17);
        final Long userType = row.getLong(18);
        final String orgCode = row.getString(19);
        final Long mmId = row.getLong(20);
        // In the DAO queries IFNULL already turns a missing file into 0, so this is 0 rather than
        // null when no FS_FILE row matched.
        final Long mmFileId = row.getLong(21);

        // Arguments go to the constructor in the same order they are read; for example, a row with
        // a null EMAIL and status 2 yields email "" and status 2.
        return new AccPersonInfo(auId == null ? DEFAULT_AU_ID : auId, loginName == null ? DEFAULT_LOGIN_NAME
                : loginName, regTime == null ? DEFAULT_REG_TIME : regTime, address == null ? DEFAULT_ADDRESS
                : address, homePhone == null ? DEFAULT_HOME_PHONE : homePhone, postalCode == null ? DEFAULT_POSTAL_CODE
                : postalCode, position == null ? DEFAULT_POSITION : position, company == null ? DEFAULT_COMPANY
                : company, companyType == null ? DEFAULT_COMPANY_TYPE : companyType, qqNumber == null ? DEFAULT_QQ_NUMBER
                : qqNumber, updateTime == null ? DEFAULT_UPDATE_TIME : updateTime, createTime == null ? DEFAULT_CREATE_TIME
                : createTime, realName == null ? DEFAULT_REAL_NAME : realName, idCard == null ? DEFAULT_ID_CARD
                : idCard, mobile == null ? DEFAULT_MOBILE : mobile, email == null ? DEFAULT_EMAIL : email, status == null
                ? DEFAULT_STATUS : status, userCode == null ? DEFAULT_USER_CODE : userCode, userType == null
                ? DEFAULT_USER_TYPE : userType, orgCode == null ? DEFAULT_ORG_CODE : orgCode, mmId == null ? DEFAULT_MM_ID
                : mmId, mmFileId == null ? DEFAULT_MM_FILE_ID : mmFileId);
    }

}
