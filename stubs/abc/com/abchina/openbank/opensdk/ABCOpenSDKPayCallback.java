// Stand-in for the ABC (Agricultural Bank of China) open SDK: the answer of a payment.
package com.abchina.openbank.opensdk;

public interface ABCOpenSDKPayCallback {

    void paySuccess();

    void payFailure(ABCOpenSDKPayResult payResult);

    void payCancel();
}
