/*
 * Carries one application record's id, name and content as final fields set once by the
 * constructor, with plain getters and no checks on the values.
 */
package com.galritia.xrsrv.persistence;

/**
 * Immutable holder of one APP_INFO row: id, name and content.
 */
public final class AppInfo {

    private final Long id;

    private final String name;

    private final String content;

    public AppInfo(final Long id, final String name, final String content) {
        this.id = id;
        this.name = name;
        this.content = content;
    }

    public final Long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getContent() {
        return content;
    }
}
