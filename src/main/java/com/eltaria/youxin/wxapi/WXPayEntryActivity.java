/*
 * Shows the Intent's message extra as plain text; the screen is blank when the extra is absent.
 */
package com.eltaria.youxin.wxapi;

import com.eltaria.youxin.ui.activity.TextActivity;

public class WXPayEntryActivity extends TextActivity {

    @Override
    protected String text() {
        return getIntent().getStringExtra("message");
    }
}
