package com.eltaria.youxin.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.eltaria.youxin.utils.SpUtil;

public class SelfInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("昵称：" + SpUtil.getString(this, "nick_name") + "\n微信号：" + SpUtil.getString(this, "wx_account"));
        setContentView(textView);
    }
}
