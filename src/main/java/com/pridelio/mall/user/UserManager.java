/*
 * A process-wide singleton that keeps no user object of its own. get parses whatever JSON the user
 * service holds on each call. refresh either clears that JSON when there is no token, or fetches
 * the profile and stores it. Observers are held strongly in registration order until they are
 * unregistered. They are told on the main thread about network results, but on the calling thread
 * when the user is cleared.
 */
package com.pridelio.mall.user;

import com.alibaba.fastjson.JSON;
import com.pridelio.http.HttpApi;
import com.pridelio.http.callback.SubscriberCallBack;
import com.pridelio.mall.http.UserApi;
import com.pridelio.mall.http.bean.BaseResponse;
import com.pridelio.mall.http.bean.UserBean;
import com.pridelio.user.client.UserClient;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The signed-in user as last stored by the user service, refreshed from the server on request;
 * the registered observers are told of each change.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private final List<UserObserver> observers = new ArrayList<>();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return the stored user, or null when nobody is signed in
     */
    public UserBean get() {
        String info = UserClient.userService().getUserInfo();
        // Returns a new UserBean on every call, so edits to it are not stored; malformed JSON
        // makes parseObject throw.
        return info == null ? null : new UserBean(JSON.parseObject(info));
    }

    /**
     * Reloads the user from the server and tells the observers on the main thread.
     */
    public void refresh() {
        // No token means signed out: the stored info is cleared and every observer hears onDelete,
        // synchronously on this thread.
        if (UserClient.userService().getToken() == null) {
            UserClient.userService().setUserInfo(null);
            // Iterating a copy lets an observer unregister itself inside the callback without a
            // ConcurrentModificationException.
            for (UserObserver observer : new ArrayList<>(observers)) {
                observer.onDelete();
            }
            return;
        }
        HttpApi.get(UserApi.class).userInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<UserBean>>() {
                    @Override
                    public void accept(BaseResponse<UserBean> response) {
                        // Only a success code with data both stores the user and notifies
                        // observers. Any other code, or null data, is dropped silently and the
                        // stored user stays as it was.
                        if (response.getCode() == SubscriberCallBack.SUCCESS && response.getData() != null) {
                            // Stored as JSON text so that get can rebuild the same map later.
                            UserClient.userService().setUserInfo(JSON.toJSONString(response.getData()));
                            for (UserObserver observer : new ArrayList<>(observers)) {
                                observer.onChange(response.getData());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network and parse errors are swallowed: observers hear nothing and the
                    // stored user is kept.
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    public void register(UserObserver observer) {
        // Duplicates, judged by equals, are ignored, so an observer is notified once per change.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(UserObserver observer) {
        observers.remove(observer);
    }
}
