/*
 * Read-only Gson target for an order answer: status code, message and the new order's id, exposed
 * through getters since the fields are private.
 */
package com.eltaria.youxin.bean;

public class OrderBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
