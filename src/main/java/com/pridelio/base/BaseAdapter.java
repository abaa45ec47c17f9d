package com.pridelio.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of rows. Each row's holder gets its row, whether it is the last, and routes
 * the clicks of the views it registers to the item-click listener.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.RecyclerViewHolder> {
    private final Context context;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        /**
         * @param view the clicked view: the row, or a view of it that its holder registered
         */
        void onItemClick(View view, int position);
    }

    /**
     * @param isItem true for a data row
     */
    public abstract RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.adapter = this;
        holder.last = position == getItemCount() - 1;
        holder.setData(getItem(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public Context getContext() {
        return context;
    }

    /**
     * @return the row, or null past the end
     */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public List<T> getData() {
        return data;
    }

    /** Replaces the rows. */
    public void setData(List<T> rows) {
        data.clear();
        if (rows != null) {
            data.addAll(rows);
        }
        notifyDataSetChanged();
    }

    /** Appends rows. */
    public void addData(List<T> rows) {
        int start = data.size();
        data.addAll(rows);
        notifyItemRangeInserted(start, rows.size());
        if (start > 0) {
            notifyItemChanged(start - 1);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        setOnItemClickListener(onItemClickListener);
    }

    public static abstract class RecyclerViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
        private BaseAdapter<?> adapter;
        private boolean last;

        public RecyclerViewHolder(ViewGroup parent, int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        public abstract void setData(T data);

        /** Whether this is the last row. */
        public boolean isLast() {
            return last;
        }

        @Override
        public void onClick(View v) {
            if (adapter != null && adapter.onItemClickListener != null) {
                adapter.onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
