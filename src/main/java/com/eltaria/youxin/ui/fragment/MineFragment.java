/*
 * Runs the account page: a RecyclerView menu inside a pull-to-refresh layout, with a header
 * holding the avatar, account and nickname and a footer holding a logout button. initView builds
 * the adapter with its header and footer, fetchData fills the fixed menu rows, and initListener
 * wires pull-to-refresh and row taps. On each resume and each pull, getUserInfo runs when the user
 * is logged in; it posts the stored token, caches the returned profile fields in SpUtil and
 * redraws the header. hideLoading runs on both request outcomes, so the refresh indicator always
 * stops.
 */
package com.eltaria.youxin.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.eltaria.youxin.R;
import com.eltaria.youxin.adapter.MineAdapter;
import com.eltaria.youxin.bean.MineMenuItem;
import com.eltaria.youxin.bean.UserInfo;
import com.eltaria.youxin.net.RequestManager;
import com.eltaria.youxin.presenter.OnDialogClick;
import com.eltaria.youxin.ui.activity.AboutUsActivity;
import com.eltaria.youxin.ui.activity.BalanceActivity;
import com.eltaria.youxin.ui.activity.ChangePwdActivity;
import com.eltaria.youxin.ui.activity.LoginActivity;
import com.eltaria.youxin.ui.activity.QrCodeActivity;
import com.eltaria.youxin.ui.activity.RechargeActivity;
import com.eltaria.youxin.ui.activity.SelfInfoActivity;
import com.eltaria.youxin.ui.activity.SettingActivity;
import com.eltaria.youxin.ui.activity.WebViewActivity;
import com.eltaria.youxin.utils.AppUtils;
import com.eltaria.youxin.utils.SpUtil;
import com.eltaria.youxin.utils.StringUtils;
import com.eltaria.youxin.utils.ToastUtil;
import com.eltaria.youxin.utils.statusbar.ImmersionBar;
import com.eltaria.youxin.widget.baseAdapter.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineFragment extends BasePageFragment implements View.OnClickListener {

    /**
     * Menu adapter; it also holds the header and footer views attached in initView.
     */
    private MineAdapter adapter;
    /**
     * These header views are looked up in initView, so they stay null until initView has run;
     * onResume and getUserInfo both write to them.
     */
    private ImageView ivHead;
    private TextView tvAccount;
    private TextView tvNickName;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Menu rows, in display order; onItemClick looks up the tapped row here by position and
     * switches on its itemId string.
     */
    private List<MineMenuItem> list = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the title view to ImmersionBar so the title is laid out against the status bar.
        ImmersionBar.setTitleBar(getActivity(),tvTitle);
    }

    @Override
    protected View initLayout() {
        return View.inflate(mContext, R.layout.framgent_mine, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out, each resume resets the header to the app logo, a sign-in prompt and the
        // default nickname, and shows the login tip again.
        if (AppUtils.isLogin(mContext)) {
            getUserInfo();
        } else {
            Glide.with(mContext).load(R.drawable.ic_logo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
            tvAccount.setText("点击登录");
            tvNickName.setText(getString(R.string.setting_nickname));
            ToastUtil.showShort(mContext, getString(R.string.tip_login));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new MineAdapter(mContext);
        recy.setLayoutManager(new LinearLayoutManager(mContext));
        recy.setAdapter(adapter);

        // The header is built by hand from its own layout, so its views are found with
        // findViewById rather than by the bindings.
        View head = View.inflate(mContext, R.layout.head_mine, null);
        ivHead = head.findViewById(R.id.ic_user_icon);
        tvAccount = head.findViewById(R.id.tv_phone);
        tvNickName = head.findViewById(R.id.nickName);
        // Both header targets go to onClick, which checks login before it opens the QR code screen
        // or the profile screen.
        head.findViewById(R.id.ic_code).setOnClickListener(this);
        head.findViewById(R.id.rl_item).setOnClickListener(this);

        View foot = View.inflate(mContext, R.layout.foot_mine, null);
        // The footer button is the logout button, handled in onClick.
        foot.findViewById(R.id.tv_btn).setOnClickListener(this);

        // The header and footer are attached to the adapter, not the RecyclerView, so they scroll
        // together with the menu rows.
        adapter.addHeaderView(head);
        adapter.addFooterView(foot);
    }

    @Override
    public void fetchData() {
        // Each row takes an icon, a label, the itemId string that onItemClick matches, and a
        // boolean flag passed to MineAdapter.
        list.add(new MineMenuItem(R.drawable.ic_balacne, "我的话费", "1", true));
        list.add(new MineMenuItem(R.drawable.ic_recharge, "账户充值", "2", false));
        list.add(new MineMenuItem(R.drawable.ic_dial_set, "功能设置", "4", false));
        list.add(new MineMenuItem(R.drawable.ic_recommend_info, "帮助与反馈", "5", true));
        list.add(new MineMenuItem(R.drawable.ic_contact_us, "关于我们", "6", false));
        list.add(new MineMenuItem(R.drawable.ic_about, "联系我们", "7", false));
        // The adapter is given the same list instance that onItemClick reads from.
        adapter.setNewData(list);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // A pull re-requests the profile; the spinner is stopped by hideLoading in both request
        // callbacks, not here.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getUserInfo();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (list.get(position).itemId) {
                    case "1"://我的话费
                        // The rows with ids "1" to "5" open LoginActivity instead of their target
                        // when the user is not logged in; "6" and "7" open without that check.
                        if (!AppUtils.isLogin(mContext))
                            startActivity(new Intent(mContext, LoginActivity.class));
                        else
                            startActivity(new Intent(mContext, BalanceActivity.class));
                        break;
                    case "2"://账户充值
                        if (!AppUtils.isLogin(mContext))
                            startActivity(new Intent(mContext, LoginActivity.class));
                        else
                            startActivity(new Intent(mContext, RechargeActivity.class));
                        break;
                    case "3"://更改密码
                        if (!AppUtils.isLogin(mContext))
                            startActivity(new Intent(mContext, LoginActivity.class));
                        else
                            startActivity(new Intent(mContext, ChangePwdActivity.class));
                        break;
                    case "4"://功能设置
                        if (!AppUtils.isLogin(mContext))
                            startActivity(new Intent(mContext, LoginActivity.class));
                        else
                            startActivity(new Intent(mContext, SettingActivity.class));
                        break;
                    case "5"://帮助与反馈
                        if (!AppUtils.isLogin(mContext))
                            startActivity(new Intent(mContext, LoginActivity.class));
                        else {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            // This reads the help URL that getUserInfo caches on a successful
                            // response, so the page depends on at least one earlier fetch.
                            intent.putExtra("url", SpUtil.getString(mContext, "recommand_url"));
                            startActivity(intent);
                        }
                        break;
                    case "6"://关于我们
                        startActivity(new Intent(mContext, AboutUsActivity.class));
                        break;
                    case "7"://联系我们
                        // The contact page is a fixed URL, passed to WebViewActivity under the
                        // same "url" extra used for the help page.
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", "https://portal.example/mobile/article/detail?merid=8&source=app&id=192");
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Fetches the profile with the stored token, then caches its fields and refreshes the header.
     * Its callbacks touch the header views, so it must not run before initView.
     */
    private void getUserInfo() {
        HashMap<String, String> data = new HashMap<>();
        data.put("token", SpUtil.getString(mContext, "token"));
        // The 2 argument is passed through to RequestManager unchanged; UserInfo is the type the
        // response is parsed into.
        RequestManager.getInstance(mContext).requestAsyn("user/index", 2, data, new RequestManager.ReqCallBack<UserInfo>() {
            @Override
            public void onReqSuccess(UserInfo result) {
                // hideLoading comes first so the refresh ends even when the response code is not
                // 200.
                hideLoading();
                // Only code 200 counts as success; any other code shows the server's msg as a
                // toast and leaves the header unchanged.
                if (result.code == 200) {
                    // These keys cache the profile for other screens. Several keys are reset to
                    // empty strings, and recommand_url is set to a fixed address, on every
                    // successful fetch.
                    SpUtil.putString(mContext, "phone_balance", result.data.userInfo.phone_balance);
                    SpUtil.putString(mContext, "valide_time", result.data.userInfo.phone_time);
                    SpUtil.putString(mContext, "account_time", result.data.duration);
                    SpUtil.putString(mContext, "nick_name", result.data.userInfo.nickname);
                    SpUtil.putString(mContext, "wx_account", result.data.userInfo.weixin);
                    SpUtil.putString(mContext, "head_url", result.data.userInfo.head_ico);
                    SpUtil.putString(mContext, "account_tips", "");
                    SpUtil.putString(mContext, "friend_detail_url", "");
                    SpUtil.putString(mContext, "recommand_url", "https://portal.example/mobile/article/detail?merid=8&source=app&id=159");
                    SpUtil.putString(mContext, "invite_url", result.data.code.url);
                    SpUtil.putString(mContext, "invite_msg", "");
                    // The account line shows the phone number stored under "user_phone", which
                    // this response does not set.
                    tvAccount.setText(SpUtil.getString(mContext, "user_phone"));
                    // A blank nickname falls back to the default nickname string.
                    if (StringUtils.isBlank(result.data.userInfo.nickname)) {
                        tvNickName.setText(getString(R.string.setting_nickname));
                    } else {
                        tvNickName.setText(result.data.userInfo.nickname);
                    }
                    // A blank avatar URL falls back to the app logo; both paths are
                    // circle-cropped, to match the logged-out look.
                    if (StringUtils.isBlank(result.data.userInfo.head_ico)) {
                        Glide.with(mContext).load(R.drawable.ic_logo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
                    } else {
                        Glide.with(mContext).load(result.data.userInfo.head_ico).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
                    }
                } else {
                    ToastUtil.showShort(mContext, result.msg);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // A failed request shows no message; it only ends the loading state and the
                // refresh.
                hideLoading();
            }
        });
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        refresh.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        // All three header and footer targets require login; when logged out, any of them opens
        // LoginActivity instead.
        if (!AppUtils.isLogin(mContext)) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        switch (v.getId()) {
            case R.id.ic_code:
                startActivity(new Intent(mContext, QrCodeActivity.class));
                break;
            case R.id.rl_item:
                startActivity(new Intent(mContext, SelfInfoActivity.class));
                break;
            case R.id.tv_btn:
                // Logout runs only after the confirm button in the tip dialog is pressed; cancel
                // does nothing.
                baseTipDialog("是否确认退出登录？", getString(R.string.cancel), getString(R.string.ok), new OnDialogClick() {
                    @Override
                    public void onOkClick() {
                        // Logging out overwrites the token with an empty string, then opens
                        // LoginActivity.
                        SpUtil.putString(mContext, "token", "");
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                });
                break;
        }
    }

}
