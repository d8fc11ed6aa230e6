/*
 * Builds an AppInfo from columns 0 to 2 by position (id, name and content), as selected by
 * AppInfoDao. A null id stays null, while a null name or content becomes the empty string.
 */
package com.galritia.xrsrv.persistence;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

@SuppressWarnings("all")
public final class AppInfoMapper implements Mapper {
  private static final Long DEFAULT_ID = null;
  private static final String DEFAULT_NAME = "";
  private static final String DEFAULT_CONTENT = "";

  public final Object execute(DbRow row) {
    Long id = row.getLong(0);
    String name = row.getString(1);
    String content = row.getString(2);
    return new AppInfo(id != null ? id : DEFAULT_ID, 
        name != null ? name : DEFAULT_NAME, 
        content != null ? content : DEFAULT_CONTENT);
  }
}
