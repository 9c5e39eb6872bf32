/*
 * Adds both tab fragments to one container in onCreate, hides the second, and flips visibility
 * when a tab is clicked.
 */
package com.eltaria.youxin.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eltaria.youxin.R;
import com.eltaria.youxin.ui.fragment.MealPageFragment;
import com.eltaria.youxin.ui.fragment.MineFragment;

/** Two tabs, packages and profile, whose fragments stay alive: shown or hidden. */
public class MainActivity extends FragmentActivity {

    /**
     * Index 0 is the packages tab and 1 the profile tab; showTab relies on there being exactly
     * two.
     */
    private final Fragment[] fragments = {new MealPageFragment(), new MineFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Both are added up front, so switching tabs never rebuilds their views or fetches their
        // data again.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragments[0]).add(R.id.container, fragments[1]).hide(fragments[1]).commit();
        findViewById(R.id.tab_meal).setOnClickListener(v -> showTab(0));
        findViewById(R.id.tab_mine).setOnClickListener(v -> showTab(1));
    }

    private void showTab(int index) {
        // 1 - index picks the other tab: showTab(0) shows packages and hides profile.
        getSupportFragmentManager().beginTransaction().show(fragments[index]).hide(fragments[1 - index]).commit();
    }
}
