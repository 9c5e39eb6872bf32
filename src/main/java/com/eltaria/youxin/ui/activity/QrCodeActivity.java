package com.eltaria.youxin.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.eltaria.youxin.utils.SpUtil;

public class QrCodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(SpUtil.getString(this, "invite_url") + "\n" + SpUtil.getString(this, "invite_msg"));
        setContentView(textView);
    }
}
