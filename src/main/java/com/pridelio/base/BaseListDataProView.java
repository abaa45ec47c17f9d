package com.pridelio.base;

import java.util.List;

/**
 * A screen showing a paged list.
 */
public interface BaseListDataProView<T> extends BaseView {
    /** The first page: replaces the rows. */
    void loadData(List<T> list);

    /** A further page: appended. */
    void loadMoreData(List<T> list);

    /** Nothing to show, or the load failed: the empty view. */
    void loadEmpty();

    /** No page follows. */
    void loadComplete();

    /** The first page's request ended. */
    void loadDataComplete();

    /** A further page's request ended. */
    void loadMoreDataComplete();
}
