package com.evvoto.hotspot;

import android.content.Context;

/**
 * Holds the application context from HotspotApp.onCreate on.
 */
public final class AppHolder {
	static Context context;

	static void init(Context context) {
		AppHolder.context = context.getApplicationContext();
	}
}
