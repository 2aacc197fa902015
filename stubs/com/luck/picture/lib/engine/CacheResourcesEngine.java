// Stand-in for com.luck.picture.lib.engine.CacheResourcesEngine, the cache engine that InsGallery.openGallery takes
// (PictureSelector 2.5); the served PictureSelector v2.7.3-rc10 has no such interface.
package com.luck.picture.lib.engine;

import android.content.Context;

public interface CacheResourcesEngine {

    /**
     * The local path of the cached copy of the given URL, or null when it cannot be cached.
     */
    String onCachePath(Context context, String url);
}
