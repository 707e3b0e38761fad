/*
 * Looks up one user by uid (key) in the database, then posts the result, found or null, to the
 * network executor, where DeliverUserTask calls back.
 */
package com.lorvimex.tianyu.data.source.async;

import com.lorvimex.tianyu.data.db.UserDatabase;
import com.lorvimex.tianyu.data.User;
import com.lorvimex.tianyu.data.source.UserCallback;

class LoadUserCallbackTask implements Runnable {
	final UserCallback callback;
	final String key;
	final AsyncUserCache owner;
	LoadUserCallbackTask(AsyncUserCache owner, String uid,UserCallback cb) {
		this.owner = owner;
		this.key = uid;
		this.callback = cb;
	}
	@Override
	public void run() {
		User u = UserDatabase.getInstance().getUser(key);
		owner.runOnNetworkThread(new DeliverUserTask(this,u));
	}

}
