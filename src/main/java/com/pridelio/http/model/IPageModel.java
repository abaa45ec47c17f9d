package com.pridelio.http.model;

import java.util.List;

/**
 * One page of a list.
 */
public interface IPageModel<T> {
    List<T> getRows();

    /**
     * @return true when this is the last page
     */
    boolean isNotLoadMore();
}
