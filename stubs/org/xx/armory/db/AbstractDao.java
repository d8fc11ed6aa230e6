/*
 * Stand-in replacement for the org.xx.armory.db library, which no registry serves. Written from
 * how this project's DAOs and mappers call it; not the library's own code.
 */
package org.xx.armory.db;

/**
 * Base of the DAOs: holds the session factory a caller hands in and the id the last create
 * generated.
 */
public abstract class AbstractDao {
    private SessionFactory sessionFactory;
    private Object lastRowId;

    public SessionFactory getSessionFactory() {
        return sessionFactory;
    }

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    public <T> T getLastRowId(Class<T> type) {
        return type.cast(lastRowId);
    }

    protected <T> void setLastRowId(T lastRowId) {
        this.lastRowId = lastRowId;
    }

    /**
     * Closes the session, ignoring a failure to close, so it cannot hide the outcome of the call.
     */
    protected void closeQuietly(Session session) {
        try {
            session.close();
        } catch (RuntimeException ignored) {
            // the call's own result or exception stands
        }
    }
}
