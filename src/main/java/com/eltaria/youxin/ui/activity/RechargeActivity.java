/*
 * Hosts the packages page alone, full-screen in the content frame, so recharging can be reached
 * outside the main tabs with the same fragment.
 */
package com.eltaria.youxin.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.eltaria.youxin.ui.fragment.MealPageFragment;

public class RechargeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MealPageFragment()).commit();
    }
}
