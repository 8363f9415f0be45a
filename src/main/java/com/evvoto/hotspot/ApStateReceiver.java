/*
 * Updates the main screen when the access point state broadcast arrives. The state extra, reduced
 * modulo 10, picks one of four branches, and these change the status text, the ripple and antenna
 * animations and the client polling on the activity. The receiver reaches every view and the poll
 * task through the activity's package-private fields, so those fields must be set before it is
 * registered.
 */
package com.evvoto.hotspot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ApStateReceiver extends BroadcastReceiver {
	final MainActivity activity;

	ApStateReceiver(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
			// A missing extra reads as 0. For example, 13 gives state 3 and 11 gives 1, while 14
			// gives 4 and matches no branch.
			int state = intent.getIntExtra("wifi_state", 0) % 10;
			if (state == 0) {
				this.activity.statusText.setText(this.activity.getResources().getString(R.string.sApStat0));
				this.activity.statusText.startAnimation(this.activity.blinkAnimation);
			}

			if (state == 1) {
				RippleBackground ripple = this.activity.rippleBackground;
				// The running flag keeps end() from being called on an idle set and stays in step
				// with the start branch below.
				if (ripple.running) {
					ripple.animatorSet.end();
					ripple.running = false;
				}
				this.activity.handler.removeCallbacks(this.activity.pollTask);
				this.activity.clientCountText.setText("0");
				this.activity.statusText.setText(this.activity.getResources().getString(R.string.sApStat1));
				this.activity.statusText.clearAnimation();
				this.activity.statusText.setTextColor(-13421773);
				this.activity.antennaAnimation.setVisible(true, true);
				this.activity.antennaAnimation.stop();
			}

			if (state == 2) {
				this.activity.statusText.setText(this.activity.getResources().getString(R.string.sApStat2));
				this.activity.statusText.startAnimation(this.activity.blinkAnimation);
			}

			if (state == 3) {
				RippleBackground ripple = this.activity.rippleBackground;
				if (!ripple.running) {
					for (RippleCircle circle : ripple.rippleViews) {
						circle.setVisibility(View.VISIBLE);
					}
					ripple.animatorSet.start();
					ripple.running = true;
				}

				this.activity.statusText.setText(this.activity.getResources().getString(R.string.sApStat3));
				this.activity.statusText.clearAnimation();
				this.activity.statusText.setTextColor(-52429);
				this.activity.antennaAnimation.start();
				// Starts a first client poll at once instead of waiting one pollDelay.
				this.activity.pollTask.run();
			}
		} else if ("android.net.wifi.WIFI_HOTSPOT_CLIENTS_CHANGED".equals(action)) {
		}

	}
}
