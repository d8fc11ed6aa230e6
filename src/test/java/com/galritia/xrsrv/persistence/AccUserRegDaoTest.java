/*
 * Runs AccUserRegDao against the test database: registration and its duplicate checks, sign-in by
 * login name or mobile, the single-account lookups, and the guarded updates. Every account is
 * created through the register helper with password "pw" and status 1. The company test adds an
 * ACC_CORP_INFO row to show the lookups falling back to company fields. Several updates change a
 * row only under a condition (old status, status 2, recommender not yet set), and the tests check
 * the 0 or 1 rows each returns.
 */
package com.galritia.xrsrv.persistence;

import static com.galritia.xrsrv.persistence.TestDatabase.dao;
import static com.galritia.xrsrv.persistence.TestDatabase.execute;
import static com.galritia.xrsrv.persistence.TestDatabase.row;
import static com.galritia.xrsrv.persistence.TestDatabase.scalar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Register, sign in, look up and change an account.
 */
class AccUserRegDaoTest {
    /**
     * Every registered account gets this fixed time, so the lookups can compare against it.
     */
    static final Date REG_TIME = Timestamp.valueOf("2026-05-04 10:20:30");

    private final AccUserRegDao dao = dao(new AccUserRegDao());

    @BeforeEach
    void resetTables() {
        // The person and company tables are cleared as well, because tests insert into them to
        // supply real names and id cards.
        TestDatabase.reset("ACC_USER_REG", "ACC_PERSON_INFO", "ACC_CORP_INFO");
    }

    /** Registers an account with password "pw" and status 1 and returns its AU_ID. */
    static Long register(AccUserRegDao dao, String loginName, String mobile, String userCode) {
        // The arguments are user type 1, security question "pet?cat", recommender "R7", status 1
        // and background privilege 0.
        assertEquals(1L, dao.createAccUserReg(loginName, "pw", 1L, mobile, "pet?cat", "R7", 1L, REG_TIME, userCode, 0L));
        return dao.getLastRowId(Long.class);
    }

    @Test
    void registerWritesTheAccountAndTheChecksFindIt() {
        Long auId = register(dao, "alice", "13900000001", "U1");

        // The first account after the reset gets AU_ID 1, showing that the reset also restarts
        // numbering.
        assertEquals(1L, auId);
        // Login names match regardless of case.
        assertTrue(dao.existLoginName("ALICE"));
        assertFalse(dao.existLoginName("bob"));
        // This check returns the owning AU_ID, or null when no account has the mobile.
        assertEquals(auId, dao.existAccountOfMobile("13900000001"));
        assertNull(dao.existAccountOfMobile("13900000002"));
        assertTrue(dao.existAccountOfUserCode("U1"));
        assertFalse(dao.existAccountOfUserCode("U2"));
        assertTrue(dao.existAccUserInfoByLoginNameOrMobile("Alice"));
        assertTrue(dao.existAccUserInfoByLoginNameOrMobile("13900000001"));
        assertFalse(dao.existAccUserInfoByLoginNameOrMobile("bob"));
    }

    @Test
    void registerWritesNothingForATakenLoginNameUserCodeOrMobile() {
        register(dao, "alice", "13900000001", "U1");

        // "ALICE" clashes with "alice" because case is ignored. A refused insert returns 0 and
        // leaves getLastRowId null.
        assertEquals(0L, dao.createAccUserReg("ALICE", "pw", 1L, "13900000002", "", "", 1L, REG_TIME, "U2", 0L));
        assertNull(dao.getLastRowId(Long.class));
        // A taken user code and then a taken mobile are each refused just like a taken login name.
        assertEquals(0L, dao.createAccUserReg("bob", "pw", 1L, "13900000002", "", "", 1L, REG_TIME, "U1", 0L));
        assertEquals(0L, dao.createAccUserReg("bob", "pw", 1L, "13900000001", "", "", 1L, REG_TIME, "U2", 0L));
        assertEquals(1L, scalar("SELECT COUNT(*) FROM ACC_USER_REG"));
    }

    @Test
    void signInGivesTheAccountForLoginNameOrMobileAndPassword() {
        // Bob is registered first, so alice's AU_ID is 2 and the lookups must find the right row
        // rather than the first one.
        register(dao, "bob", "13900000009", "U9");
        Long auId = register(dao, "alice", "13900000001", "U1");
        execute("INSERT INTO ACC_PERSON_INFO (AU_ID, REAL_NAME) VALUES (?, ?)", auId, "Alice Li");

        assertEquals(auId, dao.validate("ALICE", "pw"));
        assertEquals(auId, dao.validate("13900000001", "pw"));
        assertTrue(dao.validate2(auId, "pw"));
        assertEquals(auId, dao.queryAuIdByLoginNameOrMobile("alice"));
        assertEquals(auId, dao.queryAuIdByLoginNameOrMobile("13900000001"));
        assertNull(dao.queryAuIdByLoginNameOrMobile("carol"));
        // The real name comes from the ACC_PERSON_INFO row inserted above. The modification count
        // and background privilege are still 0.
        AuthInfo auth = dao.authenticate(auId);
        assertEquals(row("alice", "Alice Li", "13900000001", 1L, 1L, 0L, 0L), row(auth.getLoginName(), auth.getRealName(),
                auth.getMobile(), auth.getStatus(), auth.getUserType(), auth.getRecInfoModiCount(), auth.getBgPrivilege()));
    }

    @Test
    void signInRefusesAWrongPasswordAndStatus99() {
        Long auId = register(dao, "alice", "13900000001", "U1");
        assertNull(dao.validate("alice", "wrong"));
        // Passwords, unlike login names, are compared with case.
        assertNull(dao.validate("alice", "PW"));
        assertFalse(dao.validate2(auId, "wrong"));

        // Setting status 99 (from old status 1) blocks both ways of signing in.
        dao.updateStatusByAuId(auId, 99L, 1L);
        assertNull(dao.validate("alice", "pw"));
        assertFalse(dao.validate2(auId, "pw"));
    }

    @Test
    void lookUpsReturnTheStoredValues() {
        Long auId = register(dao, "alice", "13900000001", "U1");
        dao.updateAuditorInfo(auId, "auditor1", REG_TIME);
        dao.updateMmId(auId, 42L);
        // The privilege is written directly because updateBgPrivilege only takes effect at status
        // 2.
        execute("UPDATE ACC_USER_REG SET BG_PRIVILEGE = ? WHERE AU_ID = ?", 3, auId);
        execute("INSERT INTO ACC_PERSON_INFO (AU_ID, REAL_NAME, ID_CARD) VALUES (?, ?, ?)", auId, "Alice Li", "110101199003071234");

        String stored = row(auId, "alice", 1L, "13900000001", "R7", 1L, REG_TIME, "auditor1", REG_TIME, "U1", 3L, "pet?cat", 42L);
        // The lookups by AU_ID and by login name must return identical rows.
        for (AccUserReg reg : new AccUserReg[] {dao.queryAccUserRegByAuId(auId), dao.queryAccUserRegByLoginName("alice")}) {
            assertEquals(stored, row(reg.getAuId(), reg.getLoginName(), reg.getUserType(), reg.getMobile(),
                    reg.getRecommendUserCode(), reg.getStatus(), reg.getRegTime(), reg.getAuditor(), reg.getAuditTime(),
                    reg.getUserCode(), reg.getBgPrivilege(), reg.getPwdSecurity(), reg.getMmId()));
        }
        assertEquals(auId, dao.queryAuIdByUserCode("U1"));
        // An unknown user code yields 0 rather than null.
        assertEquals(0L, dao.queryAuIdByUserCode("U404"));
        AccUserInfoOfPrj info = dao.queryUserInfoByUserCode("U1");
        assertEquals(row(auId, "Alice Li", "13900000001"), row(info.getAuId(), info.getRealName(), info.getMobile()));
        assertEquals("13900000001", dao.queryMobileByAuId(auId));
        assertEquals(1L, dao.queryStatusByAuId(auId));
        CardName card = dao.queryIdCardNameByAuId(auId);
        assertEquals(row("110101199003071234", "Alice Li"), row(card.getIdCard(), card.getName()));
        AccountSignInfo sign = dao.queryAcountSignInfoByAuId(auId);
        // For a person, realName and nameOrOrgName are both the personal name, and idNoOrOrganCode
        // is the id card.
        assertEquals(row(auId, "alice", "Alice Li", "13900000001", "Alice Li", "110101199003071234", 1L), row(sign.getAuId(),
                sign.getLoginName(), sign.getRealName(), sign.getMobile(), sign.getNameOrOrgName(), sign.getIdNoOrOrganCode(),
                sign.getUserType()));
    }

    @Test
    void companyAccountFallsBackToTheCompanyRecord() {
        // Only a corporate row is added, with no personal row. The lookups then report the
        // organisation name as the real name, and the organisation code as the id number.
        Long auId = register(dao, "acme", "13900000001", "U1");
        execute("INSERT INTO ACC_CORP_INFO (AU_ID, REAL_NAME, ORG_NAME, ORG_CODE_NO, ID_CARD) VALUES (?, ?, ?, ?, ?)", auId, "Zhang",
                "Acme Ltd", "ORG-7", "220101198001011111");

        assertEquals("Acme Ltd", dao.authenticate(auId).getRealName());
        assertEquals("Acme Ltd", dao.queryUserInfoByUserCode("U1").getRealName());
        CardName card = dao.queryIdCardNameByAuId(auId);
        assertEquals(row("220101198001011111", "Zhang"), row(card.getIdCard(), card.getName()));

        AccountSignInfo sign = dao.queryAcountSignInfoByAuId(auId);
        assertEquals(row("Zhang", "Acme Ltd", "ORG-7"), row(sign.getRealName(), sign.getNameOrOrgName(), sign.getIdNoOrOrganCode()));
    }

    @Test
    void settingsChangesAreStored() {
        Long auId = register(dao, "alice", "13900000001", "U1");

        assertEquals(1L, dao.updatePwd(auId, "new"));
        assertEquals(auId, dao.validate("alice", "new"));
        assertEquals(1L, dao.updateMobileOfAuId(auId, "13900000002"));
        // The third argument is the status the row must currently have; moving to 2 also enables
        // the privilege update below.
        assertEquals(1L, dao.updateStatusByAuId(auId, 2L, 1L));
        assertEquals(1L, dao.updateBgPrivilege(auId, 5L));
        assertEquals(1L, dao.updateRecommInfo(auId, "R8"));

        AccUserReg reg = dao.queryAccUserRegByAuId(auId);
        assertEquals(row("13900000002", 2L, 5L, "R8"), row(reg.getMobile(), reg.getStatus(), reg.getBgPrivilege(),
                reg.getRecommendUserCode()));
    }

    @Test
    void mobileHeldByAnotherAccountIsRefused() {
        Long auId = register(dao, "alice", "13900000001", "U1");
        register(dao, "bob", "13900000009", "U9");

        assertEquals(0L, dao.updateMobileOfAuId(auId, "13900000009"));
        // Re-setting the account's own mobile succeeds with 1 row, so only another account holding
        // it blocks the change.
        assertEquals(1L, dao.updateMobileOfAuId(auId, "13900000001"));
        assertEquals("13900000001", dao.queryMobileByAuId(auId));
    }

    @Test
    void statusChangesOnlyFromTheGivenOldStatus() {
        Long auId = register(dao, "alice", "13900000001", "U1");

        assertEquals(0L, dao.updateStatusByAuId(auId, 3L, 2L));
        assertEquals(1L, dao.queryStatusByAuId(auId));
        assertEquals(1L, dao.updateStatusByAuId(auId, 3L, 1L));
        // Once the status is 3, a change that expects old status 1 no longer matches.
        assertEquals(0L, dao.updateStatusByAuId(auId, 4L, 1L));
        assertEquals(3L, dao.queryStatusByAuId(auId));
    }

    @Test
    void bgPrivilegeChangesOnlyAtStatus2() {
        Long auId = register(dao, "alice", "13900000001", "U1");

        // At status 1 the update changes nothing and the privilege stays 0.
        assertEquals(0L, dao.updateBgPrivilege(auId, 5L));
        assertEquals(0L, dao.queryAccUserRegByAuId(auId).getBgPrivilege());
        dao.updateStatusByAuId(auId, 2L, 1L);
        assertEquals(1L, dao.updateBgPrivilege(auId, 5L));
    }

    @Test
    void recommenderCanBeSetOnce() {
        Long auId = register(dao, "alice", "13900000001", "U1");

        assertEquals(1L, dao.updateRecommInfo(auId, "R8"));
        // The recommender can be set only once: the second attempt changes no row. The
        // modification count read by authenticate is then 1.
        assertEquals(0L, dao.updateRecommInfo(auId, "R9"));
        assertEquals("R8", dao.queryAccUserRegByAuId(auId).getRecommendUserCode());
        assertEquals(1L, dao.authenticate(auId).getRecInfoModiCount());
    }
}
