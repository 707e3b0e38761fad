/*
 * Sends tracking events and retries the ones that fail. Calls are meant to come in order: loadCls
 * readies the http client, onApplicationCreate opens the failed-post store, and init sets gid and
 * adid, which every event reads at the moment it is posted. Each event becomes a CollectRecord
 * sent through ApiClient with a TrackCallback. A failure stores the record, and each callOnResume
 * reads up to RESEND_LIMIT stored records back, using resending to skip those still waiting for an
 * answer.
 */
package com.lorvimex.tianyu.collect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.lorvimex.tianyu.collect.device.ApiClient;
import com.lorvimex.tianyu.collect.device.CollectDatabase;
import com.lorvimex.tianyu.collect.device.CollectRecord;
import com.lorvimex.tianyu.util.AppInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The tracking module's front. It posts the events that ParamBuilder builds to the tracking
 * gateway; a post that fails is kept in CollectDatabase, sent again on the next resume and deleted
 * once sent.
 */
public class TrackManager {
    /**
     * Eagerly built singleton, so every caller shares the same gid, adid, database and resending
     * set.
     */
    private static final TrackManager instance = new TrackManager();
    /**
     * How many kept posts one resume sends again.
     */
    static final int RESEND_LIMIT = 10;

    /**
     * null until init runs, so events posted before it pass null to ParamBuilder.
     */
    String gid;
    /**
     * Stays "0" when tycollect.json has no adid key or cannot be parsed.
     */
    String adid = "0";
    /**
     * null until onApplicationCreate; resend returns early while it is.
     */
    CollectDatabase database;
    /**
     * Ids of kept posts whose resend has not answered yet, so a second resume does not send them
     * twice.
     */
    final Set<Integer> resending = new HashSet<>();

    public static TrackManager getInstance() {
        return instance;
    }

    /**
     * Runs from attachBaseContext: the gateway's http queue is ready before onCreate.
     */
    public void loadCls(Context base) {
        ApiClient.getInstance().init(base);
    }

    /**
     * Reads the device's fields and opens the store of failed posts.
     */
    public void onApplicationCreate(Application application) {
        DeviceInfoManager.getInstance().init(application);
        database = CollectDatabase.getInstance(application);
        database.open();
    }

    /**
     * Keeps the game id, and the adid from tycollect.json, for every event after this.
     */
    public void init(Activity activity, String gid) {
        this.gid = gid;
        try {
            // optString gives "0" when the key is missing; on a parse error adid keeps its current
            // value.
            adid = new JSONObject(AppInfoUtils.readAssetFile(activity, "tycollect.json")).optString("adid", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void active(Context context) {
        post("active", ParamBuilder.buildActiveParams(gid, adid));
    }

    public void reg(Context context, String userName, String uid, String serverId, String platform) {
        post("reg", ParamBuilder.buildRegParams(gid, adid, userName, uid, serverId, platform));
    }

    public void login(Context context, String userName, String uid, String serverId, String roleId, String platform) {
        post("login", ParamBuilder.buildLoginParams(gid, adid, userName, uid, serverId, roleId, platform));
    }

    /**
     * event is the role event's kind (1 create role, 2 enter server, 3 level up); all three post
     * the same update_level.
     */
    public void updateLevel(Context context, String username, String uid, String serverId, String serverName,
                            String roleId, String roleName, String level, String createTime, String platform, String event) {
        // event is only logged, and only in debug; it is never part of the posted params.
        if (Config.debug) {
            Log.d(Config.LOG_TAG, "update_level for role event " + event);
        }
        post("update_level", ParamBuilder.buildUpdateLevelParams(gid, adid, username, uid, serverId, serverName,
                roleId, roleName, level, createTime, platform));
    }

    public void callOnCreate(Activity activity) {
    }

    public void callOnStart(Activity activity) {
    }

    public void callOnRestart(Activity activity) {
    }

    public void callOnResume(Activity activity) {
        resend();
    }

    public void callOnPause(Activity activity) {
    }

    public void callOnStop(Activity activity) {
    }

    public void callOnDestroy(Activity activity) {
    }

    void post(String what, Map<String, String> params) {
        // Id 0 marks a record not yet in the store, so TrackCallback saves it on failure and has
        // nothing to delete on success. The params are kept as JSON text for a later resend.
        CollectRecord record = new CollectRecord(what, new JSONObject(params).toString(), "", 0);
        // The params are copied into a new map typed for ApiClient; the record is posted now and
        // stored only if this attempt fails.
        ApiClient.getInstance().post(Config.BASE_URL, new HashMap<String, Object>(params), new TrackCallback(this, record));
    }

    void resend() {
        if (database == null) {
            return;
        }
        // At most RESEND_LIMIT records per resume; the rest stay stored for later resumes.
        List<CollectRecord> records = database.getRecords(RESEND_LIMIT);
        if (records == null) {
            return;
        }
        for (CollectRecord record : records) {
            // add returns false when the id is already pending, so a record still awaiting its
            // answer is not posted twice; TrackCallback removes the id once the answer comes.
            if (!resending.add(record.getId())) {
                continue;
            }
            try {
                // Rebuilds the param map from the stored JSON; since post stored only string
                // values, opt returns them as strings again.
                JSONObject json = new JSONObject(record.getValue());
                Map<String, Object> params = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, json.opt(key));
                }
                ApiClient.getInstance().post(Config.BASE_URL, params, new TrackCallback(this, record));
            } catch (JSONException e) {
                // A kept post that cannot be read back can never be sent.
                database.deleteById(record.getId());
            }
        }
    }
}
