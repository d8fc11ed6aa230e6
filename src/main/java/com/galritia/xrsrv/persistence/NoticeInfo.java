/*
 * Holds one notice row of twelve values, set once through the constructor and read back through
 * getters, with no setters. NoticeInfoMapper builds instances by passing row values in the
 * constructor's parameter order. Equality and hashing are by object identity.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

public final class NoticeInfo {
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
     * Stores every argument as given, nulls included. The Date objects are kept by reference, so
     * if a caller later changes one, the getters return the changed value.
     */
    public NoticeInfo(Long cnId, Long type, String title, String keyStr,
                      Long status, Long recommend, String abstractContent,
                      Long priority, String creator, Date createTime,
                      String updater, Date updateTime) {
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
    }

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

    /**
     * Only the same instance counts as equal, so two notices built from identical values are
     * unequal. This agrees with hashCode, which uses Object's identity hash.
     */
    public boolean equals(Object obj) {
        if (this != obj) return false;
        return true;
    }

    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Returns Object's default text, the class name and hash code, with no field values.
     */
    public String toString() {
        return super.toString();
    }
}
