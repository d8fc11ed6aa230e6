/*
 * Exercises MajorServiceDao on reset MAJOR_SERVICE, SER_REMARK and SER_TRACKER tables. A request
 * is created, read back field by field, edited, moved on by status change and acceptance, and
 * deleted. Status change and acceptance apply only when the stored status equals the expected old
 * value passed in. The list tests use three requests from two accounts and two user types to fix
 * ordering, paging, the account and user-type rules, the create-time bounds and the name-or-type
 * key. Remarks are listed per request, newest first, and a tracker is returned by request id only
 * while the current time lies inside its window.
 */
package com.galritia.xrsrv.persistence;

import static com.galritia.xrsrv.persistence.TestDatabase.dao;
import static com.galritia.xrsrv.persistence.TestDatabase.row;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Service requests, their lists, remarks and trackers.
 */
class MajorServiceDaoTest {
    private static final Date DUE = Timestamp.valueOf("2026-08-01 12:00:00");
    private static final Date UPDATED = Timestamp.valueOf("2026-07-05 09:30:00");

    private final MajorServiceDao dao = dao(new MajorServiceDao());

    @BeforeEach
    void resetTables() {
        TestDatabase.reset("MAJOR_SERVICE", "SER_REMARK", "SER_TRACKER");
    }

    private Long service(String name, String type, long auId, long userType, long status, String created) {
        Date time = Timestamp.valueOf(created);
        // The service number is "S-" plus the name, and the tracker is passed as null. The same
        // time serves as create and update time.
        assertEquals(1L, dao.createMajorServiceInfo(name, "S-" + name, "fix it", DUE, "13900000001", "road 1", type, "Li", "ID1", 1L,
                auId, userType, null, new BigDecimal("50.00"), status, time, time));
        return dao.getLastRowId(Long.class);
    }

    /**
     * Joins every field into one row string so a whole request can be compared at once, including
     * BigDecimal scale and time values.
     */
    private static String all(ServiceInfo s) {
        return row(s.getMsId(), s.getServiceName(), s.getServiceNo(), s.getContent(), s.getDueTime(), s.getMobile(), s.getAddress(),
                s.getType(), s.getName(), s.getIdCard(), s.getGender(), s.getAuId(), s.getUserType(), s.getTracker(), s.getFee(),
                s.getStatus(), s.getCreateTime(), s.getUpdateTime());
    }

    @Test
    void requestIsWrittenUpdatedInEveryFieldAcceptedAndDeleted() {
        Long msId = service("repair", "water", 5L, 1L, 0L, "2026-07-01 08:00:00");
        // The null tracker is read back as a fixed default text, not null.
        assertEquals(row(msId, "repair", "S-repair", "fix it", DUE, "13900000001", "road 1", "water", "Li", "ID1", 1L, 5L, 1L, "暂未分配",
                new BigDecimal("50.00"), 0L, Timestamp.valueOf("2026-07-01 08:00:00"), Timestamp.valueOf("2026-07-01 08:00:00")),
                all(dao.queryServiceInfo(msId)));
        assertTrue(dao.existServiceOfServiceNo("S-repair"));

        // Everything but the service number and create time is replaced, including the status, now
        // 1, and the update time.
        assertEquals(1L, dao.updateMajorServiceInfo(msId, "install", "new pump", UPDATED, "13900000009", "road 9", "heating", "Wang",
                "ID9", 2L, 6L, 0L, "Zhao", new BigDecimal("80.50"), 1L, UPDATED));
        assertEquals(row(msId, "install", "S-repair", "new pump", UPDATED, "13900000009", "road 9", "heating", "Wang", "ID9", 2L, 6L, 0L,
                "Zhao", new BigDecimal("80.50"), 1L, Timestamp.valueOf("2026-07-01 08:00:00"), UPDATED), all(dao.queryServiceInfo(msId)));

        // Status goes from 1 to 2. Acceptance then needs the old status 2; it sets status 3 and
        // replaces the fee, due time, update time and tracker.
        assertEquals(1L, dao.updateMajorServiceInfoStatus(msId, 2L, 1L, UPDATED));
        assertEquals(1L, dao.acceptMajorService(msId, new BigDecimal("99.99"), 3L, 2L, DUE, DUE, "Qian"));
        ServiceInfo accepted = dao.queryServiceInfo(msId);
        assertEquals(row(new BigDecimal("99.99"), 3L, DUE, DUE, "Qian"), row(accepted.getFee(), accepted.getStatus(),
                accepted.getDueTime(), accepted.getUpdateTime(), accepted.getTracker()));

        assertEquals(1L, dao.deleteMajorServiceInfo(msId));
        assertNull(dao.queryServiceInfo(msId));
        assertFalse(dao.existServiceOfServiceNo("S-repair"));
    }

    @Test
    void statusAndAcceptanceMoveOnlyFromTheOldStatus() {
        Long msId = service("repair", "water", 5L, 1L, 0L, "2026-07-01 08:00:00");
        String before = all(dao.queryServiceInfo(msId));

        // The request is at 0, so both calls expecting old status 1 change nothing, and the full
        // row is unchanged.
        assertEquals(0L, dao.updateMajorServiceInfoStatus(msId, 2L, 1L, UPDATED));
        assertEquals(0L, dao.acceptMajorService(msId, new BigDecimal("99.99"), 3L, 1L, UPDATED, UPDATED, "Qian"));
        assertEquals(before, all(dao.queryServiceInfo(msId)));
    }

    /** s1 of account 5 (user type 1, status 0, July 1), s2 of account 6 (type 1, status 1, July 2), s3 of account 5 (type 0, July 3). */
    private Long[] threeServices() {
        Long s1 = service("Pipe repair", "water", 5L, 1L, 0L, "2026-07-01 08:00:00");
        Long s2 = service("Boiler check", "heating", 6L, 1L, 1L, "2026-07-02 08:00:00");
        Long s3 = service("Tap fix", "water", 5L, 0L, 0L, "2026-07-03 08:00:00");
        return new Long[] {s1, s2, s3};
    }

    private List<Long> list(Date start, Date end, Long status, Long userType, Long auId, String key, int startRowIndex, int maximumRows) {
        List<Long> ids = dao.queryServiceInfoList(start, end, status, userType, auId, key, startRowIndex, maximumRows).stream()
                .map(ServiceInfo::getMsId).collect(Collectors.toList());
        if (startRowIndex == 0) {
            assertEquals((long) ids.size(), dao.queryServiceInfoListCount(start, end, status, userType, auId, key));
        }
        return ids;
    }

    @Test
    void listShowsNewestFirstAndPages() {
        Long[] s = threeServices();

        assertEquals(List.of(s[2], s[1], s[0]), list(null, null, null, null, null, null, 0, 10));
        // Newest first; an empty key filters nothing, and offset 1 drops s3.
        assertEquals(List.of(s[1], s[0]), list(null, null, null, null, null, "", 1, 5));
    }

    @Test
    void listAppliesTheAccountAndUserTypeRules() {
        Long[] s = threeServices();

        // Account 5 alone yields s1 but not s3, though both belong to account 5. User type 0
        // yields only s3, user type 1 yields all three, and type 0 with account 5 yields nothing.
        assertEquals(List.of(s[0]), list(null, null, null, null, 5L, null, 0, 10));
        assertEquals(List.of(s[2]), list(null, null, null, 0L, null, null, 0, 10));
        assertEquals(List.of(s[2], s[1], s[0]), list(null, null, null, 1L, null, null, 0, 10));
        assertEquals(List.of(), list(null, null, null, 0L, 5L, null, 0, 10));
    }

    @Test
    void listFiltersByStatusCreateTimeAndNameOrType() {
        Long[] s = threeServices();
        Date july2 = Timestamp.valueOf("2026-07-02 08:00:00");

        assertEquals(List.of(s[2], s[0]), list(null, null, 0L, null, null, null, 0, 10));
        // Bounds equal to s2's create time include s2 on either side.
        assertEquals(List.of(s[2], s[1]), list(july2, null, null, null, null, null, 0, 10));
        assertEquals(List.of(s[1], s[0]), list(null, july2, null, null, null, null, 0, 10));
        assertEquals(List.of(s[1]), list(null, null, null, null, null, "Boiler", 0, 10));
        // The key matches name or type: "Boiler" finds s2 by name, and "ate" finds s1 and s3
        // through their type "water".
        assertEquals(List.of(s[2], s[0]), list(null, null, null, null, null, "ate", 0, 10));
    }

    @Test
    void remarksAreListedNewestFirstByPage() {
        Long msId = service("repair", "water", 5L, 1L, 0L, "2026-07-01 08:00:00");
        for (String remark : new String[] {"first", "second", "third"}) {
            // Every remark gets the same due and datepoint times, so the newest-first order can
            // only follow insertion.
            assertEquals(1L, dao.createSerRemark(msId, DUE, "c-" + remark, UPDATED, remark, "amy"));
        }
        // Ids start from 1 after the reset, so the third remark has id 3. The next remark belongs
        // to another request and is left out of the list.
        assertEquals(3L, dao.getLastRowId(Long.class));
        dao.createSerRemark(msId + 1, DUE, "other", UPDATED, "other", "amy");

        List<SerRemark> remarks = dao.querySerRemarkList(msId, 0, 10);
        assertEquals(List.of("third", "second", "first"), remarks.stream().map(SerRemark::getRemark).collect(Collectors.toList()));
        SerRemark r = remarks.get(0);
        assertEquals(row(3L, msId, DUE, "c-third", UPDATED, "amy"), row(r.getSrId(), r.getMsId(), r.getDueTime(), r.getContent(),
                r.getDatepoint(), r.getCreator()));
        // Offset 1 with one row gives the middle remark.
        assertEquals(List.of("second"), dao.querySerRemarkList(msId, 1, 1).stream().map(SerRemark::getRemark).collect(Collectors.toList()));
    }

    @Test
    void trackerIsReturnedOnlyInsideItsWindow() {
        // Windows are built around the current clock: one ended an hour ago, one spans now, and
        // one starts in an hour.
        long now = System.currentTimeMillis();
        long hour = 3600000L;
        dao.createSerTracker(1L, "past", new Date(now - 2 * hour), new Date(now - hour));
        dao.createSerTracker(2L, "now", new Date(now - hour), new Date(now + hour));
        dao.createSerTracker(3L, "future", new Date(now + hour), new Date(now + 2 * hour));

        // Only the window containing now is returned; the others give null.
        assertNull(dao.querySerTracker(1L));
        SerTracker current = dao.querySerTracker(2L);
        assertEquals(row(2L, "now"), row(current.getMsId(), current.getTracker()));
        assertNull(dao.querySerTracker(3L));
    }
}
