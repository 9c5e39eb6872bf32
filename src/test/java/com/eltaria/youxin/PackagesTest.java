/*
 * Drives the packages tab end to end against the backend: loading packages and banners, behaviour
 * when logged out or with an expired token, choosing a package and payment type in the dialog, the
 * Alipay and WeChat paths, and two private MealPageFragment helpers reached by reflection. The
 * helpers build on each other: open starts MainActivity, openLoggedIn logs in first and waits for
 * two packages, pick taps one and waits for the dialog's two payment types, and pay chooses a type
 * and confirms.
 */
package com.eltaria.youxin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltaria.youxin.bean.ConfigResult.DataBean.RechargePackagesBean.PackageListBean;
import com.eltaria.youxin.bean.PayType;
import com.eltaria.youxin.ui.activity.MainActivity;
import com.eltaria.youxin.ui.fragment.MealPageFragment;
import com.eltaria.youxin.utils.SpUtil;
import com.eltaria.youxin.widget.baseAdapter.BaseQuickAdapter;
import com.eltaria.youxin.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.youth.banner.Banner;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PackagesTest extends AppTest {

    /**
     * State shared by the helpers within one test; open rebuilds main and packages each time it
     * runs.
     */
    private MainActivity main;
    private BaseQuickAdapter packages;
    private Dialog dialog;

    private void open() {
        main = Robolectric.setupActivity(MainActivity.class);
        packages = (BaseQuickAdapter) ((RecyclerView) main.findViewById(R.id.recy)).getAdapter();
    }

    private void openLoggedIn() throws InterruptedException {
        loggedIn();
        open();
        waitFor(() -> packages.getData().size() == 2);
    }

    /** Taps the first package and waits for the dialog's payment types. */
    private List<PayType.DataBean> pick() throws InterruptedException {
        openLoggedIn();
        // Position 1 because the package list has a header, so the first package, data index 0,
        // sits at adapter position 1.
        clickRow(main.findViewById(R.id.recy), 1);
        dialog = ShadowDialog.getLatestDialog();
        RecyclerView types = dialog.findViewById(R.id.recy);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 2);
        return ((BaseQuickAdapter) types.getAdapter()).getData();
    }

    private void pay(int type) {
        // The payment list has no header, so the adapter position equals the type index, 0 for the
        // first type.
        clickRow(dialog.findViewById(R.id.recy), type);
        dialog.findViewById(R.id.ok).performClick();
    }

    @Test
    public void packagesFillTheTabAndReloadOnPull() throws Exception {
        openLoggedIn();
        assertEquals(2, ((Banner) main.findViewById(R.id.banner)).getChildCount());
        // Logging in also fills the account field with the stored phone.
        assertEquals("13800000001", ((TextView) main.findViewById(R.id.edit_phone)).getText().toString());
        // Clearing the data first lets the wait below show that the pull really reloaded it.
        packages.setNewData(new ArrayList<>());
        ((SmartRefreshLayout) main.findViewById(R.id.refresh)).autoRefresh();
        waitFor(() -> packages.getData().size() == 2);
    }

    @Test
    public void nothingIsAskedLoggedOutAndAnErrorShowsItsMsg() throws Exception {
        open();
        // Logged out, no request is made, so after a pause and an idle the list is still empty.
        Thread.sleep(300);
        shadowOf(main.getMainLooper()).idle();
        assertEquals(0, packages.getData().size());
        // A non-empty token passes the local login check, but the backend rejects it with the
        // expiry message, and the loading dialog must be closed afterwards.
        SpUtil.putString(main, "token", "expired");
        open();
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickingAPackageSelectsItAndItsPaymentType() throws Exception {
        List<PayType.DataBean> types = pick();
        assertTrue(((PackageListBean) packages.getData().get(0)).isSelect);
        assertTrue(types.get(0).isSelect);
        // Tapping the second type twice leaves it selected: a repeated tap does not toggle it off.
        clickRow(dialog.findViewById(R.id.recy), 1);
        clickRow(dialog.findViewById(R.id.recy), 1);
        assertTrue(types.get(1).isSelect);
        assertFalse(types.get(0).isSelect);
        dialog.findViewById(R.id.imag_back).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void alipayPaysForAnAccountWhenLoggedIn() throws Exception {
        pick();
        TextView phone = main.findViewById(R.id.edit_phone);
        // An empty account is refused locally, before any request is sent.
        phone.setText("");
        pay(0);
        assertEquals("请输入充值账号", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000000");
        pay(0);
        waitFor(() -> main.getString(R.string.pay_fail).equals(ShadowToast.getTextOfLatestToast()));
        // With the token cleared, the next pay sends the user to login instead.
        SpUtil.putString(main, "token", "");
        pay(0);
        assertEquals(".ui.activity.LoginActivity", started(main));
    }

    @Test
    public void wechatWithoutItsAppOpensTheEntryWithAMessage() throws Exception {
        pick();
        pay(1);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The entry activity is built from the started Intent itself, so it reads the same message
        // extra.
        ViewGroup content = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get().findViewById(android.R.id.content);
        assertEquals("未安装微信客户端", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void payResultStatusPicksTheMessageAndWechatSignsItsRequest() throws Exception {
        // result(Context, String) is static, hence invoke with a null target.
        Method result = MealPageFragment.class.getDeclaredMethod("result", Context.class, String.class);
        result.setAccessible(true);
        Context context = RuntimeEnvironment.getApplication();
        // Each status string maps to its message resource: 9000 to pay_result_success, 8000 to
        // pay_sure, 4000 to pay_fail.
        assertEquals(context.getString(R.string.pay_result_success), result.invoke(null, context, "resultStatus={9000};memo={};result={ok}"));
        assertEquals(context.getString(R.string.pay_sure), result.invoke(null, context, "resultStatus={8000};memo={};result={}"));
        assertEquals(context.getString(R.string.pay_fail), result.invoke(null, context, "resultStatus={4000};memo={};result={}"));
        Method sign = MealPageFragment.class.getDeclaredMethod("getWeiXinPaySign", PayReq.class, String.class);
        sign.setAccessible(true);
        PayReq req = new PayReq();
        req.appId = "wx1";
        req.partnerId = "100";
        req.prepayId = "pre";
        req.nonceStr = "n0";
        // The expected sign is the MD5 of the fields in alphabetical key order, joined with &,
        // with key appended last, as 32-digit lowercase hex; %032x restores leading zeros that
        // BigInteger drops.
        byte[] signed = "appid=wx1&noncestr=n0&partnerid=100&prepayid=pre&key=k9".getBytes();
        assertEquals(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed))), sign.invoke(new MealPageFragment(), req, "k9"));
    }
}
