package com.adobe.fre;

/** Stand-in for the AIR runtime's native function: the runtime calls it with the app's arguments. */
public interface FREFunction
{
	FREObject call(FREContext context, FREObject[] args);
}
