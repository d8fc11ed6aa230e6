/*
 * Exercises mappers that have no DAO query behind them by running the test's own SELECT through a
 * read-only session and mapping each row. Before each test the tables are recreated, so generated
 * keys start at 1. Each test then writes rows with TestDatabase.execute, mostly one filled row and
 * one row with every column NULL except the key. Each mapped object is flattened by row() and
 * compared with the expected values. The pairs show how the mappers treat NULL: most text columns
 * become "", while numbers, amounts and times stay null. The session opened before each test is
 * closed after it.
 */
package com.galritia.xrsrv.persistence;

import static com.galritia.xrsrv.persistence.TestDatabase.execute;
import static com.galritia.xrsrv.persistence.TestDatabase.row;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.xx.armory.db.Mapper;
import org.xx.armory.db.Session;

/**
 * The mappers that no DAO calls, used by a caller's own query through a session.
 */
class SpareMapperTest {
    /**
     * T2 carries seconds, so the comparison by epoch milliseconds checks that the full time
     * survives the round trip.
     */
    private static final Date T1 = Timestamp.valueOf("2026-03-01 08:30:00");
    private static final Date T2 = Timestamp.valueOf("2026-03-02 09:45:10");
    /**
     * The amount has scale 2, so its text "120.50" must come back unchanged from the DECIMAL
     * columns.
     */
    private static final BigDecimal FEE = new BigDecimal("120.50");

    private Session session;

    @BeforeEach
    void open() {
        // Recreating the tables restarts the keys, so the expected AU_ID values 1 and 2 and the
        // "1|" and "2|" prefixes hold.
        TestDatabase.reset("ACC_USER_REG", "FS_FILE", "MAJOR_SERVICE", "SER_REMARK", "ZFB_ORDER", "ZFB_SERVICE",
                "PRO_ORDER", "MAJOR_PRODUCT", "MAINTENANCE_MAN");
        // A read-only session is enough because every write goes through TestDatabase.execute on
        // its own connection.
        session = TestDatabase.sessionFactory().newReadonlySession();
    }

    @AfterEach
    void close() {
        session.close();
    }

    /** Each row of the query mapped, then shown as its values joined. */
    private <T> List<String> map(String sql, Mapper mapper, java.util.function.Function<T, String> show) {
        // Each mapped object is turned into its row string by show, so a list of rows compares in
        // one assertion.
        return session.<T>query(sql, mapper).stream().map(show).collect(Collectors.toList());
    }

    /** Adds a row of NULLs (but for the generated key) to each table. */
    private static void emptyRowIn(String... tables) {
        for (String table : tables) {
            // An empty column list with VALUES () takes each column's default, which gives a NULL
            // row only in tables whose other columns allow it.
            execute("INSERT INTO " + table + " () VALUES ()");
        }
    }

    @Test
    void accountAndFileRowsMapWithDefaultsForNull() {
        // The second user has a NULL code; the expected "|2" shows the mapper reads it as "" while
        // the key is still 2.
        execute("INSERT INTO ACC_USER_REG (USER_CODE) VALUES (?), (?)", "U100", null);
        // File 8 has NULL description, parent and attributes, to show which of the three file
        // mappers default them.
        execute("INSERT INTO FS_FILE (FILE_ID, DESCRIPTION, PARENT_ID, ATTRS) VALUES (?, ?, ?, ?), (?, ?, ?, ?)", 7, "scan", 3, 2, 8,
                null, null, null);

        assertEquals(List.of("U100|1", "|2"), this.<AppUser>map("SELECT USER_CODE, AU_ID FROM ACC_USER_REG ORDER BY AU_ID",
                new AppUserMapper(), u -> row(u.getCId(), u.getAuId())));
        // FileContentMapper turns a NULL description into "", as in "8|".
        assertEquals(List.of("7|scan", "8|"), this.<FileContent>map("SELECT FILE_ID, DESCRIPTION FROM FS_FILE ORDER BY FILE_ID",
                new FileContentMapper(), f -> row(f.getFileId(), f.getContent())));
        // FilePathMapper leaves the NULL parent and attributes as null, shown as "null", unlike
        // the text defaults above.
        assertEquals(List.of("3|7|2", "null|8|null"), this.<FilePath>map(
                "SELECT PARENT_ID, FILE_ID, ATTRS FROM FS_FILE ORDER BY FILE_ID", new FilePathMapper(),
                p -> row(p.getAId(), p.getDId(), p.getDepth())));
    }

    @Test
    void serviceAndPaymentRowsMapWithDefaultsForNull() {
        // One service row with every column filled, including gender 1, account 5, user type 1,
        // the amount and status 2.
        execute("INSERT INTO MAJOR_SERVICE (SERVICE_NAME, SERVICE_NO, CONTENT, DUE_TIME, MOBILE, ADDRESS, TYPE, NAME, ID_CARD,"
                + " GENDER, AU_ID, USER_TYPE, TRACKER, FEE, STATUS, CREATE_TIME, UPDATE_TIME)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                "repair", "S1", "pump", T1, "139", "road 1", "water", "Li", "ID9", 1, 5, 1, "Wang", FEE, 2, T1, T2);
        execute("INSERT INTO SER_REMARK (MS_ID, DUE_TIME, CONTENT, DATEPOINT, REMARK, CREATOR) VALUES (?, ?, ?, ?, ?, ?)", 1, T1, "c", T2,
                "r", "amy");
        // One template serves both payment tables; %s is the linked id column, PO_ID for product
        // orders and MS_ID for service requests.
        String payment = " (SUBJECT, BODY, OUT_TRADE_NO, TIMEOUT_EXPRESS, TIME_EXPIRE, TOTAL_AMOUNT, GOODS_TYPE, %s, DONE, DATEPOINT)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // The eighth value, 4, is the linked id and the ninth, 1, is DONE; the same values go into
        // both tables.
        Object[] values = {"water", "repair", "T1", "30m", "2026-03-01", FEE, "0", 4, 1, T1};
        execute("INSERT INTO ZFB_ORDER" + String.format(payment, "PO_ID"), values);
        execute("INSERT INTO ZFB_SERVICE" + String.format(payment, "MS_ID"), values);
        emptyRowIn("MAJOR_SERVICE", "SER_REMARK", "ZFB_ORDER", "ZFB_SERVICE");

        // In the NULL row every text becomes "" except TRACKER, which maps to a fixed non-empty
        // text, while gender, ids, fee, status and times stay null.
        assertEquals(List.of(row("repair", "S1", "pump", T1, "139", "road 1", "water", "Li", "ID9", 1, 5, 1, "Wang", FEE, 2, T1, T2),
                row("", "", "", null, "", "", "", "", "", null, null, null, "暂未分配", null, null, null, null)),
                this.<InsertServiceInfo>map("SELECT SERVICE_NAME, SERVICE_NO, CONTENT, DUE_TIME, MOBILE, ADDRESS, TYPE, NAME, ID_CARD,"
                        + " GENDER, AU_ID, USER_TYPE, TRACKER, FEE, STATUS, CREATE_TIME, UPDATE_TIME FROM MAJOR_SERVICE ORDER BY MS_ID",
                        new InsertServiceInfoMapper(), s -> row(s.getServiceName(), s.getServiceNo(), s.getContent(), s.getDueTime(),
                                s.getMobile(), s.getAddress(), s.getType(), s.getName(), s.getIdCard(), s.getGender(), s.getAuId(),
                                s.getUserType(), s.getTracker(), s.getFee(), s.getStatus(), s.getCreateTime(), s.getUpdateTime())));
        // For remarks, MS_ID and both times stay null in the NULL row while content, remark and
        // creator become "".
        assertEquals(List.of(row(1, T1, "c", T2, "r", "amy"), row(null, null, "", null, "", "")),
                this.<SerRemarkNotConId>map("SELECT MS_ID, DUE_TIME, CONTENT, DATEPOINT, REMARK, CREATOR FROM SER_REMARK ORDER BY SR_ID",
                        new SerRemarkNotConIdMapper(), r -> row(r.getMsId(), r.getDueTime(), r.getContent(), r.getDatepoint(),
                                r.getRemark(), r.getCreator())));
        // Both payment mappers must give the same pair, because both tables got the same filled
        // row and a NULL row.
        List<String> expected = List.of(row("water", "repair", "T1", "30m", "2026-03-01", FEE, "0", 4, 1, T1),
                row("", "", "", "", "", null, "", null, null, null));
        // ORDER BY 8 sorts on the linked id; MariaDB sorts NULL lowest, so descending puts the
        // filled row with 4 first.
        String select = "SELECT SUBJECT, BODY, OUT_TRADE_NO, TIMEOUT_EXPRESS, TIME_EXPIRE, TOTAL_AMOUNT, GOODS_TYPE, %s, DONE, DATEPOINT FROM %s ORDER BY 8 DESC";
        assertEquals(expected, this.<InsertZfbOrderInfo>map(String.format(select, "PO_ID", "ZFB_ORDER"), new InsertZfbOrderInfoMapper(),
                z -> row(z.getSubject(), z.getBody(), z.getOutTradeNo(), z.getTimeoutExpress(), z.getTimeExpire(), z.getTotalAmount(),
                        z.getGoodsType(), z.getPoId(), z.getDone(), z.getDatepoint())));
        assertEquals(expected, this.<InsertZfbServiceInfo>map(String.format(select, "MS_ID", "ZFB_SERVICE"), new InsertZfbServiceInfoMapper(),
                z -> row(z.getSubject(), z.getBody(), z.getOutTradeNo(), z.getTimeoutExpress(), z.getTimeExpire(), z.getTotalAmount(),
                        z.getGoodsType(), z.getMsId(), z.getDone(), z.getDatepoint())));
    }

    @Test
    void orderProductAndWorkerRowsMapWithDefaultsForNull() {
        // One filled order row: product 3, account 5, price 120.50, fee 6.00, status 1 and pay
        // type 2.
        execute("INSERT INTO PRO_ORDER (MP_ID, AU_ID, ORDER_NO, PRICE, DESPATCH_FEE, STATUS, REMARK, PAY_TYPE, CREATOR, CREATE_TIME,"
                + " UPDATOR, UPDATE_TIME) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 3, 5, "O1", FEE, new BigDecimal("6.00"), 1,
                "fast", 2, "amy", T1, "bob", T2);
        execute("INSERT INTO MAJOR_PRODUCT (PRO_NAME, PRO_NO, PRICE, TYPE, STATUS, VISIBLE, CREATOR, CREATE_TIME, UPDATOR, UPDATE_TIME)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", "pump", "P1", FEE, "water", 1, 1, "amy", T1, "bob", T2);
        execute("INSERT INTO MAINTENANCE_MAN (MM_NAME, MM_NO, MM_LEVEL, MM_MOBILE, MM_INTRO, ENABLE, CREATOR, CREATE_TIME, UPDATOR,"
                + " UPDATE_TIME) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", "Li", "M1", "senior", "139", "pumps", 1, "amy", T1, "bob", T2);
        emptyRowIn("PRO_ORDER", "MAJOR_PRODUCT", "MAINTENANCE_MAN");

        // The shared column list lets the mapper with the key and the one without read the same
        // columns, prefixed by "SELECT " or "SELECT PO_ID, ".
        String order = "MP_ID, AU_ID, ORDER_NO, PRICE, DESPATCH_FEE, STATUS, REMARK, PAY_TYPE, CREATOR, CREATE_TIME, UPDATOR, UPDATE_TIME"
                + " FROM PRO_ORDER ORDER BY PO_ID";
        // The fee is given as the text "6.00", which is how row() shows the BigDecimal read back;
        // in the NULL row only order number, remark, creator and updator become "".
        List<String> orders = List.of(row(3, 5, "O1", FEE, "6.00", 1, "fast", 2, "amy", T1, "bob", T2),
                row(null, null, "", null, null, null, "", null, "", null, "", null));
        assertEquals(orders, this.<ProOrderInfoNotConId>map("SELECT " + order, new ProOrderInfoNotConIdMapper(),
                o -> row(o.getMpId(), o.getAuId(), o.getOrderNo(), o.getPrice(), o.getDespatchFee(), o.getStatus(), o.getRemark(),
                        o.getPayType(), o.getCreator(), o.getCreateTime(), o.getUpdator(), o.getUpdateTime())));
        // ProOrderInfoMapper reads PO_ID first, so each row is the NotConId row prefixed by the
        // key, 1 or 2.
        assertEquals(List.of("1|" + orders.get(0), "2|" + orders.get(1)), this.<ProOrderInfo>map("SELECT PO_ID, " + order,
                new ProOrderInfoMapper(), o -> row(o.getPoId(), o.getMpId(), o.getAuId(), o.getOrderNo(), o.getPrice(),
                        o.getDespatchFee(), o.getStatus(), o.getRemark(), o.getPayType(), o.getCreator(), o.getCreateTime(),
                        o.getUpdator(), o.getUpdateTime())));
        // For products, name, number, type, creator and updator default to "" while price, status,
        // visibility and times stay null.
        assertEquals(List.of(row("pump", "P1", FEE, "water", 1, 1, "amy", T1, "bob", T2),
                row("", "", null, "", null, null, "", null, "", null)), this.<ProductInfoNotConId>map(
                "SELECT PRO_NAME, PRO_NO, PRICE, TYPE, STATUS, VISIBLE, CREATOR, CREATE_TIME, UPDATOR, UPDATE_TIME FROM MAJOR_PRODUCT ORDER BY MP_ID",
                new ProductInfoNotConIdMapper(), p -> row(p.getProName(), p.getProNo(), p.getPrice(), p.getType(), p.getStatus(),
                        p.getVisible(), p.getCreator(), p.getCreateTime(), p.getUpdator(), p.getUpdateTime())));

        // The worker columns are shared the same way, with and without MM_ID.
        String worker = "MM_NAME, MM_NO, MM_LEVEL, MM_MOBILE, MM_INTRO, ENABLE, CREATOR, CREATE_TIME, UPDATOR, UPDATE_TIME"
                + " FROM MAINTENANCE_MAN ORDER BY MM_ID";
        // In the NULL worker row only ENABLE and the two times stay null; every text becomes "".
        List<String> workers = List.of(row("Li", "M1", "senior", "139", "pumps", 1, "amy", T1, "bob", T2),
                row("", "", "", "", "", null, "", null, "", null));
        assertEquals(workers, this.<WorkerInfoNotConId>map("SELECT " + worker, new WorkerInfoNotConIdMapper(),
                w -> row(w.getMmName(), w.getMmNo(), w.getMmLevel(), w.getMmMobile(), w.getMmIntro(), w.getEnable(), w.getCreator(),
                        w.getCreateTime(), w.getUpdator(), w.getUpdateTime())));
        // WorkerInfoMapper reads MM_ID first, so its rows are the rows above prefixed by the key.
        assertEquals(List.of("1|" + workers.get(0), "2|" + workers.get(1)), this.<WorkerInfo>map("SELECT MM_ID, " + worker,
                new WorkerInfoMapper(), w -> row(w.getMmId(), w.getMmName(), w.getMmNo(), w.getMmLevel(), w.getMmMobile(),
                        w.getMmIntro(), w.getEnable(), w.getCreator(), w.getCreateTime(), w.getUpdator(), w.getUpdateTime())));
    }
}
