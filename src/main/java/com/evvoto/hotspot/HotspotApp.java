/*
 * Keeps the hotspot settings in static fields shared by the main screen, the settings dialog and
 * its save handler for the life of the process.
 */
package com.evvoto.hotspot;

import android.app.Application;

import java.util.BitSet;

public final class HotspotApp extends Application {
	static String ssid = "";
	// None:0, WPA:1, WPA2:2
	static int securityType = 1;
	static boolean showPassword = true;
	static String password = "";
	static BitSet allowedKeyManagement;
	static BitSet allowedAuthAlgorithms;
	static Boolean startOnBoot = true;
	static Boolean autoReconnect = true;
	/**
	 * These are spinner positions, restored by SettingsDialog and written by SaveClickListener.
	 */
	static int bandIndex = 3;
	static int clientLimitIndex = 3;
	static Boolean firstRun = true;

	@Override
	public final void onCreate() {
		super.onCreate();
		AppHolder.init(this);
	}

}
