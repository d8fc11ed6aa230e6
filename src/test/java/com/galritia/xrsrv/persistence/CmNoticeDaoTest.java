/*
 * Drives CmNoticeDao against a freshly reset CM_NOTICE table to pin down the notice workflow and
 * its queries. Each test creates notices through the create helper, which checks the insert and
 * then reads the generated id right after it. The workflow tests show that each step (submit,
 * publish, revoke, return, edit, delete) changes a notice only in certain statuses and reports 0
 * rows otherwise. The list tests build four notices with fixed create times, one priority and one
 * pin, then check ordering, whole-day date filters, keyword matching and paging against
 * queryNoticeInfoCount.
 */
package com.galritia.xrsrv.persistence;

import static com.galritia.xrsrv.persistence.TestDatabase.dao;
import static com.galritia.xrsrv.persistence.TestDatabase.execute;
import static com.galritia.xrsrv.persistence.TestDatabase.row;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The notice workflow and notice reading.
 */
class CmNoticeDaoTest {
    /**
     * One dao per test instance; JUnit creates a new instance for each test, so no dao state
     * carries over between tests.
     */
    private final CmNoticeDao dao = dao(new CmNoticeDao());

    @BeforeEach
    void resetTables() {
        TestDatabase.reset("CM_NOTICE");
    }

    private Long create(long type, String title, String content) {
        // Expects exactly one inserted row; the generated id is then taken from getLastRowId
        // immediately after the insert.
        assertEquals(1L, dao.createNotice(type, title, "k", content, 0L, 1L, "abstract", "editor"));
        return dao.getLastRowId(Long.class);
    }

    private Long status(Long cnId) {
        return dao.queryNoticeInfoDetail(cnId).getStatus();
    }

    @Test
    void noticeIsEditedSubmittedPublishedAndRevoked() {
        Long cnId = create(1L, "Title", "Body");
        assertEquals(1L, dao.updateNotice(cnId, 2L, "New title", "k2", "New body", 0L, "abs2", "editor2"));
        assertEquals(1L, dao.submitNotice(cnId, "sam"));
        assertEquals(1L, dao.publishNotice(cnId, "pat"));
        assertEquals(1L, dao.revokeNotice(cnId, "ray"));

        AllNoticeInfoDetail n = dao.queryAllNoticeInfoDetail(cnId);
        // Each step returned 1. The final read shows status 3 after revoke, the type, title and
        // updater from the edit, and the submitter, publisher and revoker from their steps, while
        // the creator stays "editor".
        assertEquals(row(cnId, 2L, "New title", "k2", "New body", 3L, 0L, "abs2", 0L, "editor", "editor2", "ray", "pat", "sam"),
                row(n.getCnId(), n.getType(), n.getTitle(), n.getKeyStr(), n.getContent(), n.getStatus(), n.getRecommend(),
                        n.getAbstractContent(), n.getPriority(), n.getCreator(), n.getUpdater(), n.getRevokeUserName(),
                        n.getPublisher(), n.getSubmitter()));
        // All five step timestamps are filled in by the dao, while the pin time stays null because
        // setTop was never called.
        for (Date time : new Date[] {n.getCreateTime(), n.getUpdateTime(), n.getSubmitTime(), n.getPublishTime(), n.getRevokeTime()}) {
            assertNotNull(time);
        }
        assertNull(n.getTopTime());
    }

    @Test
    void eachStepMovesOnlyFromItsStatus() {
        Long cnId = create(1L, "Title", "Body");
        // A fresh notice has status 0; publish, revoke and return all match no row from there, and
        // the status is unchanged.
        assertEquals(0L, dao.publishNotice(cnId, "pat"));
        assertEquals(0L, dao.revokeNotice(cnId, "ray"));
        assertEquals(0L, dao.returnNotice(cnId));
        assertEquals(0L, status(cnId));

        dao.submitNotice(cnId, "sam");
        // After submit the status is 1: resubmitting, revoking, editing and deleting are all
        // refused, and the title and submitter keep their submitted values.
        assertEquals(0L, dao.submitNotice(cnId, "sam2"));
        assertEquals(0L, dao.revokeNotice(cnId, "ray"));
        assertEquals(0L, dao.updateNotice(cnId, 2L, "Changed", "k", "Changed", 0L, "a", "x"));
        assertEquals(0L, dao.deleteNoticeInfo(cnId));
        assertEquals(row(1L, "Title", "sam"), row(status(cnId), dao.queryNoticeInfoDetail(cnId).getTitle(),
                dao.queryAllNoticeInfoDetail(cnId).getSubmitter()));
        // Return is the way back from status 1 to 0.
        assertEquals(1L, dao.returnNotice(cnId));
        assertEquals(0L, status(cnId));

        dao.submitNotice(cnId, "sam");
        dao.publishNotice(cnId, "pat");
        // Publishing twice is refused, but return still works on a published notice.
        assertEquals(0L, dao.publishNotice(cnId, "pat2"));
        assertEquals(1L, dao.returnNotice(cnId));
        dao.submitNotice(cnId, "sam");
        dao.publishNotice(cnId, "pat");
        dao.revokeNotice(cnId, "ray");
        // Once revoked (status 3), the notice can be neither returned nor revoked again.
        assertEquals(0L, dao.returnNotice(cnId));
        assertEquals(0L, dao.revokeNotice(cnId, "ray2"));
        assertEquals(3L, status(cnId));
    }

    @Test
    void deleteOnlyAtStatus0() {
        Long kept = create(1L, "Kept", "Body");
        Long gone = create(1L, "Gone", "Body");
        dao.submitNotice(kept, "sam");

        // Only the notice still at status 0 is deleted. The submitted one survives, and a detail
        // lookup of a deleted id gives null.
        assertEquals(0L, dao.deleteNoticeInfo(kept));
        assertEquals(1L, dao.deleteNoticeInfo(gone));
        assertNull(dao.queryNoticeInfoDetail(gone));
        assertNotNull(dao.queryNoticeInfoDetail(kept));
    }

    @Test
    void pinningSetsAndClearsTopTime() {
        Long cnId = create(1L, "Title", "Body");
        // setTop stamps the pin time, and revokeTop clears it back to null.
        assertEquals(1L, dao.setTop(cnId));
        assertNotNull(dao.queryAllNoticeInfoDetail(cnId).getTopTime());
        assertEquals(1L, dao.revokeTop(cnId));
        assertNull(dao.queryAllNoticeInfoDetail(cnId).getTopTime());
    }

    /** Four notices: a and b on July 1 and 2, c pinned late on July 3, d at priority 1 on July 2. */
    private Long[] fourNotices() {
        Long a = create(1L, "Water notice", "pipes on Monday");
        Long b = create(2L, "Power", "lines on Tuesday");
        Long c = create(1L, "Gas", "pipes on Friday");
        Long d = create(1L, "Road", "works");
        // Create times are overwritten directly in SQL after creation, so ordering does not depend
        // on the clock. c's time is 30 seconds before midnight, which places it after an 08:00 end
        // bound on the same day.
        String[] times = {"2026-07-01 09:00:00", "2026-07-02 09:00:00", "2026-07-03 23:59:30", "2026-07-02 10:00:00"};
        Long[] ids = {a, b, c, d};
        for (int i = 0; i < ids.length; i++) {
            execute("UPDATE CM_NOTICE SET CREATE_TIME = ? WHERE CN_ID = ?", Timestamp.valueOf(times[i]), ids[i]);
        }
        execute("UPDATE CM_NOTICE SET PRIORITY = ? WHERE CN_ID = ?", 1, d);
        dao.setTop(c);
        dao.submitNotice(b, "sam");
        return ids;
    }

    private List<Long> list(Date start, Date end, Long type, Long status, String key, int startRowIndex, int maximumRows) {
        List<Long> ids = dao.queryNoticeInfo(start, end, type, status, key, startRowIndex, maximumRows).stream()
                .map(NoticeInfo::getCnId).collect(Collectors.toList());
        // The count ignores paging, so it equals the list size only when the whole result fits on
        // the first page. The guard limits the check to calls starting at row 0 with room for at
        // least 10 rows.
        if (startRowIndex == 0 && maximumRows >= 10) {
            assertEquals((long) ids.size(), dao.queryNoticeInfoCount(start, end, type, status, key));
        }
        return ids;
    }

    @Test
    void listOrdersByPriorityPinAndTimeAndPages() {
        Long[] n = fourNotices();

        // Expected order is c, b, a, d. d was created at 10:00 on July 2, after b, yet comes last
        // because of its priority 1. The rest run newest first, with the pinned c on top.
        assertEquals(List.of(n[2], n[1], n[0], n[3]), list(null, null, null, null, null, 0, 10));
        // Skipping one row and taking two yields b and a. An empty key filters nothing, as the
        // count of 4 confirms.
        assertEquals(List.of(n[1], n[0]), list(null, null, null, null, "", 1, 2));
        assertEquals(4L, dao.queryNoticeInfoCount(null, null, null, null, ""));
    }

    @Test
    void listFiltersByWholeDaysTypeStatusAndContent() {
        Long[] n = fourNotices();

        // Bounds are compared by whole day. 15:00 on July 2 still admits b at 09:00 and d at
        // 10:00, and 08:00 on July 3 still admits c at 23:59:30, while a on July 1 drops out.
        assertEquals(List.of(n[2], n[1], n[3]), list(Timestamp.valueOf("2026-07-02 15:00:00"), Timestamp.valueOf("2026-07-03 08:00:00"),
                null, null, null, 0, 10));
        assertEquals(List.of(n[1]), list(null, null, 2L, null, null, 0, 10));
        // Status 1 matches only b, the one submitted notice.
        assertEquals(List.of(n[1]), list(null, null, null, 1L, null, 0, 10));
        // The key matches content only: "pipes" finds a and c, while "Water", which is in a's
        // title but not its content, finds nothing.
        assertEquals(List.of(n[2], n[0]), list(null, null, null, null, "pipes", 0, 10));
        assertEquals(List.of(), list(null, null, null, null, "Water", 0, 10));
    }

    @Test
    void allNoticesSearchTitlesTooNewestFirst() {
        Long[] n = fourNotices();

        List<AllNoticeInfo> all = dao.queryAllNoticeInfo(null, null, null, null, 0, 10);
        // This list ignores priority and orders purely by create time, newest first: c, d (July 2
        // 10:00), b (July 2 09:00), a. It also carries the submitter and the pin time.
        assertEquals(List.of(n[2], n[3], n[1], n[0]), all.stream().map(AllNoticeInfo::getCnId).collect(Collectors.toList()));
        assertEquals(row("sam", true), row(all.get(2).getSubmitter(), all.get(0).getTopTime() != null));
        // Start is later than end here, yet a is returned because both bounds fall on July 1 as
        // whole days. Unlike queryNoticeInfo, the key here also matches titles.
        assertEquals(List.of(n[0]), dao.queryAllNoticeInfo(Timestamp.valueOf("2026-07-01 23:00:00"), Timestamp.valueOf("2026-07-01 00:00:00"),
                1L, "Water", 0, 10).stream().map(AllNoticeInfo::getCnId).collect(Collectors.toList()));
        // Every notice contains "o" in its title or content, so skipping the first (c) and taking
        // one gives d.
        assertEquals(List.of(n[3]), dao.queryAllNoticeInfo(null, null, null, "o", 1, 1).stream()
                .map(AllNoticeInfo::getCnId).collect(Collectors.toList()));
    }

    @Test
    void strategyListKeepsItsFixedTypes() {
        Long kept5 = create(5L, "Five", "x");
        create(1L, "One", "x");
        Long kept13 = create(13L, "Thirteen", "x");
        create(12L, "Twelve", "x");

        // Only types 5 and 13 come back, not 1 or 12. Ids are sorted because the query's order is
        // not asserted.
        assertEquals(List.of(kept5, kept13), dao.queryStratageInfo(0, 10).stream().map(NoticeInfo::getCnId).sorted()
                .collect(Collectors.toList()));
    }

    @Test
    void detailQueriesReturnEveryColumn() {
        Long cnId = create(3L, "Title", "Body");
        NoticeInfoDetail d = dao.queryNoticeInfoDetailByType(cnId, 3L);

        // A fresh notice reads back status 0, priority 0, an empty updater and a null update time.
        assertEquals(row(cnId, 3L, "Title", "k", "Body", 0L, 1L, "abstract", 0L, "editor", "", null), row(d.getCnId(), d.getType(),
                d.getTitle(), d.getKeyStr(), d.getContent(), d.getStatus(), d.getRecommend(), d.getAbstractContent(), d.getPriority(),
                d.getCreator(), d.getUpdater(), d.getUpdateTime()));
        assertTrue(d.getCreateTime() != null);
        // The by-type lookup returns null when the type does not match.
        assertNull(dao.queryNoticeInfoDetailByType(cnId, 4L));
        // The list row carries the same fields as the detail except content, including the same
        // create time.
        NoticeInfo listed = dao.queryNoticeInfo(null, null, null, null, null, 0, 1).get(0);
        assertEquals(row(cnId, 3L, "Title", "k", 0L, 1L, "abstract", 0L, "editor", d.getCreateTime()), row(listed.getCnId(),
                listed.getType(), listed.getTitle(), listed.getKeyStr(), listed.getStatus(), listed.getRecommend(),
                listed.getAbstractContent(), listed.getPriority(), listed.getCreator(), listed.getCreateTime()));
    }
}
