package com.adobe.fre;

import java.nio.ByteBuffer;

/**
 * Stand-in for the AIR runtime's BitmapData: its width, height and 4 bytes a pixel, which
 * getBits hands out only between acquire and release.
 */
public class FREBitmapData extends FREObject
{
	private final int width;
	private final int height;
	private boolean acquired;

	private FREBitmapData(int width, int height)
	{
		super(new byte[width * height * 4]);
		this.width = width;
		this.height = height;
	}

	public static FREBitmapData newBitmapData(int width, int height, boolean transparent, Byte[] fillColor)
	{
		FREBitmapData bitmapData = new FREBitmapData(width, height);
		byte[] pixels = (byte[]) bitmapData.value;
		for (int i = 0; i < pixels.length; i++) pixels[i] = fillColor[i % 4];
		return bitmapData;
	}

	public void acquire() throws FREInvalidObjectException, FREWrongThreadException
	{
		acquired = true;
	}

	public void release()
	{
		acquired = false;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public ByteBuffer getBits()
	{
		if (!acquired) throw new IllegalStateException("getBits outside acquire and release");
		return ByteBuffer.wrap((byte[]) value);
	}
}
