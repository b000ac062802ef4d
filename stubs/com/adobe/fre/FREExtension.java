package com.adobe.fre;

/** Stand-in for the AIR runtime's extension initializer: the runtime initializes it, asks it for a context and disposes it. */
public interface FREExtension
{
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
