/*
 * Stand-in replacement for the org.xx.armory.db library, which no registry serves. Written from
 * how this project's DAOs and mappers call it; not the library's own code.
 */
package org.xx.armory.db;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * The current row of a query, read by 0-based column index; SQL NULL reads as null.
 */
public final class DbRow {
    private final ResultSet resultSet;

    DbRow(ResultSet resultSet) {
        this.resultSet = resultSet;
    }

    public Long getLong(int index) {
        return read(index, column -> {
            long value = resultSet.getLong(column);
            return resultSet.wasNull() ? null : value;
        });
    }

    public String getString(int index) {
        return read(index, resultSet::getString);
    }

    public Date getDateTime(int index) {
        return read(index, column -> {
            Timestamp value = resultSet.getTimestamp(column);
            return value == null ? null : new Date(value.getTime());
        });
    }

    public BigDecimal getDecimal(int index) {
        return read(index, resultSet::getBigDecimal);
    }

    /** Reads the column at the 0-based index with the given JDBC getter, which takes 1-based ones. */
    private <T> T read(int index, Column<T> getter) {
        try {
            return getter.read(index + 1);
        } catch (SQLException e) {
            throw Session.failure("reading column " + index, e);
        }
    }

    private interface Column<T> {
        T read(int column) throws SQLException;
    }
}
