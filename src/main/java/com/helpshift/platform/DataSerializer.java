package com.helpshift.platform;

import app.SupportUtils;

import com.helpshift.events.model.Event;
import com.helpshift.logger.model.LogRecord;
import com.helpshift.upload.model.MultiValueField;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Converts values, collections and model lists to and from the serialized forms the platform
 * stores or sends.
 */
public interface DataSerializer {

    Object parseValue(String value);

    String joinValues(String str1, String str2);

    String joinCollection(Collection col);

    String serializeMap(Map<String, Object> map);

    Object parsePair(String key, String value);

    Object parseMap(Map<String, Object> map);

    <T> Object parseList(List<T> list);

    /**
     * Encodes a list of analytics events to a single string; the other encode methods return an
     * Object.
     */
    String encodeList(List<com.helpshift.util.b_2> list);

    Object encodeTypedList(List<Event> list);

    Object encodeSerializableMap(Map<String, Serializable> map);

    Object encodeBlockList(List<SupportUtils> list);

    Object encodeReportList(List<MultiValueField> list);

    Object encodeRecordList(List<LogRecord> list);

    /**
     * The JSON object text without one key, e.g. removeKey("{\"a\":1,\"b\":2}", "b") gives
     * "{\"a\":1}"; text that is no JSON object comes back as it is.
     */
    default String removeKey(String json, String key) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            object.remove(key);
            return object.toString();
        } catch (JSONException e) {
            return json;
        }
    }
}
