/*
 * Receives the cached user list requested when UpdateManager is built and only logs it: a fixed
 * message when nothing is found, otherwise each user in turn.
 */
package com.lorvimex.tianyu.update;

import com.lorvimex.tianyu.data.User;
import com.lorvimex.tianyu.util.LogUtil;

import java.util.List;

class UserLoadCallback implements com.lorvimex.tianyu.data.source.UserListCallback {
    final UpdateManager owner;

    UserLoadCallback(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onNotFound() {
        LogUtil.log("没有用户数据");
    }

    @Override
    public void onUsersLoaded(List<User> userList) {
        for (User user : userList) {
            LogUtil.log(user);
        }
    }
}
