/*
 * Receives the result of loading all users: a list, or not found.
 */
package com.lorvimex.tianyu.data.source;

import com.lorvimex.tianyu.data.User;

import java.util.List;

public interface UserListCallback {
	void onUsersLoaded(List<User> users);
	void onNotFound();
}
