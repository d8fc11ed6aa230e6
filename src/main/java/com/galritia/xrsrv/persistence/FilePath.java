/*
 * Immutable holder for one ancestor–descendant pair with a depth, built by FilePathMapper from
 * columns 0 to 2 in constructor order. No field is validated, so any of the three may be null.
 * Equality and hashing come from Object and are identity based.
 */
package com.galritia.xrsrv.persistence;

public final class FilePath {
	// --------------------------------------------------------------------
	// 字段定义
	// --------------------------------------------------------------------

	private final Long ancestorId;
	private final Long descendantId;
	private final Long depth;

	// --------------------------------------------------------------------
	// 构造器定义
	// --------------------------------------------------------------------

	/**
	 * 创建一个FilePath PO实例。
	 */
	public FilePath(
			Long ancestorId,
			Long descendantId,
			Long depth) {
		this.ancestorId = ancestorId;
		this.descendantId = descendantId;
		this.depth = depth;
	}

	// --------------------------------------------------------------------
	// 公开方法实现
	// --------------------------------------------------------------------

	public final Long getAId() {
		// The short getter names map to ancestorId here and to descendantId in getDId below.
		return ancestorId;
	}

	public final Long getDId() {
		return descendantId;
	}

	public final Long getDepth() {
		return depth;
	}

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
