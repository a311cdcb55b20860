package a.a.a;

import org.json.JSONObject;

class JsonReader {
    static int getInt(JSONObject object, String key, int defaultValue) {
        return object.optInt(key, defaultValue);
    }
}
