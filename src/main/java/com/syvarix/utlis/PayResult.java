package com.syvarix.utlis;

import java.util.Map;

/**
 * 支付宝支付结果 (the map PayTask.payV2 returns); "9000" is paid, "6001" cancelled.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
