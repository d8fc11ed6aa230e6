/*
 * Converts one result row of nineteen columns into an AllNoticeInfo, the notice without its
 * content text. Columns are read by position with a type-specific getter, and nulls are swapped
 * for per-field defaults. The values are passed to the constructor in column order, so the SELECT
 * list feeding this mapper must match that order exactly.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

@SuppressWarnings("all")
public final class AllNoticeInfoMapper implements Mapper {
  /**
   * Only the String defaults are non-null. A null number or date in the row stays null, while a
   * null text column becomes the empty string.
   */
  private static final Long DEFAULT_CN_ID = null;
  private static final Long DEFAULT_TYPE = null;
  private static final String DEFAULT_TITLE = "";
  private static final String DEFAULT_KEY_STR = "";
  private static final Long DEFAULT_STATUS = null;
  private static final Long DEFAULT_RECOMMEND = null;
  private static final String DEFAULT_ABSTRACT_CONTENT = "";
  private static final Long DEFAULT_PRIORITY = null;
  private static final String DEFAULT_CREATOR = "";
  private static final Date DEFAULT_CREATE_TIME = null;
  private static final String DEFAULT_UPDATER = "";
  private static final Date DEFAULT_UPDATE_TIME = null;
  private static final Date DEFAULT_TOP_TIME = null;
  private static final Date DEFAULT_SUBMIT_TIME = null;
  private static final Date DEFAULT_PUBLISH_TIME = null;
  private static final Date DEFAULT_REVOKE_TIME = null;
  private static final String DEFAULT_REVOKE_USER_NAME = "";
  private static final String DEFAULT_PUBLISHER = "";
  private static final String DEFAULT_SUBMITTER = "";

  /**
   * Index 4 is status here, whereas AllNoticeInfoDetailMapper reads content at 4 and status at 5.
   * A query written for the detail mapper would therefore put every column from 4 onward into the
   * wrong field here.
   */
  public final Object execute(DbRow row) {
    Long cnId = row.getLong(0);
    Long type = row.getLong(1);
    String title = row.getString(2);
    String keyStr = row.getString(3);
    Long status = row.getLong(4);
    Long recommend = row.getLong(5);
    String abstractContent = row.getString(6);
    Long priority = row.getLong(7);
    String creator = row.getString(8);
    // Columns 9, 11 and 12 to 15 are the six date-time columns; every other index is read as a
    // Long or a String.
    Date createTime = row.getDateTime(9);
    String updater = row.getString(10);
    Date updateTime = row.getDateTime(11);
    Date topTime = row.getDateTime(12);
    Date submitTime = row.getDateTime(13);
    Date publishTime = row.getDateTime(14);
    Date revokeTime = row.getDateTime(15);
    String revokeUserName = row.getString(16);
    String publisher = row.getString(17);
    String submitter = row.getString(18);
    return new AllNoticeInfo(cnId != null ? cnId : DEFAULT_CN_ID, 
        type != null ? type : DEFAULT_TYPE, 
        title != null ? title : DEFAULT_TITLE, 
        keyStr != null ? keyStr : DEFAULT_KEY_STR, 
        status != null ? status : DEFAULT_STATUS, 
        recommend != null ? recommend : DEFAULT_RECOMMEND, 
        abstractContent != null ? abstractContent : DEFAULT_ABSTRACT_CONTENT, 
        priority != null ? priority : DEFAULT_PRIORITY, 
        creator != null ? creator : DEFAULT_CREATOR, 
        createTime != null ? createTime : DEFAULT_CREATE_TIME, 
        updater != null ? updater : DEFAULT_UPDATER, 
        updateTime != null ? updateTime : DEFAULT_UPDATE_TIME, 
        topTime != null ? topTime : DEFAULT_TOP_TIME, 
        submitTime != null ? submitTime : DEFAULT_SUBMIT_TIME, 
        publishTime != null ? publishTime : DEFAULT_PUBLISH_TIME, 
        revokeTime != null ? revokeTime : DEFAULT_REVOKE_TIME, 
        revokeUserName != null ? revokeUserName : DEFAULT_REVOKE_USER_NAME, 
        publisher != null ? publisher : DEFAULT_PUBLISHER, 
        submitter != null ? submitter : DEFAULT_SUBMITTER);
  }
}
