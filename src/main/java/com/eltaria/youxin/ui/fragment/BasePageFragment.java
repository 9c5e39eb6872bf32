package com.eltaria.youxin.ui.fragment;

import android.os.Bundle;
import android.view.View;

/** A tab page whose data is fetched once, when its view is first made. */
public abstract class BasePageFragment extends BaseFragment {

    private boolean isDataFetched;

    public abstract void fetchData();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isDataFetched) {
            isDataFetched = true;
            fetchData();
        }
    }
}
