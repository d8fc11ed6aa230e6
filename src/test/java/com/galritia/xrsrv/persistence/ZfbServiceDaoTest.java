/*
 * Tests ZfbServiceDao, which writes a payment record for an existing service request and reads it
 * back with queryZfbServiceInfo. Creating the record copies the request's type into the subject,
 * its service name into the body and its fee into the total. Passback params are stored by a later
 * update. A record for an unknown request id is not written.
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
 * The Alipay record of a service request.
 */
class ZfbServiceDaoTest {
    private static final Date AT = Timestamp.valueOf("2026-07-01 08:00:00");

    private final ZfbServiceDao dao = dao(new ZfbServiceDao());

    @BeforeEach
    void resetTables() {
        // Recreating both tables restarts the ids, so the service request and the payment record
        // both get id 1.
        TestDatabase.reset("ZFB_SERVICE", "MAJOR_SERVICE");
    }

    @Test
    void recordCopiesTheServiceRequestAndKeepsPassbackParams() {
        MajorServiceDao services = dao(new MajorServiceDao());
        // The request gets type "water", service name "Pipe repair" and fee 88.80, which the
        // payment record must copy.
        services.createMajorServiceInfo("Pipe repair", "S-1", "", AT, "", "", "water", "", "", 1L, 5L, 1L, "", new BigDecimal("88.80"), 1L,
                AT, AT);

        // The request id is read from the services DAO right after its create, so no other create
        // may run in between.
        assertEquals(1L, dao.createZfbServiceInfo("30m", "2026-07-01 08:30", "T-1", services.getLastRowId(Long.class), 0L, AT));
        Long zsId = dao.getLastRowId(Long.class);
        // The passback params are stored by their own one-row update, not by the create.
        assertEquals(1L, dao.updateXfbServicePassbackParams(zsId, "a=1&b=2"));

        ZfbServiceInfo z = dao.queryZfbServiceInfo(zsId);
        // Goods type reads "0", trade number and seller id read "", and the second time is null,
        // as the create gives none of them.
        assertEquals(row(1L, "water", "Pipe repair", "T-1", "30m", "2026-07-01 08:30", new BigDecimal("88.80"), "0", "", "", "a=1&b=2",
                1L, 0L, AT, null), row(z.getZsId(), z.getSubject(), z.getBody(), z.getOutTradeNo(), z.getTimeoutExpress(),
                        z.getTimeExpire(), z.getTotalAmount(), z.getGoodsType(), z.getTradeNo(), z.getSellerId(), z.getPassbackParams(),
                        z.getMsId(), z.getDone(), z.getDatepoint(), z.getDatepoint2()));
    }

    @Test
    void unknownServiceWritesNothing() {
        // Service 7 does not exist, so nothing is inserted, no id is generated and the count stays
        // 0.
        assertEquals(0L, dao.createZfbServiceInfo("30m", "", "T-1", 7L, 0L, AT));
        assertNull(dao.getLastRowId(Long.class));
        assertEquals(0L, scalar("SELECT COUNT(*) FROM ZFB_SERVICE"));
    }
}
