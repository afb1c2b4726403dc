/*
 * Converts a JSON object string into a HashMap of its top-level keys and opt values, leaving
 * nested objects and arrays as JSON types. A parse error prints a stack trace and returns an empty
 * map.
 */
package app.share.umeng.json;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static Map<String, Object> jsonToMap(String json) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> it = obj.keys();
            while (it.hasNext()) {
                String key = it.next();
                map.put(key, obj.opt(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
