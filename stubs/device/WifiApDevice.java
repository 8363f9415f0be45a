// Stand-in for the phone's Wi-Fi access point and Android's Wi-Fi service, which SDK 35 and
// Robolectric lack: it holds the access point's configuration and state and broadcasts the state
// changes as Android does. The start and the tests install it as the application's Wi-Fi service.
package device;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.IWifiManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;

public class WifiApDevice extends WifiManager {
	final Context context;
	WifiConfiguration configuration = new WifiConfiguration();
	boolean enabled;

	/**
	 * WifiManager needs a non-null service: the start and the tests hand in one that answers
	 * nothing.
	 */
	public WifiApDevice(Context context, IWifiManager service) {
		super(context, service, Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public WifiConfiguration getWifiApConfiguration() {
		return configuration;
	}

	@Override
	public boolean setWifiApConfiguration(WifiConfiguration configuration) {
		this.configuration = configuration;
		return true;
	}

	@Override
	public boolean isWifiApEnabled() {
		return enabled;
	}

	/**
	 * Applies a given configuration, then broadcasts enabling (12) and enabled (13), or disabling
	 * (10) and disabled (11).
	 */
	public boolean setWifiApEnabled(WifiConfiguration configuration, boolean enabled) {
		if (configuration != null) {
			this.configuration = configuration;
		}
		broadcast(enabled ? 12 : 10);
		this.enabled = enabled;
		broadcast(enabled ? 13 : 11);
		return true;
	}

	private void broadcast(int state) {
		context.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", state));
	}
}
