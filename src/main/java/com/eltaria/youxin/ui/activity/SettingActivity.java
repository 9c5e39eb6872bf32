package com.eltaria.youxin.ui.activity;

import android.app.Activity;

/** A plain screen titled by its manifest label. */
public class SettingActivity extends Activity {
}
