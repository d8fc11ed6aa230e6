/*
 * Reads and writes corporate account rows in ACC_CORP_INFO. On reads it joins ACC_USER_REG and
 * ACC_JX_USER, so each result carries the login, status and sign-up flag along with the company
 * details. Every method follows the same path: build named Parameter objects from its arguments,
 * assemble SQL whose #name# placeholders match those names, open a session, run the statement and
 * close the session in a finally block. Writes open a normal session and commit straight after the
 * statement; reads open a read-only session and never commit. The class declares no fields, so
 * calls share only what AbstractDao supplies through getSessionFactory.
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
 * The Class AccCorpInfoDao.
 */
public final class AccCorpInfoDao extends AbstractDao implements Dao, DbContext
{

   /**
    * 新增企业信息.
    * 
    * @param auId
    *           the au id
    * @param realName
    *           the real name
    * @param idCard
    *           the id card
    * @return 返回long
    */
   public final long createAccCorpInfo(Long auId, String realName, String idCard)
   {
      // The row starts with only the account id, real name and ID card. The remaining company,
      // contact and email columns are not set here; updateCorpAccountInfoByAuId,
      // updateBasicInfoByAuId and updateEmailByAuId write them later, each matching on AU_ID.
      Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
      Parameter paramRealName = getSessionFactory().newParameter("real_name", ParameterType.STRING, realName).build();
      Parameter paramIdCard = getSessionFactory().newParameter("id_card", ParameterType.STRING, idCard).build();
      StringBuilder sql = new StringBuilder();

      // CREATE_TIME comes from the database clock through SYSDATE(), not from the application, so
      // it records the server time when the insert runs.
      sql.append("INSERT INTO ACC_CORP_INFO(AU_ID, REAL_NAME, ID_CARD, CREATE_TIME)");
      sql.append("\n\t\t\t\t     VALUES(#au_id#, #real_name#, #id_card#, SYSDATE()) ");

      Session session = getSessionFactory().newSession();
      long result = 0L;
      try
      {
         // commit is reached only when update returns normally; if update throws, the exception
         // leaves the method, commit is skipped and the finally block still closes the session.
         result = session.update(sql.toString(), new Parameter[] {paramAuId, paramRealName, paramIdCard });
         session.commit();
      }
      finally
      {
         closeQuietly(session);
      }

      return result;
   }

   /**
    * 管理后台--查询企业信息列表.
    *
    * @param startRegTime
    * @param endRegTime
    * @param startAuditTime
    * @param endAuditTime
    * @param status
    * @param jxStatus
    * @param loginName
    * @param realName
    * @param mobile
    * @param auditor
    * @param startRowIndex
    * @param maximumRows
    * @return 返回List<AccCorpInfo>
    */
   public final List<AccCorpInfo> queryAccCorpInfoList(Date startRegTime, Date endRegTime, Date startAuditTime,
         Date endAuditTime, Long status, Long jxStatus, String loginName, String realName, String mobile, String auditor,
         int startRowIndex, int maximumRows)
   {
      // The date bounds, status and sign-up flag are exact or range filters. Each Parameter is
      // built even when its argument is null; only those that Conditions.isNotEmpty accepts add a
      // condition below.
      Parameter paramStartRegTime = getSessionFactory()
            .newParameter("start_reg_time", ParameterType.DATETIME, startRegTime).build();
      Parameter paramEndRegTime = getSessionFactory().newParameter("end_reg_time", ParameterType.DATETIME, endRegTime)
            .build();
      Parameter paramStartAuditTime = getSessionFactory()
            .newParameter("start_audit_time", ParameterType.DATETIME, startAuditTime).build();
      Parameter paramEndAuditTime = getSessionFactory()
            .newParameter("end_audit_time", ParameterType.DATETIME, endAuditTime).build();
      Parameter paramStatus = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
      Parameter paramJxStatus = getSessionFactory().newParameter("jx_status", ParameterType.INTEGER, jxStatus).build();
      // The four text filters are set to MatchType.CONTAINS and are compared with LIKE below,
      // unlike status and the sign-up flag, which use plain equality.
      Parameter paramLoginName = getSessionFactory().newParameter("login_name", ParameterType.STRING, loginName)
            .setMatch(MatchType.CONTAINS).build();
      Parameter paramRealName = getSessionFactory().newParameter("real_name", ParameterType.STRING, realName)
            .setMatch(MatchType.CONTAINS).build();
      Parameter paramMobile = getSessionFactory().newParameter("mobile", ParameterType.STRING, mobile)
            .setMatch(MatchType.CONTAINS).build();
      Parameter paramAuditor = getSessionFactory().newParameter("auditor", ParameterType.STRING, auditor)
            .setMatch(MatchType.CONTAINS).build();
      StringBuilder sql = new StringBuilder();

      // The select list runs in the same order as the AccCorpInfo constructor's parameters, from
      // AU_ID to ALLOW_BORROW. Login name, registration time, mobile, status, user code, user type
      // and the invest and borrow flags come from ACC_USER_REG; the rest comes from ACC_CORP_INFO.
      sql.append("SELECT ACI.AU_ID, AUR.LOGIN_NAME, AUR.REG_TIME, ACI.ORG_NAME, ACI.BUSS_LIC, ACI.TAX_LIC, ACI.ORG_CODE_NO, ACI.LAW_NAME,");
      sql.append("\n\t\t             ACI.LAW_ID_CARD, ACI.ACC_USER_NAME, ACI.ACCOUNT, ACI.ACC_BANK, ACI.CREATE_TIME, ACI.UPDATE_TIME, AUR.MOBILE, ACI.REAL_NAME,");
      sql.append("\n\t\t             ACI.POSITION, ACI.ID_CARD, ACI.COMPANY, ACI.COMPANY_TYPE, ACI.ADDRESS, ACI.POSTAL_CODE, ACI.HOME_PHONE, ACI.QQ_NUMBER, ");
      // IF(AJU.DATEPOINT,0,1) gives 0 when the joined sign-up row has a true, non-zero DATEPOINT,
      // and 1 otherwise. Because of the LEFT JOIN, an account with no ACC_JX_USER row has a NULL
      // DATEPOINT and so gets JX_STATUS 1.
      sql.append("\n\t\t             ACI.EMAIL, AUR.STATUS, IF(AJU.DATEPOINT,0,1) JX_STATUS, AUR.USER_CODE, AUR.USER_TYPE, AUR.ALLOW_INVEST, AUR.ALLOW_BORROW");
      sql.append("\n\t\t\t\t\t FROM ACC_CORP_INFO ACI ");
      // The inner join drops any ACC_CORP_INFO row that has no matching ACC_USER_REG row, while
      // the LEFT JOIN below keeps accounts that have no ACC_JX_USER row.
      sql.append("\n\t\t\t\t     JOIN ACC_USER_REG AUR ON ACI.AU_ID = AUR.AU_ID");
      sql.append("\n\t\t\t\t     LEFT JOIN ACC_JX_USER AJU ON ACI.AU_ID = AJU.AU_ID ");
      // dynamicBlockFlag records whether a condition has been written yet. The first fragment is
      // written without AND and each later one with it, and every fragment ends in a space so the
      // next fragment or ORDER BY stays separate. Example: with only status and mobile given, the
      // block becomes "AUR.STATUS = #status# AND AUR.MOBILE LIKE #mobile# ".
      boolean dynamicBlockFlag = false;
      StringBuilder dynamicBlockSql = new StringBuilder();

      if (Conditions.isNotEmpty(paramStartRegTime))
      {
         dynamicBlockSql.append(dynamicBlockFlag ? "AND AUR.REG_TIME >= #start_reg_time# "
               : "AUR.REG_TIME >= #start_reg_time# ");
         dynamicBlockFlag = true;
      }
      if (Conditions.isNotEmpty(paramEndRegTime))
      {
         dynamicBlockSql.append(dynamicBlockFlag ? "AND AUR.REG_TIME <= #end_reg_time# "
               : "AUR.REG_TIME <= #end_reg_time# ");
         dynamicBlockFlag = true;
      }
      // AUR.AUDIT_TIME is not in the select list, so this filter narrows the rows without the
      // audit time appearing in the result.
      if (Conditions.isNotEmpty(paramStartAuditTime))
      {
         dynamicBlockSql.append(dynamicBlockFlag ? "AND AUR.AUDIT_TIME >= #start_audit_time# "
               : "AUR.AUDIT_TIME >= #start_audit_time# ");
         dynamicBlockFlag = true;
      }
      if (Conditions.isNotEmpty(paramEndAuditTime))
      {
         dynamicBlockSql.append(dynamicBlockFlag ? "AND AUR.AUDIT_TIME <= #end_audit_time# "
               : "AUR.AUDIT_TIME <= #end_audit_time# ");
         dynamicBlockFlag = true;
      }
      if (Conditions.isNotEmpty(paramStatus))
      {
         dynamicBlockSql.append(dynamicBlockFlag ? "AND AUR.STATUS = #status# " : "AUR.STATUS = #status# ");
         dynamicBlockFlag = true;
      }
      if (Conditions.isNotEmpty(paramJxStatus))
      {
         // The sign-up filter repeats the IF expression because a MySQL WHERE clause cannot refer
         // to the JX_STATUS select alias. Example: jxStatus 1 matches accounts that have no
         // ACC_JX_USER row.
         dynamicBlockSql.append(dynamicBlockFlag ? "AND IF(AJU.DATEPOINT,0,1) = #jx_status# "
               : "IF(AJU.DATEPOINT,0,1) = #jx_status# ");
         dynamicBlockFlag = true;
      }
      if (Conditions.isNotEmpty(paramLoginName))
      {
         dynamicBlockSql.append(dynamicBlockFlag ? "AND AUR.LOGIN_NAME LIKE #login_name# "
               : "AUR.LOGIN_NAME LIKE #login_name# ");
         dynamicBlockFlag = true;
      }
      if (Conditions.isNotEmpty(paramRealName))
      {
         dynamicBlockSql.append(dynamicBlockFlag ? "AND ACI.REAL_NAME LIKE #real_name# "
               : "ACI.REAL_NAME LIKE #real_name# ");
         dynamicBlockFlag = true;
      }
      if (Conditions.isNotEmpty(paramMobile))
      {
         dynamicBlockSql.append(dynamicBlockFlag ? "AND AUR.MOBILE LIKE #mobile# " : "AUR.MOBILE LIKE #mobile# ");
         dynamicBlockFlag = true;
      }
      if (Conditions.isNotEmpty(paramAuditor))
      {
         // AUR.AUDITOR is likewise filtered on but not selected.
         dynamicBlockSql.append(dynamicBlockFlag ? "AND AUR.AUDITOR LIKE #auditor# "
               : "AUR.AUDITOR LIKE #auditor# ");
         dynamicBlockFlag = true;
      }
      // WHERE is added only when at least one filter was non-empty. With none, every joined row
      // qualifies, still subject to the 2000-row cap below.
      if (dynamicBlockFlag)
      {
         sql.append("WHERE ");
         sql.append(dynamicBlockSql.toString());
      }
      // Ordering by AU_ID fixes which rows fall inside the 2000-row cap and keeps the page order
      // stable between calls with different startRowIndex values.
      sql.append("ORDER BY AUR.AU_ID ");

      Session session = getSessionFactory().newReadonlySession();
      List result = null;
      try
      {
         // insert and append wrap the finished query as derived table A, with LIMIT 2000 inside
         // it, so at most the first 2000 matching rows by AU_ID reach the paging that
         // session.query applies with startRowIndex and maximumRows. Example: if 2500 accounts
         // match, rows past the 2000th by AU_ID appear on no page. All ten parameters are passed,
         // even those whose placeholder was left out of the SQL.
         result = session.query(sql.insert(0, "SELECT A.* FROM (\n").append("LIMIT  2000\n) A").toString(),
               new AccCorpInfoMapper(), startRowIndex, maximumRows, new Parameter[] {paramStartRegTime,
                     paramEndRegTime, paramStartAuditTime, paramEndAuditTime, paramStatus, paramJxStatus, paramLoginName,
                     paramRealName, paramMobile, paramAuditor });
      }
      finally
      {
         closeQuietly(session);
      }
      // The list is returned as an unmodifiable view, so callers cannot add or remove entries.
      return Collections.unmodifiableList(result);
   }

   /**
    * 根据ID更新账户信息.
    * 
    * @param auId
    *           the au id
    * @param lawName
    *           the law name
    * @param lawIdCard
    *           the law id card
    * @param bussLic
    *           the buss lic
    * @param taxLic
    *           the tax lic
    * @param orgCodeNo
    *           the org code no
    * @param accUserName
    *           the acc user name
    * @param account
    *           the account
    * @param accBank
    *           the acc bank
    * @param orgName
    *           the org name
    * @return 返回long
    */
   public final long updateCorpAccountInfoByAuId(Long auId, String lawName, String lawIdCard, String bussLic,
         String taxLic, String orgCodeNo, String accUserName, String account, String accBank, String orgName)
   {
      // Every column in the SET list takes the given argument, so a caller that means to change
      // one field must pass the current values of the others.
      Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
      Parameter paramLawName = getSessionFactory().newParameter("law_name", ParameterType.STRING, lawName).build();
      Parameter paramLawIdCard = getSessionFactory().newParameter("law_id_card", ParameterType.STRING, lawIdCard)
            .build();
      Parameter paramBussLic = getSessionFactory().newParameter("buss_lic", ParameterType.STRING, bussLic).build();
      Parameter paramTaxLic = getSessionFactory().newParameter("tax_lic", ParameterType.STRING, taxLic).build();
      Parameter paramOrgCodeNo = getSessionFactory().newParameter("org_code_no", ParameterType.STRING, orgCodeNo)
            .build();
      Parameter paramAccUserName = getSessionFactory().newParameter("acc_user_name", ParameterType.STRING, accUserName)
            .build();
      Parameter paramAccount = getSessionFactory().newParameter("account", ParameterType.STRING, account).build();
      Parameter paramAccBank = getSessionFactory().newParameter("acc_bank", ParameterType.STRING, accBank).build();
      Parameter paramOrgName = getSessionFactory().newParameter("org_name", ParameterType.STRING, orgName).build();
      StringBuilder sql = new StringBuilder();

      sql.append("UPDATE ACC_CORP_INFO");
      sql.append("\n\t\t\t\t     SET LAW_NAME = #law_name#,");
      sql.append("\n\t\t\t\t     LAW_ID_CARD = #law_id_card#,");
      sql.append("\n\t\t\t\t     BUSS_LIC = #buss_lic#,");
      sql.append("\n\t\t\t\t     TAX_LIC = #tax_lic#,");
      sql.append("\n\t\t\t\t     ORG_CODE_NO = #org_code_no#,");
      sql.append("\n\t\t\t\t     ACC_USER_NAME = #acc_user_name#,");
      sql.append("\n\t\t\t\t     ACCOUNT = #account#,");
      sql.append("\n\t\t\t\t     ACC_BANK = #acc_bank#,");
      sql.append("\n\t\t\t\t     ORG_NAME = #org_name#,");
      // UPDATE_TIME is set by the database on every matched row, so it moves forward even when
      // every supplied value equals the stored one.
      sql.append("\n\t\t\t\t\t UPDATE_TIME = SYSDATE()");
      // Only the row with this AU_ID is touched; an unknown AU_ID matches no row and changes
      // nothing.
      sql.append("\n\t\t\t\t\t WHERE AU_ID = #au_id# ");

      Session session = getSessionFactory().newSession();
      long result = 0L;
      try
      {
         // The parameter array order does not have to follow the SET order, because placeholders
         // are bound by name.
         result = session.update(sql.toString(), new Parameter[] {paramAuId, paramLawName, paramLawIdCard, paramBussLic,
               paramTaxLic, paramOrgCodeNo, paramAccUserName, paramAccount, paramAccBank, paramOrgName });
         session.commit();
      }
      finally
      {
         closeQuietly(session);
      }

      return result;
   }

   /**
    * 根据auId更新BasicInfo.
    *
    * @param auId
    * @param address
    * @param homePhone
    * @param postalCode
    * @param position
    * @param company
    * @param companyType
    * @param qqNumber
    * @return 返回long
    */
   public final long updateBasicInfoByAuId(Long auId, String address, String homePhone, String postalCode,
         String position, String company, String companyType, String qqNumber)
   {
      // As in updateCorpAccountInfoByAuId, all seven listed columns are overwritten together.
      // EMAIL is not among them; it changes only through updateEmailByAuId, which adds the
      // uniqueness check.
      Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
      Parameter paramAddress = getSessionFactory().newParameter("address", ParameterType.STRING, address).build();
      Parameter paramHomePhone = getSessionFactory().newParameter("home_phone", ParameterType.STRING, homePhone)
            .build();
      Parameter paramPostalCode = getSessionFactory().newParameter("postal_code", ParameterType.STRING, postalCode)
            .build();
      Parameter paramPosition = getSessionFactory().newParameter("position", ParameterType.STRING, position).build();
      Parameter paramCompany = getSessionFactory().newParameter("company", ParameterType.STRING, company).build();
      Parameter paramCompanyType = getSessionFactory().newParameter("company_type", ParameterType.STRING, companyType)
            .build();
      Parameter paramQqNumber = getSessionFactory().newParameter("qq_number", ParameterType.STRING, qqNumber).build();
      StringBuilder sql = new StringBuilder();

      sql.append("UPDATE ACC_CORP_INFO");
      sql.append("\n\t\t\t\t     SET ADDRESS = #address#,");
      sql.append("\n\t\t\t\t     HOME_PHONE = #home_phone#,");
      sql.append("\n\t\t\t\t     POSTAL_CODE = #postal_code#,");
      sql.append("\n\t\t\t\t     POSITION = #position#,");
      sql.append("\n\t\t\t\t     COMPANY = #company#,");
      sql.append("\n\t\t\t\t     COMPANY_TYPE = #company_type#,");
      sql.append("\n\t\t\t\t     QQ_NUMBER = #qq_number#,");
      sql.append("\n\t\t\t\t\t UPDATE_TIME = SYSDATE()");
      sql.append("\n\t\t\t\t\t WHERE AU_ID = #au_id# ");

      Session session = getSessionFactory().newSession();
      long result = 0L;
      try
      {
         result = session.update(sql.toString(), new Parameter[] {paramAuId, paramAddress, paramHomePhone,
               paramPostalCode, paramPosition, paramCompany, paramCompanyType, paramQqNumber });
         session.commit();
      }
      finally
      {
         closeQuietly(session);
      }

      return result;
   }

   /**
    * 根据idCard查询是否存在数据.
    *
    * @param idCard
    *           the id card
    * @return 返回Boolean
    */
   public final Boolean existAccCorpInfoByIdCard(String idCard)
   {
      // ID_CARD is compared by exact equality, not by the CONTAINS match used in the list query.
      Parameter paramIdCard = getSessionFactory().newParameter("id_card", ParameterType.STRING, idCard).build();
      StringBuilder sql = new StringBuilder();

      // CASE WHEN EXISTS selected FROM DUAL yields exactly one row holding 1 or 0, so queryScalar
      // always has a value to read as Boolean.
      sql.append("SELECT CASE WHEN EXISTS (SELECT AU_ID FROM ACC_CORP_INFO WHERE ID_CARD = #id_card#) THEN 1");
      sql.append("\n\t\t\t\t     \t    ELSE 0 END ");
      sql.append("\n\t\t\t\t     FROM DUAL ");

      Session session = getSessionFactory().newReadonlySession();
      Boolean result = null;
      try
      {
         result = session.queryScalar(Boolean.class, sql.toString(), new Parameter[] {paramIdCard });
      }
      finally
      {
         closeQuietly(session);
      }

      return result;
   }

   /**
    * 根据auId查询企业信息.
    *
    * @param auId
    *           the au id
    * @return 返回AccCorpInfo
    */
   public final AccCorpInfo queryAccCorpInfoByAuId(Long auId)
   {
      // The select list and joins are the same as in queryAccCorpInfoList, narrowed to a single
      // AU_ID. An account missing from ACC_USER_REG is not returned, because of the inner join.
      Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
      StringBuilder sql = new StringBuilder();

      sql.append("SELECT ACI.AU_ID, AUR.LOGIN_NAME, AUR.REG_TIME, ACI.ORG_NAME, ACI.BUSS_LIC, ACI.TAX_LIC, ACI.ORG_CODE_NO, ACI.LAW_NAME,");
      sql.append("\n\t\t             ACI.LAW_ID_CARD, ACI.ACC_USER_NAME, ACI.ACCOUNT, ACI.ACC_BANK, ACI.CREATE_TIME, ACI.UPDATE_TIME, AUR.MOBILE, ACI.REAL_NAME,");
      sql.append("\n\t\t             ACI.POSITION, ACI.ID_CARD, ACI.COMPANY, ACI.COMPANY_TYPE, ACI.ADDRESS, ACI.POSTAL_CODE, ACI.HOME_PHONE, ACI.QQ_NUMBER, ");
      sql.append("\n\t\t             ACI.EMAIL, AUR.STATUS, IF(AJU.DATEPOINT,0,1) JX_STATUS, AUR.USER_CODE, AUR.USER_TYPE, AUR.ALLOW_INVEST, AUR.ALLOW_BORROW");
      sql.append("\n\t\t             FROM ACC_CORP_INFO ACI");
      sql.append("\n\t\t             JOIN ACC_USER_REG AUR ON ACI.AU_ID = AUR.AU_ID");
      sql.append("\n\t\t             LEFT JOIN ACC_JX_USER AJU ON ACI.AU_ID = AJU.AU_ID");
      sql.append("\n\t\t             WHERE ACI.AU_ID = #au_id# ");

      Session session = getSessionFactory().newReadonlySession();
      AccCorpInfo result = null;
      try
      {
         // The row goes through the same AccCorpInfoMapper as the list query, so both return
         // AccCorpInfo objects built the same way.
         result = session.queryRow(sql.toString(), new AccCorpInfoMapper(), new Parameter[] {paramAuId });
      }
      finally
      {
         closeQuietly(session);
      }

      return result;
   }

   /**
    * 根据id修改邮箱.
    *
    * @param auId
    *           the au id
    * @param email
    *           the email
    * @return 返回long
    */
   public final long updateEmailByAuId(Long auId, String email)
   {
      Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
      // The one email Parameter fills all three #email# placeholders: the new value in SET and
      // both branches of the uniqueness check.
      Parameter paramEmail = getSessionFactory().newParameter("email", ParameterType.STRING, email).build();
      StringBuilder sql = new StringBuilder();

      sql.append("UPDATE ACC_CORP_INFO");
      sql.append("\n\t\t             SET EMAIL = #email#,");
      sql.append("\n\t\t             UPDATE_TIME = SYSDATE()");
      // The WHERE clause matches no row both when the AU_ID is unknown and when the email is
      // already taken, so the returned result alone does not tell which of the two happened.
      sql.append("\n\t\t\t\t\t WHERE AU_ID = #au_id#");
      // The row changes only when no ACC_PERSON_INFO or ACC_CORP_INFO row already holds this
      // email, including the row being updated. The email must therefore be unique across personal
      // and corporate accounts. The lookup sits in the derived table A, because MySQL does not let
      // an UPDATE read its own target table in a subquery directly.
      sql.append("\n\t\t\t\t\t AND NOT EXISTS (SELECT 1 FROM (SELECT 1 FROM ACC_PERSON_INFO WHERE EMAIL = #email#");
      sql.append("\n\t\t\t\t\t           UNION SELECT 1 FROM ACC_CORP_INFO WHERE EMAIL = #email#)A) ");

      Session session = getSessionFactory().newSession();
      long result = 0L;
      try
      {
         result = session.update(sql.toString(), new Parameter[] {paramAuId, paramEmail });
         session.commit();
      }
      finally
      {
         closeQuietly(session);
      }

      return result;
   }

   /**
    * Query acc corp info by loginName or mobile.
    *
    * @param loginNameOrMobile
    *           the login name or mobile
    * @return the acc corp info
    */
   public final AccCorpInfo queryAccCorpInfoByLoginNameOrMobile(String loginNameOrMobile)
   {
      // Login name and mobile are matched exactly, not with CONTAINS, and this single Parameter
      // fills both placeholders.
      Parameter paramLoginNameOrMobile = getSessionFactory()
            .newParameter("login_name_or_mobile", ParameterType.STRING, loginNameOrMobile).build();
      StringBuilder sql = new StringBuilder();

      sql.append("SELECT ACI.AU_ID, AUR.LOGIN_NAME, AUR.REG_TIME, ACI.ORG_NAME, ACI.BUSS_LIC, ACI.TAX_LIC, ACI.ORG_CODE_NO, ACI.LAW_NAME,");
      sql.append("\n\t\t             ACI.LAW_ID_CARD, ACI.ACC_USER_NAME, ACI.ACCOUNT, ACI.ACC_BANK, ACI.CREATE_TIME, ACI.UPDATE_TIME, AUR.MOBILE, ACI.REAL_NAME,");
      sql.append("\n\t\t             ACI.POSITION, ACI.ID_CARD, ACI.COMPANY, ACI.COMPANY_TYPE, ACI.ADDRESS, ACI.POSTAL_CODE, ACI.HOME_PHONE, ACI.QQ_NUMBER, ");
      sql.append("\n\t\t             ACI.EMAIL, AUR.STATUS, IF(AJU.DATEPOINT,0,1) JX_STATUS, AUR.USER_CODE, AUR.USER_TYPE, AUR.ALLOW_INVEST, AUR.ALLOW_BORROW");
      // The select list and joins match queryAccCorpInfoByAuId, so the same mapper turns the row
      // into an AccCorpInfo.
      sql.append("\n\t\t\t\t     FROM ACC_CORP_INFO ACI  ");
      sql.append("\n\t\t\t\t     JOIN ACC_USER_REG AUR ON ACI.AU_ID = AUR.AU_ID");
      sql.append("\n\t\t\t\t     LEFT JOIN ACC_JX_USER AJU ON ACI.AU_ID = AJU.AU_ID");
      // One input can match two accounts, one by login name and another by mobile. The lower
      // AU_ID then wins, as in AccUserRegDao.validate.
      sql.append("\n\t\t\t\t     WHERE AUR.LOGIN_NAME = #login_name_or_mobile# OR AUR.MOBILE=#login_name_or_mobile# ORDER BY AUR.AU_ID LIMIT 1 ");

      Session session = getSessionFactory().newReadonlySession();
      AccCorpInfo result = null;
      try
      {
         result = session.queryRow(sql.toString(), new AccCorpInfoMapper(),
               new Parameter[] {paramLoginNameOrMobile });
      }
      finally
      {
         closeQuietly(session);
      }

      return result;
   }
}
