/*
 * Each leaf is a public field that Gson fills by name; balance and phone time arrive as text, and
 * code is an object holding only a url, not a status. LoginActivity reads code, msg and
 * data.token.
 */
package com.eltaria.youxin.bean;

/**
 * The profile of user/index; user/login answers it too, with the token.
 */
public class UserInfo {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String token;
        public String duration;
        public UserInfoBean userInfo;
        public CodeBean code;

        public static class UserInfoBean {

            public String phone_balance;
            public String phone_time;
            public String nickname;
            public String weixin;
            public String head_ico;
        }

        public static class CodeBean {

            public String url;
        }
    }
}
