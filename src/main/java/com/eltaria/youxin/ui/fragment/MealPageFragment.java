/*
 * Shows recharge packages in a pull-to-refresh list whose header holds the account field and a
 * banner, and runs the purchase flow for a tapped package. getData loads the packages and banner
 * images on resume and on refresh. Tapping a package marks it and opens a bottom dialog whose
 * payment types come from getPayType. Confirming calls thirdPay to create a recharge order, then
 * pay to fetch payment parameters. Those parameters go either to the Alipay PayTask on a worker
 * thread or into a signed WeChat PayReq. payType, defPayType and payTypeList are shared between
 * the dialog, its list callback and the order requests, and the confirm button relies on the
 * payment-type response having set them.
 */
package com.eltaria.youxin.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.eltaria.youxin.R;
import com.eltaria.youxin.adapter.BalanceAdapter;
import com.eltaria.youxin.adapter.PayTypeAdapter;
import com.eltaria.youxin.bean.ConfigResult;
import com.eltaria.youxin.bean.OrderBean;
import com.eltaria.youxin.bean.PayResult;
import com.eltaria.youxin.bean.PayResultBean;
import com.eltaria.youxin.bean.PayType;
import com.eltaria.youxin.net.RequestManager;
import com.eltaria.youxin.ui.activity.LoginActivity;
import com.eltaria.youxin.utils.AppUtils;
import com.eltaria.youxin.utils.GlideImageLoader;
import com.eltaria.youxin.utils.MD5;
import com.eltaria.youxin.utils.SignUtils;
import com.eltaria.youxin.utils.SpUtil;
import com.eltaria.youxin.utils.ToastUtil;
import com.eltaria.youxin.widget.baseAdapter.BaseQuickAdapter;
import com.eltaria.youxin.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;

public class MealPageFragment extends BaseFragment {

    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    private BalanceAdapter adapter;
    /**
     * Packages of the first entry in recharge_packages. The same instance is given to the adapter,
     * so getData clears and refills it and then calls setNewData to redraw the rows.
     */
    private List<ConfigResult.DataBean.RechargePackagesBean.PackageListBean> list = new ArrayList<>();
    /**
     * Index in list of the package last tapped, or -1 before the first tap. The click handler uses
     * it to clear the previous isSelect flag before marking the new package.
     */
    private int oldSelect = -1;

    private Dialog mDialog;
    private RecyclerView payTypeRecy;//弹窗中的list
    private PayTypeAdapter payTypeAdapter;
    /**
     * Backing list of payTypeAdapter, refilled from each successful payment-type response.
     * thirdPay later reads the id of the entry at defPayType from this list.
     */
    private List<PayType.DataBean> payTypeList = new ArrayList<>();

    private String payType;//选择的支付类型  1支付宝 2微信
    /**
     * Position of the highlighted entry in payTypeList. It is reset to 0 whenever the dialog
     * opens, so the first type the server returns is preselected.
     */
    private int defPayType;//默认选择的支付方式
    private TextView etPhone; //input 充值的账号
    private Banner banner;

    /**
     * Value of Message.what for Alipay outcome messages posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;


    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Requests the packages with the stored token and shows the loading indicator until either
     * callback runs.
     */
    private void getData() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtil.getString(mContext, "token"));
        RequestManager.getInstance(mContext).requestAsyn("recharge/getPackage", 2, map, new RequestManager.ReqCallBack<ConfigResult>() {
            @Override
            public void onReqSuccess(ConfigResult result) {
                hideLoading();
                // The body is read only on code 200. Any other code just shows the server message,
                // and the current list and banner stay as they are.
                if (result.code == 200) {
                    initBanner(result.data.banner);
                    // With no package groups the old list is kept rather than cleared. Otherwise
                    // only the first group's package_list is shown.
                    if (!result.data.recharge_packages.isEmpty()) {
                        list.clear();
                        list.addAll(result.data.recharge_packages.get(0).package_list);
                        adapter.setNewData(list);
                    }
                } else {
                    ToastUtil.showShort(mContext, result.msg);
                }
                // Runs after both branches so a pull-to-refresh never keeps spinning. The failure
                // callback does the same.
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                hideLoading();
                mRefreshLayout.finishRefresh();
                ToastUtil.showShort(mContext, errorMsg);
            }
        });
    }

    @Override
    protected View initLayout() {
        return View.inflate(mContext, R.layout.simple_refresh_recy_layout, null);
    }

    @Override
    protected void initView() {
        super.initView();
        // Only pull-to-refresh is enabled, because the packages arrive in a single request without
        // paging.
        mRefreshLayout.setEnableLoadMore(false);
        adapter = new BalanceAdapter();
        recy.setLayoutManager(new LinearLayoutManager(mContext));
        recy.setAdapter(adapter);
        payTypeAdapter = new PayTypeAdapter(mContext);
        // The header with the account field and the banner is added as a header view of the
        // package adapter, so it scrolls together with the package rows.
        View head = View.inflate(mContext, R.layout.head_input_center, null);
        etPhone = head.findViewById(R.id.edit_phone);
        banner = head.findViewById(R.id.banner);
        adapter.addHeaderView(head);
        // Binds the shared list instance once. Later loads change its contents and call setNewData
        // again.
        adapter.setNewData(list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refilled from the saved user phone every time the fragment resumes, which replaces any
        // text typed before leaving the screen.
        etPhone.setText(SpUtil.getString(mContext, "user_phone"));
        // Packages are fetched only for a logged-in user. Otherwise the list keeps whatever it
        // showed before.
        if (AppUtils.isLogin(mContext)) {
            getData();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        // Moves the selection flag from the previous package to the tapped one, redraws every row
        // and opens the payment dialog for that package. Example: tapping rows 2 and then 0 sets
        // isSelect on 2, then clears it on 2, sets it on 0 and leaves oldSelect at 0.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (oldSelect != -1) {
                list.get(oldSelect).isSelect = false;
            }
            list.get(position).isSelect = true;
            oldSelect = position;
            adapter.notifyDataSetChanged();
            showSelectPaytype(list.get(position));
        });
    }

    /**
     * An empty banner list hides the banner view so the header shows no blank area. Otherwise the
     * images are loaded through GlideImageLoader and autoplay is started.
     */
    private void initBanner(List<ConfigResult.DataBean.BannerBean> banners) {
        if (!banners.isEmpty()) {
            banner.setVisibility(View.VISIBLE);
            banner.setImages(banners).setImageLoader(new GlideImageLoader()).start();
        } else {
            banner.setVisibility(View.GONE);
        }

    }


    /**
     * Builds a new dialog each time a package is tapped. Its payment list is filled asynchronously
     * by getPayType. The confirm button picks the channel tag from payType: "1" goes to thirdPay
     * with alipay_wallet1, "2" with wechatApp1, and any other value asks the user to choose a
     * method.
     */
    private void showSelectPaytype(ConfigResult.DataBean.RechargePackagesBean.PackageListBean bean) {
        // Reset before the request so getPayType preselects and stores the first returned type.
        defPayType = 0;
        mDialog = new Dialog(mContext, R.style.fullHeightDialog);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.select_paytype_layout, null);
        payTypeRecy = inflate.findViewById(R.id.recy);

        // Asynchronous, so the dialog may first appear with an empty list that fills in when the
        // response arrives.
        getPayType();


        // Clears the flag on the entry at the old defPayType, marks the tapped entry, then records
        // its position and pay_type. The confirm button and thirdPay read both values later.
        payTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayType.DataBean dataBean2 = (PayType.DataBean) adapter.getData().get(defPayType);
                dataBean2.isSelect = false;
                PayType.DataBean dataBean = (PayType.DataBean) adapter.getData().get(position);
                dataBean.isSelect = true;
                defPayType = position;
                payType = dataBean.getPay_type();
                payTypeAdapter.notifyDataSetChanged();
            }
        });


        inflate.findViewById(R.id.ok).setOnClickListener(view -> {
            // A user who has been logged out is sent to LoginActivity instead of paying, and the
            // dialog stays open.
            if (!AppUtils.isLogin(mContext)) {
                startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                if (payType.equals("1")) {
                    thirdPay("alipay_wallet1", bean);
                } else if (payType.equals("2")) {
                    thirdPay("wechatApp1", bean);
                } else {
                    ToastUtil.showShort(mContext, "请选择支付方式");
                }
            }
        });
        // The back icon only closes the dialog. The package stays marked in the main list.
        inflate.findViewById(R.id.imag_back).setOnClickListener(view -> mDialog.dismiss());
        mDialog.setContentView(inflate);
        // Anchors the dialog to the bottom edge, stretches it to full width and sizes its height
        // to the content.
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        mDialog.show();

    }


    /**
     * Fetches the payment methods for type recharge. On code 200 the dialog list gets its layout
     * manager and adapter even when no methods come back. With data, the entry at defPayType is
     * marked and its pay_type becomes the current choice before the list is replaced.
     */
    private void getPayType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtil.getString(mContext, "token"));
        map.put("type", "recharge");
        RequestManager.getInstance(mContext).requestAsyn("order/getPaymentType", 2, map, new RequestManager.ReqCallBack<PayType>() {
            @Override
            public void onReqSuccess(PayType result) {
                if (result.getCode() == 200) {
                    payTypeRecy.setLayoutManager(new LinearLayoutManager(mContext));
                    payTypeRecy.setAdapter(payTypeAdapter);
                    // With null or empty data, payTypeList and payType keep the values from any
                    // earlier response.
                    if (result.data == null || result.data.isEmpty()) {
                        return;
                    }

                    result.data.get(defPayType).isSelect = true;
                    payType = result.data.get(defPayType).getPay_type();
                    payTypeList.clear();
                    payTypeList.addAll(result.data);
                    payTypeAdapter.setNewData(payTypeList);
                } else {
                    ToastUtil.showShort(mContext, result.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.showShort(mContext, errorMsg);
            }
        });
    }


    /**
     * Checks the account text, then creates a recharge order for the package with the stored
     * token. This endpoint reports success with code 201, and only then is pay called with the new
     * order id. Any other code shows the server message, and a failed request only hides the
     * loading indicator.
     */
    private void thirdPay(String thirdParty, ConfigResult.DataBean.RechargePackagesBean.PackageListBean bean) {
        String phone = etPhone.getText().toString().trim();
        // The text is trimmed first, so an account made only of spaces is rejected before any
        // request is sent.
        if (phone.isEmpty()) {
            ToastUtil.showShort(mContext, "请输入充值账号");
            return;
        }
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtil.getString(mContext, "token"));
        map.put("mobileType", "android");
        map.put("package_id", bean.id);
        map.put("phone", phone);
        RequestManager.getInstance(mContext).requestAsyn("recharge/recharge", 2, map, new RequestManager.ReqCallBack<OrderBean>() {
            @Override
            public void onReqSuccess(OrderBean result) {
                hideLoading();
                if (result.getCode() == 201) {
                    // The payment id comes from the entry at defPayType in payTypeList, which is
                    // the entry highlighted in the dialog.
                    pay(thirdParty, result.getData().getOrder_id(), payTypeList.get(defPayType).getId());
                } else {
                    ToastUtil.showShort(mContext, result.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                hideLoading();
            }
        });

    }

    /**
     * Requests payment parameters for the order with the chosen payment id and rsa set to "2". On
     * code 200 the tag picks the channel: wechatApp1 sends appid, acctId, prepay_id and privateKey
     * to wxPay, and alipay_wallet1 sends the ready-made orderInfo to aliRealPay. Any other tag
     * does nothing.
     */
    private void pay(String thirdParty, String orderid, String paymentId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtil.getString(mContext, "token"));
        map.put("payment_id", paymentId);
        map.put("order_id", orderid);
        map.put("rsa", "2");

        RequestManager.getInstance(mContext).requestAsyn("recharge/payRechargeOrder", 2, map, new RequestManager.ReqCallBack<PayResultBean>() {
            @Override
            public void onReqSuccess(PayResultBean bean) {
                hideLoading();
                if (bean.code == 200) {
                    if (thirdParty.equals("wechatApp1")) {
                        wxPay(bean.data.appid, bean.data.acctId, bean.data.prepay_id, bean.data.privateKey);
                    } else if (thirdParty.equals("alipay_wallet1")) {
                        aliRealPay(bean.data.orderInfo);
                    }
                } else {
                    ToastUtil.showShort(mContext, bean.msg);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                hideLoading();
            }
        });
    }

    /**
     * Runs the Alipay payment on a new thread so the fragment's thread is not held while it waits.
     * result turns the raw outcome into a text, which is posted to mHandler for display.
     */
    private void aliRealPay(String orderInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                //调用支付接口并返回状态 将返回的状态放到msg发送给handler
                String result = result(mContext, alipay.pay(orderInfo, true));
                Message msg = mHandler.obtainMessage();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }



    /*
     在客户端拼接订单信息并签名后调用支付宝
     */

    private void aliPay(String privateKey, String APPID, String SELLER, String orderid, String TOTAL_AMOUNT, String body, String returnUrl) {
        String orderInfo = getOrderInfo(APPID, SELLER, orderid, "alipay", body, TOTAL_AMOUNT, returnUrl);
        String sign = sign(privateKey, orderInfo);
        try {
            //编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String info = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                //调用支付接口并返回状态 将返回的状态放到msg发送给handler
                String result = result(mContext, alipay.pay(info, true));
                Message msg = mHandler.obtainMessage();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    public static String sign(String privateKey, String info) {
        return SignUtils.sign(info, privateKey);
    }

    /**
     * Created without an explicit Looper, so it handles messages on the thread that constructs the
     * fragment. SDK_PAY_FLAG messages carry the text built by result and are shown as a toast.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    String result = String.valueOf(msg.obj);
                    ToastUtil.showShort(mContext, result);
                }
            }
        }
    };


    private String getOrderInfo(String appId, String sellId, String orderId, String subject, String name, String totalAmount, String returnUrl) {
        String orderInfo = "app_id=\"" + appId + "\"";
        orderInfo += "&seller_id=\"" + sellId + "\"";//收款账号id
        orderInfo += "&out_trade_no=\"" + orderId + "\"";//商户订单号
        orderInfo += "&subject=\"" + subject + "\"";//支付商品
        orderInfo += "&body=\"" + name + "\"";//商品描述
        orderInfo += "&total_fee=\"" + totalAmount + "\"";//商品价格
        orderInfo += "&notify_url=\"" + returnUrl + "\"";//回调地址
        orderInfo += "&service=\"mobile.securitypay.pay\"";//接口名称
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=\"30m\"";//设置未付款交易的超时时间
        orderInfo += "&return_url=\"m.alipay.com\"";
        return orderInfo;
    }

    public static String getSignType() {
        return "sign_type=\"RSA2\"";
    }

    /******************************************************************************************************************/


    private static String result(Context mContext, String info) {
        // PayResult parses the raw Alipay result. Status 9000 maps to pay_result_success and 8000
        // to pay_sure. Every other status, including a null one, maps to pay_fail.
        PayResult payResult = new PayResult(info);
        String resultStatus = payResult.getResultStatus();
        String resultInfo = "";
        if (TextUtils.equals(resultStatus, "9000")) {
            resultInfo = mContext.getString(R.string.pay_result_success);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            resultInfo = mContext.getString(R.string.pay_sure);
        } else {
            resultInfo = mContext.getString(R.string.pay_fail);
        }
        return resultInfo;
    }


    /**
     * Fills a PayReq from the server's payment data, stamps it with the current time in whole
     * seconds and a random nonce, signs it with the given key and sends it through the WeChat API
     * created for appid. Example: 12345 ms gives the timestamp "12".
     */
    private void wxPay(String appid, String partnerid, String prepayid, String key) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appid, true);
        PayReq req = new PayReq();
        req.appId = appid;
        //商户号
        req.partnerId = partnerid;
        //预支付码
        req.prepayId = prepayid;
        //时间戳
        req.timeStamp = System.currentTimeMillis() / 1000 + "";
        //set package params must be Sign=WXPay
        req.packageValue = "Sign=WXPay";
        // Must be set before signing, because getWeiXinPaySign includes noncestr only when it is
        // non-empty.
        req.nonceStr = genNonceStr();
        //签名
        req.sign = getWeiXinPaySign(req, key);
        // A false return from sendReq is treated as WeChat being absent. WXPayEntryActivity is
        // then started for result with request code 3000 and a message extra.
        if (!api.sendReq(req)) {
            //发送失败时提示未安装微信
            Intent entry = new Intent(mContext,
                    WXPayEntryActivity.class);
            entry.putExtra("message", "未安装微信客户端");
            getActivity().
                    startActivityForResult(entry, 3000);
        }
    }

    //对一个随机整数取MD5作为随机串
    private String genNonceStr() {
        // nextInt(10000) gives 0 to 9999. For example, 42 becomes the MD5 of the bytes of "42".
        Random random = new Random();
        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }

    /**
     * Returns null for a null request. Non-empty fields go into a TreeMap under lowercase names,
     * so they are signed in alphabetical key order: appid, extdata, noncestr, package, partnerid,
     * prepayid, timestamp. Empty fields such as an unset extData are left out.
     */
    private String getWeiXinPaySign(PayReq req, String key) {
        if (null == req) return null;

        SortedMap<String, String> map = new TreeMap<>();
        if (!TextUtils.isEmpty(req.appId)) {
            map.put("appid", req.appId);
        }
        if (!TextUtils.isEmpty(req.extData)) {
            map.put("extdata", req.extData);
        }
        if (!TextUtils.isEmpty(req.nonceStr)) {
            map.put("noncestr", req.nonceStr);
        }
        if (!TextUtils.isEmpty(req.packageValue)) {
            map.put("package", req.packageValue);
        }
        if (!TextUtils.isEmpty(req.partnerId)) {
            map.put("partnerid", req.partnerId);
        }
        if (!TextUtils.isEmpty(req.prepayId)) {
            map.put("prepayid", req.prepayId);
        }
        if (!TextUtils.isEmpty(req.timeStamp)) {
            map.put("timestamp", req.timeStamp);
        }

        return genAppSign(map, key);
    }

    /**
     * 按键排序后拼接参数并追加key, 取MD5作为签名
     */
    private String genAppSign(SortedMap<String, String> params, String key) {
        // Example: for {appid=a, noncestr=n} and key k, the digested text is
        // "appid=a&noncestr=n&key=k". The "&" after each pair is what separates the last pair from
        // "key=".
        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();

            sb.append(k).append('=').append(v).append('&');
        }
        sb.append("key=").append(key);
        // getBytes uses the platform default charset, which is UTF-8 on Android, so non-ASCII
        // values are hashed as UTF-8 bytes.
        return MD5.getMessageDigest(sb.toString().getBytes());
    }

}
