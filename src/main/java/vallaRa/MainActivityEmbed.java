/*
 * Opens the ZXing capture screen as soon as the activity is created, limited to four barcode
 * formats, and logs the scanned text and format when it returns. Cancellation, or a result missing
 * either extra, only logs a fallback message; nothing is stored or passed on.
 */
package vallaRa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.CaptureActivity;

public class MainActivityEmbed extends Activity {
	/**
	 * Null until the first onCreate of this instance builds and launches the scan intent.
	 */
	private Intent zxingIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(zxingIntent == null) {
			Log.i("BARCODE_ANE", "init?!!!");
			zxingIntent = new Intent(getApplicationContext(), CaptureActivity.class);
			zxingIntent.setAction("com.google.zxing.client.android.SCAN");
			
			zxingIntent.putExtra("PROMPT_MESSAGE", "");
			zxingIntent.putExtra("RESULT_DISPLAY_DURATION_MS", 100L);
			zxingIntent.putExtra("SAVE_HISTORY", false);
			zxingIntent.putExtra("TO_BEEP", true);
			zxingIntent.putExtra("TO_VIBRATE", true);
			// The enum names are joined with commas, giving CODE_39,EAN_13,QR_CODE,DATA_MATRIX.
			zxingIntent.putExtra("SCAN_FORMATS", BarcodeFormat.CODE_39 + ","
					+ BarcodeFormat.EAN_13 + ","
					+ BarcodeFormat.QR_CODE + ","
					+ BarcodeFormat.DATA_MATRIX);
			// Request code 0 must match the case in onActivityResult, or the result is ignored.
			startActivityForResult(zxingIntent, 0);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch(requestCode) {
			case 0:
			    // A result code other than OK or CANCELED falls through without any log.
			    if(resultCode == Activity.RESULT_OK) {
					String scanContent = intent.getStringExtra("SCAN_RESULT");
					String scanFormat = intent.getStringExtra("SCAN_RESULT_FORMAT");
					// Both extras are required, so content without a format counts as no result.
					if(scanFormat != null && scanContent != null) {
						Log.i("BARCODE_ANE", "scanFormat = " + scanFormat);
						Log.i("BARCODE_ANE", "scanContent = " + scanContent);
					} else {
						noScanResult();
					}
				} else if(resultCode == Activity.RESULT_CANCELED) {
					noScanResult();
				}
			    break;
			default:
				break;
		}
	}
	
	private void noScanResult() {
		Log.i("BARCODE_ANE", "no data!");
	}
}
