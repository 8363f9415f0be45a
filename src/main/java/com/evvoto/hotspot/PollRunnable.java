/*
 * Each run builds a fresh ClientCountListener and ClientPoller and runs the poller on a new
 * thread. It then queues itself again on the activity's handler after pollDelay ms, 5000 by
 * default.
 */
package com.evvoto.hotspot;

import com.evvoto.hotspot.wifi.ClientPoller;

final class PollRunnable implements Runnable {
	final MainActivity activity;

	PollRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ClientCountListener clientCountListener = new ClientCountListener(this.activity);
		ClientPoller clientPoller = new ClientPoller(this.activity.hotspotManager, clientCountListener);
		(new Thread(clientPoller)).start();
		this.activity.handler.postDelayed(this.activity.pollTask, this.activity.pollDelay);
	}
}
