/*
 * Holds the wallet figures as read-only strings named count1 to count7, with no count3. Each must
 * be parsed before arithmetic and reads as null if unfilled.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * The figures of the share shop wallet (HxdAdvancePersonalStats).
 */
public class HxdWalletInfoData implements Serializable {

    private String count1;
    private String count2;
    private String count4;
    private String count5;
    private String count6;
    private String count7;

    public String getCount1() {
        return count1;
    }

    public String getCount2() {
        return count2;
    }

    public String getCount4() {
        return count4;
    }

    public String getCount5() {
        return count5;
    }

    public String getCount6() {
        return count6;
    }

    public String getCount7() {
        return count7;
    }
}
