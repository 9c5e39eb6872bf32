/*
 * Renders profile menu entries in item_mine rows: label text, icon drawable resource, and a gap
 * view shown only after the last entry of a group.
 */
package com.eltaria.youxin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.eltaria.youxin.R;
import com.eltaria.youxin.bean.MineMenuItem;
import com.eltaria.youxin.widget.baseAdapter.BaseQuickAdapter;
import com.eltaria.youxin.widget.baseAdapter.BaseViewHolder;

public class MineAdapter extends BaseQuickAdapter<MineMenuItem> {

    public MineAdapter(Context context) {
        super(R.layout.item_mine);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMenuItem item) {
        helper.setText(R.id.tv_name, item.name);
        ((ImageView) helper.itemView.findViewById(R.id.iv_icon)).setImageResource(item.icon);
        // GONE rather than INVISIBLE, so rows that don't end a group take no space for the gap.
        helper.itemView.findViewById(R.id.v_gap).setVisibility(item.isGroupEnd ? View.VISIBLE : View.GONE);
    }
}
