/*
 * Runs AccCorpInfoDao against the test database. Each test builds company accounts through
 * AccUserRegDao plus a corporate row, then checks the stored details, how jxStatus is derived,
 * email uniqueness, and the paged, filtered company search. The search helper reduces results to
 * login names, so order and paging can be compared as plain lists.
 */
package com.galritia.xrsrv.persistence;

import static com.galritia.xrsrv.persistence.TestDatabase.dao;
import static com.galritia.xrsrv.persistence.TestDatabase.execute;
import static com.galritia.xrsrv.persistence.TestDatabase.row;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Corporate details and the back-office company search.
 */
class AccCorpInfoDaoTest {
    /**
     * The account DAO is needed because every corporate row hangs off an AU_ID that it creates.
     */
    private final AccUserRegDao accounts = dao(new AccUserRegDao());
    private final AccCorpInfoDao dao = dao(new AccCorpInfoDao());

    @BeforeEach
    void resetTables() {
        // ACC_PERSON_INFO and ACC_JX_USER are cleared as well, because tests insert into them
        // directly and their rows change emails and jxStatus.
        TestDatabase.reset("ACC_USER_REG", "ACC_PERSON_INFO", "ACC_CORP_INFO", "ACC_JX_USER");
    }

    /**
     * Registers with user type 2 and password "pw", then sets the auditor and adds the corporate
     * row. The user code and id card are derived from the mobile, e.g. "13900000001" gives
     * "U13900000001" and "ID13900000001".
     */
    private Long company(String loginName, String mobile, String realName, Long status, String regTime, String auditor,
            String auditTime) {
        accounts.createAccUserReg(loginName, "pw", 2L, mobile, "", "", status, Timestamp.valueOf(regTime), "U" + mobile, 0L);
        // Taken straight after the insert so it names the account just registered.
        Long auId = accounts.getLastRowId(Long.class);
        accounts.updateAuditorInfo(auId, auditor, Timestamp.valueOf(auditTime));
        assertEquals(1L, dao.createAccCorpInfo(auId, realName, "ID" + mobile));
        return auId;
    }

    @Test
    void detailsAreStoredAndReadBackWithTheAccount() {
        Long auId = company("acme", "13900000001", "Zhang", 1L, "2026-05-04 10:20:30", "audit1", "2026-05-05 09:00:00");
        assertTrue(dao.existAccCorpInfoByIdCard("ID13900000001"));
        assertFalse(dao.existAccCorpInfoByIdCard("ID404"));

        assertEquals(1L, dao.updateCorpAccountInfoByAuId(auId, "Law Zhang", "LID", "BL1", "TL1", "OC1", "Acme Acc", "6222", "ICBC",
                "Acme Ltd"));
        assertEquals(1L, dao.updateBasicInfoByAuId(auId, "road 1", "010-1", "100000", "CEO", "Acme", "private", "12345"));
        assertEquals(1L, dao.updateEmailByAuId(auId, "acme@example.com"));

        AccCorpInfo c = dao.queryAccCorpInfoByAuId(auId);
        // The expected jxStatus is 1 because no ACC_JX_USER row exists yet. userType 2 comes from
        // the helper, and the last two zeros are allowInvest and allowBorrow.
        assertEquals(row(auId, "acme", Timestamp.valueOf("2026-05-04 10:20:30"), "Acme Ltd", "BL1", "TL1", "OC1", "Law Zhang", "LID",
                "Acme Acc", "6222", "ICBC", "13900000001", "Zhang", "CEO", "ID13900000001", "Acme", "private", "road 1", "100000",
                "010-1", "12345", "acme@example.com", 1L, 1L, "U13900000001", 2L, 0L, 0L),
                row(c.getAuId(), c.getLoginName(), c.getRegTime(), c.getOrgName(), c.getBussLic(), c.getTaxLic(), c.getOrgCodeNo(),
                        c.getLawName(), c.getLawIdCard(), c.getAccUserName(), c.getAccount(), c.getAccBank(), c.getMobile(),
                        c.getRealName(), c.getPosition(), c.getIdCard(), c.getCompany(), c.getCompanyType(), c.getAddress(),
                        c.getPostalCode(), c.getHomePhone(), c.getQqNumber(), c.getEmail(), c.getStatus(), c.getJxStatus(),
                        c.getUserCode(), c.getUserType(), c.getAllowInvest(), c.getAllowBorrow()));
        // The create and update times are set by the database, so only their presence is checked.
        assertTrue(c.getCreateTime() != null && c.getUpdateTime() != null);
        // A single argument is matched against either the login name or the mobile.
        assertEquals(auId, dao.queryAccCorpInfoByLoginNameOrMobile("acme").getAuId());
        assertEquals("Acme Ltd", dao.queryAccCorpInfoByLoginNameOrMobile("13900000001").getOrgName());
    }

    @Test
    void jxStatusIs1WithoutAnAccJxUserRowAnd0WithOne() {
        Long auId = company("acme", "13900000001", "Zhang", 1L, "2026-05-04 10:20:30", "audit1", "2026-05-05 09:00:00");
        assertEquals(1L, dao.queryAccCorpInfoByAuId(auId).getJxStatus());

        // Adding an ACC_JX_USER row for the account flips the derived jxStatus from 1 to 0.
        execute("INSERT INTO ACC_JX_USER (AU_ID, DATEPOINT) VALUES (?, SYSDATE())", auId);
        assertEquals(0L, dao.queryAccCorpInfoByAuId(auId).getJxStatus());
    }

    @Test
    void emailHeldByAnyPersonOrCompanyIsRefused() {
        Long auId = company("acme", "13900000001", "Zhang", 1L, "2026-05-04 10:20:30", "audit1", "2026-05-05 09:00:00");
        // AU_IDs 98 and 99 belong to no registered account; they exist only to hold emails in the
        // person and corporate tables.
        execute("INSERT INTO ACC_PERSON_INFO (AU_ID, EMAIL) VALUES (?, ?)", 98, "li@example.com");
        execute("INSERT INTO ACC_CORP_INFO (AU_ID, EMAIL) VALUES (?, ?)", 99, "corp@example.com");

        // An email already held in either table is refused with 0 rows, and the company keeps its
        // empty stored email.
        assertEquals(0L, dao.updateEmailByAuId(auId, "li@example.com"));
        assertEquals(0L, dao.updateEmailByAuId(auId, "corp@example.com"));
        assertEquals("", dao.queryAccCorpInfoByAuId(auId).getEmail());
    }

    private List<String> search(Date startReg, Date endReg, Date startAudit, Date endAudit, Long status, Long jxStatus,
            String login, String name, String mobile, String auditor, int startRowIndex, int maximumRows) {
        return dao.queryAccCorpInfoList(startReg, endReg, startAudit, endAudit, status, jxStatus, login, name, mobile, auditor,
                startRowIndex, maximumRows).stream().map(AccCorpInfo::getLoginName).collect(Collectors.toList());
    }

    /**
     * Registration falls on May 1–3 and audits on June 1–3, with statuses 1, 2, 1 and auditors
     * audit1, audit2, audit1. Only beta gets an ACC_JX_USER row, so beta's jxStatus is 0 and the
     * others' is 1.
     */
    private void threeCompanies() {
        company("acme", "13900000001", "Zhang San", 1L, "2026-05-01 10:00:00", "audit1", "2026-06-01 10:00:00");
        Long beta = company("beta", "13900000002", "Li Si", 2L, "2026-05-02 10:00:00", "audit2", "2026-06-02 10:00:00");
        company("gamma", "13900000003", "Zhang Wu", 1L, "2026-05-03 10:00:00", "audit1", "2026-06-03 10:00:00");
        execute("INSERT INTO ACC_JX_USER (AU_ID, DATEPOINT) VALUES (?, SYSDATE())", beta);
    }

    @Test
    void searchListsCompaniesInAccountOrderByPage() {
        threeCompanies();

        // Null filters and empty strings both mean no filter. Results come in AU_ID order, and
        // startRowIndex 1 skips acme.
        assertEquals(List.of("acme", "beta", "gamma"), search(null, null, null, null, null, null, null, null, null, null, 0, 10));
        assertEquals(List.of("beta", "gamma"), search(null, null, null, null, null, null, "", "", "", "", 1, 5));
    }

    @Test
    void searchFiltersByTimesStatusJxStatusAndSubstrings() {
        threeCompanies();
        Date may2 = Timestamp.valueOf("2026-05-02 10:00:00");
        Date june2 = Timestamp.valueOf("2026-06-02 10:00:00");

        // Both registration bounds are inclusive: beta, registered exactly at may2, appears on
        // either side.
        assertEquals(List.of("beta", "gamma"), search(may2, null, null, null, null, null, null, null, null, null, 0, 10));
        assertEquals(List.of("acme", "beta"), search(null, may2, null, null, null, null, null, null, null, null, 0, 10));
        // The audit-time bounds are inclusive too, with beta audited exactly at june2.
        assertEquals(List.of("beta", "gamma"), search(null, null, june2, null, null, null, null, null, null, null, 0, 10));
        assertEquals(List.of("acme", "beta"), search(null, null, null, june2, null, null, null, null, null, null, 0, 10));
        assertEquals(List.of("acme", "gamma"), search(null, null, null, null, 1L, null, null, null, null, null, 0, 10));
        assertEquals(List.of("beta"), search(null, null, null, null, null, 0L, null, null, null, null, 0, 10));
        assertEquals(List.of("acme", "gamma"), search(null, null, null, null, null, 1L, null, null, null, null, 0, 10));
        // Text filters match substrings, so "amm" finds gamma.
        assertEquals(List.of("gamma"), search(null, null, null, null, null, null, "amm", null, null, null, 0, 10));
        assertEquals(List.of("acme", "gamma"), search(null, null, null, null, null, null, null, "Zhang", null, null, 0, 10));
        assertEquals(List.of("beta"), search(null, null, null, null, null, null, null, null, "0002", null, 0, 10));
        // jxStatus 1 leaves acme and gamma, "dit1" matches both auditors, and skipping one row
        // leaves gamma.
        assertEquals(List.of("gamma"), search(null, null, null, null, null, 1L, null, null, null, "dit1", 1, 10));
    }
}
