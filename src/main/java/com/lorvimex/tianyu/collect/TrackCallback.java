/*
 * Finishes one tracking post for TrackManager, keeping its store of failed posts and its set of
 * pending resends in step. A record's id tells a fresh post, never stored, from one read back from
 * the store.
 */
package com.lorvimex.tianyu.collect;

import com.lorvimex.tianyu.collect.device.CollectRecord;
import com.lorvimex.tianyu.http.Callback;

/**
 * Answer to one tracking post. A new post (id 0) that fails is kept; a kept post that goes
 * through is deleted.
 */
class TrackCallback implements Callback {
    final TrackManager owner;
    final CollectRecord record;

    TrackCallback(TrackManager owner, CollectRecord record) {
        this.owner = owner;
        this.record = record;
    }

    @Override
    public void success(String reply) {
        if (record.getId() != 0) {
            owner.database.deleteById(record.getId());
            owner.resending.remove(record.getId());
        }
    }

    @Override
    public void fail(int code, Exception ex) {
        if (record.getId() == 0) {
            owner.database.save(record);
        } else {
            // A kept post that fails again stays in the store; dropping its id only lets the next
            // resume try it once more.
            owner.resending.remove(record.getId());
        }
    }
}
