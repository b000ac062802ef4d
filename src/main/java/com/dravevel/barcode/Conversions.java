/*
 * Static helpers that wrap FREObject, FREArray and FREBitmapData calls in try/catch. Scalar
 * readers fall back to null for strings and integers, and to false or 0 for booleans and doubles.
 * Array readers convert element by element through the scalar readers. A bad element becomes null
 * in place, while an FRE error on the array itself ends the loop and returns what was gathered.
 * The bitmap converters copy raw pixel buffers between acquire and release calls.
 */
package com.dravevel.barcode;

import android.graphics.Bitmap;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Static converters between Java values and AIR FREObjects. FRE exceptions are swallowed, so a
 * failure shows up as null, false, 0 or a partial result instead of a throw.
 */
public class Conversions 
{
	public Conversions() {}
	
	// ------------------------------------------------------------------------------------->
	// ------------------------------------------------------------------------------------->
	// AS
	
	public static FREObject JavatoAS3String(String input) 
	{
		try 
		{
			return FREObject.newObject(input);
		} 
        catch (FREWrongThreadException e) { }
		
		return null;
	}
	
	public static FREObject JavatoAS3Boolean(Boolean input) 
	{
		try 
		{
			// booleanValue() unboxes, so a null input throws NullPointerException; it is not
			// caught and does not turn into a null result.
			return FREObject.newObject(input.booleanValue());
		} 
        catch (FREWrongThreadException e) { }
		
		return null;
	}
	
	public static FREObject JavatoAS3Integer(int input) 
	{
		try 
		{
			return FREObject.newObject(input);
		} 
        catch (FREWrongThreadException e) { }
		
		return null;
	}
	
	public static FREObject JavatoAS3Double(double input) 
	{
		try 
		{
			return FREObject.newObject(input);
		} 
        catch (FREWrongThreadException e) { }
		
		return null;
	}
	
	public static FREArray JavatoAS3Array_type_String(ArrayList<String> input) 
	{
		// Stays null only if newArray fails. A failing setObjectAt leaves that slot unset and the
		// loop continues. An error from newObject is caught by the outer block, which ends the
		// loop and leaves later slots unset.
		FREArray arr = null;
		int lng = input.size();
		
		try 
		{
			arr = FREArray.newArray(lng);
			for (int i = 0; i < lng; i++) 
			{
				FREObject currStr = FREObject.newObject(input.get(i));
				try 
				{
					arr.setObjectAt(i, currStr);
				} 
		        catch (FREInvalidObjectException e) { } 
		        catch (FRETypeMismatchException e) { }
			}
		} 
        catch (IllegalStateException e) { } 
        catch (FREASErrorException e) { } 
        catch (FREWrongThreadException e) { } 
		
        return arr;
	}
	
	// ------------------------------------------------------------------------------------->
	// ------------------------------------------------------------------------------------->
	// AIR
	
	public static String AS3toJavaString(FREObject input) 
	{
		String msg = null;
		try 
		{
			msg = input.getAsString();
		} 
        catch (IllegalStateException e) { } 
        catch (FRETypeMismatchException e) { } 
        catch (FREInvalidObjectException e) { } 
        catch (FREWrongThreadException e) { } 
		
		return msg;
	}
	
	public static Integer AS3toJavaInteger(FREObject input) 
	{
		// A boxed Integer, so a failed read is visible to the caller as null.
		Integer value = null;
		
		try 
		{
			value = input.getAsInt();
		} 
        catch (IllegalStateException e) { } 
        catch (FRETypeMismatchException e) { } 
        catch (FREInvalidObjectException e) { } 
        catch (FREWrongThreadException e) { } 
			
		return value;
	}
	
	public static double AS3toJavaDouble(FREObject input) 
	{
		// Defaults to 0 when the value cannot be read as a number.
		Double value = 0.0;
		
		try 
		{
			value = input.getAsDouble();
		} 
        catch (IllegalStateException e) { } 
        catch (FRETypeMismatchException e) { } 
        catch (FREInvalidObjectException e) { } 
        catch (FREWrongThreadException e) { } 
			
		return value;
	}
	
	public static Boolean AS3toJavaBoolean(FREObject input) 
	{
		// Defaults to false, so a failed read looks the same as an ActionScript false.
		// AirCommand's vibrate flag therefore becomes false when it cannot be read.
		Boolean result = false;	
		
		try 
		{
			result = input.getAsBool();
		} 
        catch (IllegalStateException e) { } 
        catch (FRETypeMismatchException e) { } 
        catch (FREInvalidObjectException e) { } 
        catch (FREWrongThreadException e) { }
			
		return result;
	}
	
	public static ArrayList<String> AS3toJavaArray_type_String(FREObject input) 
	{
		// The cast is outside the try and ClassCastException is not caught, so input must be an
		// FREArray.
		FREArray array = (FREArray)input;
		ArrayList<String> arr = new ArrayList<String>();
		
		try 
		{
			// getLength is called on every pass. An FRE error from it or from getObjectAt ends the
			// loop with the elements read so far; for example, a failure at index 2 returns a list
			// of size two.
			for (int i = 0; i < array.getLength(); i++) 
			{
				FREObject obj = array.getObjectAt(i);
				String str = Conversions.AS3toJavaString(obj);
				arr.add(str);
				
	        } 
		} 
        catch (FREInvalidObjectException e) { } 
        catch (FREWrongThreadException e) { }
		
		return arr;
	}
	
	public static ArrayList<Integer> AS3toJavaArray_type_Integer(FREObject input) 
	{
		// Same rules as the string version. An unreadable element is added as null, so the list
		// can hold nulls.
		FREArray array = (FREArray)input;
		ArrayList<Integer> arr = new ArrayList<Integer>();
		
		try 
		{
			for (int i = 0; i < array.getLength(); i++) 
			{
				FREObject obj = array.getObjectAt(i);
				Integer value = Conversions.AS3toJavaInteger(obj);
				arr.add(value);
				
	        } 
			
		} 
        catch (FREInvalidObjectException e) { } 
        catch (FREWrongThreadException e) { }
		
		return arr;
	}	
	
	
	// ------------------------------------------------------------------------------------->
	// ------------------------------------------------------------------------------------->
	// IMAGE
	
	public static FREBitmapData javaToAs3Bitmap(Bitmap bitmap) 
	{
		FREBitmapData freBitmapData = null;

	    try 
	    {  
	        ByteArrayOutputStream stream = new ByteArrayOutputStream();  
	        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);  
	         
	        // byte array with the rgba fill values of the new bitmap data
	        Byte[] fillColor = new Byte[]{15, 15, 15, 15};
	        // Creates AIR bitmap data with the source's width and height and transparency on.
	        // acquire locks it so that getBits gives a usable buffer until release.
	        freBitmapData = FREBitmapData.newBitmapData(bitmap.getWidth(), bitmap.getHeight(), true,  fillColor);	         
	        freBitmapData.acquire();
	        // Copies the pixel bytes as stored. Any exception, such as a buffer size mismatch, is
	        // swallowed, and the bitmap data already created is still returned.
	        bitmap.copyPixelsToBuffer(freBitmapData.getBits());
	        freBitmapData.release();
	        
	    } 
	    catch (Exception e1) 
	    {  
	    }

		return freBitmapData;
	}
	
	public static Bitmap AS3toJavaBitmap(FREObject input) 
	{

		Bitmap result = null;
		FREBitmapData inputValue = null;
		try 
		{
			inputValue = (FREBitmapData) input;
			
			// Width and height are read under one acquire/release pair and the pixels under a
			// second. The output is an ARGB_8888 bitmap of the same size, filled from the raw
			// buffer.
			inputValue.acquire();
			int srcWidth = inputValue.getWidth();
			int srcHeight = inputValue.getHeight();
			inputValue.release();
			
			inputValue.acquire();
			ByteBuffer inPixels = inputValue.getBits();
			result = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
			result.copyPixelsFromBuffer(inPixels);
			inputValue.release();
			
		} 
        catch (IllegalStateException e) 
        {
			// FRE errors print a stack trace, and any other exception, such as a
			// ClassCastException from a non-bitmap input, is ignored. In either case the result is
			// null unless the failure came after createBitmap.
			e.printStackTrace();
		}
		catch (FREInvalidObjectException e)
        {
			e.printStackTrace();
		}
		catch (FREWrongThreadException e) 
        {
			e.printStackTrace();
		}
        catch (Exception e) 
        { 
        }
		
		return result;
	}
}
