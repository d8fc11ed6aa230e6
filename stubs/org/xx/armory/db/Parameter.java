/*
 * Stand-in replacement for the org.xx.armory.db library, which no registry serves. Written from
 * how this project's DAOs and mappers call it; not the library's own code.
 */
package org.xx.armory.db;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Date;

/**
 * A named value, bound to every #name# placeholder of a statement.
 */
public final class Parameter {
    private final String name;
    private final ParameterType type;
    private final Object value;
    private final MatchType match;

    private Parameter(Builder builder) {
        this.name = builder.name;
        this.type = builder.type;
        this.value = builder.value;
        this.match = builder.match;
    }

    String getName() {
        return name;
    }

    Object getValue() {
        return value;
    }

    /**
     * Binds the value at the given 1-based position, converted for its type; null binds SQL NULL.
     */
    void bind(PreparedStatement statement, int position) throws SQLException {
        if (value == null) {
            statement.setObject(position, null, Types.NULL);
            return;
        }
        switch (type) {
            case STRING:
                statement.setString(position, match == MatchType.CONTAINS ? "%" + value + "%" : value.toString());
                break;
            case INTEGER:
                statement.setLong(position, ((Number) value).longValue());
                break;
            case DECIMAL:
                statement.setBigDecimal(position, (BigDecimal) value);
                break;
            case DATETIME:
                statement.setTimestamp(position, new Timestamp(((Date) value).getTime()));
                break;
            default:
                LocalDate day = ((Date) value).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
                LocalTime time = type == ParameterType.START_DATE ? LocalTime.MIN : LocalTime.MAX;
                statement.setTimestamp(position, Timestamp.valueOf(day.atTime(time)));
                break;
        }
    }

    /**
     * Builds a Parameter; SessionFactory.newParameter hands one out.
     */
    public static final class Builder {
        private final String name;
        private final ParameterType type;
        private final Object value;
        private MatchType match;

        Builder(String name, ParameterType type, Object value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        public Builder setMatch(MatchType match) {
            this.match = match;
            return this;
        }

        /**
         * The declared size of a text parameter. JDBC sizes a bound string from its value, so the
         * size changes nothing here.
         */
        public Builder setSize(int size) {
            return this;
        }

        public Parameter build() {
            return new Parameter(this);
        }
    }
}
