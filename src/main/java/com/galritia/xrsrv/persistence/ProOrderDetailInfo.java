/*
 * Holds one order row as read by the order queries: the order's own columns plus the buyer's real
 * name and mobile and the product's name and number. All fields are final and set once in the
 * constructor, and the getters return them as stored. Equality and hashing go by object identity.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

public final class ProOrderDetailInfo {
	
	private final Long         poId;
	private final Long         mpId;
	private final Long         auId;
	private final String       realName;
	private final String       mobile;
	private final String       proName;
	private final String       proNo;
	private final String       orderNo;
	private final BigDecimal   price;
	private final BigDecimal   despatchFee;
	private final Long         status;
	private final String       remark;
	private final Long         payType;
	private final String       creator;
	private final Date         createTime;
	private final String       updator;
	private final Date         updateTime;
	
	/**
	 * The parameter order matches the column order of the detail SELECT in ProOrderDao. Nulls are
	 * stored unchanged, for example realName and mobile when a left join found no row.
	 */
	public ProOrderDetailInfo(Long poId, Long mpId, Long auId, String realName, 
			                  String mobile, String proName, String proNo, String orderNo, 
			                  BigDecimal price, BigDecimal despatchFee, Long status, 
			                  String remark, Long payType, String creator, 
			                  Date createTime, String updator, Date updateTime) {		
		this.poId = poId;
		this.mpId = mpId;
		this.auId = auId;
		this.realName = realName;
		this.mobile = mobile;
		this.proName = proName;
		this.proNo = proNo;
		this.orderNo = orderNo;
		this.price = price;
		this.despatchFee = despatchFee;
		this.status = status;
		this.remark = remark;
		this.payType = payType;
		this.creator = creator;
		this.createTime = createTime;
		this.updator = updator;
		this.updateTime = updateTime;
	}

	public final Long  getPoId(){
		return poId;
	}


	public final Long  getMpId(){
		return mpId;
	}


	public final Long  getAuId(){
		return auId;
	}


	public final String  getRealName(){
		return realName;
	}


	public final String  getMobile(){
		return mobile;
	}


	public final String  getProName(){
		return proName;
	}


	public final String  getProNo(){
		return proNo;
	}


	public final String  getOrderNo(){
		return orderNo;
	}


	public final BigDecimal  getPrice(){
		return price;
	}


	public final BigDecimal  getDespatchFee(){
		return despatchFee;
	}


	public final Long  getStatus(){
		return status;
	}


	public final String  getRemark(){
		return remark;
	}


	public final Long  getPayType(){
		return payType;
	}


	public final String  getCreator(){
		return creator;
	}


	public final Date  getCreateTime(){
		return createTime;
	}


	public final String  getUpdator(){
		return updator;
	}


	public final Date  getUpdateTime(){
		return updateTime;
	}


	/**
	 * Compares by identity only, so two instances built from the same row with equal field values
	 * are not equal. Collections therefore treat each fetched object as distinct.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			return false;
		}
		return true;
	}

	/**
	 * Keeps Object's identity hash, which stays consistent with the identity-based equals.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Falls back to Object's class name and hash text, so no field values appear in the output.
	 */
	@Override
	public String toString() {
		return super.toString();
	}
}
