/*
 * Maps a result row to FileContent, reading column 0 as a Long id and column 1 as text, and
 * turning null content into an empty string.
 */
package com.galritia.xrsrv.persistence;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class FileContentMapper implements Mapper {

    private static final Long DEFAULT_FILE_ID = null;

    private static final String DEFAULT_CONTENT = "";

    public final Object execute(final DbRow row) {
			Long fileId = row.getLong(0);					
			String content = row.getString(1);					
			return new FileContent(fileId != null ? fileId : DEFAULT_FILE_ID, content != null ? content : DEFAULT_CONTENT		);
    }
}
