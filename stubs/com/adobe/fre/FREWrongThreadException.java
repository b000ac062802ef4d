package com.adobe.fre;

/** Stand-in for the AIR runtime's exception: the call came from another thread than the runtime's. */
public class FREWrongThreadException extends Exception
{
}
