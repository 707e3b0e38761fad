/*
 * Passes the user read by LoadUserCallbackTask to that task's callback; a null user becomes
 * onNotFound.
 */
package com.lorvimex.tianyu.data.source.async;

import com.lorvimex.tianyu.data.User;

class DeliverUserTask implements Runnable {
	final User user;
	final LoadUserCallbackTask owner;
	DeliverUserTask(LoadUserCallbackTask owner, User u) {
		this.owner = owner;
		this.user = u;
	}

	@Override
	public void run() {

		if (user != null) {
			owner.callback.onUserLoaded(user);
		} else {
			owner.callback.onNotFound();
		}
	}
}
