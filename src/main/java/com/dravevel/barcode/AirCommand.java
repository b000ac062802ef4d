/*
 * Runs the barcode commands that ActionScript calls. The first argument names a command, and call
 * dispatches on it. openCamera fills an Intent with scan options and starts ExBridge, which runs
 * the scan and later reports back through toDispatch as an async status event. BARCODE_STARTER is
 * shared static state: ExBridge sets it when a scan starts, toDispatch clears it when a result or
 * cancel is sent, and dispose finishes and clears it. Once isTestVersion has shown its dialog,
 * openCamera returns false until the dialog's OK button is pressed.
 */
package com.dravevel.barcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dravevel.barcode.utils.ExBridge;

public class AirCommand implements FREFunction {

	// -------OBJECTS-------------------------------->
	public static Activity BARCODE_STARTER;
	/**
	 * isDialogCalled is set once the dialog is shown and isDialogClicked once OK is pressed.
	 * openCamera refuses only while the first is true and the second false, so it is not blocked
	 * if the dialog was never shown.
	 */
	private boolean isDialogCalled  = false;
	private boolean isDialogClicked = false;
	/**
	 * Built on the first openCamera and then reused. Later calls clear its extras before putting
	 * new ones, so no option from an earlier scan remains.
	 */
	private Intent _barcodeIntent;
	
	// -------------------------------------------------------------------------------------
	// -------------------------------------------------------------------------------------
	//  TESTING DIALOG
	// -------------------------------------------------------------------------------------
	private void showTestVersionDialog(FREContext context) 
	{
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context.getActivity());
		dialogBuilder.setTitle("ANE DEMO VERSION");
		dialogBuilder.setMessage("You are using a demo version of this extension. www.ane-vendor.example");
		dialogBuilder.setCancelable(false);
		dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				dialog.dismiss();
				isDialogClicked = true;
			}
		});
		
		AlertDialog myAlert = dialogBuilder.create();
		myAlert.show();
		// Set after show(), so from here until OK sets isDialogClicked, openCamera returns false.
		isDialogCalled = true;
	}
	
	// -------------------------------------------------------------------------------------
	// -------------------------------------------------------------------------------------
	//  COMMANDS
	// -------------------------------------------------------------------------------------
	private enum commands
	{
		isTestVersion,
		dispose,
		isSupported,
		openCamera
	}
	
	// -------------------------------------------------------------------------------------
	// -------------------------------------------------------------------------------------
	//  CONSTRUCTOR
	// -------------------------------------------------------------------------------------
	public AirCommand() 
	{
	}
	
	// -------------------------------------------------------------------------------------
	// -------------------------------------------------------------------------------------
	//  CALL
	// -------------------------------------------------------------------------------------
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{
		// args[0] must match an enum name exactly. valueOf throws IllegalArgumentException for any
		// other string, and NullPointerException if the conversion returned null.
		String command = Conversions.AS3toJavaString(args[0]);
		
		if(ExConsts.DEBUGGING) Log.i(ExConsts.TAG, "command = " + command);
		switch(commands.valueOf(command)) 
		{
			case isTestVersion:
				showTestVersionDialog(context); 
			break;
			case isSupported:
				 
				// True on API level 15 (ICE_CREAM_SANDWICH_MR1) and above, false below.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
					return Conversions.JavatoAS3Boolean(false);
				
				return Conversions.JavatoAS3Boolean(true);
				
			case openCamera:
				
				// Refuses while the test dialog is open, then repeats the same API level check as
				// isSupported.
				if(isDialogCalled && !isDialogClicked) return Conversions.JavatoAS3Boolean(false);				
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
					return Conversions.JavatoAS3Boolean(false);
				
				if(_barcodeIntent == null)
				{
					_barcodeIntent = new Intent(context.getActivity(), ExBridge.class);
				}
				else
				{
					_barcodeIntent.replaceExtras((Bundle)null);
				}
				
				// Argument order: args[1] scan types, args[2] beep, args[3] vibrate flag, args[4]
				// cancel label. ExBridge reads the scan types, beep and vibrate values back by
				// these keys.
				_barcodeIntent.putExtra (ExConsts.EXTRAS_KEY_SCAN_TYPES, Conversions.AS3toJavaString(args[1]));
				_barcodeIntent.putExtra (ExConsts.EXTRAS_KEY_BEEP, 		 Conversions.AS3toJavaString(args[2]));
				_barcodeIntent.putExtra (ExConsts.EXTRAS_KEY_VIBRATE, 	 Conversions.AS3toJavaBoolean(args[3]));
				_barcodeIntent.putExtra (ExConsts.EXTRAS_KEY_CANCEL_LABEL, Conversions.AS3toJavaString(args[4]));
				
				// True only means the activity was started. The scan result arrives later as a
				// status event, not as this return value.
				context.getActivity().startActivity(_barcodeIntent);
				
				return Conversions.JavatoAS3Boolean(true);
				
			case dispose:
				// BARCODE_STARTER is set only while an ExBridge scan is in progress, so dispose
				// does nothing otherwise.
				// It is cleared too, as the disposed scan will send no result to clear it.
				if(BARCODE_STARTER != null) BARCODE_STARTER.finish();
				BARCODE_STARTER = null;
			break;
			
			default:
		}
		
		// isTestVersion and dispose reach here and return null to ActionScript.
		return null;
	}

	// -------------------------------------------------------------------------------------
	// -------------------------------------------------------------------------------------
	//  DISPATCH
	// -------------------------------------------------------------------------------------
	
	public static void toDispatch(String code, String level)
	{
		// Sends the event through the static context held by MyExtension. It then clears
		// BARCODE_STARTER so the next ExBridge onCreate launches a new scan. ExBridge calls this
		// for both results and cancels.
		MyExtension.AS3_CONTEXT.dispatchStatusEventAsync(code, level);
		BARCODE_STARTER = null;
	}

}
