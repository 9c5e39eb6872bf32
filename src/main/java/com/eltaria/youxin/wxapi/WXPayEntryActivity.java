package com.eltaria.youxin.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getIntent().getStringExtra("message"));
        setContentView(textView);
    }
}
