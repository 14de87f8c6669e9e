package com.helpshift.support.helpers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.SupportUtils;

public class CharacterMap {

    private static final String TAG = "g";

    private Map<String, List<String>> entriesByKey;

    /**
     * Converts a JSON object whose values are arrays of strings into a Map
     *
     * @param input A standard JSON object
     */
    public CharacterMap(JSONObject input) {
        // The map is created before any parsing, so entriesByKey is never null. A JSONException
        // keeps the keys already read and drops the rest.
        try {
            entriesByKey = new HashMap<>();


            Iterator<String> keys = input.keys();
            while (keys.hasNext()) {
                String currentKey = keys.next();
                entriesByKey.put(currentKey, com.helpshift.util.JsonUtil.toStringList(input.getJSONArray(currentKey)));
            }
        } catch (JSONException ex) {
            SupportUtils.logWarn(TAG, "HSCharacters constructor error : " + ex.getMessage());
        }
    }

    /**
     * Checks if a non-empty entry exists at a particular index for a key in the map
     *
     * @param keyC  The key to search for
     * @param index The index associated with the key
     *
     * @return Whether the index holds a non-empty entry for specified key
     */
    public final boolean hasEntry(String keyC, int index) {
        List<String> tempArray = entriesByKey.get(keyC);
        // A negative index is not guarded and throws IndexOutOfBoundsException.
        return tempArray != null && index < tempArray.size() && tempArray.get(index).length() > 0;
    }

    /**
     * A general getter for this map
     *
     * @param keyC  The key to search for
     * @param index The index associated with the key
     *
     * @return The corresponding character string or empty string if the key is not found
     */
    public final String getEntry(String keyC, int index) {
        List<String> tempArray = entriesByKey.get(keyC);
        // Only a missing key yields "". An index beyond the list throws, unlike hasEntry, so check
        // with hasEntry first.
        if (tempArray == null) return "";
        else return tempArray.get(index);
    }
}
