/*
 * Gson target for the pay request answer, holding either the Alipay order string or the WeChat
 * fields, under the names the JSON uses.
 */
package com.eltaria.youxin.bean;

public class PayResultBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        //支付宝
        public String orderInfo;
        //微信
        public String appid;
        public String acctId;
        public String prepay_id;
        public String privateKey;
    }
}
