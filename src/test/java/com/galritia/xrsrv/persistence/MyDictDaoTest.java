/*
 * Checks that MyDictDao writes entries, switches one by category id and key, and lists them with
 * every field intact.
 */
package com.galritia.xrsrv.persistence;

import static com.galritia.xrsrv.persistence.TestDatabase.dao;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MyDictDaoTest {
    private final MyDictDao dao = dao(new MyDictDao());

    @BeforeEach
    void resetTables() {
        TestDatabase.reset("my_dict");
    }

    @Test
    void entriesAreWrittenListedAndSwitchedByCategoryAndKey() {
        Date written = new Date(1700000000000L);
        assertEquals(1L, dao.createMyDict(1L, "bank", "ICBC", 1L, "root", written));
        assertEquals(1L, dao.createMyDict(2L, "bank", "CCB", 1L, null, written));

        // Only category 2 with key "bank" exists to disable; category 3 matches no row.
        assertEquals(1L, dao.updateMyDict(2L, "bank", 0L));
        assertEquals(0L, dao.updateMyDict(3L, "bank", 0L));

        // Rows are sorted because the list order is not asserted. The null parent key reads back
        // empty, and the write time keeps its milliseconds.
        List<String> rows = dao.getMyDict().stream()
                .map(d -> d.getCategoryId() + "/" + d.getKey1() + "/" + d.getValue() + "/" + d.getEnabled() + "/"
                        + d.getParentKey() + "/" + d.getLastWriteTime().getTime())
                .sorted().collect(Collectors.toList());
        assertEquals(List.of("1/bank/ICBC/1/root/1700000000000", "2/bank/CCB/0//1700000000000"), rows);
    }
}
