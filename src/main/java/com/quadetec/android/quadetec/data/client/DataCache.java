package com.quadetec.android.quadetec.data.client;

import java.util.HashMap;

/**
 * The commodity map that Client.getDataCache holds for the session.
 */
class DataCache extends HashMap<String, Object> {
}
