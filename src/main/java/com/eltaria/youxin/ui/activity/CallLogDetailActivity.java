/*
 * Reads the call and the optional contact from its Intent into public fields, then hosts
 * PhoneDetailFragment full-screen in the content frame. The fields are set before the fragment is
 * added, so they are filled by the time the fragment's view is built.
 */
package com.eltaria.youxin.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.eltaria.youxin.bean.CallLogBean;
import com.eltaria.youxin.bean.ContactBean;
import com.eltaria.youxin.ui.fragment.PhoneDetailFragment;

/** Started with the call as extra "data" and its saved contact, if any, as "contact". */
public class CallLogDetailActivity extends FragmentActivity {

    public CallLogBean data;
    public ContactBean mContactInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = (CallLogBean) getIntent().getSerializableExtra("data");
        mContactInfo = (ContactBean) getIntent().getSerializableExtra("contact");
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PhoneDetailFragment()).commit();
    }
}
