/*
 * Receives the async cache's full user list, rebuilds the memory map from it, and then passes the
 * result on; a null or empty list becomes onNotFound.
 */
package com.lorvimex.tianyu.data.source;

import com.lorvimex.tianyu.data.User;

import java.util.ArrayList;
import java.util.List;

class ReplaceCacheListCallback implements UserListCallback {

	final MemoryUserCache cache;
	final UserListCallback callback;

	ReplaceCacheListCallback( MemoryUserCache cache,UserListCallback callback) {
		this.cache = cache;
		this.callback = callback;
	}

	@Override
	public void onUsersLoaded(List<User> lu) {
		if(lu!=null&&lu.size()>0){
			cache.replaceAllUsers(lu);
			// Passes on a copy of the map's values rather than lu itself, so two users in lu with
			// the same uid come out as one.
			callback.onUsersLoaded(new ArrayList<>(cache.users.values()));
		}else {
			callback.onNotFound();
		}
	}

	public void onNotFound() {
		callback.onNotFound();
	}
}
