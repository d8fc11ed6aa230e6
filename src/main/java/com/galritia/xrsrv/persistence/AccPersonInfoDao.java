/*
 * Reads and writes personal account rows in ACC_PERSON_INFO through the armory session layer.
 * Every method follows the same path: it builds named parameters from the session factory
 * inherited from AbstractDao, writes SQL whose #name# placeholders match those parameter names,
 * opens its own session, runs the statement and closes the session in a finally block. Write
 * methods open a normal session and commit after the update, while read methods open a read-only
 * session and never commit. Row queries join ACC_USER_REG and FS_FILE and select 22 columns in the
 * fixed order that AccPersonInfoMapper reads by index.
 */
package com.galritia.xrsrv.persistence;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.xx.armory.db.AbstractDao;
import org.xx.armory.db.Conditions;
import org.xx.armory.db.Dao;
import org.xx.armory.db.DbContext;
import org.xx.armory.db.MatchType;
import org.xx.armory.db.Parameter;
import org.xx.armory.db.ParameterType;
import org.xx.armory.db.Session;

/**
 * Declares no fields of its own, so calls do not share state beyond the inherited session factory,
 * and no call depends on another having run first.
 */
public final class AccPersonInfoDao extends AbstractDao implements Dao, DbContext {

    /**
     * Inserts only the identity part of a person row, AU_ID, REAL_NAME, ID_CARD and ORG_CODE, with
     * CREATE_TIME taken from the database clock by SYSDATE(). The address, phone, company and
     * email columns are not named here, so they keep whatever the table gives them until
     * updateBasicInfoByAuId or updateEmailByAuId writes them. Returns the value from
     * session.update; if that call throws, the commit is skipped, the session is still closed and
     * the exception propagates.
     */
    public final long createAccPersonInfo(final Long auId, final String realName,
            final String idCard, final String orgCode) {
        final Parameter paramAuId = getSessionFactory().newParameter("au_id",
                ParameterType.INTEGER, auId).build();
        final Parameter paramRealName = getSessionFactory().newParameter("real_name",
                ParameterType.STRING, realName).build();
        final Parameter paramIdCard = getSessionFactory().newParameter("id_card",
                ParameterType.STRING, idCard).build();
        final Parameter paramOrgCode = getSessionFactory().newParameter("org_code",
                ParameterType.STRING, orgCode).build();
        final StringBuilder sql = new StringBuilder();
        sql.append(
                "INSERT INTO ACC_PERSON_INFO(AU_ID, REAL_NAME, ID_CARD, ORG_CODE, CREATE_TIME)\n"
                        + "\t\t\t         VALUES(#au_id#, #real_name#, #id_card#, #org_code#, SYSDATE()) ");
        final Session session = getSessionFactory().newSession();
        long result = 0L;
        try {
            result = session.update(sql.toString(),
                    new Parameter[] { paramAuId, paramRealName, paramIdCard, paramOrgCode });
            session.commit();
        } finally {
            closeQuietly(session);
        }

        return result;
    }

    /**
     * Overwrites all seven contact and employment columns of the row with the given AU_ID and
     * stamps UPDATE_TIME. Every column in the SET list is written on each call, so a caller
     * changing one field must pass the current values of the other six. The result is what
     * session.update reports, 0 when no row carries that AU_ID.
     */
    public final long updateBasicInfoByAuId(final Long auId, final String address,
            final String homePhone, final String postalCode, final String position,
            final String company, final String companyType, final String qqNumber) {
        final Parameter paramAuId = getSessionFactory().newParameter("au_id",
                ParameterType.INTEGER, auId).build();
        final Parameter paramAddress = getSessionFactory().newParameter("address",
                ParameterType.STRING, address).build();
        final Parameter paramHomePhone = getSessionFactory().newParameter("home_phone",
                ParameterType.STRING, homePhone).build();
        final Parameter paramPostalCode = getSessionFactory().newParameter("postal_code",
                ParameterType.STRING, postalCode).build();
        final Parameter paramPosition = getSessionFactory().newParameter("position",
                ParameterType.STRING, position).build();
        final Parameter paramCompany = getSessionFactory().newParameter("company",
                ParameterType.STRING, company).build();
        final Parameter paramCompanyType = getSessionFactory().newParameter("company_type",
                ParameterType.STRING, companyType).build();
        final Parameter paramQqNumber = getSessionFactory().newParameter("qq_number",
                ParameterType.STRING, qqNumber).build();
        final StringBuilder sql = new StringBuilder();
        sql.append("UPDATE ACC_PERSON_INFO\n"
                + "\t\t\t\t     SET ADDRESS = #address#,\n"
                + "\t\t\t\t     HOME_PHONE = #home_phone#,\n"
                + "\t\t\t\t     POSTAL_CODE = #postal_code#,\n"
                + "\t\t\t\t     POSITION = #position#,\n"
                + "\t\t\t\t     COMPANY = #company#,\n"
                + "\t\t\t\t     COMPANY_TYPE = #company_type#,\n"
                + "\t\t\t\t     QQ_NUMBER = #qq_number#,\n"
                + "\t\t\t\t\t UPDATE_TIME = SYSDATE()\n"
                + "\t\t\t\t\t WHERE AU_ID = #au_id# ");
        final Session session = getSessionFactory().newSession();
        long result = 0L;
        try {
            result = session.update(
                    sql.toString(),
                    new Parameter[] { paramAuId, paramAddress, paramHomePhone, paramPostalCode,
                            paramPosition, paramCompany, paramCompanyType, paramQqNumber });
            session.commit();
        } finally {
            closeQuietly(session);
        }

        return result;
    }

    /**
     * Asks whether any person row already holds this ID card. The CASE WHEN EXISTS form selected
     * FROM DUAL yields exactly one row holding 1 or 0, which queryScalar reads as a Boolean; for
     * example, a card already stored gives 1 and so TRUE.
     */
    public final Boolean existAccPersonInfoByIdCard(final String idCard) {
        final Parameter paramIdCard = getSessionFactory().newParameter("id_card",
                ParameterType.STRING, idCard).build();
        final StringBuilder sql = new StringBuilder();
        sql.append("SELECT CASE WHEN EXISTS (SELECT 1 FROM ACC_PERSON_INFO WHERE ID_CARD = #id_card#) THEN 1\n"
                + "\t\t\t\t     \t    ELSE 0 END \n" + "\t\t\t\t     FROM DUAL ");
        final Session session = getSessionFactory().newReadonlySession();
        Boolean result = null;
        try {
            result = session.queryScalar(Boolean.class, sql.toString(),
                    new Parameter[] { paramIdCard });
        } finally {
            closeQuietly(session);
        }

        return result;
    }

    /**
     * Loads one person together with registration data by AU_ID. The inner JOIN on ACC_USER_REG
     * means a person row with no matching registration row is not found at all. The LEFT JOIN to
     * FS_FILE, keyed on MM_ID and limited to FILE_TYPE 11, keeps the person even when no file
     * matches, and IFNULL then turns the missing FILE_ID into 0 for MM_FILE_ID.
     */
    public final AccPersonInfo queryAccPersonInfoByAuId(final Long auId) {
        final Parameter paramAuId = getSessionFactory().newParameter("au_id",
                ParameterType.INTEGER, auId).build();
        final StringBuilder sql = new StringBuilder();
        // This column order is the contract with AccPersonInfoMapper, which reads positions 0 to
        // 21; adding, removing or reordering a column shifts every later field. AU_ID is taken
        // from API here and from AUR in the other queries, which the join makes equal.
        sql.append("SELECT API.AU_ID, AUR.LOGIN_NAME, AUR.REG_TIME, API.ADDRESS, API.HOME_PHONE, API.POSTAL_CODE, API.POSITION, API.COMPANY,\n"
                + "\t\t            API.COMPANY_TYPE, API.QQ_NUMBER,  API.UPDATE_TIME, API.CREATE_TIME, API.REAL_NAME, API.ID_CARD, AUR.MOBILE, API.EMAIL,\n"
                + "\t\t            AUR.STATUS, AUR.USER_CODE, AUR.USER_TYPE, API.ORG_CODE,AUR.MM_ID,IFNULL(FF.FILE_ID,0) MM_FILE_ID\n"
                + "\t\t            FROM ACC_PERSON_INFO API\n"
                + "\t\t            JOIN ACC_USER_REG AUR ON API.AU_ID = AUR.AU_ID\n"
                + "\t\t            LEFT JOIN FS_FILE FF ON AUR.MM_ID = FF.OBJECT_ID AND FF.FILE_TYPE = 11\n"
                + "\t\t            WHERE API.AU_ID = #au_id# ");
        final Session session = getSessionFactory().newReadonlySession();
        AccPersonInfo result = null;
        try {
            result = session.queryRow(sql.toString(), new AccPersonInfoMapper(),
                    new Parameter[] { paramAuId });
        } finally {
            closeQuietly(session);
        }

        return result;
    }

    /**
     * Sets a new email and UPDATE_TIME for the given AU_ID only when no person row and no
     * ACC_CORP_INFO row already uses that email. The check includes the person's own row, so
     * setting the email a person already has also changes nothing. A result of 0 can therefore
     * mean either an unknown AU_ID or an email already in use, and the method does not say which.
     */
    public final long updateEmailByAuId(final Long auId, final String email) {
        final Parameter paramAuId = getSessionFactory().newParameter("au_id",
                ParameterType.INTEGER, auId).build();
        final Parameter paramEmail = getSessionFactory().newParameter("email",
                ParameterType.STRING, email).build();
        final StringBuilder sql = new StringBuilder();
        // The UNION is wrapped in derived table A so MySQL accepts a subquery reading
        // ACC_PERSON_INFO inside an UPDATE of that same table. One email parameter feeds all three
        // #email# placeholders.
        sql.append("UPDATE ACC_PERSON_INFO\n"
                + "\t\t             SET EMAIL = #email#,\n"
                + "\t\t             UPDATE_TIME = SYSDATE()\n"
                + "\t\t\t\t\t WHERE AU_ID = #au_id#\n"
                + "\t\t\t\t\t AND NOT EXISTS (SELECT 1 FROM (SELECT 1 FROM ACC_PERSON_INFO WHERE EMAIL = #email#\n"
                + "\t\t\t\t\t           UNION SELECT 1 FROM ACC_CORP_INFO WHERE EMAIL = #email#)A) ");
        final Session session = getSessionFactory().newSession();
        long result = 0L;
        try {
            result = session.update(sql.toString(), new Parameter[] { paramAuId, paramEmail });
            session.commit();
        } finally {
            closeQuietly(session);
        }

        return result;
    }

    /**
     * Replaces REAL_NAME and ID_CARD for the given AU_ID. Unlike the other updates in this class
     * it leaves UPDATE_TIME unchanged, and it makes no check on whether another row already holds
     * the same ID card.
     */
    public final long updateNameAndIdCardByAuId(final Long auId, final String realName,
            final String idCard) {
        final Parameter paramAuId = getSessionFactory().newParameter("au_id",
                ParameterType.INTEGER, auId).build();
        final Parameter paramRealName = getSessionFactory().newParameter("real_name",
                ParameterType.STRING, realName).build();
        final Parameter paramIdCard = getSessionFactory().newParameter("id_card",
                ParameterType.STRING, idCard).build();
        final StringBuilder sql = new StringBuilder();
        sql.append("UPDATE ACC_PERSON_INFO\n" + "\t             \tSET REAL_NAME = #real_name#, ID_CARD = #id_card#\n"
                + "\t\t\t\t  WHERE AU_ID = #au_id# ");
        final Session session = getSessionFactory().newSession();
        long result = 0L;
        try {
            result = session.update(sql.toString(), new Parameter[] { paramAuId, paramRealName,
                    paramIdCard });
            session.commit();
        } finally {
            closeQuietly(session);
        }

        return result;
    }

    /**
     * Lists persons matching any combination of optional filters, ordered by AU_ID and paged by
     * startRowIndex and maximumRows. A filter applies only when Conditions.isNotEmpty accepts its
     * parameter; with none accepted, the query has no WHERE clause and lists everyone, subject to
     * the 2000-row cap below. The returned list is an unmodifiable view.
     */
    public final List<AccPersonInfo> queryAccPersonInfoList(final Date startTime,
            final Date endTime, final Long status, final String loginName, final String realName,
            final String mobile, final String recommendUserCode, final int startRowIndex,
            final int maximumRows) {
        final Parameter paramStartTime = getSessionFactory().newParameter("start_time",
                ParameterType.DATETIME, startTime).build();
        final Parameter paramEndTime = getSessionFactory().newParameter("end_time",
                ParameterType.DATETIME, endTime).build();
        final Parameter paramStatus = getSessionFactory().newParameter("status",
                ParameterType.INTEGER, status).build();
        // The four text filters are built with MatchType.CONTAINS and tested with LIKE below,
        // while the two dates and the status are compared directly.
        final Parameter paramLoginName = getSessionFactory().newParameter("login_name",
                ParameterType.STRING, loginName).setMatch(MatchType.CONTAINS).build();
        final Parameter paramRealName = getSessionFactory().newParameter("real_name",
                ParameterType.STRING, realName).setMatch(MatchType.CONTAINS).build();
        final Parameter paramMobile = getSessionFactory().newParameter("mobile",
                ParameterType.STRING, mobile).setMatch(MatchType.CONTAINS).build();
        final Parameter paramRecommendUserCode = getSessionFactory().newParameter(
                "recommend_user_code", ParameterType.STRING, recommendUserCode)
                .setMatch(MatchType.CONTAINS).build();
        final StringBuilder sql = new StringBuilder();
        sql.append("SELECT AUR.AU_ID, AUR.LOGIN_NAME, AUR.REG_TIME, API.ADDRESS, API.HOME_PHONE, API.POSTAL_CODE, API.POSITION, API.COMPANY,\n"
                + "\t\t\t         API.COMPANY_TYPE, API.QQ_NUMBER, API.UPDATE_TIME, API.CREATE_TIME, API.REAL_NAME, API.ID_CARD, AUR.MOBILE, API.EMAIL, \n"
                + "\t\t\t         AUR.STATUS,  AUR.USER_CODE, AUR.USER_TYPE, API.ORG_CODE,AUR.MM_ID,IFNULL(FF.FILE_ID,0) MM_FILE_ID\n"
                + "\t\t\t         FROM ACC_PERSON_INFO API\n"
                + "\t\t\t         JOIN ACC_USER_REG AUR ON AUR.AU_ID = API.AU_ID\n"
                + "\t\t\t         LEFT JOIN FS_FILE FF ON AUR.MM_ID = FF.OBJECT_ID AND FF.FILE_TYPE = 11 ");
        // dynamicBlockFlag records whether a condition has already been written, so only later
        // conditions get an AND prefix and WHERE is added only when at least one condition exists.
        // For example, with only status and mobile set, the clause becomes WHERE AUR.STATUS =
        // #status# AND AUR.MOBILE LIKE #mobile#.
        boolean dynamicBlockFlag = false;
        final StringBuilder dynamicBlockSql = new StringBuilder();
        // start_time and end_time are separate inclusive bounds on REG_TIME, and either one may be
        // given alone.
        if (Conditions.isNotEmpty(paramStartTime)) {
            dynamicBlockSql
                    .append(dynamicBlockFlag ? "AND AUR.REG_TIME >= #start_time# "
                            : "AUR.REG_TIME >= #start_time# ");
            dynamicBlockFlag = true;
        }
        if (Conditions.isNotEmpty(paramEndTime)) {
            dynamicBlockSql.append(dynamicBlockFlag ? "AND AUR.REG_TIME <= #end_time# "
                    : "AUR.REG_TIME <= #end_time# ");
            dynamicBlockFlag = true;
        }
        if (Conditions.isNotEmpty(paramStatus)) {
            dynamicBlockSql.append(dynamicBlockFlag ? "AND AUR.STATUS = #status# "
                    : "AUR.STATUS = #status# ");
            dynamicBlockFlag = true;
        }
        if (Conditions.isNotEmpty(paramLoginName)) {
            dynamicBlockSql
                    .append(dynamicBlockFlag ? "AND AUR.LOGIN_NAME LIKE #login_name# "
                            : "AUR.LOGIN_NAME LIKE #login_name# ");
            dynamicBlockFlag = true;
        }
        if (Conditions.isNotEmpty(paramRealName)) {
            dynamicBlockSql
                    .append(dynamicBlockFlag ? "AND API.REAL_NAME LIKE #real_name# "
                            : "API.REAL_NAME LIKE #real_name# ");
            dynamicBlockFlag = true;
        }
        if (Conditions.isNotEmpty(paramMobile)) {
            dynamicBlockSql.append(dynamicBlockFlag ? "AND AUR.MOBILE LIKE #mobile# "
                    : "AUR.MOBILE LIKE #mobile# ");
            dynamicBlockFlag = true;
        }
        if (Conditions.isNotEmpty(paramRecommendUserCode)) {
            dynamicBlockSql
                    .append(dynamicBlockFlag ? "AND AUR.RECOMMEND_USER_CODE LIKE #recommend_user_code# "
                            : "AUR.RECOMMEND_USER_CODE LIKE #recommend_user_code# ");
            dynamicBlockFlag = true;
        }
        if (dynamicBlockFlag) {
            sql.append("WHERE ");
            sql.append(dynamicBlockSql.toString());
        }
        sql.append("ORDER BY AUR.AU_ID ");
        final Session session = getSessionFactory().newReadonlySession();
        List result = null;
        try {
            // insert(0, ...) and append change sql in place, wrapping the ordered query as derived
            // table A with LIMIT 2000 inside it, so the paging arguments work only on the first
            // 2000 rows by AU_ID and rows past the 2000th can never appear on any page. All seven
            // parameters are passed even when their condition was left out of the SQL.
            result = session.query(sql
                    .insert(0, "SELECT A.* FROM (\n")
                    .append("LIMIT  2000\n) A")
                    .toString(), new AccPersonInfoMapper(), startRowIndex, maximumRows,
                    new Parameter[] { paramStartTime, paramEndTime, paramStatus, paramLoginName,
                            paramRealName, paramMobile, paramRecommendUserCode });
        } finally {
            closeQuietly(session);
        }

        return Collections.unmodifiableList(result);
    }

    /**
     * Finds one person whose mobile or login name equals the argument. The same value is compared
     * against both columns. When it matches two accounts, the lower AU_ID wins.
     */
    public final AccPersonInfo queryAccPersonInfoByLoginNameOrMobile(
            final String loginNameOrMobile) {
        // One parameter fills both #login_name_or_mobile# placeholders.
        final Parameter paramLoginNameOrMobile = getSessionFactory().newParameter(
                "login_name_or_mobile", ParameterType.STRING, loginNameOrMobile).build();
        final StringBuilder sql = new StringBuilder();
        sql.append("SELECT AUR.AU_ID, AUR.LOGIN_NAME, AUR.REG_TIME, API.ADDRESS, API.HOME_PHONE, API.POSTAL_CODE, API.POSITION, API.COMPANY,\n"
                + "\t\t\t         API.COMPANY_TYPE, API.QQ_NUMBER, API.UPDATE_TIME, API.CREATE_TIME, API.REAL_NAME, API.ID_CARD, AUR.MOBILE, API.EMAIL,\n"
                + "\t\t\t         AUR.STATUS, AUR.USER_CODE, AUR.USER_TYPE, API.ORG_CODE,AUR.MM_ID,IFNULL(FF.FILE_ID,0) MM_FILE_ID\n"
                + "\t\t\t         FROM ACC_PERSON_INFO API\n"
                + "\t\t\t         JOIN ACC_USER_REG AUR ON API.AU_ID = AUR.AU_ID\n"
                + "\t\t\t         LEFT JOIN FS_FILE FF ON AUR.MM_ID = FF.OBJECT_ID AND FF.FILE_TYPE = 11\n        \t\t     WHERE AUR.MOBILE = #login_name_or_mobile# OR AUR.LOGIN_NAME = #login_name_or_mobile# ORDER BY AUR.AU_ID LIMIT 1 ");
        final Session session = getSessionFactory().newReadonlySession();
        AccPersonInfo result = null;
        try {
            result = session.queryRow(sql.toString(), new AccPersonInfoMapper(),
                    new Parameter[] { paramLoginNameOrMobile });
        } finally {
            closeQuietly(session);
        }

        return result;
    }
}
