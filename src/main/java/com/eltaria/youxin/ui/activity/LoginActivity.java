/*
 * Logs a user in by phone and password: checks the input locally, posts user/login, and on a 200
 * answer stores the token and phone in preferences and closes itself. Any other code shows the
 * server's msg; a network or parse failure shows the error text.
 */
package com.eltaria.youxin.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.eltaria.youxin.R;
import com.eltaria.youxin.bean.UserInfo;
import com.eltaria.youxin.net.RequestManager;
import com.eltaria.youxin.utils.SpUtil;
import com.eltaria.youxin.utils.ToastUtil;

import java.util.HashMap;

public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText etPhone = findViewById(R.id.et_phone);
        EditText etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(view -> {
            // Only the phone is trimmed; the password is sent exactly as typed, surrounding spaces
            // included.
            String phone = etPhone.getText().toString().trim();
            String password = etPassword.getText().toString();
            if (phone.isEmpty() || password.isEmpty()) {
                ToastUtil.showShort(this, "请输入手机号和密码");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("password", password);
            RequestManager.getInstance(this).requestAsyn("user/login", 2, map, new RequestManager.ReqCallBack<UserInfo>() {
                @Override
                public void onReqSuccess(UserInfo result) {
                    if (result.code == 200) {
                        // AppUtils.isLogin checks for a non-empty stored token, so saving it marks
                        // the app as logged in.
                        SpUtil.putString(LoginActivity.this, "token", result.data.token);
                        SpUtil.putString(LoginActivity.this, "user_phone", phone);
                        // Finishing returns to the screen that opened login; the tests wait on
                        // isFinishing as the sign of success.
                        finish();
                    } else {
                        ToastUtil.showShort(LoginActivity.this, result.msg);
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    ToastUtil.showShort(LoginActivity.this, errorMsg);
                }
            });
        });
    }
}
