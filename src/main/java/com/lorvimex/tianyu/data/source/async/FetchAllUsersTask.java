/*
 * Reads the recent users from the database on the worker executor.
 */
package com.lorvimex.tianyu.data.source.async;

import com.lorvimex.tianyu.data.db.UserDatabase;
import com.lorvimex.tianyu.data.User;
import com.lorvimex.tianyu.data.source.UserListCallback;

import java.util.List;

class FetchAllUsersTask implements Runnable {
	final AsyncUserCache owner;
	final UserListCallback callback;
	FetchAllUsersTask(AsyncUserCache owner, UserListCallback callback) {
       this.owner = owner;
		this.callback = callback;

	}

	@Override
	public void run() {
		List<User> users = UserDatabase.getInstance().getRecentUsers();
		// Delivery is handed to the network executor, so the callback runs there and not on the
		// worker thread.
		owner.runOnNetworkThread(new DeliverUserListTask(this,users));
	}
}
