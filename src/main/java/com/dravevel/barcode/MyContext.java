/*
 * Exposes a single native function to ActionScript, named "command" and backed by an AirCommand,
 * whose switch handles every barcode operation. getFunctions builds a new map and a new AirCommand
 * on each call. dispose only drops the map.
 */
package com.dravevel.barcode;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class MyContext extends FREContext {
	
	/* ---------------------------------------------------------------------------------------------- *\
	   --------------------------------------------------------------------------------------------                                             
	   > CONTEXT.DISPOSE()                                                                                                                                    
	\* ---------------------------------------------------------------------------------------------- */

	protected HashMap<String, FREFunction> functionMap;

	@Override public void dispose() 
	{

		// Only drops the map reference. It does not touch AirCommand.BARCODE_STARTER, so a running
		// scan is not finished here.
		functionMap = null;

	}

	/* ---------------------------------------------------------------------------------------------- *\
	   --------------------------------------------------------------------------------------------                                             
	   > CONTEXT.GETFUNCTIONS()                                                                                                                                    
	\* ---------------------------------------------------------------------------------------------- */

	@Override
	public Map<String, FREFunction> getFunctions() 
	{
		// A new AirCommand is created per call, so its dialog flags and cached Intent start fresh
		// each time the runtime asks for functions.
		functionMap = new HashMap<String, FREFunction>();

	    functionMap.put("command", new AirCommand());

		return functionMap;
	}
}
