/*
 * Copies the three known keys out of the Alipay result map into fields and ignores any other key.
 */
package com.allatro.huimaimai.pay.ali;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * The result map the Alipay SDK hands back after payTask: resultStatus ("9000" paid, "8000"
 * processing, others failed or cancelled), result and memo.
 */
public class PayResult implements Serializable {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so getResultStatus then returns null.
        if (rawResult == null) {
            return;
        }
        // TextUtils.equals matches each key by its exact, case-sensitive name; a key that is
        // absent leaves its field null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Formats all three fields, with a null field shown as the text null; for example,
        // resultStatus={9000};memo={null};result={...}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
