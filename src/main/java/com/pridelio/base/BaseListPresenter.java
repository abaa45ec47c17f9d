package com.pridelio.base;

import com.pridelio.http.callback.ApiCallback;
import com.pridelio.http.model.IPageModel;
import com.pridelio.http.model.IPageResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * Paged list presenter. The first load starts at page 1 and each load-more asks for the next page.
 */
public abstract class BaseListPresenter<T, V extends BaseListDataProView<T>> extends BasePresenter<V> {


    public BaseListPresenter(V mView) {
        super(mView);
    }

    int page;

    /**
     * 获取集合数据
     */
    public void getListData() {
        page=1;
        getData(false);
    }

    /**
     * isLoadMore selects between load-more (true) and first load (false) for both the view calls
     * and the completion calls.
     */
    private void getData(boolean isLoadMore) {
        // The page this request asks for: a failed load-more gives it back, and the same request
        // retried from the network-error view takes it again when it succeeds.
        final int requested = page;
        addApiCallback(getListObservable(page, isLoadMore), new ApiCallback<IPageModel<T>>() {
            @Override
            public void onSuccess(IPageModel<T> model) {
                page = requested;
                // A null model or null rows ends here without any view update.
                if (model == null) return;
                if (model.getRows() == null) {
                    return;
                }
                // Runs before the empty check, so a filter that removes every row leads to the
                // empty or complete state.
                onFilter(model);
                if (model.getRows().isEmpty()) {
                    if(isLoadMore){
                        getView().loadComplete();
                    }else {
                        getView().loadEmpty();
                    }
                } else {
                    if (isLoadMore) {
                        onLoadMoreData(model.getRows());
                    } else {
                        onLoadData(model.getRows());
                    }
                    // The end of the list is reported only when rows were returned.
                    if (model.isNotLoadMore() && getView() != null) {
                        getView().loadComplete();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed load-more keeps the rows already shown.
                if (isLoadMore) {
                    page = requested - 1;
                } else {
                    getView().loadEmpty();
                }
            }

            @Override
            public void onCompleted() {
                if (isLoadMore) {
                    getView().loadMoreDataComplete();
                } else {
                    getView().loadDataComplete();
                }
            }
        });
    }

    protected void onLoadMoreData(List<T> model) {
        getView().loadMoreData(model);
    }

    protected void onLoadData(List<T> model) {
        getView().loadData(model);
    }

    protected void onFilter(IPageModel<T> model) {
    }

    public void getMoreListData() {
        // Incremented before the request, and rolled back if it fails. For example, after page 1,
        // load-more asks for page 2.
        page++;
        getData(true);
    }

    protected abstract Observable<? extends IPageResponse<T>> getListObservable(int page, boolean isLoadMore);


}
