/*
 * Holds one person account record as final fields assigned once in the constructor and read back
 * through getters, with no setters. Date fields keep the references passed in, and the getters
 * return those same objects. Equality, hash code and string form all rest on object identity.
 */
package com.galritia.xrsrv.persistence;

import java.util.Date;

public final class AccPersonInfo {
	private final Long auId;
	private final String loginName;
	private final Date regTime;
	private final String address;
	private final String homePhone;
	private final String postalCode;
	private final String position;
	private final String company;
	private final String companyType;
	private final String qqNumber;
	private final Date updateTime;
	private final Date createTime;
	private final String realName;
	private final String idCard;
	private final String mobile;
	private final String email;
	private final Long status;
	private final String userCode;
	private final Long userType;
	private final String orgCode;
	
	private final Long mmId;
	private final Long mmFileId;

	/**
	 * Twenty-two arguments are assigned positionally with no null checks or defaults, so any field
	 * may be null, and arguments of the same type next to each other, such as address, homePhone
	 * and postalCode, compile without error if swapped at a call site.
	 */
	public AccPersonInfo(final Long auId,final  String loginName,final  Date regTime,final  String address,final  String homePhone,final  String postalCode,
			final String position,final  String company,final  String companyType,final  String qqNumber,final  Date updateTime,final  Date createTime,
			final String realName,final   String idCard,final   String mobile,final   String email,final Long status,final   String userCode,
			final Long userType,final   String orgCode,final Long mmId,final Long mmFileId) {
		super();
		this.auId = auId;
		this.loginName = loginName;
		this.regTime = regTime;
		this.address = address;
		this.homePhone = homePhone;
		this.postalCode = postalCode;
		this.position = position;
		this.company = company;
		this.companyType = companyType;
		this.qqNumber = qqNumber;
		// updateTime precedes createTime in the argument list; both are Date, so passing them in
		// the other order at a call site compiles without error and silently swaps the two values.
		this.updateTime = updateTime;
		this.createTime = createTime;
		this.realName = realName;
		this.idCard = idCard;
		this.mobile = mobile;
		this.email = email;
		this.status = status;
		this.userCode = userCode;
		this.userType = userType;
		this.orgCode = orgCode;
		this.mmId = mmId;
		this.mmFileId = mmFileId;
	}

	public final Long getAuId() {
		return auId;
	}

	public final String getLoginName() {
		return loginName;
	}

	public final Date getRegTime() {
		return regTime;
	}

	public final String getAddress() {
		return address;
	}

	public final String getHomePhone() {
		return homePhone;
	}

	public final String getPostalCode() {
		return postalCode;
	}

	public final String getPosition() {
		return position;
	}

	public final String getCompany() {
		return company;
	}

	public final String getCompanyType() {
		return companyType;
	}

	public final String getQqNumber() {
		return qqNumber;
	}

	public final Date getUpdateTime() {
		return updateTime;
	}

	public final Date getCreateTime() {
		return createTime;
	}

	public final String getRealName() {
		return realName;
	}

	public final String getIdCard() {
		return idCard;
	}

	public final String getMobile() {
		return mobile;
	}

	public final String getEmail() {
		return email;
	}

	public final Long getStatus() {
		return status;
	}

	public final String getUserCode() {
		return userCode;
	}

	public final Long getUserType() {
		return userType;
	}

	public final String getOrgCode() {
		return orgCode;
	}

	public final Long getMmId() {
		return mmId;
	}

	public final Long getMmFileId() {
		return mmFileId;
	}

	/**
	 * Two instances are equal only when they are the same object; records with identical field
	 * values compare unequal, so they are not deduplicated in sets or found by value in lists.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		// Delegating to Object keeps the hash consistent with the identity-based equals above.
		return super.hashCode();
	}

	@Override
	public String toString() {
		// Returns Object's default class-name-and-hash form, not the field values.
		return super.toString();
	}

}
