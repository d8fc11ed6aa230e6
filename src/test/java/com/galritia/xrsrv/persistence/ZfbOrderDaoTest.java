/*
 * Tests ZfbOrderDao, which writes a payment record for an existing product order and reads it back
 * with queryZfbOrderInfo. Creating the record copies the product type into the subject, the
 * product name into the body and the product price into the total. The passback params are set by
 * a separate update afterwards. A record for an order id with no order row is not written.
 */
package com.galritia.xrsrv.persistence;

import static com.galritia.xrsrv.persistence.TestDatabase.dao;
import static com.galritia.xrsrv.persistence.TestDatabase.row;
import static com.galritia.xrsrv.persistence.TestDatabase.scalar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The Alipay record of a product order.
 */
class ZfbOrderDaoTest {
    private static final Date AT = Timestamp.valueOf("2026-07-01 08:00:00");

    private final ZfbOrderDao dao = dao(new ZfbOrderDao());

    @BeforeEach
    void resetTables() {
        // Recreating the tables restarts the ids, so the order below and the record both get id 1.
        TestDatabase.reset("ZFB_ORDER", "PRO_ORDER", "MAJOR_PRODUCT");
    }

    @Test
    void recordCopiesTheOrderAndProductAndKeepsPassbackParams() {
        MajorProductDao products = dao(new MajorProductDao());
        products.createProductInfo("Pump", "P1", new BigDecimal("199.90"), "water", 1L, 1L, "amy", AT, "amy", AT);
        ProOrderDao orders = dao(new ProOrderDao());
        // This order gets id 1, which the payment record below refers to; its fee is zero.
        orders.createProOrderByMpId(products.getLastRowId(Long.class), 5L, "O-1", BigDecimal.ZERO, "", 1L, "amy", AT);

        // Only timeout, expiry, trade number, order id, done flag and time are passed; the rest is
        // copied from the order and its product.
        assertEquals(1L, dao.createZfbOrderInfo("30m", "2026-07-01 08:30", "T-1", 1L, 0L, AT));
        Long zoId = dao.getLastRowId(Long.class);
        // The passback params are not part of the create and are stored by this separate one-row
        // update.
        assertEquals(1L, dao.updateXfbServicePassbackParams(zoId, "a=1&b=2"));

        ZfbOrderInfo z = dao.queryZfbOrderInfo(zoId);
        // The expected row shows goods type "0", trade number and seller id as "", and the second
        // time as null, since the create sets none of them.
        assertEquals(row(1L, "water", "Pump", "T-1", "30m", "2026-07-01 08:30", new BigDecimal("199.90"), "0", "", "", "a=1&b=2", 1L,
                0L, AT, null), row(z.getZoId(), z.getSubject(), z.getBody(), z.getOutTradeNo(), z.getTimeoutExpress(), z.getTimeExpire(),
                        z.getTotalAmount(), z.getGoodsType(), z.getTradeNo(), z.getSellerId(), z.getPassbackParams(), z.getPoId(),
                        z.getDone(), z.getDatepoint(), z.getDatepoint2()));
    }

    @Test
    void unknownOrderWritesNothing() {
        // Order 7 does not exist, so the create returns 0, leaves no generated id and the count
        // confirms no row was written.
        assertEquals(0L, dao.createZfbOrderInfo("30m", "", "T-1", 7L, 0L, AT));
        assertNull(dao.getLastRowId(Long.class));
        assertEquals(0L, scalar("SELECT COUNT(*) FROM ZFB_ORDER"));
    }
}
