/*
 * Stand-in replacement for the org.xx.armory.db library, which no registry serves. Written from
 * how this project's DAOs and mappers call it; not the library's own code.
 */
package org.xx.armory.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One connection to the database. A session from SessionFactory.newSession is one transaction
 * that commit() writes; closing it without a commit rolls it back. Statements name their values
 * as #name# placeholders, each bound to the parameter of that name.
 */
public final class Session implements AutoCloseable {
    private static final Pattern PLACEHOLDER = Pattern.compile("#(\\w+)#");

    private final Connection connection;
    private Object lastRowId;

    Session(Connection connection) {
        this.connection = connection;
    }

    /**
     * Runs an INSERT, UPDATE or DELETE and returns the affected row count.
     */
    public long update(String sql, Parameter... parameters) {
        return update(sql, (String) null, parameters);
    }

    /**
     * As update(sql, parameters), and keeps the key that the database generated for keyColumn,
     * which getLastRowId then returns (null when no row was inserted).
     */
    public long update(String sql, String keyColumn, Parameter... parameters) {
        lastRowId = null;
        try (PreparedStatement statement = prepare(sql, keyColumn, parameters)) {
            long count = statement.executeUpdate();
            if (keyColumn != null && count > 0) {
                try (ResultSet keys = statement.getGeneratedKeys()) {
                    lastRowId = keys.next() ? keys.getLong(1) : null;
                }
            }
            return count;
        } catch (SQLException e) {
            throw failure(sql, e);
        }
    }

    public <T> T getLastRowId(Class<T> type) {
        return type.cast(lastRowId);
    }

    /**
     * The first row mapped, or null when there is none.
     */
    public <T> T queryRow(String sql, Mapper mapper, Parameter... parameters) {
        List<T> rows = query(sql, mapper, 0, 1, parameters);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public <T> List<T> query(String sql, Mapper mapper, Parameter... parameters) {
        return query(sql, mapper, 0, Integer.MAX_VALUE, parameters);
    }

    /**
     * The rows from the 0-based startRowIndex on, at most maximumRows of them, each mapped.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> query(String sql, Mapper mapper, int startRowIndex, int maximumRows,
            Parameter... parameters) {
        try (PreparedStatement statement = prepare(sql, null, parameters);
                ResultSet resultSet = statement.executeQuery()) {
            List<T> rows = new ArrayList<>();
            DbRow row = new DbRow(resultSet);
            for (int index = 0; rows.size() < maximumRows && resultSet.next(); index++) {
                if (index >= startRowIndex) {
                    rows.add((T) mapper.execute(row));
                }
            }
            return rows;
        } catch (SQLException e) {
            throw failure(sql, e);
        }
    }

    /**
     * The first column of the first row as the given type (Boolean from 1 or 0, Long, String),
     * or null when there is no row.
     */
    public <T> T queryScalar(Class<T> type, String sql, Parameter... parameters) {
        try (PreparedStatement statement = prepare(sql, null, parameters);
                ResultSet resultSet = statement.executeQuery()) {
            return resultSet.next() ? resultSet.getObject(1, type) : null;
        } catch (SQLException e) {
            throw failure(sql, e);
        }
    }

    public void commit() {
        try {
            connection.commit();
        } catch (SQLException e) {
            throw failure("commit", e);
        }
    }

    /**
     * Rolls back what was not committed and closes the connection.
     */
    @Override
    public void close() {
        try {
            if (!connection.getAutoCommit()) {
                connection.rollback();
            }
            connection.close();
        } catch (SQLException e) {
            throw failure("close", e);
        }
    }

    /**
     * Replaces each #name# with ? and binds the parameter of that name there. Parameters the
     * statement does not name are left out; a placeholder with no parameter is an error.
     */
    private PreparedStatement prepare(String sql, String keyColumn, Parameter[] parameters)
            throws SQLException {
        Map<String, Parameter> byName = new HashMap<>();
        for (Parameter parameter : parameters) {
            byName.put(parameter.getName(), parameter);
        }
        List<Parameter> bound = new ArrayList<>();
        StringBuilder jdbcSql = new StringBuilder();
        Matcher matcher = PLACEHOLDER.matcher(sql);
        while (matcher.find()) {
            Parameter parameter = byName.get(matcher.group(1));
            if (parameter == null) {
                throw new IllegalArgumentException("No parameter for " + matcher.group() + " in: " + sql);
            }
            bound.add(parameter);
            matcher.appendReplacement(jdbcSql, "?");
        }
        matcher.appendTail(jdbcSql);
        PreparedStatement statement = keyColumn == null
                ? connection.prepareStatement(jdbcSql.toString())
                : connection.prepareStatement(jdbcSql.toString(), new String[] {keyColumn});
        for (int i = 0; i < bound.size(); i++) {
            bound.get(i).bind(statement, i + 1);
        }
        return statement;
    }

    static IllegalStateException failure(String what, SQLException cause) {
        return new IllegalStateException(cause.getMessage() + " (" + what + ")", cause);
    }
}
