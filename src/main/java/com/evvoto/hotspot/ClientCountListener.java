/*
 * Shows the number of connected clients reported by ClientPoller as the main screen's client
 * count; an empty list shows 0.
 */
package com.evvoto.hotspot;

import com.evvoto.hotspot.wifi.ClientListener;
import com.evvoto.hotspot.wifi.ConnectedClient;

import java.util.ArrayList;

final class ClientCountListener implements ClientListener {
	final MainActivity activity;

	ClientCountListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClientsUpdated(ArrayList<ConnectedClient> clients) {
		this.activity.clientCountText.setText("" + clients.size());
	}
}
