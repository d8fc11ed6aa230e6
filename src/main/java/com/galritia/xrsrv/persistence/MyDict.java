/*
 * Holds six values fixed at construction and exposes them only through getters, with no setters.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

public final class MyDict {

	private final Long categoryId;

	private final String key1;

	private final String value;

	private final Long enabled;

	private final String parentKey;

	private final Date lastWriteTime;

	public MyDict(final Long categoryId, final String key1, final String value, final Long enabled,
			final String parentKey, final Date lastWriteTime ) {
		this.categoryId = categoryId;
		this.key1 = key1;
		this.value = value;
		this.enabled = enabled;
		this.parentKey = parentKey;
		this.lastWriteTime = lastWriteTime;
	}

	public final Long getCategoryId() {
		return categoryId;
	}

	public final String getKey1() {
		return key1;
	}

	public final String getValue() {
		return value;
	}

	public final Long getEnabled() {
		return enabled;
	}

	public final String getParentKey() {
		return parentKey;
	}

	public final Date getLastWriteTime() {
		return lastWriteTime;
	}

	@Override
	public boolean equals(final Object obj) {
		// Equality is identity only, so two instances built from the same six values are unequal.
		// This matches the inherited hashCode kept below, which keeps equals and hashCode
		// consistent.
		if ( this != obj ) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public String toString() {
		return super.toString();
	}

}
