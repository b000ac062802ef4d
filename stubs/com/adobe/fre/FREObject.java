/*
 * Each newObject factory boxes its argument as the held value, and getAs checks it with
 * isInstance, so an object made from an int fails getAsDouble.
 */
package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's ActionScript value: it holds the value it was made from, and a
 * getter of another type throws FRETypeMismatchException.
 */
public class FREObject
{
	protected final Object value;

	protected FREObject(Object value)
	{
		this.value = value;
	}

	public static FREObject newObject(String value) throws FREWrongThreadException
	{
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException
	{
		return new FREObject(value);
	}

	public static FREObject newObject(int value) throws FREWrongThreadException
	{
		return new FREObject(value);
	}

	public static FREObject newObject(double value) throws FREWrongThreadException
	{
		return new FREObject(value);
	}

	private <T> T getAs(Class<T> type) throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
	{
		if (!type.isInstance(value)) throw new FRETypeMismatchException();
		return type.cast(value);
	}

	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
	{
		return getAs(String.class);
	}

	public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
	{
		return getAs(Boolean.class);
	}

	public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
	{
		return getAs(Integer.class);
	}

	public double getAsDouble() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException
	{
		return getAs(Double.class);
	}
}
