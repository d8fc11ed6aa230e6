/*
 * Stores, checks and retires SMS verification codes for three flows (lost password, registration,
 * mobile change) and records outgoing bulk SMS messages. Each method builds one SQL statement
 * whose #name# placeholders are bound to named parameters, opens its own session from the
 * inherited session factory, runs that one statement, commits if it writes, and closes the session
 * in a finally block, so no session is shared between calls. Code rows are inserted with STATUS 0,
 * the check queries match only STATUS 0 rows, and the update and clear methods set STATUS to 1, so
 * a code stays checkable until one of those methods marks it.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.AbstractDao;
import org.xx.armory.db.Dao;
import org.xx.armory.db.DbContext;
import org.xx.armory.db.Parameter;
import org.xx.armory.db.ParameterType;
import org.xx.armory.db.Session;

@SuppressWarnings("all")
public final class AccMsgDao extends AbstractDao implements Dao,
		DbContext {

	public AccMsgDao() {
	}

	/**
	 * 生成找回密码验证码
	 * 
	 * @param mobile 手机号
	 * @param vCode 验证码
	 * @param datepoint	当前时间的datetime
	 * @return 执行结果
	 */
	public final long createLostPwdCode(final String mobile,final String vCode,final Date datepoint) {
		
		// Parameter names must match the #mobile#, #v_code# and #datepoint# placeholders in the
		// SQL exactly, because values are bound by name, not by position.
		final Parameter paramMobile = getSessionFactory().newParameter("mobile", ParameterType.STRING, mobile).build();
		final Parameter paramVCode = getSessionFactory().newParameter("v_code", ParameterType.STRING, vCode).build();
		final Parameter paramDatepoint = getSessionFactory().newParameter("datepoint", ParameterType.DATETIME, datepoint).build();
		final StringBuilder sql = new StringBuilder();
			// STATUS is written as the literal 0, which is the value checkLostPwdCode requires and
			// which updateLostPwdCode and clearMsgLostPwd change to 1.
			sql.append("INSERT INTO MSG_LOST_PWD (MOBILE, V_CODE, DATEPOINT,STATUS)\n");
				sql.append("\t\t\t\t\tVALUES ( #mobile#, #v_code#, #datepoint#,0) ");
				
				final Session session = getSessionFactory().newSession();
				long result = 0;
				try {
					// The count returned by update is what this method returns; the "m_id"
					// argument goes with the insert, and the row id reported by
					// session.getLastRowId is stored on this DAO through setLastRowId before the
					// commit.
					result = session.update(sql.toString(), "m_id", paramMobile, paramVCode, paramDatepoint);
					
					setLastRowId(session.getLastRowId(Object.class));
					
					session.commit();
				} finally {
					// closeQuietly runs whether the update and commit succeed or throw, so the
					// session is released on every path, while an exception from update or commit
					// still propagates to the caller.
					closeQuietly(session);
				}
				return result;
	}

	/**
	 * 校验密码找回验证码
	 * 
	 * @param mobile 手机号
	 * @param vCode 验证码
	 * @param datepoint	当前时间的datetime
	 * @return 验证成功返回true，否则返回false
	 */
	public final Boolean checkLostPwdCode(final String mobile,final String vCode,final Date datepoint) {
		
		final Parameter paramMobile = getSessionFactory().newParameter("mobile", ParameterType.STRING, mobile).build();
		final Parameter paramVCode = getSessionFactory().newParameter("v_code", ParameterType.STRING, vCode).build();
		final Parameter paramDatepoint = getSessionFactory().newParameter("datepoint", ParameterType.DATETIME, datepoint).build();
		final StringBuilder sql = new StringBuilder();
			sql.append("SELECT \n");
			sql.append("\t\t\t\t\t\tCASE WHEN EXISTS(SELECT * FROM MSG_LOST_PWD WHERE MOBILE = #mobile# AND V_CODE = #v_code#\n");
			// The time test is strict: a row matches only when its stored DATEPOINT is later than
			// the passed datepoint. Example: a code stored at 10:05 matches a call passing 10:00,
			// but not one passing 10:05 or later. Rows already set to STATUS 1 never match.
			sql.append("\t\t\t\t\t\t\tAND DATEPOINT > #datepoint# AND STATUS = 0) THEN 1\n");
			sql.append("\t\t\t\t\t\tELSE 0 END \n");
			// Selecting the CASE from DUAL yields exactly one row holding 1 or 0, so queryScalar
			// gets a value whether or not a matching code exists, and EXISTS stops at the first
			// match even when duplicate codes are stored.
			sql.append("\t\t\t\t\t FROM DUAL ");
				
				// A read-only session is enough because nothing is written, which is why this
				// method has no commit.
				final Session session = getSessionFactory().newReadonlySession();
				Boolean result = null;
				try {
					result = session.queryScalar(Boolean.class, sql.toString(), paramMobile, paramVCode, paramDatepoint);
				} finally {
					closeQuietly(session);
				}
				return result;
	}

	/**
	 * 更新找回密码 验证码
	 * 
	 * @param mobile 手机号
	 * @param vCode 验证码
	 * @return 执行结果
	 */
	public final long updateLostPwdCode(final String mobile,final String vCode) {
		
		final Parameter paramMobile = getSessionFactory().newParameter("mobile", ParameterType.STRING, mobile).build();
		final Parameter paramVCode = getSessionFactory().newParameter("v_code", ParameterType.STRING, vCode).build();
		final StringBuilder sql = new StringBuilder();
			sql.append("UPDATE MSG_LOST_PWD SET STATUS=1 \n");
			// Only still-unused rows with this exact mobile and code are marked; the time is not
			// checked here, and the result is the number of rows changed, 0 when the code was
			// already used or never existed.
			sql.append("\t\t\t\tWHERE MOBILE=#mobile# AND V_CODE=#v_code# AND STATUS=0 ");
				
				final Session session = getSessionFactory().newSession();
				long result = 0;
				try {
					result = session.update(sql.toString(), paramMobile, paramVCode);
					
					session.commit();
				} finally {
					closeQuietly(session);
				}
				return result;
	}

	/**
	 * 清除手机的取回密码验证码
	 * 
	 * @param mobile 手机号
	 * @return 执行结果
	 */
	public final long clearMsgLostPwd(final String mobile) {
		
		final Parameter paramMobile = getSessionFactory().newParameter("mobile", ParameterType.STRING, mobile).build();
		final StringBuilder sql = new StringBuilder();
			sql.append("UPDATE MSG_LOST_PWD SET STATUS = 1 \n");
			// Marks every lost-password code of this mobile as used, whatever its code value or
			// current status, so afterwards no earlier code for the number passes
			// checkLostPwdCode.
			sql.append("\t\t\t\t\tWHERE MOBILE = #mobile# ");
				
				final Session session = getSessionFactory().newSession();
				long result = 0;
				try {
					result = session.update(sql.toString(), paramMobile);
					
					session.commit();
				} finally {
					closeQuietly(session);
				}
				return result;
	}

	/**
	 * 清除msg_reg_user表中的注册验证码
	 * 
	 * @param mobile 手机号
	 * @return 执行结果
	 */
	public final long clearMsgRegAccount(final String mobile) {
		
		final Parameter paramMobile = getSessionFactory().newParameter("mobile", ParameterType.STRING, mobile).build();
		final StringBuilder sql = new StringBuilder();
			// Registration codes are deleted outright instead of being set to STATUS 1, so the
			// returned count is the number of rows removed.
			sql.append("DELETE FROM MSG_REG_USER \n");
			sql.append("\t\t\t\t WHERE MOBILE=#mobile# ");
				
				final Session session = getSessionFactory().newSession();
				long result = 0;
				try {
					result = session.update(sql.toString(), paramMobile);
					
					session.commit();
				} finally {
					closeQuietly(session);
				}
				return result;
	}

	/**
	 * 生成注册验证码
	 * 
	 * @param mobile 手机号
	 * @param vCode 验证码
	 * @param datepoint 当前时间
	 * @return 执行结果
	 */
	public final long createRegAccountCode(final String mobile,final String vCode,final Date datepoint) {
		
		final Parameter paramMobile = getSessionFactory().newParameter("mobile", ParameterType.STRING, mobile).build();
		final Parameter paramVCode = getSessionFactory().newParameter("v_code", ParameterType.STRING, vCode).build();
		final Parameter paramDatepoint = getSessionFactory().newParameter("datepoint", ParameterType.DATETIME, datepoint).build();
		final StringBuilder sql = new StringBuilder();
			sql.append("INSERT INTO MSG_REG_USER(MOBILE ,V_CODE ,DATEPOINT,STATUS) \n");
			sql.append("\t\t\t\tVALUES(#mobile#,#v_code#,#datepoint#,0) ");
				
				final Session session = getSessionFactory().newSession();
				long result = 0;
				try {
					result = session.update(sql.toString(), "m_id", paramMobile, paramVCode, paramDatepoint);
					
					setLastRowId(session.getLastRowId(Object.class));
					
					session.commit();
				} finally {
					closeQuietly(session);
				}
				return result;
	}

	/**
	 * check注册验证码
	 * 
	 * @param mobile 手机号
	 * @param vCode 验证码
	 * @param date	当前时间
	 * @return check通过返回true，否则返回false
	 */
	public final Boolean checkRegAccountCode(final String mobile,final String vCode,final Date date) {
		
		final Parameter paramMobile = getSessionFactory().newParameter("mobile", ParameterType.STRING, mobile).build();
		final Parameter paramVCode = getSessionFactory().newParameter("v_code", ParameterType.STRING, vCode).build();
		final Parameter paramDate = getSessionFactory().newParameter("date", ParameterType.DATETIME, date).build();
		final StringBuilder sql = new StringBuilder();
			// Unlike the lost-password and mobile-change checks, this comparison uses >=, so a
			// code whose DATEPOINT equals the passed date still matches; the parameter is bound
			// under the name date rather than datepoint.
			sql.append("SELECT CASE WHEN EXISTS(SELECT * FROM MSG_REG_USER WHERE MOBILE=#mobile#  AND STATUS=0 AND V_CODE=#v_code# AND DATEPOINT>=#date#) THEN 1\n");
			sql.append("\t\t\t\tELSE 0\n");
			sql.append("\t\t\t\tEND\n");
			sql.append("\t\t\t\tFROM DUAL ");
				
				final Session session = getSessionFactory().newReadonlySession();
				Boolean result = null;
				try {
					result = session.queryScalar(Boolean.class, sql.toString(), paramMobile, paramVCode, paramDate);
				} finally {
					closeQuietly(session);
				}
				return result;
	}

	/**
	 * 更新验证码状态
	 * 
	 * @param mobile 手机号
	 * @param vCode 验证码
	 * @return 执行结果
	 */
	public final long updateAcviceCodeStatus(final String mobile,final String vCode) {
		
		final Parameter paramMobile = getSessionFactory().newParameter("mobile", ParameterType.STRING, mobile).build();
		final Parameter paramVCode = getSessionFactory().newParameter("v_code", ParameterType.STRING, vCode).build();
		final StringBuilder sql = new StringBuilder();
			sql.append("UPDATE MSG_REG_USER SET STATUS=1 \n");
			// Mirrors updateLostPwdCode on the registration table: only a row with STATUS 0
			// changes, so a second call with the same code returns 0.
			sql.append("\t\t\t\tWHERE MOBILE=#mobile# AND V_CODE=#v_code# and STATUS = 0 ");
				
				final Session session = getSessionFactory().newSession();
				long result = 0;
				try {
					result = session.update(sql.toString(), paramMobile, paramVCode);
					
					session.commit();
				} finally {
					closeQuietly(session);
				}
				return result;
	}

	/**
	 * 生成修改手机码
	 * 
	 * @param mobile 手机号
	 * @param vCode 验证码
	 * @param datepoint 当前时间
	 * @return 执行结果
	 */
	public final long createChangeMobileCode(final String mobile,final String vCode,final Date datepoint) {
		
		final Parameter paramMobile = getSessionFactory().newParameter("mobile", ParameterType.STRING, mobile).build();
		final Parameter paramVCode = getSessionFactory().newParameter("v_code", ParameterType.STRING, vCode).build();
		final Parameter paramDatepoint = getSessionFactory().newParameter("datepoint", ParameterType.DATETIME, datepoint).build();
		final StringBuilder sql = new StringBuilder();
			// Same insert pattern as the other create methods, writing STATUS 0 so
			// checkChangeMobileCode can find the row.
			sql.append("INSERT INTO MSG_CHANGE_MOBILE (MOBILE, V_CODE, DATEPOINT,STATUS)\n");
			sql.append("\t\t\t\tVALUES (#mobile#, #v_code#, #datepoint#,0) ");
				
				final Session session = getSessionFactory().newSession();
				long result = 0;
				try {
					result = session.update(sql.toString(), "m_id", paramMobile, paramVCode, paramDatepoint);
					
					setLastRowId(session.getLastRowId(Object.class));
					
					session.commit();
				} finally {
					closeQuietly(session);
				}
				return result;
	}

	/**
	 * 更新修改手机码验证码状态
	 * 
	 * @param mobile 手机号
	 * @param vCode 验证码
	 * @return 执行结果
	 */
	public final long updateChangeMobileStatus(final String mobile,final String vCode) {
		
		final Parameter paramMobile = getSessionFactory().newParameter("mobile", ParameterType.STRING, mobile).build();
		final Parameter paramVCode = getSessionFactory().newParameter("v_code", ParameterType.STRING, vCode).build();
		final StringBuilder sql = new StringBuilder();
			sql.append("UPDATE MSG_CHANGE_MOBILE SET STATUS=1 \n");
			sql.append("\t\t\t\tWHERE MOBILE=#mobile# AND V_CODE=#v_code# AND STATUS=0 ");
				
				final Session session = getSessionFactory().newSession();
				long result = 0;
				try {
					result = session.update(sql.toString(), paramMobile, paramVCode);
					
					session.commit();
				} finally {
					closeQuietly(session);
				}
				return result;
	}

	/**
	 * 校验更改手机码验证码
	 * 
	 * @param mobile 手机号
	 * @param vCode 验证码
	 * @param datepoint 当前时间
	 * @return 成功返回true，否则返回false
	 */
	public final Boolean checkChangeMobileCode(final String mobile,final String vCode,final Date datepoint) {
		
		final Parameter paramMobile = getSessionFactory().newParameter("mobile", ParameterType.STRING, mobile).build();
		final Parameter paramVCode = getSessionFactory().newParameter("v_code", ParameterType.STRING, vCode).build();
		final Parameter paramDatepoint = getSessionFactory().newParameter("datepoint", ParameterType.DATETIME, datepoint).build();
		final StringBuilder sql = new StringBuilder();
			sql.append("SELECT CASE WHEN EXISTS(SELECT * FROM MSG_CHANGE_MOBILE WHERE MOBILE = #mobile# AND V_CODE = #v_code#\n");
			// Strict > as in checkLostPwdCode, so a stored time equal to the passed one does not
			// match.
			sql.append("\t\t\t\t\tAND DATEPOINT > #datepoint# AND STATUS = 0) THEN 1\n");
			sql.append("\t\t\t\t\tELSE 0 END \n");
			sql.append("\t\t\t\tFROM DUAL ");
				
				final Session session = getSessionFactory().newReadonlySession();
				Boolean result = null;
				try {
					result = session.queryScalar(Boolean.class, sql.toString(), paramMobile, paramVCode, paramDatepoint);
				} finally {
					closeQuietly(session);
				}
				return result;
	}

	/**
	 * 插入群发短信息  亿美软通
	 * 
	 * @param mobile 发送手机 多个手机逗号分隔
	 * @param content 短信内容
	 * @param tCode 发送状态编码
	 * @param pId 学校id
	 * @param datepoint 发送时间 当前时间
	 * @return 执行结果
	 */
	public final long createSmsYmCode(final String mobile,final String content,final Long tCode,final Long pId,final Date datepoint) {
		
		final Parameter paramMobile = getSessionFactory().newParameter("mobile", ParameterType.STRING, mobile).build();
		final Parameter paramContent = getSessionFactory().newParameter("content", ParameterType.STRING, content).build();
		// tCode and pId are Long values bound as INTEGER parameters.
		final Parameter paramTCode = getSessionFactory().newParameter("t_code", ParameterType.INTEGER, tCode).build();
		final Parameter paramPId = getSessionFactory().newParameter("p_id", ParameterType.INTEGER, pId).build();
		final Parameter paramDatepoint = getSessionFactory().newParameter("datepoint", ParameterType.DATETIME, datepoint).build();
		final StringBuilder sql = new StringBuilder();
			// No STATUS column is written for this table, and no method here reads these rows
			// back; mobile is stored as one string, which per the parameter doc may hold several
			// comma-separated numbers.
			sql.append("INSERT INTO MSG_SMS_YM (MOBILE, CONTENT, T_CODE, P_ID, DATEPOINT)\n");
			sql.append("\t\t\t\tVALUES ( #mobile#, #content#, #t_code#, #p_id#, #datepoint#) ");
				
				final Session session = getSessionFactory().newSession();
				long result = 0;
				try {
					// The key argument here is "ms_id" rather than "m_id"; the reported row id is
					// again stored through setLastRowId before the commit.
					result = session.update(sql.toString(), "ms_id", paramMobile, paramContent, paramTCode, paramPId, paramDatepoint);
					
					setLastRowId(session.getLastRowId(Object.class));
					
					session.commit();
				} finally {
					closeQuietly(session);
				}
				return result;
	}
}
