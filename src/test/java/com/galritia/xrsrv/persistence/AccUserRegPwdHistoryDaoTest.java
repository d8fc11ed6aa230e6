/*
 * Runs AccUserRegPwdHistoryDao against the test database. It writes two history rows and reads the
 * second back by its generated id, checking its operator, source and code. The operate time is
 * checked against the database clock, because the DAO is never given a time.
 */
package com.galritia.xrsrv.persistence;

import static com.galritia.xrsrv.persistence.TestDatabase.dao;
import static com.galritia.xrsrv.persistence.TestDatabase.row;
import static com.galritia.xrsrv.persistence.TestDatabase.scalar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Password-change history.
 */
class AccUserRegPwdHistoryDaoTest {
    private final AccUserRegPwdHistoryDao dao = dao(new AccUserRegPwdHistoryDao());

    @BeforeEach
    void resetTables() {
        TestDatabase.reset("ACC_USER_REG_PWD_HISTORY");
    }

    @Test
    void aRowIsWrittenWithTheDatabaseTimeAndReadBackById() {
        // This first row makes the row under test get id 2.
        dao.createAccUserRegPwdHistory(5L, 1L, "111111");
        assertEquals(1L, dao.createAccUserRegPwdHistory(7L, 2L, "246810"));
        Long id = dao.getLastRowId(Long.class);
        // The database clock is read, not the JVM's, and a five-second tolerance covers the gap
        // between insert and query.
        long databaseNow = ((Timestamp) scalar("SELECT SYSDATE()")).getTime();

        AccUserRegPwdHistory history = dao.queryAccUserRegPwdHistoryById(id);
        assertEquals(2L, id);
        assertEquals(row(7L, 2L, "246810"), row(history.getOperator(), history.getSource(), history.getVcode()));
        assertTrue(Math.abs(databaseNow - history.getOperateTime().getTime()) < 5000);
    }
}
