package com.helpshift.util;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading JSON values into plain Java collections.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    /** The array's values as strings, in order; a value that is no string is given as its text. */
    public static List<String> toStringList(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<String>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}
