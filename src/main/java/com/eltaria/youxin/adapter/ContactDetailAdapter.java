/*
 * Lists one contact's phone numbers in a ListView, one plain text row per number. onDataChanged
 * swaps in the contact's list and refreshes; until it is first called the adapter holds an empty
 * list, so it shows no rows.
 */
package com.eltaria.youxin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltaria.youxin.bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

public class ContactDetailAdapter extends BaseAdapter {

    private List<String> numbers = new ArrayList<>();

    public void onDataChanged(Context context, ContactBean contactBean) {
        // The contact's own list is kept as given, so later changes to it appear on the next
        // refresh.
        numbers = contactBean.phoneNumList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return numbers.size();
    }

    @Override
    public Object getItem(int position) {
        return numbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is passed in, otherwise inflates the platform's one-line
        // list item, whose root is a TextView, so the cast holds.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(numbers.get(position));
        return view;
    }
}
