package app.text;

import android.app.Application;
import android.content.Context;

/** Hands back the app's Application object (MyApplication), under both names its callers use. */
public class ShellApplication {

	public static Application getApp(Application application) {
		return application;
	}

	public static Application getAppInstance(Context context) {
		return getApp((Application) context.getApplicationContext());
	}
}
