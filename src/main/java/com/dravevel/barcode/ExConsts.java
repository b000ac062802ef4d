package com.dravevel.barcode;

public class ExConsts 
{
	/**
	 * RESULT and CANCEL are the status-event codes sent to ActionScript. The EXTRAS keys name the
	 * extras that AirCommand puts and ExBridge reads.
	 */
	public static String TAG 	   = "BARCODE_ANE";
	public static boolean DEBUGGING = false;
	public static boolean IS_NATIVE = false;
	public static String RESULT = "onResult";
	public static String CANCEL = "onCancel";
	
	public static final String EXTRAS_KEY_SCAN_TYPES   = "extraKey_scanTypes";
	public static final String EXTRAS_KEY_BEEP   	   = "extraKey_beepFile";
	public static final String EXTRAS_KEY_VIBRATE      = "extraKey_toVibrate";
	public static final String EXTRAS_KEY_CANCEL_LABEL = "extraKey_cancelLabel";
}
