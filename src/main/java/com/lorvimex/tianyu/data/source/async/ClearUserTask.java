/*
 * When run, empties the database's user table; AsyncUserCache.clear schedules this on the worker
 * executor.
 */
package com.lorvimex.tianyu.data.source.async;

import com.lorvimex.tianyu.data.db.UserDatabase;

class ClearUserTask implements Runnable {
	final AsyncUserCache owner;

	ClearUserTask(AsyncUserCache owner) {
		this.owner = owner;

	}

	@Override
	public void run() {
		UserDatabase.getInstance().clearTable("user");
	}
}
