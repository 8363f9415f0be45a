package com.evvoto.hotspot.wifi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Reads the access point's clients on its own thread and hands them to the listener on the main
 * thread.
 */
public final class ClientPoller implements Runnable {
	final HotspotManager hotspotManager;
	final ClientListener listener;
	final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ClientPoller(HotspotManager hotspotManager, ClientListener listener) {
		this.hotspotManager = hotspotManager;
		this.listener = listener;
	}

	@Override
	public final void run() {
		final ArrayList<ConnectedClient> clients = this.hotspotManager.getClients();
		this.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onClientsUpdated(clients);
			}
		});
	}
}
