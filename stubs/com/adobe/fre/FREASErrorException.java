package com.adobe.fre;

/** Stand-in for the AIR runtime's exception: an ActionScript error was thrown. */
public class FREASErrorException extends Exception
{
}
