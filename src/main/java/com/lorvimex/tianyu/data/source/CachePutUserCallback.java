/*
 * Wraps a caller's UserCallback so that a user returned by the async cache is stored in the memory
 * map before the caller gets it.
 */
package com.lorvimex.tianyu.data.source;

import com.lorvimex.tianyu.data.User;

class CachePutUserCallback implements UserCallback {
   final MemoryUserCache cache;
   final UserCallback callback;
	CachePutUserCallback(MemoryUserCache cache, UserCallback callback){
		this.cache = cache;
		this.callback = callback;
	}

	@Override
	public void onUserLoaded(User user) {
		// A null user is reported as onNotFound, and nothing is cached.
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
