package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the barcode scanner's capture activity: a small working replacement. The camera is
 * a device, so the picture in front of it is the file named by the system property camera.picture.
 * ZXing decodes that picture, limited to SCAN_FORMATS (BarcodeFormat names, comma-separated). A hit
 * beeps when TO_BEEP is true or names a sound file (a tone stands for that sound), vibrates when
 * TO_VIBRATE is true and ends with RESULT_OK, SCAN_RESULT and SCAN_RESULT_FORMAT. No picture or no
 * code ends with RESULT_CANCELED, as back does.
 */
public class CaptureActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();
		Result result = decode(System.getProperty("camera.picture"), extras.getString("SCAN_FORMATS"));
		if(result != null)
		{
			Object beep = extras.get("TO_BEEP");
			if(Boolean.TRUE.equals(beep) || (beep instanceof String && !((String)beep).isEmpty()))
				new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME).startTone(ToneGenerator.TONE_PROP_BEEP);
			if(extras.getBoolean("TO_VIBRATE"))
				((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(200);
			
			Intent data = new Intent(getIntent().getAction());
			data.putExtra("SCAN_RESULT", result.getText());
			data.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
			setResult(RESULT_OK, data);
		}
		finish();
	}
	
	private static Result decode(String picture, String formats)
	{
		try 
		{
			BufferedImage image = picture == null ? null : ImageIO.read(new File(picture));
			if(image == null) return null;
			
			Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
			hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
			if(formats != null)
			{
				List<BarcodeFormat> possible = new ArrayList<BarcodeFormat>();
				for(String name : formats.split(",")) possible.add(BarcodeFormat.valueOf(name.trim()));
				hints.put(DecodeHintType.POSSIBLE_FORMATS, possible);
			}
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image)));
			return new MultiFormatReader().decode(bitmap, hints);
		} 
		catch (IOException e) { } 
		catch (NotFoundException e) { }
		
		return null;
	}
}
