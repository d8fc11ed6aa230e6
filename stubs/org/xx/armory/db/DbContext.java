/*
 * Stand-in replacement for the org.xx.armory.db library, which no registry serves. Written from
 * how this project's DAOs and mappers call it; not the library's own code.
 */
package org.xx.armory.db;

/**
 * What a DAO reads its sessions and parameters from.
 */
public interface DbContext {
    SessionFactory getSessionFactory();
}
