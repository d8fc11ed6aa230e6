/*
 * Exercises MaintenanceManDao on reset MAINTENANCE_MAN and FS_FILE tables. It covers a worker's
 * insert, edits, number change, status change, file lookup and deletion, and the two list queries.
 * Files are linked to a worker through FS_FILE.OBJECT_ID, and the file lookup takes the highest
 * FILE_ID among them. The list helper runs the ForBg list and the plain list with the same
 * arguments and requires them to agree on order and file presence; on a first page it also checks
 * the count query.
 */
package com.galritia.xrsrv.persistence;

import static com.galritia.xrsrv.persistence.TestDatabase.dao;
import static com.galritia.xrsrv.persistence.TestDatabase.execute;
import static com.galritia.xrsrv.persistence.TestDatabase.fileRow;
import static com.galritia.xrsrv.persistence.TestDatabase.insertFile;
import static com.galritia.xrsrv.persistence.TestDatabase.row;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Maintenance workers and their lists.
 */
class MaintenanceManDaoTest {
    private static final Date CREATED = Timestamp.valueOf("2026-07-01 08:00:00");
    private static final Date UPDATED = Timestamp.valueOf("2026-07-05 09:30:00");

    private final MaintenanceManDao dao = dao(new MaintenanceManDao());

    @BeforeEach
    void resetTables() {
        TestDatabase.reset("MAINTENANCE_MAN", "FS_FILE");
    }

    private Long worker(String name, String no, String mobile, long enable, String created) {
        // The given time is used as both create and update time. The insert must report one row
        // before the generated id is read.
        assertEquals(1L, dao.createWorkerInfo(name, no, "senior", mobile, "pumps", enable, "amy", Timestamp.valueOf(created), "amy",
                Timestamp.valueOf(created)));
        return dao.getLastRowId(Long.class);
    }

    @Test
    void workerIsWrittenChangedReadWithItsFileAndDeleted() {
        Long mmId = worker("Li Lei", "M1", "13900000001", 1L, "2026-07-01 08:00:00");
        assertTrue(dao.existWorkerInfoOfMmNo("M1"));
        assertEquals(1L, dao.updateWorkerInfo(mmId, "Li Lei2", "master", "13900000009", "boilers", 1L, "bob", UPDATED));
        assertEquals(1L, dao.updateWorkerInfoMmNo(mmId, "M2"));
        // Arguments are the new enable value, then the expected old one: 0 replaces 1 here, and
        // the updater and update time are set too.
        assertEquals(1L, dao.updateWorkerInfoStatus(mmId, 0L, 1L, "carl", UPDATED));
        insertFile(5, 2, mmId, "b.jpg", UPDATED, "photo2", "face2", 1, 0, 0);

        WorkerInfoAndFileId w = dao.queryWorkerInfo(mmId);
        // The name edit, the separate number change and the status change all show, while creator
        // and create time keep their insert values.
        assertEquals(row(mmId, "Li Lei2", "M2", "master", "13900000009", "boilers", 0L, "amy", CREATED, "carl", UPDATED, 5L),
                row(w.getMmId(), w.getMmName(), w.getMmNo(), w.getMmLevel(), w.getMmMobile(), w.getMmIntro(), w.getEnable(),
                        w.getCreator(), w.getCreateTime(), w.getUpdator(), w.getUpdateTime(), w.getFileId()));
        FileInfo f = dao.queryFileInfoWithMaxMmId(mmId);
        assertEquals(row(5L, 2L, mmId, "b.jpg", UPDATED, "photo2", "face2", 1L, 0L, 0L), fileRow(f));

        assertEquals(1L, dao.deleteWorkerInfo(mmId));
        assertNull(dao.queryWorkerInfo(mmId));
        assertFalse(dao.existWorkerInfoOfMmNo("M2"));
    }

    @Test
    void statusChangesOnlyFromTheOldOne() {
        Long mmId = worker("Li Lei", "M1", "13900000001", 1L, "2026-07-01 08:00:00");

        // The worker is at 1, so an expected old value of 0 matches nothing, and neither enable
        // nor updater changes. With 1, the change to 2 goes through.
        assertEquals(0L, dao.updateWorkerInfoStatus(mmId, 2L, 0L, "carl", UPDATED));
        assertEquals(row(1L, "amy"), row(dao.queryWorkerInfo(mmId).getEnable(), dao.queryWorkerInfo(mmId).getUpdator()));
        assertEquals(1L, dao.updateWorkerInfoStatus(mmId, 2L, 1L, "carl", UPDATED));
        assertEquals(2L, dao.queryWorkerInfo(mmId).getEnable());
    }

    @Test
    void fileWithTheHighestIdIsTakenAndNoneWithoutFiles() {
        Long mmId = worker("Li Lei", "M1", "13900000001", 1L, "2026-07-01 08:00:00");
        // Without any file row, both the file lookup and the worker's file id are null.
        assertNull(dao.queryFileInfoWithMaxMmId(mmId));
        assertNull(dao.queryWorkerInfo(mmId).getFileId());

        // Files 8 and 6 belong to this worker and 9 to another id, so 8 is the highest that
        // counts.
        execute("INSERT INTO FS_FILE (FILE_ID, OBJECT_ID) VALUES (?, ?), (?, ?), (?, ?)", 8, mmId, 6, mmId, 9, mmId + 1);
        assertEquals(8L, dao.queryFileInfoWithMaxMmId(mmId).getFileId());
    }

    /** Three workers: w1 enabled on July 1, w2 disabled on July 2, w3 enabled on July 3 with two files. */
    private Long[] threeWorkers() {
        Long w1 = worker("Li Lei", "M1", "13900000001", 1L, "2026-07-01 08:00:00");
        Long w2 = worker("Han Mei", "M2", "13900000002", 0L, "2026-07-02 08:00:00");
        Long w3 = worker("Li Hua", "M3", "13700000003", 1L, "2026-07-03 08:00:00");
        execute("INSERT INTO FS_FILE (FILE_ID, OBJECT_ID) VALUES (?, ?), (?, ?)", 5, w3, 4, w3);
        return new Long[] {w1, w2, w3};
    }

    private List<String> list(Long enable, Date start, Date end, String key, int startRowIndex, int maximumRows) {
        List<String> bg = dao.queryWorkerInfoListForBg(enable, start, end, key, startRowIndex, maximumRows).stream()
                .map(w -> row(w.getMmId(), w.getHasFile())).collect(Collectors.toList());
        // The plain list has no file flag, so a non-null file id is turned into 1 to compare it
        // with the ForBg flag.
        List<String> plain = dao.queryWorkerInfoList(enable, start, end, key, startRowIndex, maximumRows).stream()
                .map(w -> row(w.getMmId(), w.getFileId() == null ? 0 : 1)).collect(Collectors.toList());
        assertEquals(bg, plain);
        // The count ignores paging, so it is compared only for lists read from row 0, all of which
        // fit in 10 rows here.
        if (startRowIndex == 0) {
            assertEquals((long) bg.size(), dao.queryWorkerInfoListCount(enable, start, end, key));
        }
        return bg;
    }

    @Test
    void listsShowNewestFirstWithTheirFileAndPage() {
        Long[] w = threeWorkers();

        // Newest create time first: w3, w2, w1. Only w3 has files.
        assertEquals(List.of(row(w[2], 1), row(w[1], 0), row(w[0], 0)), list(null, null, null, null, 0, 10));
        // Offset 1 with one row gives w2; an empty key behaves like none.
        assertEquals(List.of(row(w[1], 0)), list(null, null, null, "", 1, 1));
        // w3 has files 5 and 4, and the plain list reports 5.
        assertEquals(5L, dao.queryWorkerInfoList(null, null, null, null, 0, 1).get(0).getFileId());
    }

    @Test
    void listsFilterByEnableCreateTimeAndNameOrMobile() {
        Long[] w = threeWorkers();
        Date july2 = Timestamp.valueOf("2026-07-02 08:00:00");

        assertEquals(List.of(row(w[2], 1), row(w[0], 0)), list(1L, null, null, null, 0, 10));
        assertEquals(List.of(row(w[1], 0)), list(0L, null, null, null, 0, 10));
        // A start bound equal to w2's create time still includes w2, and the same holds for the
        // end bound on the next line.
        assertEquals(List.of(row(w[2], 1), row(w[1], 0)), list(null, july2, null, null, 0, 10));
        assertEquals(List.of(row(w[1], 0), row(w[0], 0)), list(null, null, july2, null, 0, 10));
        // The key matches name or mobile: "Li" finds the two Li names. On the next line, "137"
        // combined with enable 1 and the start bound finds only w3's mobile.
        assertEquals(List.of(row(w[2], 1), row(w[0], 0)), list(null, null, null, "Li", 0, 10));
        assertEquals(List.of(row(w[2], 1)), list(1L, july2, null, "137", 0, 10));
    }
}
