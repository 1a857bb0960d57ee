// Stand-in for the maker's in-house tools (xh.basic): JSON text to lists of string maps.
package xh.basic.tool;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class UtilString {

    /**
     * A JSON array (of objects), a JSON object, or their text, to one map per object; nested
     * objects and arrays stay JSON text, null becomes "". Anything else gives an empty list.
     */
    public static ArrayList<Map<String, String>> getListMapByJson(Object json) {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        try {
            if (json instanceof String) {
                String text = ((String) json).trim();
                if (!text.startsWith("[") && !text.startsWith("{")) return list;
                json = new JSONTokener(text).nextValue();
            }
            if (json instanceof JSONArray) {
                JSONArray array = (JSONArray) json;
                for (int i = 0; i < array.length(); i++) list.addAll(getListMapByJson(array.get(i)));
            } else if (json instanceof JSONObject) {
                JSONObject object = (JSONObject) json;
                Map<String, String> map = new LinkedHashMap<>();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = object.get(key);
                    map.put(key, value == JSONObject.NULL ? "" : value.toString());
                }
                list.add(map);
            }
        } catch (Exception e) {
            list.clear();
        }
        return list;
    }
}
