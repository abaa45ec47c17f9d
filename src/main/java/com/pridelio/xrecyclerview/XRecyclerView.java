package com.pridelio.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that asks its listener to refresh when pulled down at its top, and to load more when
 * scrolled to its end; an empty view takes its place while the adapter has no rows.
 */
public class XRecyclerView extends RecyclerView {
    private LoadingListener loadingListener;
    private View emptyView;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float pullStartY = -1;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && !canScrollVertically(1) && loadingListener != null
                        && !loadingMore && !refreshing && !noMore && getAdapter() != null && getAdapter().getItemCount() > 0) {
                    loadingMore = true;
                    loadingListener.onLoadMore();
                }
            }
        });
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
    }

    /**
     * Puts the empty view beside this list, in its parent; it shows instead of the list while the
     * adapter has no rows.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        ViewGroup parent = (ViewGroup) getParent();
        parent.addView(emptyView, parent.indexOfChild(this) + 1, getLayoutParams());
        checkEmpty();
    }

    private void checkEmpty() {
        if (emptyView != null && getAdapter() != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }

    /** Every touch passes here first, also one that starts on a clickable row. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            pullStartY = canScrollVertically(-1) ? -1 : e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && pullStartY >= 0) {
            boolean pulled = e.getY() - pullStartY > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 4;
            pullStartY = -1;
            if (pulled && loadingListener != null && !refreshing) {
                refreshing = true;
                noMore = false;
                loadingListener.onRefresh();
            }
        }
        return super.onTouchEvent(e);
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    /** No page follows: scrolling to the end loads nothing more. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }
}
