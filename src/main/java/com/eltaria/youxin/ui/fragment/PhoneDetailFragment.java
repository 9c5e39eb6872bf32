/*
 * Shows the detail list for one call log entry, reading its data from the host
 * CallLogDetailActivity. initData must run before initView, because initView reads the activity
 * reference that initData stores.
 */
package com.eltaria.youxin.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.eltaria.youxin.R;
import com.eltaria.youxin.adapter.ContactDetailAdapter;
import com.eltaria.youxin.bean.ContactBean;
import com.eltaria.youxin.ui.activity.CallLogDetailActivity;

public class PhoneDetailFragment extends BaseFragment {

    private CallLogDetailActivity activity;
    private ContactDetailAdapter adapter;
    @BindView(R.id.listview)
    ListView listview;

    @Override
    protected View initLayout() {
        return View.inflate(mContext, R.layout.fragment_list_detail, null);
    }

    @Override
    protected void initData() {
        super.initData();
        // The cast fails unless the fragment is hosted by CallLogDetailActivity.
        activity = (CallLogDetailActivity) getActivity();
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new ContactDetailAdapter();
        // With no matched contact, a ContactBean is built from the entry's filtered phone number
        // alone, so the adapter still gets that number as its single phone entry.
        if (activity.mContactInfo == null) {
            ContactBean contactBean = new ContactBean();
            contactBean.phoneNumList.add(activity.data.getFilterPhone());
            contactBean.mContactPhoneNumber = activity.data.getFilterPhone();
            adapter.onDataChanged(mContext, contactBean);
        } else
            adapter.onDataChanged(mContext, activity.mContactInfo);
        listview.setAdapter(adapter);
    }
}
