/*
 * Runs AccMsgDao against the test database for three kinds of SMS code: lost password,
 * registration and mobile change. Each code is stored with a valid-until time point, checked
 * against a supplied current time, and marked used once; two kinds can also be cleared per mobile.
 * A separate test writes one bulk SMS row. The fixed times NOW, VALID_UNTIL and LATER drive every
 * time comparison.
 */
package com.galritia.xrsrv.persistence;

import static com.galritia.xrsrv.persistence.TestDatabase.dao;
import static com.galritia.xrsrv.persistence.TestDatabase.row;
import static com.galritia.xrsrv.persistence.TestDatabase.scalar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * SMS codes. A code is stored with the time point it stays valid until, and checked against
 * the current time.
 */
class AccMsgDaoTest {
    /**
     * NOW is ten minutes before VALID_UNTIL, and LATER is five minutes after it.
     */
    private static final Date NOW = Timestamp.valueOf("2026-07-01 12:00:00");
    private static final Date VALID_UNTIL = Timestamp.valueOf("2026-07-01 12:10:00");
    private static final Date LATER = Timestamp.valueOf("2026-07-01 12:15:00");
    private static final String MOBILE = "13900000001";

    private final AccMsgDao dao = dao(new AccMsgDao());

    @BeforeEach
    void resetTables() {
        // Clearing resets ids as well: the first row written afterwards gets id 1.
        TestDatabase.reset("MSG_LOST_PWD", "MSG_REG_USER", "MSG_CHANGE_MOBILE", "MSG_SMS_YM");
    }

    @Test
    void lostPasswordCodeChecksUntilItsTimePointAndIsUsedOnce() {
        assertEquals(1L, dao.createLostPwdCode(MOBILE, "1234", VALID_UNTIL));
        assertEquals(1L, dao.getLastRowId(Long.class));

        assertTrue(dao.checkLostPwdCode(MOBILE, "1234", NOW));
        // The lost-password check is strict, so a code is already invalid at exactly its time
        // point.
        assertFalse(dao.checkLostPwdCode(MOBILE, "1234", VALID_UNTIL));
        assertFalse(dao.checkLostPwdCode(MOBILE, "9999", NOW));
        assertFalse(dao.checkLostPwdCode("13900000002", "1234", NOW));
        // Marking the code used changes one row, after which the check fails. A second marking
        // finds no unused row and returns 0.
        assertEquals(1L, dao.updateLostPwdCode(MOBILE, "1234"));
        assertFalse(dao.checkLostPwdCode(MOBILE, "1234", NOW));
        assertEquals(0L, dao.updateLostPwdCode(MOBILE, "1234"));

        dao.createLostPwdCode(MOBILE, "5678", VALID_UNTIL);
        // Clearing removes both the used code and the new one for this mobile, hence 2 rows.
        assertEquals(2L, dao.clearMsgLostPwd(MOBILE));
        assertFalse(dao.checkLostPwdCode(MOBILE, "5678", NOW));
    }

    @Test
    void registrationCodeChecksUpToAndAtItsTimePointAndIsUsedOnce() {
        assertEquals(1L, dao.createRegAccountCode(MOBILE, "1234", VALID_UNTIL));

        assertTrue(dao.checkRegAccountCode(MOBILE, "1234", NOW));
        // The registration code is still valid at exactly its time point, unlike the lost-password
        // and mobile-change codes.
        assertTrue(dao.checkRegAccountCode(MOBILE, "1234", VALID_UNTIL));
        assertFalse(dao.checkRegAccountCode(MOBILE, "1234", LATER));
        assertFalse(dao.checkRegAccountCode(MOBILE, "9999", NOW));
        assertEquals(1L, dao.updateAcviceCodeStatus(MOBILE, "1234"));
        assertFalse(dao.checkRegAccountCode(MOBILE, "1234", NOW));
        assertEquals(0L, dao.updateAcviceCodeStatus(MOBILE, "1234"));

        dao.createRegAccountCode(MOBILE, "5678", VALID_UNTIL);
        assertEquals(2L, dao.clearMsgRegAccount(MOBILE));
        assertFalse(dao.checkRegAccountCode(MOBILE, "5678", NOW));
    }

    @Test
    void changeMobileCodeChecksUntilItsTimePointAndIsUsedOnce() {
        assertEquals(1L, dao.createChangeMobileCode(MOBILE, "1234", VALID_UNTIL));

        assertTrue(dao.checkChangeMobileCode(MOBILE, "1234", NOW));
        // The mobile-change check is strict like the lost-password one.
        assertFalse(dao.checkChangeMobileCode(MOBILE, "1234", VALID_UNTIL));
        assertFalse(dao.checkChangeMobileCode(MOBILE, "9999", NOW));
        assertEquals(1L, dao.updateChangeMobileStatus(MOBILE, "1234"));
        assertFalse(dao.checkChangeMobileCode(MOBILE, "1234", NOW));
        assertEquals(0L, dao.updateChangeMobileStatus(MOBILE, "1234"));
    }

    @Test
    void bulkSmsRowIsWritten() {
        // A comma-joined list of mobiles is stored as one row, and each column is read back on its
        // own to check it.
        assertEquals(1L, dao.createSmsYmCode("13900000001,13900000002", "notice", 0L, 12L, NOW));
        assertEquals(1L, dao.getLastRowId(Long.class));
        assertEquals(row("13900000001,13900000002", "notice", 0, 12L), row(scalar("SELECT MOBILE FROM MSG_SMS_YM"),
                scalar("SELECT CONTENT FROM MSG_SMS_YM"), scalar("SELECT T_CODE FROM MSG_SMS_YM"), scalar("SELECT P_ID FROM MSG_SMS_YM")));
    }
}
