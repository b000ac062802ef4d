/*
 * Sits between the AIR app and the ZXing scanner. It forwards the options AirCommand put in its
 * Intent to CaptureActivity, waits for the result, sends it to ActionScript through
 * AirCommand.toDispatch, and finishes. AirCommand.BARCODE_STARTER guards against a second scan:
 * onCreate launches the scanner only when it is null and then sets it to this activity. The other
 * lifecycle overrides only log when debugging is on.
 */
package com.dravevel.barcode.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dravevel.barcode.AirCommand;
import com.dravevel.barcode.ExConsts;
import com.google.zxing.client.android.CaptureActivity;

public class ExBridge extends Activity
{
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		if(ExConsts.DEBUGGING) Log.i(ExConsts.TAG, "ExBridge > onCreate");
		
		// -------------------->
		
		if(AirCommand.BARCODE_STARTER == null)
		{
			// The guard is claimed before launching. An ExBridge created while another is
			// registered starts no scanner.
			AirCommand.BARCODE_STARTER = this;
			
			Intent zxingIntent = new Intent ( getApplicationContext(), CaptureActivity.class );
			zxingIntent.setAction ( "com.google.zxing.client.android.SCAN" );
			zxingIntent.putExtra  ( "PROMPT_MESSAGE", "" );
			// The scanner shows the result for 100 ms and saves no history.
			zxingIntent.putExtra  ( "RESULT_DISPLAY_DURATION_MS", 100L );
			zxingIntent.putExtra  ( "SAVE_HISTORY", false );
			// getExtras() must be non-null, which holds when AirCommand.openCamera started this
			// activity.
			zxingIntent.putExtra  ( "TO_BEEP", 		getIntent().getExtras().getString(ExConsts.EXTRAS_KEY_BEEP) );
			zxingIntent.putExtra  ( "TO_VIBRATE",   getIntent().getExtras().getBoolean(ExConsts.EXTRAS_KEY_VIBRATE) );
			zxingIntent.putExtra  ( "SCAN_FORMATS", getIntent().getExtras().getString(ExConsts.EXTRAS_KEY_SCAN_TYPES) );
			// Request code 0 is the only one onActivityResult handles.
			startActivityForResult( zxingIntent, 0);
		}
	}
	
	public void onActivityResult (int requestCode, int resultCode, Intent intent)
	{
		if (requestCode == 0) 
		{
			if (resultCode == RESULT_OK) 
			{
				String scanContent = intent.getStringExtra ( "SCAN_RESULT" );
				String scanFormat  = intent.getStringExtra ( "SCAN_RESULT_FORMAT" );
				
				if(scanFormat == null || scanContent == null)
				{
					// A RESULT_OK that lacks either extra is reported as a cancel.
					noScanResult();
				}
				else
				{
					if(ExConsts.DEBUGGING) Log.i(ExConsts.TAG, "scanFormat = " + scanFormat);
					if(ExConsts.DEBUGGING) Log.i(ExConsts.TAG, "scanContent = " + scanContent);
					
					// The level joins format and content with "|@|"; for example, format QR_CODE
					// and content abc give "QR_CODE|@|abc", which ActionScript must split on that
					// separator.
					AirCommand.toDispatch( ExConsts.RESULT, scanFormat + "|@|" + scanContent );
					finish();
				}
			} 
			else if (resultCode == RESULT_CANCELED) 
			{
				// Handle cancel
				noScanResult();
			}
		}
	}
	
	private void noScanResult()
	{
		if(ExConsts.DEBUGGING) Log.i(ExConsts.TAG, "no data!");
		// Sends CANCEL with an empty level. toDispatch clears the guard before this activity
		// finishes.
		AirCommand.toDispatch ( ExConsts.CANCEL, "" );
		finish();
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
		if(ExConsts.DEBUGGING) Log.i(ExConsts.TAG, "ExBridge > onStart");
	}
	
	@Override
	protected void onRestart() 
	{
		super.onRestart();
		if(ExConsts.DEBUGGING) Log.i(ExConsts.TAG, "ExBridge > onRestart");
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		if(ExConsts.DEBUGGING) Log.i(ExConsts.TAG, "ExBridge > onResume");
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		if(ExConsts.DEBUGGING) Log.i(ExConsts.TAG, "ExBridge > onPause");
	}
	
	@Override
	protected void onStop() 
	{
		super.onStop();
		if(ExConsts.DEBUGGING) Log.i(ExConsts.TAG, "ExBridge > onStop");
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		if(ExConsts.DEBUGGING) Log.i(ExConsts.TAG, "ExBridge > onDestroy");
	}

}
