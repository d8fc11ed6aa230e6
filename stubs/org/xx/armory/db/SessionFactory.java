/*
 * Stand-in replacement for the org.xx.armory.db library, which no registry serves. Written from
 * how this project's DAOs and mappers call it; not the library's own code.
 */
package org.xx.armory.db;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Opens sessions on a DataSource and builds the parameters of their statements. A caller creates
 * one and hands it to each DAO.
 */
public final class SessionFactory {
    private final DataSource dataSource;

    public SessionFactory(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * A session that writes: one transaction, written by its commit().
     */
    public Session newSession() {
        return open(false);
    }

    public Session newReadonlySession() {
        return open(true);
    }

    public Parameter.Builder newParameter(String name, ParameterType type, Object value) {
        return new Parameter.Builder(name, type, value);
    }

    private Session open(boolean readonly) {
        try {
            Connection connection = dataSource.getConnection();
            connection.setReadOnly(readonly);
            connection.setAutoCommit(readonly);
            return new Session(connection);
        } catch (SQLException e) {
            throw Session.failure("opening a session", e);
        }
    }
}
