/*
 * Gives fragments a shared setup order and two dialog helpers. onCreateView stores the activity as
 * context, takes the view from the subclass, binds its annotated fields, then calls the three init
 * hooks, so every hook can use the bound views. showLoading reuses one progress dialog per
 * fragment.
 */
package com.eltaria.youxin.ui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.eltaria.youxin.presenter.OnDialogClick;

/** Binds the views of initLayout, then runs initData, initView and initListener. */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private ProgressDialog loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext stays null until the view is first created, and the dialog helpers depend on
        // it.
        mContext = getActivity();
        View view = initLayout();
        ButterKnife.bind(this, view);
        initData();
        initView();
        initListener();
        return view;
    }

    protected abstract View initLayout();

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(mContext);
        }
        loading.show();
    }

    public void hideLoading() {
        // Does nothing when the dialog was never created.
        if (loading != null) {
            loading.dismiss();
        }
    }

    protected void baseTipDialog(String msg, String cancel, String ok, OnDialogClick onDialogClick) {
        // The negative button only closes the dialog; OnDialogClick runs only for the positive
        // one.
        new AlertDialog.Builder(mContext).setMessage(msg).setNegativeButton(cancel, null)
                .setPositiveButton(ok, (dialog, which) -> onDialogClick.onOkClick()).show();
    }
}
