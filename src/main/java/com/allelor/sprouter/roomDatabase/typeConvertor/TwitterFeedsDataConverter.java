/*
 * Converts a List of MediaTwitterModel to JSON text for one Room column and back, using a single
 * Gson instance shared by both methods.
 */
package com.allelor.sprouter.roomDatabase.typeConvertor;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allelor.sprouter.view.feeds.twitter.model.MediaTwitterModel;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class TwitterFeedsDataConverter {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static List<MediaTwitterModel> stringToList(String data) {
        // A NULL column yields an immutable empty list, so code that later adds to the returned
        // list needs its own copy.
        if (data == null) {
            return Collections.emptyList();
        }

        Type listType = new TypeToken<List<MediaTwitterModel>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String ListToString(List<MediaTwitterModel> someObjects) {
        return gson.toJson(someObjects);
    }
}
