/*
 * Checks Conversions against the FRE stubs under Robolectric, which makes android.graphics.Bitmap
 * usable. Each scalar type must survive a Java to AS3 to Java round trip, and reading a value as
 * the wrong type must give null, false or 0 instead of an exception. Arrays must convert element
 * by element, with null where an element has another type, and a bitmap must come back with its
 * size and pixels.
 */
package com.dravevel.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.adobe.fre.FREArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConversionsTest
{
	@Test
	public void valuesRoundTripAndFailuresGiveTheDocumentedValues() throws Exception
	{
		assertEquals("text", Conversions.AS3toJavaString(Conversions.JavatoAS3String("text")));
		assertTrue(Conversions.AS3toJavaBoolean(Conversions.JavatoAS3Boolean(true)));
		assertEquals(Integer.valueOf(-7), Conversions.AS3toJavaInteger(Conversions.JavatoAS3Integer(-7)));
		assertEquals(2.5, Conversions.AS3toJavaDouble(Conversions.JavatoAS3Double(2.5)), 0);

		// The stub getter throws FRETypeMismatchException for a Double read as String, so
		// Conversions must turn that into null.
		assertNull(Conversions.AS3toJavaString(Conversions.JavatoAS3Double(2.5)));
		assertFalse(Conversions.AS3toJavaBoolean(Conversions.JavatoAS3String("true")));
		// Text is not parsed: "2.5" read as a double gives 0, and the tolerance 0 makes this an
		// exact check.
		assertEquals(0, Conversions.AS3toJavaDouble(Conversions.JavatoAS3String("2.5")), 0);
	}

	@Test
	public void arraysRoundTripWithNullForAnElementOfAnotherType() throws Exception
	{
		FREArray strings = Conversions.JavatoAS3Array_type_String(new ArrayList<String>(Arrays.asList("a", "b")));
		assertEquals(Arrays.asList("a", "b"), Conversions.AS3toJavaArray_type_String(strings));

		// Built by hand to hold an int at index 0 and a String at index 1.
		FREArray mixed = FREArray.newArray(2);
		mixed.setObjectAt(0, Conversions.JavatoAS3Integer(3));
		mixed.setObjectAt(1, Conversions.JavatoAS3String("x"));
		// Each element converts on its own: index 0 gives 3, and index 1 fails as Integer and
		// becomes null, so the list keeps its length of 2.
		assertEquals(Arrays.asList(3, null), Conversions.AS3toJavaArray_type_Integer(mixed));
		assertEquals(Arrays.asList(null, "x"), Conversions.AS3toJavaArray_type_String(mixed));
	}

	@Test
	public void bitmapRoundTripKeepsSizeAndPixels()
	{
		Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		// Distinct colours at (0,0) and (2,1), and a 3 by 2 size, so swapped rows, columns or
		// dimensions would fail the checks below.
		bitmap.setPixel(0, 0, 0xFF336699);
		bitmap.setPixel(2, 1, 0xFFFF0000);
		Bitmap back = Conversions.AS3toJavaBitmap(Conversions.javaToAs3Bitmap(bitmap));
		assertEquals(3, back.getWidth());
		assertEquals(2, back.getHeight());
		assertTrue(bitmap.sameAs(back));
	}
}
