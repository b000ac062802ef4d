package com.adobe.fre;

/** Stand-in for the AIR runtime's exception: the object is no longer valid. */
public class FREInvalidObjectException extends Exception
{
}
