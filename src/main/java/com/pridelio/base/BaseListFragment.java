/*
 * Fragment counterpart of BaseListActivity. The inflated layout is wrapped in a NetStateLayout so
 * loading and error views can cover it. Once the view exists, a presenter is created and given
 * onCreate, then initView and initData run. The presenter follows the fragment's lifecycle up to
 * onDestroyView. Refresh and load-more requests go to the presenter, whose answers come back
 * through the BaseListDataProView methods and land in the adapter and XRecyclerView.
 */
package com.pridelio.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pridelio.base.netstate.NetStateLayout;
import com.pridelio.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Fragment base of a paged list: the layout is inflated into rootview, then the presenter is
 * created, then initView and initData run. A refresh asks for the first page, scrolling to the
 * end for the next.
 */
public abstract class BaseListFragment<T, P extends BaseListPresenter<T, ?>> extends Fragment
        implements BaseListDataProView<T>, XRecyclerView.LoadingListener {
    /**
     * The layout from getLayoutId, without its NetStateLayout wrapper. Subclasses find their views
     * in it.
     */
    protected View rootview;
    protected P mBasePresenter;
    private NetStateLayout netStateLayout;
    private boolean hasEmptyView;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract BaseAdapter<T> getAdapter();

    protected abstract XRecyclerView getXRefreshView();

    protected abstract void initView();

    protected abstract void initData();

    /** The layout shown when the list is empty. */
    protected int getEmptyViewId() {
        return com.pridelio.mall.logic.R.layout.empty_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        netStateLayout = new NetStateLayout(inflater.getContext());
        // The layout is inflated with the wrapper as parent so its layout params resolve, but
        // without attaching. addView then puts it first, under any state view added later.
        rootview = inflater.inflate(getLayoutId(), netStateLayout, false);
        netStateLayout.addView(rootview);
        return netStateLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made each time the view is created. It is destroyed in onDestroyView,
        // so its life matches the view's rather than the fragment's.
        mBasePresenter = createPresenter();
        mBasePresenter.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        mBasePresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBasePresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBasePresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBasePresenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the presenter with the view. A fragment whose view is rebuilt gets a fresh
        // presenter from onViewCreated.
        mBasePresenter.onDestroy();
    }

    /** Reloads the list from its first page. */
    @Override
    public void onRefresh() {
        // Clears a previous no-more state so that scrolling to the end can load again after a
        // refresh.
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
        // The empty view is inflated and set only the first time. Later calls just clear the rows.
        if (!hasEmptyView) {
            hasEmptyView = true;
            getXRefreshView().setEmptyView(LayoutInflater.from(getContext()).inflate(getEmptyViewId(), null));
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

    @Override
    public NetStateLayout getNetStateLayout() {
        return netStateLayout;
    }

    @Override
    public boolean isFinishing() {
        // Counts a fragment with no activity as finishing, so presenters stop updating a detached
        // view.
        Activity activity = getActivity();
        return activity == null || activity.isFinishing();
    }

    @Override
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showErrorToast(String msg) {
        toast(msg);
    }

    @Override
    public void showRightToast(String msg) {
        toast(msg);
    }

    private void toast(String msg) {
        // getContext is null once the fragment is detached, and then no toast is shown.
        if (!TextUtils.isEmpty(msg) && getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
