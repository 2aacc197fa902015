// Stand-in for com.luck.picture.lib.instagram.InsGallery (InsGallery, an Instagram-style skin of PictureSelector, is
// not served here): openGallery opens the served PictureSelector gallery instead, with the given image engine and
// limit, photos and videos together. As with InsGallery, the picks come back to the activity's onActivityResult
// under PictureConfig.CHOOSE_REQUEST (188) and are read with PictureSelector.obtainMultipleResult. The served
// gallery has no use for the cache engine.
package com.luck.picture.lib.instagram;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CacheResourcesEngine;
import com.luck.picture.lib.engine.ImageEngine;

public final class InsGallery {

    private InsGallery() {
    }

    public static void openGallery(Activity activity, ImageEngine engine, CacheResourcesEngine cacheResourcesEngine,
                                   int maxSelectNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(engine)
                .isWithVideoImage(true)
                .maxSelectNum(maxSelectNum)
                .maxVideoSelectNum(maxSelectNum)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
