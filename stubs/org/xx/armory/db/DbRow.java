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
        try {
            long value = resultSet.getLong(index + 1);
            return resultSet.wasNull() ? null : value;
        } catch (SQLException e) {
            throw Session.failure("reading column " + index, e);
        }
    }

    public String getString(int index) {
        try {
            return resultSet.getString(index + 1);
        } catch (SQLException e) {
            throw Session.failure("reading column " + index, e);
        }
    }

    public Date getDateTime(int index) {
        try {
            Timestamp value = resultSet.getTimestamp(index + 1);
            return value == null ? null : new Date(value.getTime());
        } catch (SQLException e) {
            throw Session.failure("reading column " + index, e);
        }
    }

    public BigDecimal getDecimal(int index) {
        try {
            return resultSet.getBigDecimal(index + 1);
        } catch (SQLException e) {
            throw Session.failure("reading column " + index, e);
        }
    }
}
