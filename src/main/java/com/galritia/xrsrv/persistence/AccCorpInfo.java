package com.galritia.xrsrv.persistence;

import java.util.Date;

/**
 * The Class AccCorpInfo.
 */
public final class AccCorpInfo
{

   /** (Id) auId. */
   private final Long auId;

   /** (字段) loginName. */
   private final String loginName;

   /** (注册时间) regTime. */
   private final Date regTime;

   /** (机构名称) orgName. */
   private final String orgName;

   /** (营业执照号) bussLic. */
   private final String bussLic;

   /** (税务登记号) taxLic. */
   private final String taxLic;

   /** (组织机构代码) orgCodeNo. */
   private final String orgCodeNo;

   /** (法定代表人姓名) lawName. */
   private final String lawName;

   /** (法人身份证号) lawIdCard. */
   private final String lawIdCard;

   /** (银行账户名) accUserName. */
   private final String accUserName;

   /** (银行账号) account. */
   private final String account;

   /** (开户行) accBank. */
   private final String accBank;

   /** (创建时间) createTime. */
   private final Date createTime;

   /** (修改时间) updateTime. */
   private final Date updateTime;

   /** (字段) mobile. */
   private final String mobile;

   /** (姓名) realName. */
   private final String realName;

   /** (职位) position. */
   private final String position;

   /** (身份证号) idCard. */
   private final String idCard;

   /** (公司) company. */
   private final String company;

   /** (产业类型) companyType. */
   private final String companyType;

   /** (常住地址) address. */
   private final String address;

   /** (邮政编码) postalCode. */
   private final String postalCode;

   /** (家庭电话) homePhone. */
   private final String homePhone;

   /** (QQ号) qqNumber. */
   private final String qqNumber;

   /** (邮箱) email. */
   private final String email;

   /** (状态) status. */
   private final Long status;

   /** (是否签约标识) jxStatus. */
   private final Long jxStatus;

   /** (用户编号) userCode. */
   private final String userCode;

   /** (用户类型) userType. */
   private final Long userType;
   /** (是否能投资) allowInvest. */
   private final Long allowInvest;
   /** (是否能借款) allowBorrow. */
   private final Long allowBorrow;

   /**
    * <p>
    * Creates an instance of <code>AccCorpInfo</code>.
    * </p>
    * 
    * @param auId
    * @param loginName
    * @param regTime
    * @param orgName
    * @param bussLic
    * @param taxLic
    * @param orgCodeNo
    * @param lawName
    * @param lawIdCard
    * @param accUserName
    * @param account
    * @param accBank
    * @param createTime
    * @param updateTime
    * @param mobile
    * @param realName
    * @param position
    * @param idCard
    * @param company
    * @param companyType
    * @param address
    * @param postalCode
    * @param homePhone
    * @param qqNumber
    * @param email
    * @param status
    * @param jxStatus
    * @param userCode
    * @param userType
    * @param allowInvest
    * @param allowBorrow
    */
   public AccCorpInfo(Long auId, String loginName, Date regTime, String orgName, String bussLic, String taxLic,
         String orgCodeNo, String lawName, String lawIdCard, String accUserName, String account, String accBank,
         Date createTime, Date updateTime, String mobile, String realName, String position, String idCard,
         String company, String companyType, String address, String postalCode, String homePhone, String qqNumber,
         String email, Long status, Long jxStatus, String userCode, Long userType, Long allowInvest, Long allowBorrow)
   {
      // Values are stored as given, with no null or format check. The argument order matches the
      // column order of the select lists in AccCorpInfoDao (AU_ID, LOGIN_NAME, REG_TIME, ...
      // ALLOW_BORROW), so adding a field means changing both in step.
      this.auId = auId;
      // In the DAO queries, loginName, regTime, mobile, status, userCode, userType, allowInvest
      // and allowBorrow come from ACC_USER_REG. The other fields, apart from jxStatus, come from
      // ACC_CORP_INFO.
      this.loginName = loginName;
      this.regTime = regTime;
      this.orgName = orgName;
      this.bussLic = bussLic;
      this.taxLic = taxLic;
      this.orgCodeNo = orgCodeNo;
      this.lawName = lawName;
      this.lawIdCard = lawIdCard;
      this.accUserName = accUserName;
      this.account = account;
      this.accBank = accBank;
      // The DAO fills CREATE_TIME and UPDATE_TIME from the database clock in its insert and update
      // statements. This class never sets them itself.
      this.createTime = createTime;
      this.updateTime = updateTime;
      this.mobile = mobile;
      this.realName = realName;
      this.position = position;
      this.idCard = idCard;
      this.company = company;
      this.companyType = companyType;
      this.address = address;
      this.postalCode = postalCode;
      this.homePhone = homePhone;
      this.qqNumber = qqNumber;
      this.email = email;
      this.status = status;
      // In the DAO queries this is IF(AJU.DATEPOINT,0,1). It is 0 when the joined ACC_JX_USER row
      // has a non-zero DATEPOINT. It is 1 when that value is zero or when no such row exists,
      // because the LEFT JOIN gives NULL and IF then takes its else branch.
      this.jxStatus = jxStatus;
      this.userCode = userCode;
      this.userType = userType;
      this.allowInvest = allowInvest;
      this.allowBorrow = allowBorrow;
   }

   /**
    * 取得Id.
    * 
    * @return 返回Id.
    */
   public final Long getAuId()
   {
      return auId;
   }

   /**
    * 取得字段.
    * 
    * @return 返回字段.
    */
   public final String getLoginName()
   {
      return loginName;
   }

   /**
    * 取得注册时间.
    * 
    * @return 返回注册时间.
    */
   public final Date getRegTime()
   {
      // Returns the stored Date reference itself. A caller that calls setTime on it changes this
      // instance too, even though the field is final.
      return regTime;
   }

   /**
    * 取得机构名称.
    * 
    * @return 返回机构名称.
    */
   public final String getOrgName()
   {
      return orgName;
   }

   /**
    * 取得营业执照号.
    * 
    * @return 返回营业执照号.
    */
   public final String getBussLic()
   {
      return bussLic;
   }

   /**
    * 取得税务登记号.
    * 
    * @return 返回税务登记号.
    */
   public final String getTaxLic()
   {
      return taxLic;
   }

   /**
    * 取得组织机构代码.
    * 
    * @return 返回组织机构代码.
    */
   public final String getOrgCodeNo()
   {
      return orgCodeNo;
   }

   /**
    * 取得法定代表人姓名.
    * 
    * @return 返回法定代表人姓名.
    */
   public final String getLawName()
   {
      return lawName;
   }

   /**
    * 取得法人身份证号.
    * 
    * @return 返回法人身份证号.
    */
   public final String getLawIdCard()
   {
      return lawIdCard;
   }

   /**
    * 取得银行账户名.
    * 
    * @return 返回银行账户名.
    */
   public final String getAccUserName()
   {
      return accUserName;
   }

   /**
    * 取得银行账号.
    * 
    * @return 返回银行账号.
    */
   public final String getAccount()
   {
      return account;
   }

   /**
    * 取得开户行.
    * 
    * @return 返回开户行.
    */
   public final String getAccBank()
   {
      return accBank;
   }

   /**
    * 取得创建时间.
    * 
    * @return 返回创建时间.
    */
   public final Date getCreateTime()
   {
      return createTime;
   }

   /**
    * 取得修改时间.
    * 
    * @return 返回修改时间.
    */
   public final Date getUpdateTime()
   {
      return updateTime;
   }

   /**
    * 取得字段.
    * 
    * @return 返回字段.
    */
   public final String getMobile()
   {
      return mobile;
   }

   /**
    * 取得姓名.
    * 
    * @return 返回姓名.
    */
   public final String getRealName()
   {
      return realName;
   }

   /**
    * 取得职位.
    * 
    * @return 返回职位.
    */
   public final String getPosition()
   {
      return position;
   }

   /**
    * 取得身份证号.
    * 
    * @return 返回身份证号.
    */
   public final String getIdCard()
   {
      return idCard;
   }

   /**
    * 取得公司.
    * 
    * @return 返回公司.
    */
   public final String getCompany()
   {
      return company;
   }

   /**
    * 取得产业类型.
    * 
    * @return 返回产业类型.
    */
   public final String getCompanyType()
   {
      return companyType;
   }

   /**
    * 取得常住地址.
    * 
    * @return 返回常住地址.
    */
   public final String getAddress()
   {
      return address;
   }

   /**
    * 取得邮政编码.
    * 
    * @return 返回邮政编码.
    */
   public final String getPostalCode()
   {
      return postalCode;
   }

   /**
    * 取得家庭电话.
    * 
    * @return 返回家庭电话.
    */
   public final String getHomePhone()
   {
      return homePhone;
   }

   /**
    * 取得QQ号.
    * 
    * @return 返回QQ号.
    */
   public final String getQqNumber()
   {
      return qqNumber;
   }

   /**
    * 取得邮箱.
    * 
    * @return 返回邮箱.
    */
   public final String getEmail()
   {
      return email;
   }

   /**
    * 取得状态.
    * 
    * @return 返回状态.
    */
   public final Long getStatus()
   {
      return status;
   }

   /**
    * 取得是否签约标识.
    * 
    * @return 返回是否签约标识.
    */
   public final Long getJxStatus()
   {
      // When the instance comes from the DAO queries this is always 0 or 1, never null, because
      // the IF expression has no null branch.
      return jxStatus;
   }

   /**
    * 取得用户编号.
    * 
    * @return 返回用户编号.
    */
   public final String getUserCode()
   {
      return userCode;
   }

   /**
    * 取得用户类型.
    * 
    * @return 返回用户类型.
    */
   public final Long getUserType()
   {
      return userType;
   }

   /**
    * Gets the 是否能投资.
    * 
    * @return 返回 是否能投资
    */
   public final Long getAllowInvest()
   {
      return allowInvest;
   }

   /**
    * Gets the 是否能借款.
    * 
    * @return 返回 是否能借款
    */
   public final Long getAllowBorrow()
   {
      return allowBorrow;
   }

   /**
    * Equality is reference identity. Two instances loaded separately for the same auId are not
    * equal.
    */
   @Override
   public boolean equals(Object obj)
   {
      if (this != obj)
      {
         // Any other object, including one with identical field values, is unequal.
         return false;
      }
      return true;
   }

   @Override
   public int hashCode()
   {
      // Uses the identity hash, which keeps hashCode consistent with the identity-based equals
      // above. A HashSet will therefore hold one entry per loaded instance, not one per auId.
      return super.hashCode();
   }

   @Override
   public String toString()
   {
      // Prints only the class name and identity hash, so no field values appear in the string.
      return super.toString();
   }

}
