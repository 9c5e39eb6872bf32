/*
 * Callback run when the positive button of a BaseFragment tip dialog is pressed.
 */
package com.eltaria.youxin.presenter;

public interface OnDialogClick {

    void onOkClick();
}
