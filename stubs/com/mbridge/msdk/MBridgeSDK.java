/* Stand-in for the MBridge ad SDK, which cannot be had here: it answers at once, from its input, and shows no real ad. */
package com.mbridge.msdk;

import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    private Map<String, String> configuration;
    private boolean initialized;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> map, Context context, SDKInitStatusListener listener) {
        configuration = map;
        String missing = "";
        for (String key : new String[]{"appId", "appKey"}) {
            String value = map.get(key);
            if (value == null || value.isEmpty()) {
                missing += (missing.isEmpty() ? "" : ", ") + key;
            }
        }
        initialized = missing.isEmpty();
        if (initialized) {
            listener.onInitSuccess();
        } else {
            listener.onInitFail("missing " + missing);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }
}
