/*
 * Base presenter that runs RxJava work for a view and ties it to the view's lifecycle. Each
 * subscription it starts, delayed runnables and API requests alike, goes into one
 * CompositeDisposable that onDestroy clears, so their callbacks are cut off at destroy.
 * addApiCallback drives the view's net-state layout (loading, network error, content) and a retry
 * hook. addApiCallbackDoubleClick instead shows a progress dialog and disables a click listener
 * while the request runs. The lifecycle callbacks record the current stage in lifeCycle, which
 * addApiCallback reads to decide whether to show the loading view.
 */
package com.pridelio.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.CallSuper;

import com.pridelio.base.netstate.DoubleClickListener;
import com.pridelio.base.netstate.HttpProgressDialog;
import com.pridelio.base.netstate.NetStateReConnectCallBack;
import com.pridelio.http.callback.ApiCallback;
import com.pridelio.http.callback.SubscriberCallBack;
import com.pridelio.http.model.IResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class BasePresenter<V extends BaseView> implements IPresenter {

    public V view;

    public Context getContext() {
        return view.getContext();
    }

    public BasePresenter(V mView) {
        this.view = mView;
    }

    protected V getView() {
        return view;
    }

    @Override
    public void addDelayed(final Runnable runnable) {
        // Observable.just emits at once, so observeOn is what moves the runnable onto the main
        // thread after the current main-thread work; keeping the disposable lets onDestroy drop it
        // before it runs.
        if (mCompositeSubscription == null)
            mCompositeSubscription = new CompositeDisposable();
        Disposable subscribe = Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer ignored) throws Exception {
                runnable.run();
            }
        });
        mCompositeSubscription.add(subscribe);
    }

    @Override
    public void addDelayed(final Runnable runnable, final long time) {
        if (mCompositeSubscription == null)
            mCompositeSubscription = new CompositeDisposable();
        Disposable subscribe = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                try {
                    // Sleeps on an io thread, not the main thread; e.g. time 500 runs the runnable
                    // about 500 ms later on the main thread. The finally emits even if sleeping
                    // throws.
                    SystemClock.sleep(time);
                } catch (Exception ignored) {
                } finally {
                    e.onNext(1);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer ignored) throws Exception {
                runnable.run();
            }
        });
        mCompositeSubscription.add(subscribe);
    }

    private void onUnsubscribe() {
        if (mCompositeSubscription != null && !mCompositeSubscription.isDisposed()) {
            // clear disposes the held subscriptions but, unlike dispose, leaves the container
            // usable, so later add calls still work after onDestroy.
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void addSubscription(Disposable s) {
        if (mCompositeSubscription == null)
            mCompositeSubscription = new CompositeDisposable();
        mCompositeSubscription.add(s);
    }

    private HttpProgressDialog httpProgressDialog;
    protected CompositeDisposable mCompositeSubscription;

    public boolean isNeedLoadingView() {
        return isNeedLoadingView;
    }

    public void setNeedLoadingView(boolean needLoadingView) {
        isNeedLoadingView = needLoadingView;
    }

    public boolean isNeedLoadingView = true;

    protected <T> void addApiCallback(final Observable<? extends IResponse<T>> observable, final ApiCallback<T> apiCallback) {
        if (mCompositeSubscription == null)
            mCompositeSubscription = new CompositeDisposable();

        // The full loading view shows only for requests made while lifeCycle is CREATE, after
        // onCreate and before any later lifecycle call; later requests such as refreshes keep the
        // current content.
        if (lifeCycle == LifeCycle.CREATE && isNeedLoadingView() && view.getNetStateLayout() != null) {
            view.getNetStateLayout().showLoadingView();
        }

        if (view.getNetStateLayout() != null && isNeedLoadingView()) {
            view.getNetStateLayout().setReConnectCallBack(new NetStateReConnectCallBack() {
                @Override
                public void reConnect() {
                    // A retry runs this method again with the same observable and callback, and
                    // then shows the loading view itself because the CREATE check above may no
                    // longer pass.
                    addApiCallback(observable, apiCallback);
                    if (view.getNetStateLayout() != null) {
                        view.getNetStateLayout().showLoadingView();
                    }


                }
            });
        }
        SubscriberCallBack<T> subscriberCallBack = new SubscriberCallBack<T>(getContext(), new ApiCallback<T>() {
            @Override
            public void onSuccess(T model) {
                if (apiCallback != null)
                    apiCallback.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (apiCallback != null) {
                    // The network-error view appears before the caller's onFailure runs, and only
                    // while the view is not finishing; a null apiCallback skips both.
                    if (code == SubscriberCallBack.NETWORK_ERROR && !view.isFinishing() && view.getNetStateLayout() != null && isNeedLoadingView()) {//网络错误
                        view.getNetStateLayout().showNetWorkError();
                    }
                    apiCallback.onFailure(code, msg);
                }
            }

            @Override
            public void onCompleted() {
                if (apiCallback != null)
                    apiCallback.onCompleted();
            }
        }) {
            @Override
            public void onSubscribe(Disposable d) {
                // Adding the disposable here lets onDestroy cancel the request; super.onSubscribe
                // is not called.
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);
            }

            @Override
            public void onNext(IResponse<T> baseResponse) {
                super.onNext(baseResponse);
                // Any response switches the layout back to content once super.onNext has handled
                // it.
                if (view.getNetStateLayout() != null) {
                    view.getNetStateLayout().showContent();
                }

            }
        };

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriberCallBack);
    }

    protected <T> void addApiCallbackDoubleClick(final Observable<? extends IResponse<T>> observable, final ApiCallback<T> apiCallback, final DoubleClickListener doubleClickListener) {
        if (mCompositeSubscription == null)
            mCompositeSubscription = new CompositeDisposable();

        // A dialog needs an Activity context, so other contexts get no dialog; a dialog still held
        // from an earlier call is reused.
        if (getContext() instanceof Activity && httpProgressDialog == null) {
            httpProgressDialog = new HttpProgressDialog(getContext());
        }

        SubscriberCallBack<T> subscriberCallBack = new SubscriberCallBack<T>(getContext(), apiCallback) {
            @Override
            public void onSubscribe(Disposable d) {
                // The listener stays disabled from subscribe until the first item, error or
                // completion, which blocks repeat taps while the request runs.
                mCompositeSubscription.add(d);

                if (doubleClickListener != null)
                    doubleClickListener.onEnabledState(false);

                if (httpProgressDialog != null && !httpProgressDialog.isShowing()) {
                    httpProgressDialog.show();
                }
            }

            @Override
            public void onNext(IResponse<T> baseResponse) {
                super.onNext(baseResponse);
                if (doubleClickListener != null)
                    doubleClickListener.onEnabledState(true);

                if (httpProgressDialog != null && httpProgressDialog.isShowing()) {
                    httpProgressDialog.dismiss();
                    // Nulling the field makes the next call build a new dialog.
                    httpProgressDialog = null;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (doubleClickListener != null)
                    doubleClickListener.onEnabledState(true);

                if (httpProgressDialog != null && httpProgressDialog.isShowing()) {
                    httpProgressDialog.dismiss();
                    httpProgressDialog = null;
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (doubleClickListener != null)
                    doubleClickListener.onEnabledState(true);

                if (httpProgressDialog != null && httpProgressDialog.isShowing()) {
                    httpProgressDialog.dismiss();
                    httpProgressDialog = null;
                }

            }

        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriberCallBack);
    }


    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        // addApiCallback shows the loading view only in this stage, so overrides must call super
        // to keep lifeCycle current.
        lifeCycle = LifeCycle.CREATE;
    }


    @Override
    @CallSuper
    public void onResume() {
        lifeCycle = LifeCycle.RESUME;
    }

    @Override
    @CallSuper
    public void onStart() {

        lifeCycle = LifeCycle.START;
    }


    @Override
    @CallSuper
    public void onPause() {

        lifeCycle = LifeCycle.PAUSE;
    }

    @Override
    @CallSuper
    public void onStop() {

        lifeCycle = LifeCycle.STOP;
    }


    @Override
    public void onDestroy() {
        lifeCycle = LifeCycle.DESTROY;
        onUnsubscribe();
        // No callback of a cleared request dismisses its dialog any more.
        if (httpProgressDialog != null && httpProgressDialog.isShowing()) {
            httpProgressDialog.dismiss();
            httpProgressDialog = null;
        }
    }

    public enum LifeCycle {
        DEFAULT, CREATE, RESUME, START, PAUSE, STOP, DESTROY;
    }

    /**
     * Starts as DEFAULT, so requests made before onCreate never show the loading view.
     */
    public LifeCycle lifeCycle = LifeCycle.DEFAULT;
}
