/*
 * Checks that AppInfoDao.getAppInfo returns every APP_INFO row, with a NULL CONTENT read back as
 * an empty string rather than null. The table is reset before each test.
 */
package com.galritia.xrsrv.persistence;

import static com.galritia.xrsrv.persistence.TestDatabase.dao;
import static com.galritia.xrsrv.persistence.TestDatabase.execute;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AppInfoDaoTest {

    @BeforeEach
    void resetTables() {
        TestDatabase.reset("APP_INFO");
    }

    @Test
    void getAppInfoListsEveryRowWithEmptyTextForNull() {
        execute("INSERT INTO APP_INFO (NAME, CONTENT) VALUES (?, ?), (?, ?)", "android", "2.1.0", "ios", null);

        // Rows are sorted by id because the test does not rely on the order getAppInfo returns.
        // "android" was inserted first, so with ids starting at 1 after the reset it is expected
        // at index 0 with id 1.
        List<AppInfo> rows = dao(new AppInfoDao()).getAppInfo().stream()
                .sorted(Comparator.comparing(AppInfo::getId)).collect(Collectors.toList());

        assertEquals(List.of("android=2.1.0", "ios="),
                rows.stream().map(row -> row.getName() + "=" + row.getContent()).collect(Collectors.toList()));
        assertEquals(1L, rows.get(0).getId());
    }
}
