/*
 * Runnable that removes one user's row, by uid, from the local user table; owner and key are fixed
 * when it is built.
 */
package com.lorvimex.tianyu.data.source.async;

import com.lorvimex.tianyu.data.db.UserDatabase;

class RemoveUserTask implements Runnable {
	final AsyncUserCache owner;
	final String key;

	RemoveUserTask(AsyncUserCache owner, String key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public void run() {
		// Deletes the user table row for this uid. Nothing reports back.
		UserDatabase.getInstance().deleteByUid("user", key);
	}
}
