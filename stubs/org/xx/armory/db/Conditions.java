/*
 * Stand-in replacement for the org.xx.armory.db library, which no registry serves. Written from
 * how this project's DAOs and mappers call it; not the library's own code.
 */
package org.xx.armory.db;

/**
 * Tests on a parameter's value, used to decide which optional clauses a statement gets.
 */
public final class Conditions {
    private Conditions() {
    }

    /**
     * False for a null value or an empty string, true otherwise (0 is not empty).
     */
    public static boolean isNotEmpty(Parameter parameter) {
        Object value = parameter.getValue();
        return value != null && !"".equals(value);
    }

    /**
     * Whether the value's text equals the given text; a Long 0 equals "0".
     */
    public static boolean equals(Parameter parameter, String text) {
        Object value = parameter.getValue();
        return value != null && value.toString().equals(text);
    }
}
