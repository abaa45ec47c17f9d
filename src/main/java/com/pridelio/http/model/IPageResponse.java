package com.pridelio.http.model;

/**
 * The envelope of one page of a list.
 */
public interface IPageResponse<T> extends IResponse<IPageModel<T>> {
}
