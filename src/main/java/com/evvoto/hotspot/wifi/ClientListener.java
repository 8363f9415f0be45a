package com.evvoto.hotspot.wifi;

import java.util.ArrayList;

/**
 * Told on the main thread which clients are connected to the access point.
 */
public interface ClientListener {
	void onClientsUpdated(ArrayList<ConnectedClient> clients);
}
