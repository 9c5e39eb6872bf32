/*
 * Shows recharge packages as selectable item_select rows: each row shows the package name and its
 * price after a yuan sign, and the row's selected state mirrors the item's isSelect flag.
 */
package com.eltaria.youxin.adapter;

import com.eltaria.youxin.R;
import com.eltaria.youxin.bean.ConfigResult.DataBean.RechargePackagesBean.PackageListBean;
import com.eltaria.youxin.widget.baseAdapter.BaseQuickAdapter;
import com.eltaria.youxin.widget.baseAdapter.BaseViewHolder;

public class BalanceAdapter extends BaseQuickAdapter<PackageListBean> {

    public BalanceAdapter() {
        super(R.layout.item_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageListBean item) {
        helper.setText(R.id.tv_name, item.name).setText(R.id.tv_value, "￥" + item.price);
        helper.itemView.setSelected(item.isSelect);
    }
}
