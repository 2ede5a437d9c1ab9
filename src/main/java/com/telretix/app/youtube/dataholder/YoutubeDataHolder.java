/*
 * A process-wide singleton that maps string ids to weakly held objects, so a saved object can
 * still be garbage-collected once nothing else references it.
 */
package com.telretix.app.youtube.dataholder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class YoutubeDataHolder {

    // making class singleton
    private  static YoutubeDataHolder INSTANCE = new YoutubeDataHolder();

    private Map<String, WeakReference<Object>> data;

    private YoutubeDataHolder() {
        data = new HashMap<String, WeakReference<Object>>();
    }

    public void save(String id, Object object) {
        data.put(id, new WeakReference<Object>(object));
    }

    public <T> Object retrieve(String id, T obj) {
        WeakReference<Object> objectWeakReference = data.get(id);
        // An entry whose referent has already been collected counts as missing, so the caller's
        // fallback `obj` is returned instead.
        if (objectWeakReference != null && objectWeakReference.get() != null) {
            return objectWeakReference.get();
        }

        return obj;
    }

    public static YoutubeDataHolder getInstance() {
        return INSTANCE;
    }

}
