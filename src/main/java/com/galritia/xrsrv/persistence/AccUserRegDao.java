/*
 * Reads and writes rows of the ACC_USER_REG account table, with several lookups joining
 * ACC_PERSON_INFO and ACC_CORP_INFO to pick a personal or corporate name and identifier. Each
 * method builds named parameters from the session factory, assembles SQL with #name# placeholders,
 * opens its own session, runs one statement and closes that session in a finally block. Writes use
 * a read-write session and commit before closing; reads use a read-only session and either map one
 * row through a mapper or fetch a single scalar. The only state carried between calls is the last
 * row id recorded after createAccUserReg.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.AbstractDao;
import org.xx.armory.db.Dao;
import org.xx.armory.db.DbContext;
import org.xx.armory.db.Parameter;
import org.xx.armory.db.ParameterType;
import org.xx.armory.db.Session;

/**
 * Apart from the last row id kept through AbstractDao, the methods hold no state; each opens and
 * closes its own session, so no transaction ever spans two method calls.
 */
public final class AccUserRegDao extends AbstractDao implements Dao, DbContext  {
	/**
	 * Inserts one account only when no existing row clashes with it: the INSERT ... SELECT ...
	 * FROM DUAL WHERE NOT EXISTS selects zero rows when the login name matches case-insensitively,
	 * or the user code or mobile matches exactly. For example, with "Alice" already registered,
	 * registering "alice" inserts nothing and raises no error, so callers learn of the clash only
	 * from the returned result.
	 */
	public final long createAccUserReg(String loginName, String password, Long userType, String mobile, String pwdSecurity, String recommendUserCode, Long status, Date regTime, String userCode, Long recInfoModiCount)
	{
		Parameter paramLoginName = getSessionFactory().newParameter("login_name", ParameterType.STRING, loginName).build();
		Parameter paramPassword = getSessionFactory().newParameter("password", ParameterType.STRING, password).build();
		Parameter paramUserType = getSessionFactory().newParameter("user_type", ParameterType.INTEGER, userType).build();
		Parameter paramMobile = getSessionFactory().newParameter("mobile", ParameterType.STRING, mobile).build();
		Parameter paramPwdSecurity = getSessionFactory().newParameter("pwd_security", ParameterType.STRING, pwdSecurity).build();
		Parameter paramRecommendUserCode = getSessionFactory().newParameter("recommend_user_code", ParameterType.STRING, recommendUserCode).build();
		Parameter paramStatus = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
		Parameter paramRegTime = getSessionFactory().newParameter("reg_time", ParameterType.DATETIME, regTime).build();
		Parameter paramUserCode = getSessionFactory().newParameter("user_code", ParameterType.STRING, userCode).build();
		Parameter paramRecInfoModiCount = getSessionFactory().newParameter("rec_info_modi_count", ParameterType.INTEGER, recInfoModiCount).build();
		StringBuilder sql = new StringBuilder();
		// The column list and the SELECT list on the next line are paired by position, so a column
		// added here must be added at the same place there.
		sql.append("INSERT INTO ACC_USER_REG(LOGIN_NAME, PASSWORD, PWD_SECURITY,USER_TYPE, MOBILE, RECOMMEND_USER_CODE, STATUS, REG_TIME, USER_CODE, REC_INFO_MODI_COUNT)\n");
		sql.append("\t     \tSELECT  #login_name#, #password#,#pwd_security#, #user_type#, #mobile#, #recommend_user_code#, #status#, #reg_time#, #user_code#, #rec_info_modi_count# FROM DUAL \n");
		// #login_name#, #user_code# and #mobile# each appear twice, and the parameters passed to
		// update do not follow the placeholder order, so binding goes by the #name# markers.
		sql.append("\t     \tWHERE NOT EXISTS (SELECT * FROM ACC_USER_REG WHERE LOWER(LOGIN_NAME) = LOWER(#login_name#) OR USER_CODE = #user_code# OR MOBILE = #mobile#) ");
		Session session = getSessionFactory().newSession();
		long result = 0L;
		try {
			// The last row id is read from this same session right after the insert and before
			// commit, while the session is still open; the finally block closes it afterwards.
			result = session.update(sql.toString(), "au_id", paramLoginName, paramPassword, paramUserType, paramMobile, paramPwdSecurity, paramRecommendUserCode, paramStatus, paramRegTime, paramUserCode, paramRecInfoModiCount);
			setLastRowId(session.getLastRowId(Object.class));
			session.commit();
		}finally{
			// Closing runs even when update or commit throws; in that case commit is skipped and
			// the exception reaches the caller.
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Fetches one account row by AU_ID and maps it with AccUserRegMapper; PASSWORD is not among
	 * the selected columns.
	 */
	public final AccUserReg queryAccUserRegByAuId(Long auId)
	{
		Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT AUR.AU_ID, AUR.LOGIN_NAME, AUR.USER_TYPE, AUR.MOBILE, AUR.RECOMMEND_USER_CODE, AUR.STATUS STATUS, \n");
		// IFNULL turns a missing MM_ID into 0, so an account whose MM_ID is NULL maps as if it
		// were 0. This column list is repeated word for word in queryAccUserRegByLoginName because
		// both feed the same mapper.
		sql.append("\t\t\t         AUR.REG_TIME, AUR.AUDITOR, AUR.AUDIT_TIME, AUR.USER_CODE,AUR.BG_PRIVILEGE,AUR.PWD_SECURITY,IFNULL(AUR.MM_ID,0)\n");
		sql.append("\t\t\t         FROM ACC_USER_REG AUR\n");
		sql.append("\t\t\t\t\t WHERE AUR.AU_ID = #au_id# ");
		Session session = getSessionFactory().newReadonlySession();
		AccUserReg result = null;
		try {
			result = session.queryRow(sql.toString(), new AccUserRegMapper(), paramAuId);
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Same columns and mapper as queryAccUserRegByAuId, looked up by login name instead of id.
	 */
	public final AccUserReg queryAccUserRegByLoginName(String loginName)
	{
		Parameter paramLoginName = getSessionFactory().newParameter("login_name", ParameterType.STRING, loginName).build();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT AUR.AU_ID, AUR.LOGIN_NAME, AUR.USER_TYPE, AUR.MOBILE, AUR.RECOMMEND_USER_CODE, AUR.STATUS STATUS, \n");
		sql.append("\t\t\t         AUR.REG_TIME, AUR.AUDITOR, AUR.AUDIT_TIME, AUR.USER_CODE,AUR.BG_PRIVILEGE,AUR.PWD_SECURITY,IFNULL(AUR.MM_ID,0)\n");
		sql.append("\t\t\t         FROM ACC_USER_REG AUR\n");
		// Unlike existLoginName and createAccUserReg, this comparison has no LOWER, so whether
		// "Alice" finds a row stored as "alice" rests on the column's collation.
		sql.append("\t\t\t\t\t WHERE AUR.LOGIN_NAME = #login_name# ");
		Session session = getSessionFactory().newReadonlySession();
		AccUserReg result = null;
		try {
			result = session.queryRow(sql.toString(), new AccUserRegMapper(), paramLoginName);
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Stamps the auditor and audit time on the account, matching by AU_ID alone; it does not look
	 * at STATUS or at any auditor already set.
	 */
	public final long updateAuditorInfo(Long auId, String auditor, Date auditTime)
	{
		Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		Parameter paramAuditor = getSessionFactory().newParameter("auditor", ParameterType.STRING, auditor).build();
		Parameter paramAuditTime = getSessionFactory().newParameter("audit_time", ParameterType.DATETIME, auditTime).build();
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE ACC_USER_REG\n");
		sql.append("\t\t            SET AUDITOR = #auditor#,\n");
		sql.append("\t\t            AUDIT_TIME = #audit_time#\n");
		sql.append("\t\t            WHERE AU_ID = #au_id# ");
		Session session = getSessionFactory().newSession();
		long result = 0L;
		try {
			result = session.update(sql.toString(), paramAuId, paramAuditor, paramAuditTime);
			session.commit();
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Sets MM_ID for one account; the account queries read it back through IFNULL, so passing null
	 * here later reads as 0.
	 */
	public final long updateMmId(Long auId, Long mmId)
	{
		Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		Parameter paramMmId = getSessionFactory().newParameter("mm_id", ParameterType.INTEGER, mmId).build();
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE ACC_USER_REG\n");
		sql.append("\t\t            SET MM_ID = #mm_id#\n");
		sql.append("\t\t            WHERE AU_ID = #au_id# ");
		Session session = getSessionFactory().newSession();
		long result = 0L;
		try {
			result = session.update(sql.toString(), paramAuId, paramMmId);
			session.commit();
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Returns the account id for a user code, with 0 standing for an unknown code as the query
	 * below explains.
	 */
	public final Long queryAuIdByUserCode(String userCode)
	{
		Parameter paramUserCode = getSessionFactory().newParameter("user_code", ParameterType.STRING, userCode).build();
		StringBuilder sql = new StringBuilder();
		// Selecting from a one-row derived table with a LEFT JOIN always yields a row, even when no
		// account has this user code. In that case AU_ID is NULL and the IF turns it into 0, so
		// "not found" comes back as 0.
		sql.append("SELECT IF(AUR.AU_ID,AUR.AU_ID, 0 ) \n");
		// This one-row table drives the result row; removing it would turn an unknown code into an
		// empty result instead of 0.
		sql.append("\t\t              FROM (SELECT 1)D\n");
		sql.append("                      LEFT JOIN ACC_USER_REG AUR ON AUR.USER_CODE = #user_code# ");
		Session session = getSessionFactory().newReadonlySession();
		Long result = null;
		try {
			result = session.queryScalar(Long.class, sql.toString(), paramUserCode);
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Returns AU_ID, a display name and mobile for a user code; the name is the person's
	 * REAL_NAME, or the corporate ORG_NAME when no person name is present, and stays null when
	 * neither table gives one.
	 */
	public final AccUserInfoOfPrj queryUserInfoByUserCode(String userCode)
	{
		Parameter paramUserCode = getSessionFactory().newParameter("user_code", ParameterType.STRING, userCode).build();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT AUR.AU_ID, IF(API.REAL_NAME IS NULL, ACI.ORG_NAME,API.REAL_NAME) REAL_NAME, AUR.MOBILE\n");
		sql.append("\t\t              FROM ACC_USER_REG AUR\n");
		// Both joins are LEFT, so an account with only one of the two info rows, or neither, is
		// still returned.
		sql.append("\t\t              LEFT JOIN ACC_PERSON_INFO API ON API.AU_ID = AUR.AU_ID\n");
		sql.append("\t\t              LEFT JOIN ACC_CORP_INFO ACI ON ACI.AU_ID = AUR.AU_ID\n");
		sql.append("\t\t              WHERE AUR.USER_CODE = #user_code# ");
		Session session = getSessionFactory().newReadonlySession();
		AccUserInfoOfPrj result = null;
		try {
			result = session.queryRow(sql.toString(), new AccUserInfoOfPrjMapper(), paramUserCode);
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * The CASE over EXISTS selected from DUAL always yields exactly one row, 1 or 0, which
	 * queryScalar reads as a Boolean; lower-casing both sides makes "Bob" and "BOB" the same name,
	 * matching the clash check in createAccUserReg.
	 */
	public final Boolean existLoginName(String loginName)
	{
		Parameter paramLoginName = getSessionFactory().newParameter("login_name", ParameterType.STRING, loginName).build();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT CASE\n");
		sql.append("\t\t\t\t               WHEN EXISTS(SELECT 1 FROM ACC_USER_REG WHERE LOWER(LOGIN_NAME) = LOWER(#login_name#)) THEN 1\n");
		sql.append("\t\t\t\t               ELSE 0 END \n");
		sql.append("\t\t\t\t     FROM DUAL ");
		Session session = getSessionFactory().newReadonlySession();
		Boolean result = null;
		try {
			result = session.queryScalar(Boolean.class, sql.toString(), paramLoginName);
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Overwrites PASSWORD with the value exactly as given, whatever the account's status; validate
	 * and validate2 later compare against this stored string by plain equality.
	 */
	public final long updatePwd(Long auId, String newPwd)
	{
		Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		Parameter paramNewPwd = getSessionFactory().newParameter("new_pwd", ParameterType.STRING, newPwd).build();
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE ACC_USER_REG\n");
		sql.append("\t\t\t\t     SET PASSWORD = #new_pwd#\n");
		sql.append("\t\t\t\t\t WHERE AU_ID = #au_id# ");
		Session session = getSessionFactory().newSession();
		long result = 0L;
		try {
			result = session.update(sql.toString(), paramAuId, paramNewPwd);
			session.commit();
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Returns the AU_ID of the account holding this mobile, not a flag; the plain SELECT has no
	 * CASE or aggregate, so no match means no row rather than 0.
	 */
	public final Long existAccountOfMobile(String mobile)
	{
		Parameter paramMobile = getSessionFactory().newParameter("mobile", ParameterType.STRING, mobile).build();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT AU_ID FROM ACC_USER_REG WHERE MOBILE = #mobile# ");
		Session session = getSessionFactory().newReadonlySession();
		Long result = null;
		try {
			result = session.queryScalar(Long.class, sql.toString(), paramMobile);
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Same one-row CASE EXISTS pattern as existLoginName, but USER_CODE is compared exactly.
	 */
	public final Boolean existAccountOfUserCode(String userCode)
	{
		Parameter paramUserCode = getSessionFactory().newParameter("user_code", ParameterType.STRING, userCode).build();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT CASE\n");
		sql.append("\t\t\t\t              WHEN EXISTS (SELECT 1 FROM ACC_USER_REG WHERE USER_CODE = #user_code#) THEN 1\n");
		sql.append("\t\t\t\t              ELSE 0 END\n");
		sql.append("\t\t\t\t      FROM DUAL ");
		Session session = getSessionFactory().newReadonlySession();
		Boolean result = null;
		try {
			result = session.queryScalar(Boolean.class, sql.toString(), paramUserCode);
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * One argument is tested both as a case-insensitive login name and as an exact mobile, giving
	 * true if either column matches any account.
	 */
	public final Boolean existAccUserInfoByLoginNameOrMobile(String loginNameOrMobile)
	{
		Parameter paramLoginNameOrMobile = getSessionFactory().newParameter("login_name_or_mobile", ParameterType.STRING, loginNameOrMobile).build();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT CASE\n");
		sql.append("\t\t\t\t     \tWHEN EXISTS (SELECT 1 FROM ACC_USER_REG WHERE LOWER(LOGIN_NAME) = LOWER(#login_name_or_mobile#) OR MOBILE = #login_name_or_mobile#) THEN 1\n");
		sql.append("\t\t\t\t     \tELSE 0 END \n");
		sql.append("\t\t\t\t     FROM DUAL ");
		Session session = getSessionFactory().newReadonlySession();
		Boolean result = null;
		try {
			result = session.queryScalar(Boolean.class, sql.toString(), paramLoginNameOrMobile);
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Returns the id of the account whose login name (case-insensitive) or mobile matches and
	 * whose password equals the given one, never counting rows whose STATUS is 99.
	 */
	public final Long validate(String loginNameOrMobile, String password)
	{
		Parameter paramLoginNameOrMobile = getSessionFactory().newParameter("login_name_or_mobile", ParameterType.STRING, loginNameOrMobile).build();
		Parameter paramPassword = getSessionFactory().newParameter("password", ParameterType.STRING, password).build();
		StringBuilder sql = new StringBuilder();
		// MIN makes the query return exactly one row: NULL when nothing matches, and the lowest
		// AU_ID when the value is one account's login name and another's mobile; matches on ids 12
		// and 7 give 7.
		sql.append("SELECT MIN(REG.AU_ID)\n");
		sql.append("\t\t\t         FROM ACC_USER_REG REG\n");
		sql.append("        \t         WHERE (LOWER(REG.LOGIN_NAME) = LOWER(#login_name_or_mobile#) OR REG.MOBILE = #login_name_or_mobile#)\n");
		sql.append("       \t\t         AND REG.PASSWORD = #password# AND REG.STATUS <> 99 ");
		Session session = getSessionFactory().newReadonlySession();
		Long result = null;
		try {
			result = session.queryScalar(Long.class, sql.toString(), paramLoginNameOrMobile, paramPassword);
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Checks a password against a known AU_ID, giving 1 or 0 from the one-row CASE EXISTS; as in
	 * validate, rows with STATUS 99 never pass.
	 */
	public final Boolean validate2(Long auId, String password)
	{
		Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		// Only this password parameter is built with an explicit size of 100; the other password
		// parameters in this class have none.
		Parameter paramPassword = getSessionFactory().newParameter("password", ParameterType.STRING, password).setSize(100).build();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT CASE WHEN EXISTS\n");
		sql.append("\t\t\t\t\t\t(SELECT * FROM ACC_USER_REG WHERE AU_ID = #au_id# AND PASSWORD = #password# AND STATUS <> 99)\n");
		sql.append("\t\t\t\t\t\tTHEN 1 ELSE 0 END \n");
		sql.append("\t\t\t\t\tFROM DUAL ");
		Session session = getSessionFactory().newReadonlySession();
		Boolean result = null;
		try {
			result = session.queryScalar(Boolean.class, sql.toString(), paramAuId, paramPassword);
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Returns the mobile stored for an AU_ID; an unknown id gives no row.
	 */
	public final String queryMobileByAuId(Long auId)
	{
		Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT AUR.MOBILE FROM ACC_USER_REG AUR\n");
		sql.append("\t\t            WHERE AUR.AU_ID = #au_id# ");
		Session session = getSessionFactory().newReadonlySession();
		String result = null;
		try {
			result = session.queryScalar(String.class, sql.toString(), paramAuId);
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Changes STATUS only while it still equals oldStatus, a compare-and-set in one statement, so
	 * two callers starting from the same old status cannot both succeed: after the first moves it
	 * from 1 to 2, the second's WHERE status = 1 matches nothing.
	 */
	public final long updateStatusByAuId(Long auId, Long status, Long oldStatus)
	{
		Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		Parameter paramStatus = getSessionFactory().newParameter("status", ParameterType.INTEGER, status).build();
		Parameter paramOldStatus = getSessionFactory().newParameter("old_status", ParameterType.INTEGER, oldStatus).build();
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE ACC_USER_REG AUR\n");
		sql.append("\t\t              SET STATUS = #status#\n");
		sql.append("\t\t              WHERE AU_ID = #au_id# and status = #old_status# ");
		Session session = getSessionFactory().newSession();
		long result = 0L;
		try {
			result = session.update(sql.toString(), paramAuId, paramStatus, paramOldStatus);
			session.commit();
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Changes BG_PRIVILEGE only on an account whose STATUS is 2; for any other status the row is
	 * left as is.
	 */
	public final long updateBgPrivilege(Long auId, Long bgPrivilege)
	{
		Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		Parameter paramBgPrivilege = getSessionFactory().newParameter("bg_privilege", ParameterType.INTEGER, bgPrivilege).build();
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE ACC_USER_REG AUR\n");
		sql.append("\t\t              SET BG_PRIVILEGE = #bg_privilege#\n");
		sql.append("\t\t              WHERE AU_ID = #au_id# and status = 2 ");
		Session session = getSessionFactory().newSession();
		long result = 0L;
		try {
			result = session.update(sql.toString(), paramAuId, paramBgPrivilege);
			session.commit();
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Looks up an account id from a value that may be a login name or a mobile, without the
	 * password and STATUS checks that validate applies.
	 */
	public final Long queryAuIdByLoginNameOrMobile(String loginNameOrMobile)
	{
		Parameter paramLoginNameOrMobile = getSessionFactory().newParameter("login_name_or_mobile", ParameterType.STRING, loginNameOrMobile).build();
		StringBuilder sql = new StringBuilder();
		// There is no one-row derived table here, unlike queryAuIdByUserCode, so an unmatched value
		// yields no row rather than 0. Login name is compared exactly.
		sql.append("SELECT IF(AUR.AU_ID,AUR.AU_ID, 0)\n");
		sql.append("\t\t            FROM ACC_USER_REG AUR\n");
		// One value is checked against both login name and mobile. If it matches different
		// accounts in the two columns, the lower AU_ID wins, as in validate.
		sql.append("\t\t            WHERE AUR.LOGIN_NAME = #login_name_or_mobile# OR AUR.MOBILE = #login_name_or_mobile# ORDER BY AUR.AU_ID LIMIT 1 ");
		Session session = getSessionFactory().newReadonlySession();
		Long result = null;
		try {
			result = session.queryScalar(Long.class, sql.toString(), paramLoginNameOrMobile);
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Takes only an id and checks no password; it loads the account's login name, display name,
	 * mobile, status, user type, modification count and BG_PRIVILEGE, with the name falling back
	 * from person REAL_NAME to corporate ORG_NAME as in queryUserInfoByUserCode.
	 */
	public final AuthInfo authenticate(Long auId)
	{
		Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT AUR.LOGIN_NAME, IF(API.REAL_NAME IS NULL, ACI.ORG_NAME,API.REAL_NAME) REAL_NAME,\n");
		sql.append("\t\t                AUR.MOBILE MOBILE, AUR.STATUS STATUS, AUR.USER_TYPE, AUR.REC_INFO_MODI_COUNT,AUR.BG_PRIVILEGE\n");
		sql.append("\t\t                FROM ACC_USER_REG AUR\n");
		sql.append("\t\t                LEFT JOIN ACC_PERSON_INFO API ON AUR.AU_ID = API.AU_ID\n");
		sql.append("\t\t                LEFT JOIN ACC_CORP_INFO ACI ON AUR.AU_ID = ACI.AU_ID\n");
		sql.append("\t\t                WHERE AUR.AU_ID = #au_id# ");
		Session session = getSessionFactory().newReadonlySession();
		AuthInfo result = null;
		try {
			result = session.queryRow(sql.toString(), new AuthInfoMapper(), paramAuId);
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Returns STATUS alone, the value updateStatusByAuId expects as its oldStatus argument.
	 */
	public final Long queryStatusByAuId(Long auId)
	{
		Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT STATUS FROM ACC_USER_REG\n");
		sql.append("\t\t\t\t     WHERE AU_ID=#au_id# ");
		Session session = getSessionFactory().newReadonlySession();
		Long result = null;
		try {
			result = session.queryScalar(Long.class, sql.toString(), paramAuId);
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Gives an account a new mobile only when no other account already holds it; setting an
	 * account's own current mobile again still goes through, since rows with the same AU_ID are
	 * left out of the check.
	 */
	public final long updateMobileOfAuId(Long auId, String mobile)
	{
		Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		Parameter paramMobile = getSessionFactory().newParameter("mobile", ParameterType.STRING, mobile).build();
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE ACC_USER_REG\n");
		sql.append("\t\t\t\t     SET MOBILE = #mobile#\n");
		sql.append("\t\t\t\t\t WHERE AU_ID = #au_id#\n");
		// The inner SELECT is wrapped in the derived table A because MySQL refuses a subquery that
		// reads the table being updated directly; the derived table is materialized first, which
		// lets the check run.
		sql.append("\t\t\t\t\t AND NOT EXISTS (SELECT 1 FROM (SELECT 1 FROM ACC_USER_REG WHERE MOBILE = #mobile# AND AU_ID <> #au_id#)A) ");
		Session session = getSessionFactory().newSession();
		long result = 0L;
		try {
			result = session.update(sql.toString(), paramAuId, paramMobile);
			session.commit();
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Returns an ID card number and a name, preferring person info over corporate info; each
	 * column falls back on its own, so ID_CARD and NAME can come from different tables when the
	 * person row has only one of them.
	 */
	public final CardName queryIdCardNameByAuId(Long auId)
	{
		Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT IF(API.ID_CARD IS NULL,  ACI.ID_CARD,API.ID_CARD) ID_CARD, IF(API.REAL_NAME IS NULL,ACI.REAL_NAME,API.REAL_NAME) NAME \n");
		sql.append("\t\t\t\t  FROM ACC_USER_REG AUR\n");
		sql.append("\t\t\t LEFT JOIN ACC_PERSON_INFO API ON AUR.AU_ID = API.AU_ID\n");
		sql.append("\t\t\t LEFT JOIN ACC_CORP_INFO ACI ON AUR.AU_ID = ACI.AU_ID\n");
		sql.append("\t\t\t     WHERE AUR.AU_ID = #au_id# ");
		Session session = getSessionFactory().newReadonlySession();
		CardName result = null;
		try {
			result = session.queryRow(sql.toString(), new CardNameMapper(), paramAuId);
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Lets the recommender code change once: the WHERE requires REC_INFO_MODI_COUNT = 0 and the
	 * SET raises it to 1, so a second call for the same account finds no row. An account created
	 * through createAccUserReg with a count other than 0 can never change it here.
	 */
	public final long updateRecommInfo(Long auId, String recommInfo)
	{
		Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		Parameter paramRecommInfo = getSessionFactory().newParameter("recomm_info", ParameterType.STRING, recommInfo).build();
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE ACC_USER_REG AUR \n");
		sql.append("\t\t\t\t   SET REC_INFO_MODI_COUNT = REC_INFO_MODI_COUNT + 1,\n");
		sql.append("\t\t\t\t       RECOMMEND_USER_CODE = #recomm_info# \n");
		sql.append("\t\t\t\t WHERE AUR.AU_ID = #au_id# \n");
		sql.append("\t\t\t\t   AND REC_INFO_MODI_COUNT = 0 ");
		Session session = getSessionFactory().newSession();
		long result = 0L;
		try {
			result = session.update(sql.toString(), paramAuId, paramRecommInfo);
			session.commit();
		}finally{
			closeQuietly(session);
		}
		return result;
	}

	/**
	 * Gathers one account's identity fields, taking each from person info first and corporate info
	 * second: for a corporate account with no person row, NAME_OR_ORG_NAME is ORG_NAME and
	 * ID_NO_OR_ORGAN_CODE is ORG_CODE_NO.
	 */
	public final AccountSignInfo queryAcountSignInfoByAuId(Long auId)
	{
		Parameter paramAuId = getSessionFactory().newParameter("au_id", ParameterType.INTEGER, auId).build();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT AUR.AU_ID, AUR.LOGIN_NAME, IFNULL(API.REAL_NAME, ACI.REAL_NAME) REAL_NAME, AUR.MOBILE, \n");
		sql.append("\t\t             IFNULL(API.REAL_NAME, ACI.ORG_NAME) NAME_OR_ORG_NAME,\n");
		sql.append("\t\t             IFNULL(API.ID_CARD, ACI.ORG_CODE_NO) ID_NO_OR_ORGAN_CODE, AUR.USER_TYPE\n");
		sql.append("\t\t             FROM ACC_USER_REG AUR\n");
		sql.append("\t\t             LEFT JOIN ACC_PERSON_INFO API ON AUR.AU_ID = API.AU_ID\n");
		sql.append("\t\t             LEFT JOIN ACC_CORP_INFO ACI ON AUR.AU_ID = ACI.AU_ID\n");
		sql.append("\t\t             WHERE AUR.AU_ID = #au_id# ");
		Session session = getSessionFactory().newReadonlySession();
		AccountSignInfo result = null;
		try {
			result = session.queryRow(sql.toString(), new AccountSignInfoMapper(), paramAuId);
		}finally{
			closeQuietly(session);
		}
		return result;
	}
}
