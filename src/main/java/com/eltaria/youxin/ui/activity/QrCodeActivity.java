/*
 * Shows the stored invite link and invite message from preferences, one per line.
 */
package com.eltaria.youxin.ui.activity;

import com.eltaria.youxin.utils.SpUtil;

public class QrCodeActivity extends TextActivity {

    @Override
    protected String text() {
        return SpUtil.getString(this, "invite_url") + "\n" + SpUtil.getString(this, "invite_msg");
    }
}
