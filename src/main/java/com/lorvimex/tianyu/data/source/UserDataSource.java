/*
 * Operations shared by the memory and async user stores, so the memory cache can forward each
 * call.
 */
package com.lorvimex.tianyu.data.source;

import com.lorvimex.tianyu.data.User;

public interface UserDataSource {
    void loadUser(String uid, UserCallback callback);
    void saveUser(User u);
    void removeUser(String uid);
    void clear();
    void loadAllUsers(UserListCallback callback);
}
