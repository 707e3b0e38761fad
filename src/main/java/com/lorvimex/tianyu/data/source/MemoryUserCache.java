package com.lorvimex.tianyu.data.source;

import android.text.TextUtils;

import com.lorvimex.tianyu.data.User;
import com.lorvimex.tianyu.data.source.async.AsyncUserCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Memory map of users keyed by uid, sitting in front of AsyncUserCache. Writes go to both. A miss
 * in the map falls through to the async cache. The map is synchronized: async loads fill it on the
 * network executor while the caller's thread reads it.
 */
public class MemoryUserCache implements UserDataSource{
    Map<String, User> users = Collections.synchronizedMap(new LinkedHashMap<String, User>());
    private AsyncUserCache asyncCache;
    User currentUser;
    static MemoryUserCache instance;
    private MemoryUserCache(AsyncUserCache cache) {
         this.asyncCache = cache;
    }

    /**
     * The cache argument is used only on the first call. Later calls return the existing instance
     * and ignore it.
     */
    public static MemoryUserCache getInstance(AsyncUserCache cache){
        if(instance ==null){
            instance = new MemoryUserCache(cache);
        }
        return instance;
    }

    public User getCurrentUser(){
        return currentUser;
    }

    public void setCurrentUser(User u){
        if(u ==null)return;
        if(TextUtils.isEmpty(u.getUid()))return;
        // Keeps its own new User instance rather than the caller's, and that same instance is
        // cached and persisted.
        currentUser = new User(u);
        cacheUser(currentUser);
        asyncCache.saveUser(currentUser);
    }

    public void clearCurrentUser(){
        currentUser = null;
    }

    @Override
    public void loadUser(String uid,final UserCallback callback) {
        if(users==null||users.size()==0){
            //nothing cached in memory yet, ask the async cache
            loadUserRemote(uid, callback);
        }else {
            User user = users.get(uid);
            if(user==null){
                // The map has entries but not this uid, so fetch it and add it to the map if
                // found.
                asyncCache.loadUser(uid,new CachePutUserCallback(this,callback));
            }else {
                callback.onUserLoaded(user);
            }

        }
    }

    @Override
    public void saveUser(User u) {
        if(u==null)return;
        cacheUser(u);
        asyncCache.saveUser(u);
    }

    @Override
    public void removeUser(String uid) {
        // The stored delete is queued. The map entry and a matching current user are dropped right
        // away.
        asyncCache.removeUser(uid);
        if(users!=null&&users.containsKey(uid)){
            users.remove(uid);
        }
        if(currentUser!=null&&currentUser.getUid().equals(uid)){
            currentUser = null;
        }
    }

    @Override
    public void clear() {
        // Leaves an empty map rather than null. The current user is kept.
        if(users==null)users = new LinkedHashMap<>();
        users.clear();
        asyncCache.clear();
    }

    @Override
    public void loadAllUsers( UserListCallback callback) {
        // An empty map counts as not loaded, so it is refilled from the async cache.
        if(users==null||users.size()==0) {
            fetchAllUsers(callback);
        }else {
            callback.onUsersLoaded(new ArrayList<>(users.values()));
        }

    }

    void fetchAllUsers(final UserListCallback callback){
        asyncCache.loadAllUsers(
                new ReplaceCacheListCallback(this,callback));


    }

    void loadUserRemote( String uid, final UserCallback callback){
        asyncCache.loadUser(uid,
                new RemoteUserCallback(this,callback));


    }

    /**
     * Keyed by uid. A later user with the same uid replaces the earlier one but keeps the earlier
     * insertion position.
     */
    void cacheUser(User user){

        if(user==null)return;
        if(users==null){
            users = new LinkedHashMap<>();
        }
        users.put(user.getUid(),user);
    }

    /**
     * lu must not be null. Users absent from lu are dropped, and the map order follows lu. Readers
     * see the map before or after the whole replacement.
     */
    void replaceAllUsers(List<User> lu){
        if(users==null){
            users = new LinkedHashMap<>();
        }
        synchronized (users) {
            users.clear();
            for(User user:lu){
                cacheUser(user);
            }
        }
    }

}
