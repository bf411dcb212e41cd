package com.ElbeLor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Android host as `am start` would: grants the permissions the manifest asks for,
 * starts the activity named by -Dscreen with the string extras of -Dextras ("key=value;..."),
 * after writing -Dprefs ("file/key=value;...", a value "@path" is that file's text), lets the
 * main looper run and prints the texts on the screen. Not named *Test: the test command skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class AmStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		for (String pref : System.getProperty("prefs", "").split(";")) {
			if (pref.isEmpty()) continue;
			String value = pref.substring(pref.indexOf('=') + 1);
			if (value.startsWith("@")) value = new String(Files.readAllBytes(Paths.get(value.substring(1))), "UTF-8");
			app.getSharedPreferences(pref.substring(0, pref.indexOf('/')), 0).edit().putString(pref.substring(pref.indexOf('/') + 1, pref.indexOf('=')), value).commit();
		}
		Class<? extends Activity> screen = Class.forName("com.ElbeLor." + System.getProperty("screen")).asSubclass(Activity.class);
		Intent intent = new Intent(app, screen);
		for (String extra : System.getProperty("extras", "").split(";")) {
			if (!extra.isEmpty()) intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
		}
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (!view.isShown()) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}
}
