package com.pridelio.base;

import android.os.Bundle;

import io.reactivex.disposables.Disposable;

/**
 * A presenter follows the life cycle of its screen.
 */
public interface IPresenter {
    void addDelayed(Runnable runnable);

    void addDelayed(Runnable runnable, long time);

    void addSubscription(Disposable s);

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onStart();

    void onPause();

    void onStop();

    void onDestroy();
}
