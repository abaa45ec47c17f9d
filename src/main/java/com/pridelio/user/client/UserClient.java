/*
 * Hands out one shared UserService, created once when the class loads.
 */
package com.pridelio.user.client;

public class UserClient {
    private static final UserService USER_SERVICE = new UserService();

    public static UserService userService() {
        return USER_SERVICE;
    }
}
