/*
 * Gson target for the list of payment types: private code and message read through getters, and a
 * public list whose entries carry id, pay_type, display name and an isSelect flag for the picker.
 */
package com.eltaria.youxin.bean;

import java.util.List;

public class PayType {

    private int code;
    private String msg;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String id;
        private String pay_type;//1支付宝 2微信
        public String name;
        public boolean isSelect;

        public String getId() {
            return id;
        }

        public String getPay_type() {
            return pay_type;
        }
    }
}
