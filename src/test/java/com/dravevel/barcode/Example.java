package com.dravevel.barcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: AIR and Android host this code, and Robolectric stands in for Android. openCamera
 * runs the extension as an AIR app would and scans the picture named by -Dcamera.picture;
 * launcher starts MainActivityEmbed from the manifest's launcher entry and shows its log.
 */
@RunWith(RobolectricTestRunner.class)
public class Example
{
	@Test
	public void openCamera() throws Exception
	{
		AirHost host = new AirHost();
		host.call("isSupported");
		host.call("openCamera", "QR_CODE,EAN_13,CODE_39,DATA_MATRIX", "beep.mp3", true, "Cancel");
		AirHost.launch(AirHost.launch(host.airApp));
	}

	@Test
	public void launcher() throws Exception
	{
		AirHost.launch(AirHost.launchApp());
		for (ShadowLog.LogItem line : ShadowLog.getLogsForTag(ExConsts.TAG)) System.out.println("log: " + line.msg);
	}
}
