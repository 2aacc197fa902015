/*
 * Lets Room keep a List of MediaFacebookModel in a single text column by converting it to and from
 * JSON with one shared Gson instance.
 */
package com.allelor.sprouter.roomDatabase.typeConvertor;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allelor.sprouter.view.feeds.facebook.model.MediaFacebookModel;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class FbFeedsDataConverter {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static List<MediaFacebookModel> stringToList(String data) {
        // A NULL column reads back as an immutable empty list, so callers can iterate without a
        // null check but cannot add to the result.
        if (data == null) {
            return Collections.emptyList();
        }

        Type listType = new TypeToken<List<MediaFacebookModel>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String ListToString(List<MediaFacebookModel> someObjects) {
        return gson.toJson(someObjects);
    }
}
