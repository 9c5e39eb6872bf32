package com.eltaria.youxin.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.eltaria.youxin.utils.SpUtil;

public class BalanceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("话费余额：" + SpUtil.getString(this, "phone_balance") + "\n有效期至：" + SpUtil.getString(this, "valide_time"));
        setContentView(textView);
    }
}
