package com.allelor.sprouter.roomDatabase.typeConvertor;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allelor.sprouter.data.model.NetworkStatus;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Lets Room persist a List of NetworkStatus by storing it as JSON text and rebuilding the list
 * from that text on read.
 */
public class PhNetworkDataConverter {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static List<NetworkStatus> stringToList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }

        Type listType = new TypeToken<List<NetworkStatus>>() {
        }.getType();

        // Text that is not valid JSON for this list type makes Gson throw, which fails the read of
        // that row.
        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String ListToString(List<NetworkStatus> someObjects) {
        return gson.toJson(someObjects);
    }
}
