/*
 * Immutable holder for the nineteen fields of one notice row, built once and read through getters.
 * It carries the same fields as AllNoticeInfoDetail except the content text, which
 * AllNoticeInfoMapper does not read. That mapper fills it by reading nineteen columns by position,
 * so the feeding query must list them in constructor order.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

/**
 * 所有公告信息集合
 */
public final class AllNoticeInfo {
  private final Long cnId;

  private final Long type;

  private final String title;

  private final String keyStr;

  private final Long status;

  private final Long recommend;

  private final String abstractContent;

  private final Long priority;

  private final String creator;

  private final Date createTime;

  private final String updater;

  private final Date updateTime;

  private final Date topTime;

  private final Date submitTime;

  private final Date publishTime;

  private final Date revokeTime;

  private final String revokeUserName;

  private final String publisher;

  private final String submitter;

  /**
   * Parameters are positional and bound by AllNoticeInfoMapper in column order 0 to 18. Six are
   * Dates and eight are Strings, so swapping two of the same type, such as topTime and submitTime,
   * compiles without error and stores each value in the other's field.
   */
  public AllNoticeInfo(final Long cnId, final Long type, final String title, final String keyStr, final Long status, final Long recommend, final String abstractContent, final Long priority, final String creator, final Date createTime, final String updater, final Date updateTime, final Date topTime, final Date submitTime, final Date publishTime, final Date revokeTime, final String revokeUserName, final String publisher, final String submitter) {
    // Each reference is stored as given. The Date objects are not copied, so a caller that later
    // changes one also changes what the matching getter returns.
    this.cnId = cnId;
    this.type = type;
    this.title = title;
    this.keyStr = keyStr;
    this.status = status;
    this.recommend = recommend;
    this.abstractContent = abstractContent;
    this.priority = priority;
    this.creator = creator;
    this.createTime = createTime;
    this.updater = updater;
    this.updateTime = updateTime;
    this.topTime = topTime;
    this.submitTime = submitTime;
    this.publishTime = publishTime;
    this.revokeTime = revokeTime;
    this.revokeUserName = revokeUserName;
    this.publisher = publisher;
    this.submitter = submitter;
  }

  public final Long getCnId() {
    return this.cnId;
  }

  public final Long getType() {
    return this.type;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getKeyStr() {
    return this.keyStr;
  }

  public final Long getStatus() {
    return this.status;
  }

  public final Long getRecommend() {
    return this.recommend;
  }

  public final String getAbstractContent() {
    return this.abstractContent;
  }

  public final Long getPriority() {
    return this.priority;
  }

  public final String getCreator() {
    return this.creator;
  }

  public final Date getCreateTime() {
    return this.createTime;
  }

  public final String getUpdater() {
    return this.updater;
  }

  public final Date getUpdateTime() {
    return this.updateTime;
  }

  public final Date getTopTime() {
    return this.topTime;
  }

  public final Date getSubmitTime() {
    return this.submitTime;
  }

  public final Date getPublishTime() {
    return this.publishTime;
  }

  public final Date getRevokeTime() {
    return this.revokeTime;
  }

  public final String getRevokeUserName() {
    return this.revokeUserName;
  }

  public final String getPublisher() {
    return this.publisher;
  }

  public final String getSubmitter() {
    return this.submitter;
  }

  // Instances compare by identity only.
  @Override
  public boolean equals(final Object obj) {
    return this == obj;
  }

  /**
   * Identity hash, matching the identity-only equals, so a HashSet keeps two notices with equal
   * fields as separate entries.
   */
  @Override
  public int hashCode() {
    return super.hashCode();
  }

  /**
   * Default Object text (class name and hash), with no field values.
   */
  @Override
  public String toString() {
    return super.toString();
  }
}
