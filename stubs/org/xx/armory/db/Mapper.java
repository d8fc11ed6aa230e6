/*
 * Stand-in replacement for the org.xx.armory.db library, which no registry serves. Written from
 * how this project's DAOs and mappers call it; not the library's own code.
 */
package org.xx.armory.db;

/**
 * Turns the current row of a query into one object.
 */
public interface Mapper {
    Object execute(DbRow row);
}
