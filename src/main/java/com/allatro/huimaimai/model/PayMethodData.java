package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A payment channel offered for a payment (GetPayMethod).
 */
public class PayMethodData implements Serializable {

    private int paymentChannelId;

    public int getPaymentChannelId() {
        return paymentChannelId;
    }
}
