/*
 * Robolectric tests of the profile tab in MainActivity, logged out and logged in. Each test builds
 * the activity and switches to the tab through open(), which sets main and page for the helpers.
 * The text helper reads a label, while click and row tap a view and return started(main), which
 * the tests match against activity class names relative to the app package. Login state is set
 * before open() with loggedIn or login, and several checks read values cached through SpUtil.
 */
package com.eltaria.youxin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltaria.youxin.ui.activity.MainActivity;
import com.eltaria.youxin.utils.SpUtil;
import com.eltaria.youxin.widget.baseAdapter.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test in the class runs on a screen 1000dp high.
 */
@Config(qualifiers = "h1000dp")
public class ProfileTest extends AppTest {

    private MainActivity main;
    private View page;

    private void open() {
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        // The tab's content is taken as the view of the second fragment the manager holds, so this
        // breaks if fragments end up in another order.
        page = main.getSupportFragmentManager().getFragments().get(1).getView();
        // Runs the work posted to the main looper, so the tab has reacted to being shown before
        // any assertion reads it.
        shadowOf(main.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private String click(int id) {
        page.findViewById(id).performClick();
        return started(main);
    }

    private String row(int position) {
        // Data position 0 is tapped at list position 1, so callers index rows by the adapter's
        // data list, 0 to 5 in the menu test.
        clickRow(page.findViewById(R.id.recy), position + 1);
        return started(main);
    }

    private void avatarShown() throws InterruptedException {
        // The avatar counts as shown once the image view holds any drawable, which the logged-out
        // and blank-profile tests also expect.
        waitFor(() -> ((ImageView) page.findViewById(R.id.ic_user_icon)).getDrawable() != null);
    }

    @Test
    public void loggedOutShowsTheLoginPromptAndEachTapAsksForLogin() throws Exception {
        open();
        assertEquals("点击登录", text(R.id.tv_phone));
        assertEquals(main.getString(R.string.setting_nickname), text(R.id.nickName));
        // Opening the tab while logged out raises the tip_login toast as well as setting the
        // prompt texts.
        assertEquals(main.getString(R.string.tip_login), ShadowToast.getTextOfLatestToast());
        avatarShown();
        assertEquals(".ui.activity.LoginActivity", click(R.id.ic_code));
        assertEquals(".ui.activity.LoginActivity", click(R.id.tv_btn));
        // Row 0 needs a login, while row 4 opens AboutUsActivity even when logged out.
        assertEquals(".ui.activity.LoginActivity", row(0));
        assertEquals(".ui.activity.AboutUsActivity", row(4));
    }

    @Test
    public void loggedInFetchesCachesAndShowsTheProfile() throws Exception {
        loggedIn();
        open();
        waitFor(() -> text(R.id.tv_phone).equals("13800000001"));
        assertEquals("小优", text(R.id.nickName));
        // The balance 35.20 is read back from SpUtil under phone_balance, which shows the fetched
        // profile was cached and not only displayed.
        assertEquals("35.20", SpUtil.getString(main, "phone_balance"));
        avatarShown();
        // Blanking the cached nickname first means the wait below passes only if the refresh
        // fetches the profile again and writes "小优" back.
        SpUtil.putString(main, "nick_name", "");
        ((SmartRefreshLayout) page.findViewById(R.id.refresh)).autoRefresh();
        waitFor(() -> SpUtil.getString(main, "nick_name").equals("小优"));
    }

    @Test
    public void aBlankProfileShowsPlaceholdersThatAnErrorKeeps() throws Exception {
        // login returns a screen, and the test treats that screen finishing as the login having
        // gone through.
        waitFor(login("13800000002", "654321")::isFinishing);
        open();
        waitFor(() -> text(R.id.tv_phone).equals("13800000002"));
        // This account has an empty nickname, so the label keeps the setting_nickname placeholder.
        assertEquals(main.getString(R.string.setting_nickname), text(R.id.nickName));
        avatarShown();
        // An unknown token makes the refresh fail with the expiry message, and the phone label
        // must keep its last value through that failure.
        SpUtil.putString(main, "token", "expired");
        ((SmartRefreshLayout) page.findViewById(R.id.refresh)).autoRefresh();
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000002", text(R.id.tv_phone));
    }

    @Test
    public void menuRowsOpenTheirScreensByDataPosition() throws Exception {
        loggedIn();
        open();
        assertEquals(6, ((BaseQuickAdapter) ((RecyclerView) page.findViewById(R.id.recy)).getAdapter()).getData().size());
        assertEquals(".ui.activity.BalanceActivity", row(0));
        assertEquals(".ui.activity.RechargeActivity", row(1));
        assertEquals(".ui.activity.SettingActivity", row(2));
        assertEquals(".ui.activity.WebViewActivity", row(3));
        // Row 3 passes the cached recommand_url to WebViewActivity as its url extra, read here
        // from the intent in lastStarted.
        assertEquals(SpUtil.getString(main, "recommand_url"), lastStarted.getStringExtra("url"));
        assertEquals(".ui.activity.AboutUsActivity", row(4));
        assertEquals(".ui.activity.WebViewActivity", row(5));
    }

    @Test
    public void headerAndFooterOpenTheirScreensAndLogOut() throws Exception {
        loggedIn();
        open();
        assertEquals(".ui.activity.QrCodeActivity", click(R.id.ic_code));
        assertEquals(".ui.activity.SelfInfoActivity", click(R.id.rl_item));
        page.findViewById(R.id.tv_btn).performClick();
        // Logging out asks for confirmation, and the token is cleared to "" and LoginActivity
        // opened only after the positive button is pressed and the looper drained.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertEquals("", SpUtil.getString(main, "token"));
        assertEquals(".ui.activity.LoginActivity", started(main));
    }

    @Test
    public void loginStoresTheTokenOrShowsWhyNot() throws Exception {
        login("13800000001", "");
        // The empty password is refused at once, while the wrong one needs waitFor because its
        // message only shows up later.
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        login("13800000001", "wrong");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        loggedIn();
        // After a successful login the phone and a non-empty token are stored through SpUtil.
        assertEquals("13800000001", SpUtil.getString(RuntimeEnvironment.getApplication(), "user_phone"));
        assertFalse(SpUtil.getString(RuntimeEnvironment.getApplication(), "token").isEmpty());
    }
}
