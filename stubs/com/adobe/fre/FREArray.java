package com.adobe.fre;

/** Stand-in for the AIR runtime's ActionScript Array: it holds its elements. */
public class FREArray extends FREObject
{
	private FREArray(int length)
	{
		super(new FREObject[length]);
	}

	public static FREArray newArray(int length) throws FREASErrorException, FREWrongThreadException
	{
		return new FREArray(length);
	}

	public int getLength() throws FREInvalidObjectException, FREWrongThreadException
	{
		// Returns int here, while AIR's FREArray.getLength returns long.
		return ((FREObject[]) value).length;
	}

	public FREObject getObjectAt(int index) throws FREInvalidObjectException, FREWrongThreadException
	{
		return ((FREObject[]) value)[index];
	}

	public void setObjectAt(int index, FREObject element) throws FREInvalidObjectException, FRETypeMismatchException, FREWrongThreadException
	{
		((FREObject[]) value)[index] = element;
	}
}
