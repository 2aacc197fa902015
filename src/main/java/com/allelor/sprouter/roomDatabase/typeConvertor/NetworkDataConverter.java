/*
 * Lets Room store a List of Network as JSON text in one column and rebuild the list when the row
 * is read.
 */
package com.allelor.sprouter.roomDatabase.typeConvertor;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allelor.sprouter.data.model.Network;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class NetworkDataConverter {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static List<Network> stringToList(String data) {
        // A NULL column becomes an immutable empty list rather than null.
        if (data == null) {
            return Collections.emptyList();
        }

        Type listType = new TypeToken<List<Network>>() {}.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String ListToString(List<Network> someObjects) {
        // Gson turns a null list into the text null, and stringToList then returns null for that
        // text, not the empty list.
        return gson.toJson(someObjects);
    }
}
