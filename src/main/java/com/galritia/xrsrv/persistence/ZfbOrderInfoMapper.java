/*
 * Maps one row of the ZfbOrderDao.queryZfbOrderInfo query into a ZfbOrderInfo, reading fifteen
 * columns by position. Null text columns are replaced with empty strings; the other columns keep
 * null.
 */
package com.galritia.xrsrv.persistence;

import java.math.BigDecimal;
import java.util.Date;

import org.xx.armory.db.DbRow;
import org.xx.armory.db.Mapper;

public final class ZfbOrderInfoMapper implements Mapper {

  /**
   * The defaults for the id, amount, po id, done flag and both dates are null, so those null
   * checks pass null through. Only the String defaults ever change a value.
   */
  private static final Long DEFAULT_ZO_ID = null;

  private static final String DEFAULT_SUBJECT = "";

  private static final String DEFAULT_BODY = "";

  private static final String DEFAULT_OUT_TRADE_NO = "";

  private static final String DEFAULT_TIMEOUT_EXPRESS = "";

  private static final String DEFAULT_TIME_EXPIRE = "";

  private static final BigDecimal DEFAULT_TOTAL_AMOUNT = null;

  private static final String DEFAULT_GOODS_TYPE = "";

  private static final String DEFAULT_TRADE_NO = "";

  private static final String DEFAULT_SELLER_ID = "";

  private static final String DEFAULT_PASSBACK_PARAMS = "";

  private static final Long DEFAULT_PO_ID = null;

  private static final Long DEFAULT_DONE = null;

  private static final Date DEFAULT_DATEPOINT = null;

  private static final Date DEFAULT_DATEPOINT2 = null;

  @Override
  public final Object execute(DbRow row) {
    // read fields from db-row.
    Long zoId = row.getLong(0);
    String subject = row.getString(1);
    String body = row.getString(2);
    String outTradeNo = row.getString(3);
    String timeoutExpress = row.getString(4);
    String timeExpire = row.getString(5);
    BigDecimal totalAmount = row.getDecimal(6);
    String goodsType = row.getString(7);
    String tradeNo = row.getString(8);
    String sellerId = row.getString(9);
    String passbackParams = row.getString(10);
    Long poId = row.getLong(11);
    Long done = row.getLong(12);
    Date datepoint = row.getDateTime(13);
    Date datepoint2 = row.getDateTime(14);

    // Indexes follow the SELECT list: index 6 is read as a decimal for TOTAL_AMOUNT and index 14
    // is DATEPOINT2. For example, a NULL TRADE_NO at index 8 becomes an empty string, while a NULL
    // DATEPOINT2 stays null.
    return new ZfbOrderInfo(zoId != null ? zoId : DEFAULT_ZO_ID, subject != null ? subject : DEFAULT_SUBJECT, body != null ? body : DEFAULT_BODY, outTradeNo != null ? outTradeNo
        : DEFAULT_OUT_TRADE_NO, timeoutExpress != null ? timeoutExpress : DEFAULT_TIMEOUT_EXPRESS, timeExpire != null ? timeExpire : DEFAULT_TIME_EXPIRE,
        totalAmount != null ? totalAmount : DEFAULT_TOTAL_AMOUNT, goodsType != null ? goodsType : DEFAULT_GOODS_TYPE, tradeNo != null ? tradeNo : DEFAULT_TRADE_NO,
        sellerId != null ? sellerId : DEFAULT_SELLER_ID, passbackParams != null ? passbackParams : DEFAULT_PASSBACK_PARAMS, poId != null ? poId : DEFAULT_PO_ID,
        done != null ? done : DEFAULT_DONE, datepoint != null ? datepoint : DEFAULT_DATEPOINT, datepoint2 != null ? datepoint2 : DEFAULT_DATEPOINT2);
  }

}
