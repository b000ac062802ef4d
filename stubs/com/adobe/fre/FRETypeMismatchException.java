package com.adobe.fre;

/** Stand-in for the AIR runtime's exception: the object is not of the asked type. */
public class FRETypeMismatchException extends Exception
{
}
