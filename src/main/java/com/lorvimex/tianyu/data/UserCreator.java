/*
 * Parcelable.Creator for User: createFromParcel forwards to User's Parcel constructor and newArray
 * allocates an array of nulls of the requested size.
 */
package com.lorvimex.tianyu.data;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator implements Parcelable.Creator<User> {
    UserCreator() {
    }

    public User createUser(Parcel parcel) {
        return new User(parcel);
    }

    public User[] createUserArray(int size) {
        return new User[size];
    }

    public User[] newArray(int size) {
        return this.createUserArray(size);
    }

    public User createFromParcel(Parcel parcel) {
        return this.createUser(parcel);
    }
}
