/*
 * Delivers the list read by FetchAllUsersTask to that task's callback; a null or empty list
 * becomes onNotFound, never an empty list.
 */
package com.lorvimex.tianyu.data.source.async;

import com.lorvimex.tianyu.data.User;

import java.util.List;

class DeliverUserListTask implements Runnable {
	final FetchAllUsersTask owner;
	final List<User> users;

	DeliverUserListTask(FetchAllUsersTask owner, List<User> users) {
		this.owner = owner;
		this.users = users;
	}

		@Override
		public void run() {
			if(users==null||users.size()<=0){
				owner.callback.onNotFound();
			}else {
			 owner.callback.onUsersLoaded(users);
			}

		}



	}
