package com.evvoto.hotspot.wifi;

/**
 * One client connected to the access point.
 */
public final class ConnectedClient {
	public final String ipAddress;
	public final String hardwareAddress;

	public ConnectedClient(String ipAddress, String hardwareAddress) {
		this.ipAddress = ipAddress;
		this.hardwareAddress = hardwareAddress;
	}
}
