/*
 * Wraps the map from payV2; resultStatus stays null until parseResult runs, and stays null if the
 * map lacks the key.
 */
package come.isuixin.util;

import java.util.Map;

/**
 * 说明：支付宝PayTask.payV2返回的结果（resultStatus为9000时支付成功）
 */

public class PayResult {

    private Map<String, String> rawResult;
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    public void parseResult() {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
