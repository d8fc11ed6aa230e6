package com.galritia.xrsrv.persistence;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Date;
import java.util.stream.Collectors;

import org.mariadb.jdbc.MariaDbDataSource;
import org.xx.armory.db.AbstractDao;
import org.xx.armory.db.SessionFactory;

/**
 * The MariaDB that scripts/mariadb.sh brings up, reached through the settings XRSRV_DB_URL,
 * XRSRV_DB_USER and XRSRV_DB_PASSWORD (defaults: the local database xrsrv, user xrsrv).
 */
final class TestDatabase {
    private static MariaDbDataSource dataSource;
    private static SessionFactory sessionFactory;

    private TestDatabase() {
    }

    static synchronized SessionFactory sessionFactory() {
        if (sessionFactory == null) {
            try {
                dataSource = new MariaDbDataSource(setting("XRSRV_DB_URL", "jdbc:mariadb://localhost:3306/xrsrv"));
                dataSource.setUser(setting("XRSRV_DB_USER", "xrsrv"));
                dataSource.setPassword(setting("XRSRV_DB_PASSWORD", "xrsrv"));
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
            sessionFactory = new SessionFactory(dataSource);
        }
        return sessionFactory;
    }

    /** Hands the session factory to a DAO, as the service layer does. */
    static <T extends AbstractDao> T dao(T dao) {
        dao.setSessionFactory(sessionFactory());
        return dao;
    }

    /** Drops the given tables and creates them again from the shipped schema. */
    static void reset(String... tables) {
        String schema;
        try (InputStream in = TestDatabase.class.getResourceAsStream("/schema.sql")) {
            schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            for (String table : tables) {
                statement.execute("DROP TABLE IF EXISTS " + table);
                int start = schema.indexOf("CREATE TABLE IF NOT EXISTS " + table + " (");
                statement.execute(schema.substring(start, schema.indexOf(';', start)));
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs a statement of the test's own, its ? bound to the values, and returns the row count. */
    static int execute(String sql, Object... values) {
        try (Connection connection = connect();
                PreparedStatement statement = prepare(connection, sql, values)) {
            return statement.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first column of the first row of a query of the test's own, or null. */
    static Object scalar(String sql, Object... values) {
        try (Connection connection = connect();
                PreparedStatement statement = prepare(connection, sql, values);
                ResultSet resultSet = statement.executeQuery()) {
            return resultSet.next() ? resultSet.getObject(1) : null;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The values joined with '|' (times as epoch milliseconds), so a whole mapped row is compared at once. */
    static String row(Object... values) {
        return Arrays.stream(values).map(v -> v instanceof Date ? String.valueOf(((Date) v).getTime()) : String.valueOf(v))
                .collect(Collectors.joining("|"));
    }

    /** Writes one FS_FILE row, its values in the column order of FileInfo. */
    static void insertFile(Object... values) {
        execute("INSERT INTO FS_FILE (FILE_ID, FILE_TYPE, OBJECT_ID, NAME, LAST_WRITE_TIME, DESCRIPTION, SUMMARY, ATTRS, PARENT_ID, DELETED)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", values);
    }

    /** A mapped FileInfo as a row(...), so that it is compared whole. */
    static String fileRow(FileInfo f) {
        return row(f.getFileId(), f.getFileType(), f.getObjectId(), f.getName(), f.getLastWriteTime(), f.getDescription(),
                f.getSummary(), f.getAttrs(), f.getParentId(), f.getDeleted());
    }

    private static Connection connect() throws SQLException {
        sessionFactory();
        return dataSource.getConnection();
    }

    private static PreparedStatement prepare(Connection connection, String sql, Object[] values) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            statement.setObject(i + 1, values[i]);
        }
        return statement;
    }

    private static String setting(String name, String defaultValue) {
        String value = System.getenv(name);
        return value == null || value.isEmpty() ? defaultValue : value;
    }
}
