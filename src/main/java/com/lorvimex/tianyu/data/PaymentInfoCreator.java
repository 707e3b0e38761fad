/*
 * Parcelable.Creator for PaymentInfo: createFromParcel forwards to the protected Parcel
 * constructor, reachable here because both classes share a package, and newArray allocates an
 * array of nulls of the given size.
 */
package com.lorvimex.tianyu.data;

import android.os.Parcel;
import android.os.Parcelable;

final class PaymentInfoCreator implements Parcelable.Creator<PaymentInfo> {
    PaymentInfoCreator() {
    }

    public PaymentInfo createPaymentInfo(Parcel parcel) {
        return new PaymentInfo(parcel);
    }

    public PaymentInfo[] createPaymentInfoArray(int size) {
        return new PaymentInfo[size];
    }

    public PaymentInfo[] newArray(int size) {
        return this.createPaymentInfoArray(size);
    }

    public PaymentInfo createFromParcel(Parcel parcel) {
        return this.createPaymentInfo(parcel);
    }
}
