/*
 * Stand-in replacement for the org.xx.armory.db library, which no registry serves. Written from
 * how this project's DAOs and mappers call it; not the library's own code.
 */
package org.xx.armory.db;

/**
 * What a caller uses on a DAO: hand in the session factory, and read the id that the last create
 * generated.
 */
public interface Dao {
    void setSessionFactory(SessionFactory sessionFactory);

    <T> T getLastRowId(Class<T> type);
}
