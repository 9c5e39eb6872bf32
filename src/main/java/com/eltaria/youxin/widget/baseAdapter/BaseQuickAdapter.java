/*
 * Base RecyclerView adapter: a subclass supplies one row layout and convert, which fills a row
 * from its item. Positions run as an optional header, then the data rows, then an optional footer;
 * getItemViewType maps a position to one of the three, onCreateViewHolder makes the view for that
 * kind, and onBindViewHolder calls convert only for data rows.
 */
package com.eltaria.youxin.widget.baseAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Rows of one layout between an optional header and footer; clicks give the data position. */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private View headerView;
    private View footerView;
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public void setNewData(List<T> data) {
        // The caller's list is kept as given, and the whole list is refreshed.
        this.data = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void addHeaderView(View header) {
        headerView = header;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the header spans the width and wraps its
        // height. Calling again replaces the previous header.
        header.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        footerView = footer;
        footer.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private int getHeaderLayoutCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // A header, three items and a footer give 5.
        return getHeaderLayoutCount() + data.size() + (footerView == null ? 0 : 1);
    }

    /** 0 for a data row, 1 for the header, 2 for the footer. */
    @Override
    public int getItemViewType(int position) {
        int index = position - getHeaderLayoutCount();
        // With a header and three items, position 0 gives 1, positions 1 to 3 give 0, and position
        // 4 gives 2.
        return index < 0 ? 1 : index < data.size() ? 0 : 2;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and footer reuse their stored view instead of inflating one, and get no click
        // listener.
        if (viewType > 0) {
            return new BaseViewHolder(viewType == 1 ? headerView : footerView);
        }
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        // The listener is looked up at click time, so one set after the rows exist still works.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The header count is subtracted so the listener gets the data index: with a
                // header, the first item reports 0, not 1.
                onItemClickListener.onItemClick(this, v, holder.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // Same offset as for clicks: position minus header count indexes the data.
            convert(holder, data.get(position - getHeaderLayoutCount()));
        }
    }

    public interface OnItemClickListener {

        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
