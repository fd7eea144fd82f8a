// Stand-in for the ABC (Agricultural Bank of China) open SDK: why a payment failed.
package com.abchina.openbank.opensdk;

public class ABCOpenSDKPayResult {

    private final String message;

    public ABCOpenSDKPayResult(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
