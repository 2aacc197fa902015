/*
 * Serializes a List of Media to JSON for one Room column and deserializes it back with a shared
 * Gson instance.
 */
package com.allelor.sprouter.roomDatabase.typeConvertor;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allelor.sprouter.data.model.Media;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class PhMediaDataConverter {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static List<Media> stringToList(String data) {
        // Only a NULL column takes this path; an empty JSON array still goes through Gson and
        // yields a new empty list.
        if (data == null) {
            return Collections.emptyList();
        }

        Type listType = new TypeToken<List<Media>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String ListToString(List<Media> someObjects) {
        return gson.toJson(someObjects);
    }
}
