/*
 * Converts a List of MediaInstagramModel to a JSON string for storage and back again, so Room can
 * keep the whole list in one column.
 */
package com.allelor.sprouter.roomDatabase.typeConvertor;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allelor.sprouter.view.feeds.instagram.model.MediaInstagramModel;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class InstaFeedsDataConverter {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static List<MediaInstagramModel> stringToList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }

        // The anonymous TypeToken subclass records the full generic type, which tells Gson to
        // build MediaInstagramModel elements rather than generic maps.
        Type listType = new TypeToken<List<MediaInstagramModel>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String ListToString(List<MediaInstagramModel> someObjects) {
        return gson.toJson(someObjects);
    }
}
