/*
 * Drives MainActivity's client count from a temporary ARP file: switching the access point on
 * starts polling on another thread, whose results are posted to the main thread, and the test
 * advances the main looper by pollDelay to reach later polls, then checks that switching off stops
 * updates.
 */
package com.evvoto.hotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClientCountTest {
	static final String HEADER = "IP address       HW type     Flags       HW address            Mask     Device\n";
	static final String FIRST = "192.168.43.10    0x1         0x2         aa:bb:cc:dd:ee:01     *        wlan0\n";
	static final String SECOND = "192.168.43.11    0x1         0x2         aa:bb:cc:dd:ee:02     *        wlan0\n";
	/**
	 * Its hardware address is all zeros, so HotspotManager.getClients skips it; with the header
	 * also skipped, the first file yields 2 clients from its 3 entries.
	 */
	static final String INCOMPLETE = "192.168.43.12    0x1         0x0         00:00:00:00:00:00     *        wlan0\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Lets the poller's thread hand its count to the main thread. */
	static void awaitCount(MainActivity activity, String count) throws InterruptedException {
		// Up to 500 rounds of 10 ms, about five seconds, each sleeping so the poller thread can
		// post and then running what it posted; the final assert reports a count that never
		// arrived.
		for (int i = 0; i < 500 && !count.equals(activity.clientCountText.getText().toString()); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(count, activity.clientCountText.getText().toString());
	}

	@Test
	public void countsTheClientsEveryPollDelayWhileTheAccessPointIsUp() throws Exception {
		File arp = folder.newFile("arp");
		Files.writeString(arp.toPath(), HEADER + FIRST + SECOND + INCOMPLETE);
		ActivityController<MainActivity> controller = HotspotStart.open(HotspotStart.device());
		MainActivity activity = controller.get();
		// Pointed at the temporary file before switching on, so the first poll already reads it.
		activity.hotspotManager.arpTable = arp.getPath();
		MainScreenTest.click(activity, R.id.btnOnOff);
		awaitCount(activity, "2");

		Files.writeString(arp.toPath(), HEADER + SECOND);
		// Advancing the main looper by pollDelay makes the next poll due; FIRST is gone, so the
		// count drops to 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.pollDelay));
		awaitCount(activity, "1");

		MainScreenTest.click(activity, R.id.btnOnOff);
		assertEquals("0", activity.clientCountText.getText().toString());
		Files.writeString(arp.toPath(), HEADER + FIRST + SECOND);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.pollDelay));
		// Real time for a poller thread, had one started, to post before idling; the count staying
		// 0 shows that switching off ends polling.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", activity.clientCountText.getText().toString());

		// Leaving the screen with the access point up ends the polling.
		MainScreenTest.click(activity, R.id.btnOnOff);
		controller.pause().stop().destroy();
		assertFalse(activity.handler.hasCallbacks(activity.pollTask));
	}
}
