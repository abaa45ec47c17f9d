package com.pridelio.base;

import android.view.LayoutInflater;

import com.pridelio.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Screen base of a paged list: a refresh asks for the first page, scrolling to the end for the
 * next; the presenter's answers fill the adapter.
 */
public abstract class BaseListActivity<T, P extends BaseListPresenter<T, ?>> extends BaseActivity<P>
        implements BaseListDataProView<T>, XRecyclerView.LoadingListener {
    private boolean hasEmptyView;

    protected abstract BaseAdapter<T> getAdapter();

    protected abstract XRecyclerView getXRefreshView();

    /** The layout shown when the list is empty. */
    protected int getEmptyViewId() {
        return com.pridelio.mall.logic.R.layout.empty_layout;
    }

    /** Reloads the list from its first page. */
    @Override
    public void onRefresh() {
        getXRefreshView().setNoMore(false);
        mBasePresenter.getListData();
    }

    @Override
    public void onLoadMore() {
        mBasePresenter.getMoreListData();
    }

    @Override
    public void loadData(List<T> list) {
        getAdapter().setData(list);
    }

    @Override
    public void loadMoreData(List<T> list) {
        getAdapter().addData(list);
    }

    @Override
    public void loadEmpty() {
        if (!hasEmptyView) {
            hasEmptyView = true;
            getXRefreshView().setEmptyView(LayoutInflater.from(this).inflate(getEmptyViewId(), null));
        }
        getAdapter().setData(null);
    }

    @Override
    public void loadComplete() {
        getXRefreshView().setNoMore(true);
    }

    @Override
    public void loadDataComplete() {
        getXRefreshView().refreshComplete();
    }

    @Override
    public void loadMoreDataComplete() {
        getXRefreshView().loadMoreComplete();
    }
}
