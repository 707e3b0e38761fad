/*
 * When run, writes one user to the database; because AsyncUserCache.saveUser schedules it on the
 * worker executor, the caller does not wait for the write.
 */
package com.lorvimex.tianyu.data.source.async;

import com.lorvimex.tianyu.data.db.UserDatabase;
import com.lorvimex.tianyu.data.User;

class SaveUserTask implements Runnable {
	final AsyncUserCache owner;
	final User user;
	SaveUserTask(AsyncUserCache owner, User user) {
		this.owner = owner;
		this.user = user;
	}
	@Override
	public void run(){
		UserDatabase.getInstance().saveUser(user);
	}

}
