/*
 * Exercises MajorProductDao on reset MAJOR_PRODUCT and FS_FILE tables: a product's insert, edit,
 * status change, file lookup and deletion, then the two list queries. Rows are compared as row
 * strings, so prices must come back with the same scale they were written with. The list helper
 * requires the ForBg list and the plain list to return the same ids in the same order, and it
 * checks the count query on first pages. Products with visible 0 never show in the lists, even
 * when every other filter matches them.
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

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Products and their lists.
 */
class MajorProductDaoTest {
    private static final Date UPDATED = Timestamp.valueOf("2026-07-05 09:30:00");

    private final MajorProductDao dao = dao(new MajorProductDao());

    @BeforeEach
    void resetTables() {
        TestDatabase.reset("MAJOR_PRODUCT", "FS_FILE");
    }

    private Long product(String name, String no, String type, long status, long visible, String created) {
        Date time = Timestamp.valueOf(created);
        // Every product is priced 199.90 and uses the given time for both create and update.
        assertEquals(1L, dao.createProductInfo(name, no, new BigDecimal("199.90"), type, status, visible, "amy", time, "amy", time));
        return dao.getLastRowId(Long.class);
    }

    @Test
    void productIsWrittenChangedReadWithItsFileAndDeleted() {
        Long mpId = product("Pump", "P1", "water", 1L, 1L, "2026-07-01 08:00:00");
        assertTrue(dao.existProductOfProNo("P1"));
        // The edit changes name, price, type and visibility but takes no product number, so P1
        // stays.
        assertEquals(1L, dao.updateProductInfo(mpId, "Pump XL", new BigDecimal("1234.56"), "heating", 1L, 0L, "bob", UPDATED));
        // The status call takes the new value, then the expected old one, moving 1 to 2 and
        // setting the updator.
        assertEquals(1L, dao.updateProductInfoStatus(mpId, 2L, 1L, "carl", UPDATED));
        insertFile(4, 3, mpId, "pump.jpg", UPDATED, "front", "pump", 0, 1, 0);

        ProductInfoAndFileId p = dao.queryProductInfo(mpId);
        // Creator and create time keep their insert values, while updator and update time come
        // from the status change.
        assertEquals(row(mpId, "Pump XL", "P1", new BigDecimal("1234.56"), "heating", 2L, 0L, "amy",
                Timestamp.valueOf("2026-07-01 08:00:00"), "carl", UPDATED, 4L), row(p.getMpId(), p.getProName(), p.getProNo(),
                        p.getPrice(), p.getType(), p.getStatus(), p.getVisible(), p.getCreator(), p.getCreateTime(), p.getUpdator(),
                        p.getUpdateTime(), p.getFileId()));
        FileInfo f = dao.queryFileInfoWithMaxId(mpId);
        assertEquals(row(4L, 3L, mpId, "pump.jpg", UPDATED, "front", "pump", 0L, 1L, 0L), fileRow(f));

        assertEquals(1L, dao.deleteProductInfo(mpId));
        assertNull(dao.queryProductInfo(mpId));
        assertFalse(dao.existProductOfProNo("P1"));
    }

    @Test
    void statusChangesOnlyFromTheOldOne() {
        Long mpId = product("Pump", "P1", "water", 1L, 1L, "2026-07-01 08:00:00");

        // From status 1, an expected old status of 2 changes nothing, not even the updator. With
        // 1, the move to 3 goes through.
        assertEquals(0L, dao.updateProductInfoStatus(mpId, 3L, 2L, "carl", UPDATED));
        assertEquals(row(1L, "amy"), row(dao.queryProductInfo(mpId).getStatus(), dao.queryProductInfo(mpId).getUpdator()));
        assertEquals(1L, dao.updateProductInfoStatus(mpId, 3L, 1L, "carl", UPDATED));
        assertEquals(3L, dao.queryProductInfo(mpId).getStatus());
    }

    @Test
    void fileWithTheHighestIdIsTakenAndNoneWithoutFiles() {
        Long mpId = product("Pump", "P1", "water", 1L, 1L, "2026-07-01 08:00:00");
        assertNull(dao.queryFileInfoWithMaxId(mpId));

        // Files 8 and 6 belong to this product and 9 to another id, so 8 is returned.
        execute("INSERT INTO FS_FILE (FILE_ID, OBJECT_ID) VALUES (?, ?), (?, ?), (?, ?)", 8, mpId, 6, mpId, 9, mpId + 1);
        assertEquals(8L, dao.queryFileInfoWithMaxId(mpId).getFileId());
    }

    /** Four products: p1 to p3 visible (p3 with two files), p4 hidden. */
    private Long[] fourProducts() {
        Long p1 = product("Pump", "P1", "water", 1L, 1L, "2026-07-01 08:00:00");
        Long p2 = product("Boiler", "P2", "heating", 2L, 1L, "2026-07-02 08:00:00");
        Long p3 = product("Water filter", "P3", "kitchen", 1L, 1L, "2026-07-03 08:00:00");
        Long p4 = product("Hidden pump", "P4", "water", 1L, 0L, "2026-07-04 08:00:00");
        execute("INSERT INTO FS_FILE (FILE_ID, OBJECT_ID) VALUES (?, ?), (?, ?)", 5, p3, 4, p3);
        return new Long[] {p1, p2, p3, p4};
    }

    private List<String> list(String type, Long status, Date start, Date end, String key, int startRowIndex, int maximumRows) {
        List<String> bg = dao.queryProductInfoListForBg(type, status, start, end, key, startRowIndex, maximumRows).stream()
                .map(p -> row(p.getMpId(), p.getHasFile())).collect(Collectors.toList());
        // Each row string starts with the id before '|'. Splitting it lets the ids be compared
        // with the plain list, which has no file flag.
        assertEquals(bg.stream().map(r -> r.split("\\|")[0]).collect(Collectors.toList()),
                dao.queryProductInfoList(type, status, start, end, key, startRowIndex, maximumRows).stream()
                        .map(p -> String.valueOf(p.getMpId())).collect(Collectors.toList()));
        // The count ignores paging and is compared only for lists read from row 0.
        if (startRowIndex == 0) {
            assertEquals((long) bg.size(), dao.queryProductInfoListCount(type, status, start, end, key));
        }
        return bg;
    }

    @Test
    void listsShowVisibleProductsNewestFirstAndPage() {
        Long[] p = fourProducts();

        // Newest first: p3, p2, p1. p4 is newer still but has visible 0.
        assertEquals(List.of(row(p[2], 1), row(p[1], 0), row(p[0], 0)), list(null, null, null, null, null, 0, 10));
        // Empty type and key filter nothing; offset 1 with one row gives p2.
        assertEquals(List.of(row(p[1], 0)), list("", null, null, null, "", 1, 1));
        ProductInfo first = dao.queryProductInfoList(null, null, null, null, null, 0, 1).get(0);
        assertEquals(row("Water filter", "P3", new BigDecimal("199.90"), "kitchen", 1L, 1L), row(first.getProName(), first.getProNo(),
                first.getPrice(), first.getType(), first.getStatus(), first.getVisible()));
    }

    @Test
    void listsFilterByTypeStatusCreateTimeAndNameOrType() {
        Long[] p = fourProducts();
        Date july2 = Timestamp.valueOf("2026-07-02 08:00:00");

        // Type "water" matches p1 and the hidden p4, so only p1 is listed.
        assertEquals(List.of(row(p[0], 0)), list("water", null, null, null, null, 0, 10));
        assertEquals(List.of(row(p[2], 1), row(p[0], 0)), list(null, 1L, null, null, null, 0, 10));
        // Create-time bounds equal to p2's time include p2 on either side.
        assertEquals(List.of(row(p[2], 1), row(p[1], 0)), list(null, null, july2, null, null, 0, 10));
        assertEquals(List.of(row(p[1], 0), row(p[0], 0)), list(null, null, null, july2, null, 0, 10));
        // The key matches name or type: "ater" finds p3 by name and p1 by its type "water", and
        // "heat" finds p2 by type.
        assertEquals(List.of(row(p[2], 1), row(p[0], 0)), list(null, null, null, null, "ater", 0, 10));
        assertEquals(List.of(row(p[1], 0)), list(null, null, null, null, "heat", 0, 10));
    }
}
