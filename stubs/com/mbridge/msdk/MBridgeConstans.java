/* Stand-in for the MBridge ad SDK, which cannot be had here: it answers at once, from its input, and shows no real ad. */
package com.mbridge.msdk;

public class MBridgeConstans {
    public static final String PLACEMENT_ID = "placement_id";
    public static boolean DEBUG = false;
}
