/*
 * Drives the command function through AirHost. isSupported follows Build.VERSION.SDK_INT: true at
 * the Robolectric default and false at 14. The demo dialog opened by isTestVersion makes
 * openCamera return false until its OK button is clicked and the main looper has run.
 */
package com.dravevel.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ExtensionTest
{
	@Test
	public void isSupportedFromApi15On() throws Exception
	{
		AirHost host = new AirHost();
		assertTrue(host.call("isSupported").getAsBool());

		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is static final, so it is set by reflection; the finally block restores it so
		// later tests see the original level.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 14);
		try
		{
			assertFalse(host.call("isSupported").getAsBool());
		}
		finally
		{
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}

	@Test
	public void demoDialogHoldsOpenCameraUntilOk() throws Exception
	{
		AirHost host = new AirHost();
		host.call("isTestVersion");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("ANE DEMO VERSION", shadowOf(dialog).getTitle());
		assertFalse(host.call("openCamera", "QR_CODE", "", false, "Cancel").getAsBool());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the click queued there before openCamera is tried
		// again.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(host.call("openCamera", "QR_CODE", "", false, "Cancel").getAsBool());
	}
}
