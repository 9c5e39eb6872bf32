/*
 * text() is called once in onCreate, after super, so subclasses may read their Intent or
 * preferences there; the whole screen is a bare TextView.
 */
package com.eltaria.youxin.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** A screen that shows the text of its subclass. */
public abstract class TextActivity extends Activity {

    protected abstract String text();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(text());
        setContentView(textView);
    }
}
