/*
 * Immutable value holder for one file record: ten nullable fields are set once in the constructor
 * and read back through getters, with no validation or derived state. FileInfoMapper builds
 * instances from a database row and passes columns 0 to 9 in constructor order, so the parameter
 * order here must stay in step with that mapper. Equality, hashing and the string form come from
 * Object, so two instances holding the same values are still distinct.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

public final class FileInfo {
	// --------------------------------------------------------------------
	// 字段定义
	// --------------------------------------------------------------------

	private final Long fileId;
	private final Long fileType;
	private final Long objectId;
	private final String name;
	private final Date lastWriteTime;
	private final String description;
	private final String summary;
	private final Long attrs;
	private final Long parentId;
	private final Long deleted;

	// --------------------------------------------------------------------
	// 构造器定义
	// --------------------------------------------------------------------

	/**
	 * 创建一个FileInfo PO实例。
	 */
	public FileInfo(
			Long fileId,
			Long fileType,
			Long objectId,
			String name,
			Date lastWriteTime,
			String description,
			String summary,
			Long attrs,
			Long parentId,
			Long deleted) {
		// Every argument is stored exactly as given, nulls included, and no field is checked
		// against another.
		this.fileId = fileId;
		this.fileType = fileType;
		this.objectId = objectId;
		this.name = name;
		this.lastWriteTime = lastWriteTime;
		this.description = description;
		this.summary = summary;
		this.attrs = attrs;
		this.parentId = parentId;
		this.deleted = deleted;
	}

	// --------------------------------------------------------------------
	// 公开方法实现
	// --------------------------------------------------------------------

	public final Long getFileId() {
		return fileId;
	}

	public final Long getFileType() {
		return fileType;
	}

	public final Long getObjectId() {
		return objectId;
	}

	public final String getName() {
		return name;
	}

	public final Date getLastWriteTime() {
		return lastWriteTime;
	}

	public final String getDescription() {
		return description;
	}

	public final String getSummary() {
		return summary;
	}

	public final Long getAttrs() {
		return attrs;
	}

	public final Long getParentId() {
		return parentId;
	}

	public final Long getDeleted() {
		return deleted;
	}

	/**
	 * Delegates to Object, so equality is identity: two FileInfo objects built from the same row
	 * twice compare unequal.
	 */
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	public int hashCode() {
		return super.hashCode();
	}

	public String toString() {
		return super.toString();
	}
}
