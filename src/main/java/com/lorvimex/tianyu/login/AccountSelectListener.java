/*
 * Bridges the saved-user lookup to ClientLogin. If no user is found it starts a guest login; if
 * users load, it reports a visit with the first user's access token.
 */
package com.lorvimex.tianyu.login;

import android.app.Activity;

import com.lorvimex.tianyu.data.User;
import com.lorvimex.tianyu.data.source.UserListCallback;

import java.util.List;

class AccountSelectListener implements UserListCallback {
  final ClientLogin login;
  final Activity activity;

  AccountSelectListener(ClientLogin login, Activity activity) {
    this.login = login;
    this.activity = activity;
  }

  @Override
  public void onNotFound() {
    login.guestLogin(activity);
  }

  @Override
  public void onUsersLoaded(List<User> users) {
    // Only the first user is used. A null or empty list does nothing, so neither reportVisit nor
    // guestLogin runs and no login event follows.
    if (users != null && users.size() > 0) {
      User user = users.get(0);
      String token = user.getAccessToken();
      login.reportVisit(token);
    }
  }
}
