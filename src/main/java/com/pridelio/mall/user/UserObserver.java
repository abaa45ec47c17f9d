package com.pridelio.mall.user;

import com.pridelio.mall.http.bean.UserBean;

public interface UserObserver {
    /** The user's data changed. */
    void onChange(UserBean user);

    /** Nobody is signed in any more. */
    void onDelete();
}
