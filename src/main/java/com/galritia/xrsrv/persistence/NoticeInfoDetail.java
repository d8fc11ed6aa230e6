/*
 * Holds one notice row like NoticeInfo plus a content field: thirteen values set once in the
 * constructor and exposed only through getters. NoticeInfoDetailMapper fills it by position,
 * passing content as the fifth argument, between keyStr and status. Equality, hashing and text
 * form all come from object identity.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

public final class NoticeInfoDetail {
    public final Long getCnId() {
        return cnId;
    }

    public final Long getType() {
        return type;
    }

    public final String getTitle() {
        return title;
    }

    public final String getKeyStr() {
        return keyStr;
    }

    public final String getContent() {
        return content;
    }

    public final Long getStatus() {
        return status;
    }

    public final Long getRecommend() {
        return recommend;
    }

    public final String getAbstractContent() {
        return abstractContent;
    }

    public final Long getPriority() {
        return priority;
    }

    public final String getCreator() {
        return creator;
    }

    public final Date getCreateTime() {
        return createTime;
    }

    public final String getUpdater() {
        return updater;
    }

    public final Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Arguments are stored without checks or copies. A null passed here is what the matching
     * getter returns, and the Date arguments stay shared with the caller.
     */
    public NoticeInfoDetail(Long cnId, Long type, String title,
                            String keyStr, String content, Long status,
                            Long recommend, String abstractContent, Long priority,
                            String creator, Date createTime, String updater, Date updateTime) {
        this.cnId = cnId;
        this.type = type;
        this.title = title;
        this.keyStr = keyStr;
        this.content = content;
        this.status = status;
        this.recommend = recommend;
        this.abstractContent = abstractContent;
        this.priority = priority;
        this.creator = creator;
        this.createTime = createTime;
        this.updater = updater;
        this.updateTime = updateTime;
    }

    private final Long cnId;
    private final Long type;
    private final String title;
    private final String keyStr;
    private final String content;
    private final Long status;
    private final Long recommend;
    private final String abstractContent;
    private final Long priority;
    private final String creator;
    private final Date createTime;
    private final String updater;
    private final Date updateTime;

    /**
     * Returns true only for the very same instance, even when another object holds equal field
     * values. This matches the identity-based hashCode below.
     */
    public boolean equals(Object obj) {
        if(this != obj) return false;
        return true;
    }
    public int hashCode() {
        return super.hashCode();
    }
    /**
     * Returns Object's default class name and hash text, so logs show no field values.
     */
    public String toString() {
        return super.toString();
    }
}
