/*
 * Stand-in replacement for the org.xx.armory.db library, which no registry serves. Written from
 * how this project's DAOs and mappers call it; not the library's own code.
 */
package org.xx.armory.db;

/**
 * The kind of value a parameter binds.
 */
public enum ParameterType {
    STRING,
    INTEGER,
    DECIMAL,
    /** The instant as given. */
    DATETIME,
    /** The first instant of the given day. */
    START_DATE,
    /** The last instant of the given day. */
    END_DATE
}
