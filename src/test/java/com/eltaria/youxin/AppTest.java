/*
 * Shared Robolectric setup for the app tests: starts the backend once, then offers helpers to wait
 * on the main looper, log in through the real screen, click RecyclerView rows and read which
 * activity was started. Answers arrive on OkHttp threads and are posted to the main looper, so
 * tests must let that looper run, as waitFor does, before checking results.
 */
package com.eltaria.youxin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import com.eltaria.youxin.ui.activity.LoginActivity;

import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs the app against the backend stand-in on the port of base_url. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static Intent lastStarted;

    @BeforeClass
    public static void startBackend() throws Exception {
        try {
            // A BindException means a backend from an earlier test class already holds the port,
            // so it is ignored.
            Backend.main(new String[0]);
        } catch (BindException alreadyRunning) {
        }
    }

    /** Lets the main looper run, as time passes, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 10 ms, about two seconds: the real sleep lets network threads
        // progress, and the idle runs the callbacks they posted.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    static LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    static void loggedIn() throws InterruptedException {
        // LoginActivity finishes only on a 200 answer, so isFinishing marks success.
        waitFor(login("13800000001", "123456")::isFinishing);
    }

    static void clickRow(RecyclerView recy, int position) {
        // Idles first, so pending layout passes and posted updates have created the row's holder.
        shadowOf(Looper.getMainLooper()).idle();
        recy.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static String started(Activity activity) {
        lastStarted = shadowOf(activity).getNextStartedActivity();
        // Consumes the started Intent and keeps it in lastStarted; the short name is relative to
        // the package, as in .ui.activity.LoginActivity.
        return lastStarted.getComponent().getShortClassName();
    }
}
