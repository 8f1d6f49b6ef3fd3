// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing, an outside service not rebuilt here): payV2 answers that the user cancelled (6001); only a test's own call to answerPaidForTest(true) makes it answer paid (9000) after posting the payment notice to the order's notify_url.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows no payment page and ignores the Activity and showLoading, unlike the Alipay SDK, whose
 * payV2 opens the Alipay app or a web checkout and waits for the user to finish.
 */
public class PayTask {

    private static volatile boolean answerPaid = false;

    public PayTask(Activity activity) {
    }

    /**
     * 只给测试用：true 时 payV2 视为已付款
     */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (!answerPaid) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
            return result;
        }
        Map<String, String> order = parseOrderInfo(orderInfo);
        notifyPaid(order);
        result.put("resultStatus", "9000");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }

    // orderInfo: key="value"&key="value"...
    private static Map<String, String> parseOrderInfo(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            order.put(pair.substring(0, eq), value);
        }
        return order;
    }

    // 像支付宝服务器一样，把付款通知 POST 到 notify_url
    private static void notifyPaid(Map<String, String> order) {
        try {
            // The real notice comes from Alipay's servers and is signed; this one is sent from the
            // device with three fields and no sign.
            String body = "out_trade_no=" + URLEncoder.encode(String.valueOf(order.get("out_trade_no")), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS"
                    + "&total_fee=" + URLEncoder.encode(String.valueOf(order.get("total_fee")), "UTF-8");
            HttpURLConnection conn = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            conn.getResponseCode();
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
