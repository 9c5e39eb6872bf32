/*
 * Shows payment types in the same item_select row as the packages, with only the name filled in;
 * setting isSelect changes nothing on screen until the row is bound again.
 */
package com.eltaria.youxin.adapter;

import android.content.Context;

import com.eltaria.youxin.R;
import com.eltaria.youxin.bean.PayType;
import com.eltaria.youxin.widget.baseAdapter.BaseQuickAdapter;
import com.eltaria.youxin.widget.baseAdapter.BaseViewHolder;

public class PayTypeAdapter extends BaseQuickAdapter<PayType.DataBean> {

    public PayTypeAdapter(Context context) {
        super(R.layout.item_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayType.DataBean item) {
        helper.setText(R.id.tv_name, item.name);
        helper.itemView.setSelected(item.isSelect);
    }
}
