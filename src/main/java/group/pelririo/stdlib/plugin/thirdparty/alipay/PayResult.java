package group.pelririo.stdlib.plugin.thirdparty.alipay;

import java.util.Map;

/**
 * The map that the Alipay SDK's payV2 returns: resultStatus and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
