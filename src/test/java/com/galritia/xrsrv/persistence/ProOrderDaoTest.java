/*
 * Tests ProOrderDao against the test database. Before each test the order, product, account and
 * person tables are recreated, and one registered buyer with a real name and one product are
 * added, so the first order written gets id 1. Orders are created either by product id, which
 * takes the price from the product row, or with every column given. They are read back through
 * queryProOrderInfo, whose detail joins in the buyer's name and mobile and the product's name and
 * number. The all and list helpers flatten results so that a whole record or id list is compared
 * in one assertion.
 */
package com.galritia.xrsrv.persistence;

import static com.galritia.xrsrv.persistence.TestDatabase.dao;
import static com.galritia.xrsrv.persistence.TestDatabase.row;
import static com.galritia.xrsrv.persistence.TestDatabase.scalar;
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
 * Product orders and their lists.
 */
class ProOrderDaoTest {
    /**
     * Timestamps are Dates, so row() compares these with the DAO's read-back times by epoch
     * milliseconds.
     */
    private static final Date CREATED = Timestamp.valueOf("2026-07-01 08:00:00");
    private static final Date UPDATED = Timestamp.valueOf("2026-07-05 09:30:00");

    private final ProOrderDao dao = dao(new ProOrderDao());
    private Long buyer;
    private Long product;

    @BeforeEach
    void resetTables() {
        // The tables are dropped and recreated rather than emptied, so auto-increment ids restart
        // at 1; the asserted ids 1L, 2L and 3L depend on this.
        TestDatabase.reset("PRO_ORDER", "MAJOR_PRODUCT", "ACC_USER_REG", "ACC_PERSON_INFO");
        buyer = AccUserRegDaoTest.register(dao(new AccUserRegDao()), "alice", "13900000001", "U1");
        // The person row supplies the real name "Alice Li" that the order detail joins in; the
        // mobile comes from the registration.
        dao(new AccPersonInfoDao()).createAccPersonInfo(buyer, "Alice Li", "ID1", "");
        MajorProductDao products = dao(new MajorProductDao());
        products.createProductInfo("Pump", "P1", new BigDecimal("199.90"), "water", 1L, 1L, "amy", CREATED, "amy", CREATED);
        // The last generated id belongs to the create just before, so no other create may run
        // between the two calls.
        product = products.getLastRowId(Long.class);
    }

    /**
     * The getter order is the column order that every expected row(...) in this class follows.
     */
    private static String all(ProOrderDetailInfo o) {
        return row(o.getPoId(), o.getMpId(), o.getAuId(), o.getRealName(), o.getMobile(), o.getProName(), o.getProNo(), o.getOrderNo(),
                o.getPrice(), o.getDespatchFee(), o.getStatus(), o.getRemark(), o.getPayType(), o.getCreator(), o.getCreateTime(),
                o.getUpdator(), o.getUpdateTime());
    }

    @Test
    void orderByProductCopiesThePriceAndReadsBackWithBuyerAndProduct() {
        // The create passes no price; the read-back shows the product's 199.90 beside the given
        // 10.00 fee, status 1, an empty updator and a null update time.
        assertEquals(1L, dao.createProOrderByMpId(product, buyer, "O-1", new BigDecimal("10.00"), "fast", 2L, "alice", CREATED));

        assertEquals(row(1L, product, buyer, "Alice Li", "13900000001", "Pump", "P1", "O-1", new BigDecimal("199.90"),
                new BigDecimal("10.00"), 1L, "fast", 2L, "alice", CREATED, "", null), all(dao.queryProOrderInfo(1L)));
        // Only the exact order number written is found; "O-2" matches no row.
        assertTrue(dao.existOrderOfOrderNo("O-1"));
        assertFalse(dao.existOrderOfOrderNo("O-2"));
    }

    @Test
    void orderForAnUnknownProductWritesNothing() {
        // product + 1 names no product row, so the create returns 0 and the count shows nothing
        // was inserted.
        assertEquals(0L, dao.createProOrderByMpId(product + 1, buyer, "O-1", BigDecimal.ONE, "", 1L, "alice", CREATED));
        assertEquals(0L, scalar("SELECT COUNT(*) FROM PRO_ORDER"));
    }

    @Test
    void orderIsWrittenUpdatedAndDeleted() {
        // This create takes no order number, so the detail below shows ORDER_NO as "".
        assertEquals(1L, dao.createProOrderInfo(product, buyer, new BigDecimal("150.00"), BigDecimal.ZERO, 0L, "r", 1L, "amy", CREATED,
                "amy", CREATED));
        Long poId = dao.getLastRowId(Long.class);
        assertEquals(1L, poId);

        // The update rewrites price, fee, status, remark, pay type and the updator fields, while
        // the creator "amy" and the create time stay as first written.
        assertEquals(1L, dao.updateProOrderInfo(poId, product, buyer, new BigDecimal("120.00"), new BigDecimal("5.50"), 2L, "gift", 3L,
                "bob", UPDATED));
        assertEquals(row(poId, product, buyer, "Alice Li", "13900000001", "Pump", "P1", "", new BigDecimal("120.00"),
                new BigDecimal("5.50"), 2L, "gift", 3L, "amy", CREATED, "bob", UPDATED), all(dao.queryProOrderInfo(poId)));

        assertEquals(1L, dao.deleteProOrderInfo(poId));
        // A deleted id reads back as null rather than failing.
        assertNull(dao.queryProOrderInfo(poId));
    }

    @Test
    void statusChangesOnlyFromTheOldOne() {
        dao.createProOrderInfo(product, buyer, BigDecimal.TEN, BigDecimal.ZERO, 1L, "", 1L, "amy", CREATED, "amy", CREATED);
        Long poId = dao.getLastRowId(Long.class);

        // The call asks to move the status to 3 from an expected old status of 2, but the row
        // holds 1, so it returns 0 and leaves status and updator untouched.
        assertEquals(0L, dao.updateProOrderInfoStatus(poId, 3L, 2L, "carl", UPDATED));
        assertEquals(row(1L, "amy"), row(dao.queryProOrderInfo(poId).getStatus(), dao.queryProOrderInfo(poId).getUpdator()));
        // With the matching old status 1 the same change succeeds and updates one row.
        assertEquals(1L, dao.updateProOrderInfoStatus(poId, 3L, 1L, "carl", UPDATED));
        assertEquals(3L, dao.queryProOrderInfo(poId).getStatus());
    }

    /** o1 by the buyer (status 1, pay type 1, July 1), o2 by account 99 (status 2, pay 2, July 2), o3 by the buyer (status 1, pay 2, July 3). */
    private void threeOrders() {
        String[] times = {"2026-07-01 08:00:00", "2026-07-02 08:00:00", "2026-07-03 08:00:00"};
        // Each triple is account id, status and pay type; account 99 has neither a registration
        // nor a person row.
        long[][] values = {{buyer, 1, 1}, {99, 2, 2}, {buyer, 1, 2}};
        for (int i = 0; i < 3; i++) {
            // The three orders get ids 1, 2 and 3 with create times one day apart, in that order.
            dao.createProOrderInfo(product, values[i][0], BigDecimal.TEN, BigDecimal.ZERO, values[i][1], "", values[i][2], "amy",
                    Timestamp.valueOf(times[i]), "amy", Timestamp.valueOf(times[i]));
        }
    }

    /**
     * Null filters are passed through, and the expected lists show that a null filter does not
     * narrow the result.
     */
    private List<Long> list(Date start, Date end, Long auId, Long status, Long payType, int startRowIndex, int maximumRows) {
        List<Long> ids = dao.queryProOrderInfoList(start, end, auId, status, payType, startRowIndex, maximumRows).stream()
                .map(ProOrderDetailInfo::getPoId).collect(Collectors.toList());
        // The count ignores paging, so it can equal the list size only on a first page that holds
        // every match.
        if (startRowIndex == 0) {
            assertEquals((long) ids.size(), dao.queryProOrderInfoListCount(start, end, auId, status, payType));
        }
        return ids;
    }

    @Test
    void listShowsNewestFirstAndPages() {
        threeOrders();

        // The newest create time comes first, so the ids run 3, 2, 1.
        assertEquals(List.of(3L, 2L, 1L), list(null, null, null, null, null, 0, 10));
        // Skipping one row and taking one leaves only the middle order, id 2.
        assertEquals(List.of(2L), list(null, null, null, null, null, 1, 1));
        // Order 2's account has no person row, yet the joined real name reads as "" rather than
        // null.
        assertEquals("", dao.queryProOrderInfoList(null, null, null, null, null, 1, 1).get(0).getRealName());
    }

    @Test
    void listFiltersByTimeBuyerStatusAndPayType() {
        threeOrders();
        Date july2 = Timestamp.valueOf("2026-07-02 08:00:00");

        // The start bound is inclusive: order 2, created exactly at july2, is kept.
        assertEquals(List.of(3L, 2L), list(july2, null, null, null, null, 0, 10));
        // The end bound is inclusive too, so order 2 appears under both bounds.
        assertEquals(List.of(2L, 1L), list(null, july2, null, null, null, 0, 10));
        assertEquals(List.of(3L, 1L), list(null, null, buyer, null, null, 0, 10));
        assertEquals(List.of(2L), list(null, null, null, 2L, null, 0, 10));
        assertEquals(List.of(3L, 2L), list(null, null, null, null, 2L, 0, 10));
        // The filters combine: only order 3 is the buyer's, has status 1 and pay type 2, and is
        // not older than july2.
        assertEquals(List.of(3L), list(july2, null, buyer, 1L, 2L, 0, 10));
    }
}
