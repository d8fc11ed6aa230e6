package com.galritia.xrsrv.persistence;

/**
 * Immutable holder of a file id and its content.
 */
public final class FileContent {

    private final Long fileId;

    private final String content;

    public FileContent(final Long fileId, final String content) {
        this.fileId = fileId;
        this.content = content;
    }

    public final Long getFileId() {
        return fileId;
    }

    public final String getContent() {
        return content;
    }
}
