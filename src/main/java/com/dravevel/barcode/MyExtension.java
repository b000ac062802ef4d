/*
 * Acts as the entry point the AIR runtime instantiates. initialize does nothing, and createContext
 * builds a fresh MyContext and publishes it in a static field. dispose clears that field again.
 * createContext must therefore run before anything reads the field, and any read after dispose
 * sees null.
 */
package com.dravevel.barcode;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The extension's initializer, which the AIR runtime creates. The one context it makes is kept in
 * AS3_CONTEXT, through which AirCommand.toDispatch sends the scan's status events.
 */
public class MyExtension implements FREExtension {

	/**
	 * Public and static, so it holds only the latest context: a second createContext overwrites
	 * it, and it is null before the first call and after dispose.
	 */
	public static FREContext AS3_CONTEXT;

	/* ---------------------------------------------------------------------------------------------- *\
	   --------------------------------------------------------------------------------------------
	   > EXTENSION.INITIALIZE()
	\* ---------------------------------------------------------------------------------------------- */

	@Override public void initialize() 
	{
	}

	/* ---------------------------------------------------------------------------------------------- *\
	   --------------------------------------------------------------------------------------------
	   > EXTENSION.CREATECONTEXT()
	\* ---------------------------------------------------------------------------------------------- */

	@Override public FREContext createContext(String contextType) 
	{
		// contextType is never read, so AirHost's null works and every request gets a new
		// MyContext.
		AS3_CONTEXT = new MyContext();
		return AS3_CONTEXT;
	}

	/* ---------------------------------------------------------------------------------------------- *\
	   --------------------------------------------------------------------------------------------
	   > EXTENSION.DISPOSE()
	\* ---------------------------------------------------------------------------------------------- */

	@Override public void dispose() 
	{
		// Only the reference is dropped; nothing here disposes the context itself, so later
		// readers of AS3_CONTEXT must expect null.
		AS3_CONTEXT = null;
	}
}
