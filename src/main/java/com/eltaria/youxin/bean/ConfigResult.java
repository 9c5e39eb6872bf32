/*
 * Gson target for the config answer: code and msg, then banner images and groups of recharge
 * packages, each package holding id, name and price as strings. isSelect holds the on-screen
 * choice that BalanceAdapter draws.
 */
package com.eltaria.youxin.bean;

import java.util.List;

public class ConfigResult {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public List<BannerBean> banner;
        public List<RechargePackagesBean> recharge_packages;

        public static class BannerBean {

            public String image;
        }

        public static class RechargePackagesBean {

            public List<PackageListBean> package_list;

            public static class PackageListBean {

                public String id;
                public String name;
                public String price;
                public boolean isSelect;
            }
        }
    }
}
