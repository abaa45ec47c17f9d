/*
 * Both public entry points funnel into pay, which runs PayApps.pay on the IO scheduler and hands
 * the Boolean to the callback on the Android main thread. True becomes success, false becomes a
 * failure with no throwable, and an error becomes a failure with its message.
 */
package com.pridelio.mall.pay;

import android.content.Context;

import com.pridelio.host.pay.PayApps;
import com.pridelio.mall.http.bean.WXSignatureBean;
import com.pridelio.pay.PayCallBack;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Hands a signed payment to the pay app (WeChat or Alipay) and reports its outcome on the main
 * thread.
 */
public class PayUtils {

    public static void wxPay(Context context, WXSignatureBean signature, PayCallBack callBack) {
        // Only the prepay id goes to the pay app, with pay code 3 as in PayDialog.
        pay(signature.getPrepayid(), 3, callBack);
    }

    public static void aliPayV2(Context context, String orderString, PayCallBack callBack) {
        // The order string is passed through unchanged, with pay code 4.
        pay(orderString, 4, callBack);
    }

    private static void pay(final String payment, final int payType, final PayCallBack callBack) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // fromCallable defers this until subscribe; a null return would reach the error
                // consumer as an exception.
                return PayApps.pay(payment, payType);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean paid) {
                if (paid) {
                    callBack.onSuccess();
                } else {
                    // The message is Chinese for "payment not completed".
                    callBack.onFail(null, "支付未完成");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // getMessage may be null, so the callback can receive a null message.
                callBack.onFail(throwable, throwable.getMessage());
            }
        });
    }
}
