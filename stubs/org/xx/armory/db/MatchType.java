/*
 * Stand-in replacement for the org.xx.armory.db library, which no registry serves. Written from
 * how this project's DAOs and mappers call it; not the library's own code.
 */
package org.xx.armory.db;

/**
 * How a text parameter is matched with LIKE.
 */
public enum MatchType {
    /** The value is bound as %value%, so LIKE finds it anywhere in the column. */
    CONTAINS
}
