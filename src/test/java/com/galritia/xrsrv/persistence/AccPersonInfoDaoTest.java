/*
 * Runs AccPersonInfoDao against the test database. Each test builds person accounts through
 * AccUserRegDao plus a personal row, then checks the stored details, the media file lookup, email
 * uniqueness, and the paged, filtered person search. The search helper reduces results to login
 * names, so order and paging are compared as lists.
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
 * Personal details and the back-office person search.
 */
class AccPersonInfoDaoTest {
    private final AccUserRegDao accounts = dao(new AccUserRegDao());
    private final AccPersonInfoDao dao = dao(new AccPersonInfoDao());

    @BeforeEach
    void resetTables() {
        // FS_FILE is cleared because the media lookup test inserts a file row into it.
        TestDatabase.reset("ACC_USER_REG", "ACC_PERSON_INFO", "ACC_CORP_INFO", "FS_FILE");
    }

    /**
     * Registers with user type 1 and password "pw", then adds the personal row with id card "ID"
     * plus the mobile and org code "ORG1". For example, mobile "13900000001" gives user code
     * "U13900000001".
     */
    private Long person(String loginName, String mobile, String realName, String recommender, Long status, String regTime) {
        accounts.createAccUserReg(loginName, "pw", 1L, mobile, "", recommender, status, Timestamp.valueOf(regTime), "U" + mobile, 0L);
        Long auId = accounts.getLastRowId(Long.class);
        assertEquals(1L, dao.createAccPersonInfo(auId, realName, "ID" + mobile, "ORG1"));
        return auId;
    }

    @Test
    void detailsAreStoredAndReadBackWithTheAccount() {
        Long auId = person("alice", "13900000001", "Alice Li", "R7", 1L, "2026-05-04 10:20:30");
        assertTrue(dao.existAccPersonInfoByIdCard("ID13900000001"));
        assertFalse(dao.existAccPersonInfoByIdCard("ID404"));

        assertEquals(1L, dao.updateBasicInfoByAuId(auId, "road 1", "010-1", "100000", "engineer", "Acme", "private", "12345"));
        assertEquals(1L, dao.updateEmailByAuId(auId, "alice@example.com"));
        assertEquals(1L, dao.updateNameAndIdCardByAuId(auId, "Alice Wang", "ID2"));

        AccPersonInfo p = dao.queryAccPersonInfoByAuId(auId);
        // Before any media id is set, mmId reads as null and mmFileId reads as 0.
        assertEquals(row(auId, "alice", Timestamp.valueOf("2026-05-04 10:20:30"), "road 1", "010-1", "100000", "engineer", "Acme",
                "private", "12345", "Alice Wang", "ID2", "13900000001", "alice@example.com", 1L, "U13900000001", 1L, "ORG1", null, 0L),
                row(p.getAuId(), p.getLoginName(), p.getRegTime(), p.getAddress(), p.getHomePhone(), p.getPostalCode(),
                        p.getPosition(), p.getCompany(), p.getCompanyType(), p.getQqNumber(), p.getRealName(), p.getIdCard(),
                        p.getMobile(), p.getEmail(), p.getStatus(), p.getUserCode(), p.getUserType(), p.getOrgCode(), p.getMmId(),
                        p.getMmFileId()));
        assertTrue(p.getUpdateTime() != null && p.getCreateTime() != null);

        // Setting mmId to 42 and adding an FS_FILE row whose OBJECT_ID is 42 makes the lookup
        // report that row's FILE_ID, 9.
        accounts.updateMmId(auId, 42L);
        execute("INSERT INTO FS_FILE (FILE_ID, FILE_TYPE, OBJECT_ID) VALUES (?, ?, ?)", 9, 11, 42);
        // The same lookup is tried with the login name and with the mobile.
        for (String key : new String[] {"alice", "13900000001"}) {
            AccPersonInfo found = dao.queryAccPersonInfoByLoginNameOrMobile(key);
            assertEquals(row(auId, 42L, 9L), row(found.getAuId(), found.getMmId(), found.getMmFileId()));
        }
    }

    @Test
    void emailHeldByAnyPersonOrCompanyIsRefused() {
        Long alice = person("alice", "13900000001", "Alice", "", 1L, "2026-05-04 10:20:30");
        Long bob = person("bob", "13900000002", "Bob", "", 1L, "2026-05-04 10:20:30");
        dao.updateEmailByAuId(bob, "bob@example.com");
        // AU_ID 99 has no account; the row exists only to hold a company email.
        execute("INSERT INTO ACC_CORP_INFO (AU_ID, EMAIL) VALUES (?, ?)", 99, "corp@example.com");

        assertEquals(0L, dao.updateEmailByAuId(alice, "bob@example.com"));
        assertEquals(0L, dao.updateEmailByAuId(alice, "corp@example.com"));
        // Even bob re-setting his own email gets 0, because any existing holder of the address
        // refuses the update.
        assertEquals(0L, dao.updateEmailByAuId(bob, "bob@example.com"));
        // The refused updates leave alice's email at its stored empty value.
        assertEquals("", dao.queryAccPersonInfoByAuId(alice).getEmail());
    }

    private List<String> search(Date start, Date end, Long status, String login, String name, String mobile, String recommender,
            int startRowIndex, int maximumRows) {
        return dao.queryAccPersonInfoList(start, end, status, login, name, mobile, recommender, startRowIndex, maximumRows)
                .stream().map(AccPersonInfo::getLoginName).collect(Collectors.toList());
    }

    @Test
    void searchListsPeopleInAccountOrderByPage() {
        person("alice", "13900000001", "Alice Li", "R7", 1L, "2026-05-01 10:00:00");
        person("bob", "13900000002", "Bob Li", "R8", 2L, "2026-05-02 10:00:00");
        person("carol", "13900000003", "Carol Wu", "R7", 1L, "2026-05-03 10:00:00");

        // Results come in AU_ID order. startRowIndex skips rows and maximumRows caps the page, so
        // (1, 1) yields only bob.
        assertEquals(List.of("alice", "bob", "carol"), search(null, null, null, null, null, null, null, 0, 10));
        assertEquals(List.of("bob", "carol"), search(null, null, null, "", "", "", "", 1, 2));
        assertEquals(List.of("bob"), search(null, null, null, null, null, null, null, 1, 1));
    }

    @Test
    void searchFiltersByTimeStatusAndSubstrings() {
        person("alice", "13900000001", "Alice Li", "R7", 1L, "2026-05-01 10:00:00");
        person("bob", "13900000002", "Bob Li", "R8", 2L, "2026-05-02 10:00:00");
        person("carol", "13900000003", "Carol Wu", "R7", 1L, "2026-05-03 10:00:00");

        // Both registration-time bounds are inclusive; bob, registered exactly at the bound,
        // appears in each result.
        assertEquals(List.of("bob", "carol"), search(Timestamp.valueOf("2026-05-02 10:00:00"), null, null, null, null, null, null, 0, 10));
        assertEquals(List.of("alice", "bob"), search(null, Timestamp.valueOf("2026-05-02 10:00:00"), null, null, null, null, null, 0, 10));
        assertEquals(List.of("alice", "carol"), search(null, null, 1L, null, null, null, null, 0, 10));
        assertEquals(List.of("carol"), search(null, null, null, "aro", null, null, null, 0, 10));
        // The leading space is part of the substring, so " Li" matches "Alice Li" and "Bob Li" but
        // not "Carol Wu".
        assertEquals(List.of("alice", "bob"), search(null, null, null, null, " Li", null, null, 0, 10));
        assertEquals(List.of("bob"), search(null, null, null, null, null, "0002", null, 0, 10));
        // Status 1 leaves alice and carol, "7" matches both R7 recommenders, and skipping one row
        // leaves carol.
        assertEquals(List.of("carol"), search(null, null, 1L, null, null, null, "7", 1, 10));
    }
}
