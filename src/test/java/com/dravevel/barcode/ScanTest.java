/*
 * Runs scans end to end through AirHost and the CaptureActivity stub. picture writes a
 * ZXing-encoded PNG and points camera.picture at it. The first launch opens the activity started
 * by the AIR activity, and the second runs the capture and hands its result back. The tests check
 * the status events AIR receives, that a miss or an empty result gives onCancel, that dispose
 * finishes a running scan without blocking the next, and what the launcher activity logs.
 */
package com.dravevel.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.j2se.MatrixToImageWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanTest
{
	/**
	 * A fresh folder for each test; camera.picture itself stays set between tests, so each test
	 * that reaches the capture writes its own picture first.
	 */
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	/** Puts a picture of the code in front of the camera. */
	private void picture(BarcodeFormat format, String content) throws Exception
	{
		File file = folder.newFile();
		// Encodes content as format at 300 by 300 and writes it as PNG, a type ImageIO reads in
		// the capture stub.
		MatrixToImageWriter.writeToPath(new MultiFormatWriter().encode(content, format, 300, 300), "png", file.toPath());
		System.setProperty("camera.picture", file.getPath());
	}

	@Test
	public void openCameraSendsTheDecodedCode() throws Exception
	{
		picture(BarcodeFormat.EAN_13, "5901234123457");
		AirHost host = new AirHost();
		// The first argument lists the accepted formats, comma-separated; the non-empty beep.mp3
		// asks for a beep and true asks for vibration.
		assertTrue(host.call("openCamera", "QR_CODE,EAN_13", "beep.mp3", true, "Cancel").getAsBool());
		Activity bridge = AirHost.launch(host.airApp);
		AirHost.launch(bridge);

		// The event code is onResult, and its level joins format and content with |@|, here
		// EAN_13|@|5901234123457.
		assertEquals(Arrays.asList("onResult EAN_13|@|5901234123457"), host.events);
		assertTrue(bridge.isFinishing());
		// The stub vibrates only because the fourth openCamera argument was true.
		assertTrue(shadowOf((Vibrator) bridge.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void noCodeOfTheAskedFormatsAndAnEmptyResultAreCancelsAndTheNextScanStartsAfresh() throws Exception
	{
		picture(BarcodeFormat.QR_CODE, "hello");
		AirHost host = new AirHost();
		// Only EAN_13 is allowed, so the QR picture is not found, the capture ends with
		// RESULT_CANCELED and the event is onCancel with an empty level.
		host.call("openCamera", "EAN_13", "", false, "Cancel");
		AirHost.launch(AirHost.launch(host.airApp));
		assertEquals(Arrays.asList("onCancel "), host.events);

		// The same picture with QR_CODE allowed now decodes, so the earlier cancel left nothing
		// that blocks the next scan.
		host.call("openCamera", "QR_CODE", "", false, "Cancel");
		AirHost.launch(AirHost.launch(host.airApp));
		assertEquals(Arrays.asList("onCancel ", "onResult QR_CODE|@|hello"), host.events);

		host.call("openCamera", "QR_CODE", "", false, "Cancel");
		Activity bridge = AirHost.launch(host.airApp);
		// RESULT_OK with an intent that carries no extras must still count as a cancel.
		shadowOf(bridge).receiveResult(shadowOf(bridge).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
		assertEquals("onCancel ", host.events.get(2));
	}

	@Test
	public void disposeFinishesTheRunningScan() throws Exception
	{
		AirHost host = new AirHost();
		host.call("openCamera", "QR_CODE", "", false, "Cancel");
		Activity bridge = AirHost.launch(host.airApp);
		// dispose must finish the bridge while it still waits for the capture.
		host.call("dispose");
		assertTrue(bridge.isFinishing());

		host.call("openCamera", "QR_CODE", "", false, "Cancel");
		Activity next = AirHost.launch(host.airApp);
		// A new openCamera after dispose starts a fresh bridge, and that bridge again starts the
		// capture for a result.
		assertNotNull(shadowOf(next).getNextStartedActivityForResult());
		host.call("dispose");
	}

	@Test
	public void launcherActivityLogsWhatItRead() throws Exception
	{
		picture(BarcodeFormat.CODE_39, "LOT-42");
		// The launcher entry starts an activity that starts the capture, and the second launch
		// runs it with the CODE_39 picture.
		AirHost.launch(AirHost.launchApp());

		List<String> log = new ArrayList<String>();
		for (ShadowLog.LogItem line : ShadowLog.getLogsForTag(ExConsts.TAG)) log.add(line.msg);
		// The log lines are compared exactly and in order, the first one included.
		assertEquals(Arrays.asList("init?!!!", "scanFormat = CODE_39", "scanContent = LOT-42"), log);
	}
}
