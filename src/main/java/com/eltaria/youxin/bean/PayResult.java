/*
 * Pulls resultStatus out of a payment answer with a lazy regex, stopping at the first closing
 * brace; if the marker is absent the status stays null. For resultStatus={9000};memo={} the status
 * is 9000.
 */
package com.eltaria.youxin.bean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Alipay's answer: resultStatus={..};memo={..};result={..} */
public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        Matcher matcher = Pattern.compile("resultStatus=\\{(.*?)\\}").matcher(rawResult);
        if (matcher.find()) {
            resultStatus = matcher.group(1);
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
