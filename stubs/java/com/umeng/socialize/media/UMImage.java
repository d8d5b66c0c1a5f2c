// Stand-in for the Umeng share SDK's UMImage: an image given by URL, used as a share thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String mImageUrl;

    public UMImage(Context context, String imageUrl) {
        mImageUrl = imageUrl;
    }
}
