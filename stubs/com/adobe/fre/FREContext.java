package com.adobe.fre;

import android.app.Activity;

import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Stand-in for the AIR runtime's extension context. The host (the example, a test) hands in the
 * activity the AIR app runs in and receives the status events that the runtime would pass on to
 * ActionScript.
 */
public abstract class FREContext
{
	public Activity activity;
	public BiConsumer<String, String> statusEvents;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity()
	{
		return activity;
	}

	public void dispatchStatusEventAsync(String code, String level)
	{
		if (statusEvents != null) statusEvents.accept(code, level);
	}
}
