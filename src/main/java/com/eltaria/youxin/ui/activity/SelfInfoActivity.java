/*
 * Shows the stored nickname and WeChat account from preferences, each blank if never saved.
 */
package com.eltaria.youxin.ui.activity;

import com.eltaria.youxin.utils.SpUtil;

public class SelfInfoActivity extends TextActivity {

    @Override
    protected String text() {
        return "昵称：" + SpUtil.getString(this, "nick_name") + "\n微信号：" + SpUtil.getString(this, "wx_account");
    }
}
