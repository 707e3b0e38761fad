/*
 * Runs each user-store operation as a task on the worker executor, so database access happens off
 * the calling thread. Load tasks read the database there and then post a delivery task to the
 * network executor, and the callback runs in that task. Saves and clears return nothing to the
 * caller. Every task is scheduled through this instance's ThreadPools.
 */
package com.lorvimex.tianyu.data.source.async;

import com.lorvimex.tianyu.data.User;
import com.lorvimex.tianyu.data.source.UserCallback;
import com.lorvimex.tianyu.data.source.UserDataSource;
import com.lorvimex.tianyu.data.source.UserListCallback;
import com.lorvimex.tianyu.util.ThreadPools;

public class AsyncUserCache implements UserDataSource{
	private ThreadPools threadPools = new ThreadPools();
	private static  AsyncUserCache instance;
	public static  AsyncUserCache getInstance(){
		if(instance ==null){
			instance = new AsyncUserCache();
		}
		return instance;
	}
	@Override
	public void loadUser(String uid, UserCallback callback) {
     	runOnWorkerThread(new LoadUserCallbackTask(this,uid,callback));
	}

	@Override
	public void saveUser(User u) {

		runOnWorkerThread(new SaveUserTask(this,u));
	}

	@Override
	public void removeUser(String uid) {

		runOnWorkerThread(new RemoveUserTask(this,uid));
	}

	@Override
	public void clear() {

		runOnWorkerThread(new ClearUserTask(this));
	}

	@Override
	public void loadAllUsers(UserListCallback callback) {
		runOnWorkerThread(new FetchAllUsersTask(this,callback));
	}

	void runOnWorkerThread(Runnable r){
		threadPools.workerExecutor().execute(r);
	}

	void runOnNetworkThread(Runnable r){
		threadPools.networkExecutor().execute(r);
	}
}
