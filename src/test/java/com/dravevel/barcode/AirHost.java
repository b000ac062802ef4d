package com.dravevel.barcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The hosts' part under Robolectric, for the example and the tests: the AIR runtime's (the
 * extension created and asked for its context, command called with FREObjects, the status events
 * printed and kept) and Android's (the recorded activities launched, their results handed back).
 */
public class AirHost
{
	public final List<String> events = new ArrayList<String>();
	public final Activity airApp = Robolectric.buildActivity(Activity.class).setup().get();
	private final FREContext context;
	private final FREFunction command;

	public AirHost()
	{
		FREExtension extension = new MyExtension();
		extension.initialize();
		context = extension.createContext(null);
		context.activity = airApp;
		context.statusEvents = (code, level) -> {
			System.out.println("status event: " + code + " \"" + level + "\"");
			events.add(code + " " + level);
		};
		command = context.getFunctions().get("command");
	}

	/** Calls command as the AIR app does: the command name, then its String and Boolean arguments. */
	public FREObject call(Object... args) throws Exception
	{
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++)
			objects[i] = args[i] instanceof Boolean ? FREObject.newObject((Boolean) args[i]) : FREObject.newObject((String) args[i]);
		FREObject result = command.call(context, objects);
		System.out.println(args[0] + " returns " + (result == null ? null : result.getAsBool()));
		return result;
	}

	/** Launches the activity that was started last, from its intent, and hands its result to `from` if it was asked for. */
	public static Activity launch(Activity from) throws Exception
	{
		ShadowActivity shadow = shadowOf(from);
		ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
		Intent intent = shadow.getNextStartedActivity();
		Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		if (forResult != null) shadow.receiveResult(intent, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
		return next;
	}

	/** Launches the app as Android does: its launcher entry in the manifest. */
	public static Activity launchApp() throws Exception
	{
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		home.startActivity(home.getPackageManager().getLaunchIntentForPackage(home.getPackageName()));
		return launch(home);
	}
}
