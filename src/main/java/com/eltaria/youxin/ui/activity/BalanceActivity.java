/*
 * Shows the stored phone balance and expiry date from preferences, blank where a key was never
 * saved.
 */
package com.eltaria.youxin.ui.activity;

import com.eltaria.youxin.utils.SpUtil;

public class BalanceActivity extends TextActivity {

    @Override
    protected String text() {
        return "话费余额：" + SpUtil.getString(this, "phone_balance") + "\n有效期至：" + SpUtil.getString(this, "valide_time");
    }
}
