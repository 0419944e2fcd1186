/*
 * A static in-memory map that passes objects between screens under a name built as key, an
 * underscore, then id. Each object can be read only once, because getExtra removes it.
 */
package co.solsatra.utils;

import android.util.Log;

import java.util.HashMap;

public class IntentUtils {
    private static final String TAG = IntentUtils.class.getSimpleName();
    static HashMap<String, Object> sObjectCache = new HashMap<String, Object>();

    public static void putExtra(String id, Object object, String key){
        // For example, key "match" and id "7" give the name "match_7"; getExtra must build the
        // same name.
        id = key+"_"+id;
        sObjectCache.put(id, object);
        Log.d(TAG, "IntentUtils.putExtra id: " + id + " -> " + object);
    }

    public static Object getExtra(String id, String key){
        id = key+"_"+id;
        Object object = sObjectCache.get(id);
        sObjectCache.remove(id);
        Log.d(TAG, "IntentUtils.getExtra id: " + id + " -> " + object);
        return object;
    }

}
