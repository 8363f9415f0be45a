package com.evvoto.hotspot.wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Switches and configures the access point through the WifiManager, whose access point methods
 * are hidden from apps and so are reached by reflection.
 */
public final class HotspotManager {
	/**
	 * The kernel's ARP table: a header line, then one line per neighbour with its IP address first
	 * and its hardware address fourth.
	 */
	public String arpTable = "/proc/net/arp";
	final WifiManager wifiManager;

	public HotspotManager(Context context) {
		this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	private Object invoke(String name, Class<?>[] types, Object... args) {
		try {
			return this.wifiManager.getClass().getMethod(name, types).invoke(this.wifiManager, args);
		} catch (ReflectiveOperationException e) {
			Log.e("HotspotManager", name, e);
			return null;
		}
	}

	public boolean isWifiApEnabled() {
		return Boolean.TRUE.equals(invoke("isWifiApEnabled", new Class<?>[0]));
	}

	/**
	 * Switches the access point on or off with its current configuration.
	 */
	public boolean setWifiApEnabled(boolean enabled) {
		return Boolean.TRUE.equals(invoke("setWifiApEnabled", new Class<?>[] {WifiConfiguration.class, boolean.class},
				getWifiApConfiguration(), enabled));
	}

	public WifiConfiguration getWifiApConfiguration() {
		return (WifiConfiguration) invoke("getWifiApConfiguration", new Class<?>[0]);
	}

	public boolean setWifiApConfiguration(WifiConfiguration configuration) {
		return Boolean.TRUE.equals(invoke("setWifiApConfiguration", new Class<?>[] {WifiConfiguration.class}, configuration));
	}

	/**
	 * The clients in the ARP table; an incomplete entry, with hardware address 00:00:00:00:00:00,
	 * is left out.
	 */
	public ArrayList<ConnectedClient> getClients() {
		ArrayList<ConnectedClient> clients = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new FileReader(this.arpTable))) {
			reader.readLine();
			String line;
			while ((line = reader.readLine()) != null) {
				String[] fields = line.trim().split("\\s+");
				if (fields.length > 3 && !"00:00:00:00:00:00".equals(fields[3])) {
					clients.add(new ConnectedClient(fields[0], fields[3]));
				}
			}
		} catch (IOException e) {
			Log.e("HotspotManager", this.arpTable, e);
		}
		return clients;
	}
}
