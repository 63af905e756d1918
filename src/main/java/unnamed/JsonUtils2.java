/*
 * Turns the text of a JSON object into ContentValues, one entry for each top-level key, keeping
 * the value's type where ContentValues has one.
 */
package unnamed;

import android.content.ContentValues;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The record client's JSON helpers.
 */
public final class JsonUtils2 {

    private JsonUtils2() {
    }

    /** A JSON object's values as ContentValues (numbers, booleans and strings; others as text). */
    public static ContentValues toContentValues(String json) {
        ContentValues values = new ContentValues();
        // A null input returns an empty ContentValues instead of failing the parse.
        if (json == null) {
            return values;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = object.get(key);
                // Integer and Long are checked before the general Number branch so that they keep
                // integer types; any other number, such as 1.5, is stored as a double.
                if (value instanceof Integer) {
                    values.put(key, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(key, (Long) value);
                } else if (value instanceof Number) {
                    values.put(key, ((Number) value).doubleValue());
                } else if (value instanceof Boolean) {
                    values.put(key, (Boolean) value);
                } else {
                    // Nested objects and arrays are stored as their JSON text, and JSONObject.NULL
                    // is stored as the string "null".
                    values.put(key, String.valueOf(value));
                }
            }
        } catch (JSONException e) {
            // When the text is malformed, the constructor throws, the error is logged only if
            // Logger is enabled, and an empty set is returned.
            Logger.error(e);
        }
        return values;
    }
}
