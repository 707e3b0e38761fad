/*
 * Receives the result of a single-user lookup: a user, or not found.
 */
package com.lorvimex.tianyu.data.source;

import com.lorvimex.tianyu.data.User;

public interface UserCallback {
	void onUserLoaded(User u);
	void onNotFound();
}
