/*
 * Converts one result row of twenty columns into an AllNoticeInfoDetail. Each column is read by
 * position with the getter for its type. Any null is then replaced by the matching default, and
 * the twenty values go to the constructor in the same order. The indexes are fixed in the code, so
 * the SELECT feeding this mapper must list its columns in exactly this sequence.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

@SuppressWarnings("all")
public final class AllNoticeInfoDetailMapper implements Mapper {
  /**
   * Long and Date defaults are null, so null numbers and timestamps pass through unchanged. The
   * nine String defaults are empty strings, so text getters on the result never yield null.
   */
  private static final Long DEFAULT_CN_ID = null;
  private static final Long DEFAULT_TYPE = null;
  private static final String DEFAULT_TITLE = "";
  private static final String DEFAULT_KEY_STR = "";
  private static final String DEFAULT_CONTENT = "";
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
   * Compared with AllNoticeInfoMapper, column 4 here is content, so status and every column after
   * it sit one index higher: status is 5, not 4, and submitter is 19, not 18.
   */
  public final Object execute(DbRow row) {
    Long cnId = row.getLong(0);
    Long type = row.getLong(1);
    String title = row.getString(2);
    String keyStr = row.getString(3);
    String content = row.getString(4);
    Long status = row.getLong(5);
    Long recommend = row.getLong(6);
    String abstractContent = row.getString(7);
    Long priority = row.getLong(8);
    String creator = row.getString(9);
    Date createTime = row.getDateTime(10);
    String updater = row.getString(11);
    Date updateTime = row.getDateTime(12);
    // Columns 13 to 16 are read as date-times; a null in any of them stays null in the result.
    Date topTime = row.getDateTime(13);
    Date submitTime = row.getDateTime(14);
    Date publishTime = row.getDateTime(15);
    Date revokeTime = row.getDateTime(16);
    String revokeUserName = row.getString(17);
    String publisher = row.getString(18);
    String submitter = row.getString(19);
    return new AllNoticeInfoDetail(cnId != null ? cnId : DEFAULT_CN_ID, 
        type != null ? type : DEFAULT_TYPE, 
        title != null ? title : DEFAULT_TITLE, 
        keyStr != null ? keyStr : DEFAULT_KEY_STR, 
        content != null ? content : DEFAULT_CONTENT, 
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
