/*
 * Used when the memory map is empty: a user found by the async cache is cached in memory first and
 * then passed on, and a null user becomes onNotFound.
 */
package com.lorvimex.tianyu.data.source;

import com.lorvimex.tianyu.data.User;

class RemoteUserCallback implements UserCallback {
	final MemoryUserCache cache;
	final UserCallback callback;
	RemoteUserCallback( MemoryUserCache cache, UserCallback callback){
	  this.cache = cache;
	  this.callback = callback;
	}

	@Override
	public void onUserLoaded(User user) {
		if(user!=null){
			cache.cacheUser(user);
			callback.onUserLoaded(user);
		}else {
			callback.onNotFound();
		}
	}

	public void onNotFound() {
		callback.onNotFound();
	}
}
