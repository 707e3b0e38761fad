package com.lorvimex.tianyu.android.volley.toolbox;

import com.lorvimex.tianyu.android.volley.VolleyError;

/**
 * Listener tied to one view. It remembers whether the load was started during a layout pass.
 */
class NetworkImageView$1 implements ImageLoader$ImageListener {
    final NetworkImageView networkImageView;
    final boolean isInLayoutPass;

    NetworkImageView$1(NetworkImageView view, boolean inLayoutPass) {
        this.networkImageView = view;
        this.isInLayoutPass = inLayoutPass;
    }

    public void onErrorResponse(VolleyError error) {
        // An error resource id takes priority over an error bitmap. With neither set, the view
        // keeps its current image.
        if(this.networkImageView.mErrorImageId != 0) {
            this.networkImageView.setImageResource(this.networkImageView.mErrorImageId);
        } else if(this.networkImageView.mErrorImageBitmap != null) {
            this.networkImageView.setImageBitmap(this.networkImageView.mErrorImageBitmap);
        }

    }

    public void onResponse(final ImageLoader$ImageContainer imageContainer, boolean isImmediate) {
        // An immediate result during layout is posted to the view's queue and replayed as
        // non-immediate, so the image is not set mid-layout.
        if(isImmediate && this.isInLayoutPass) {
            this.networkImageView.post(new Runnable() {
                public void run() {
                     onResponse(imageContainer, false);
                }
            });
        } else {
            // Fallback order is the loaded bitmap, then the default resource id, then the default
            // bitmap.
            if(imageContainer.getBitmap() != null) {
                this.networkImageView.setImageBitmap(imageContainer.getBitmap());
            } else if(this.networkImageView.mDefaultImageId != 0) {
                this.networkImageView.setImageResource(this.networkImageView.mDefaultImageId);
            } else if(this.networkImageView.mDefaultImageBitmap != null) {
                this.networkImageView.setImageBitmap(this.networkImageView.mDefaultImageBitmap);
            }

        }
    }
}
