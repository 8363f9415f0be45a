package com.evvoto.hotspot;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.IWifiManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;

import device.WifiApDevice;

/**
 * The start: does Android's part, as a phone would, and writes a picture of the screen to
 * target/screen.png. Run it with mvn -q test -Dtest=HotspotStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotspotStart {
	static WifiApDevice device() {
		return new WifiApDevice(RuntimeEnvironment.getApplication(), ReflectionHelpers.createNullProxy(IWifiManager.class));
	}

	/**
	 * Installs the device as the Wi-Fi service of the application, which Robolectric created from
	 * the manifest, and opens MainActivity.
	 */
	static ActivityController<MainActivity> open(WifiApDevice device) {
		Application application = RuntimeEnvironment.getApplication();
		Shadows.shadowOf(application).setSystemService(Context.WIFI_SERVICE, device);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void start() throws Exception {
		View screen = open(device()).get().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
