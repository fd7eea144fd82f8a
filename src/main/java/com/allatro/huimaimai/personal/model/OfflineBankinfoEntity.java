/*
 * Holds eight public String fields and no logic; the @Parcel annotation lets the generated
 * OfflineBankinfoEntity$$Parcelable wrapper copy them directly.
 */
package com.allatro.huimaimai.personal.model;

import org.parceler.Parcel;

@Parcel
public class OfflineBankinfoEntity {
    public String mOffLineAccountName;  //账户名
    public String mOpenAccountBank;  //开户行
    public String mOffLineAccountNum;  //账号
    public String OrderCode;
    public String RealName;
    public String DiscountOffLinePay;
    public String Discount;
    public String FinalTotalMoney;
}
