/*
 * Base class for the Robolectric screen tests. Before each test it signs in as ME through the
 * property the FirebaseAuth stub reads, and it clears the database nodes the screens use. Its
 * helpers seed and read that database, start screens, and drive rows, menus and dialogs. The stub
 * database posts listener events to the main looper, so each helper that writes, starts or taps
 * idles the looper before returning, and assertions see the updated screen.
 */
package com.ElbeLor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the screen tests share: an empty database, a signed-in user, and a user's hands. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

	static final String ME = "u2";

	@Before
	public void emptyDatabase() {
		System.setProperty("firebase.auth.uid", ME);
		// The stub database is held in a static field, so these nodes are cleared explicitly;
		// other nodes are left as they were.
		for (String node : new String[] {"Post", "usersdata", "comments"}) {
			FirebaseDatabase.getInstance().getReference(node).removeValue();
		}
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the screens' 200 ms timers fire, then runs what they posted. */
	static void afterTimer() throws InterruptedException {
		// This is a real wall-clock wait of twice the timers' delay, so every call adds 400 ms to
		// the test.
		Thread.sleep(400);
		idle();
	}

	static void put(String path, String... keyValues) {
		HashMap<String, Object> map = new HashMap<>();
		// Arguments alternate key and value: put(p, "a", "1", "b", "2") merges {a=1, b=2} into the
		// node and keeps its other children; an odd count throws on the last key.
		for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
		FirebaseDatabase.getInstance().getReference(path).updateChildren(map);
		idle();
	}

	static void remove(String path) {
		FirebaseDatabase.getInstance().getReference(path).removeValue();
		idle();
	}

	static Object stored(String path) {
		// A one-element array lets the callback, which runs only once the looper idles, hand back
		// the value; it stays null if the node is missing.
		final Object[] value = new Object[1];
		FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
			@Override
			public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
				value[0] = snapshot.getValue(new com.google.firebase.database.GenericTypeIndicator<Object>() {});
			}
			@Override
			public void onCancelled(com.google.firebase.database.DatabaseError error) {
			}
		});
		idle();
		return value[0];
	}

	static <T extends Activity> T start(Class<T> screen, String... extras) {
		return started(screen, extras).get();
	}

	/** Starts the screen and keeps its controller, to stop and start it again as Android would. */
	static <T extends Activity> ActivityController<T> started(Class<T> screen, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
		// setup runs create, start and resume, so the screen's start-up reads are already
		// registered when the idle below delivers them.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		idle();
		return controller;
	}

	/** Starts the screen an intent that the app built names, as Android would. */
	static Activity open(Intent intent) throws ClassNotFoundException {
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		idle();
		return activity;
	}

	static void prefs(String file, String key, String value) {
		RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).edit().putString(key, value).commit();
	}

	static String pref(String file, String key) {
		// A missing key gives an empty string, not null.
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).getString(key, "");
	}

	static List<View> rows(Activity activity) {
		RecyclerView list = activity.findViewById(R.id.recyclerview1);
		List<View> rows = new ArrayList<>();
		// Only the rows currently attached as children are listed, in child order; rows not laid
		// out are missing.
		for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
		return rows;
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void tap(View view, int id) {
		view.findViewById(id).performClick();
		idle();
	}

	static List<String> menu() {
		List<String> titles = new ArrayList<>();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		for (int i = 0; i < popup.getMenu().size(); i++) titles.add(popup.getMenu().getItem(i).getTitle().toString());
		return titles;
	}

	static void choose(String title) {
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		for (int i = 0; i < popup.getMenu().size(); i++) {
			MenuItem item = popup.getMenu().getItem(i);
			// The item listener is called directly instead of clicking, and every item with that
			// title gets the call.
			if (item.getTitle().toString().equals(title)) shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
		}
		idle();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void confirm() {
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Taps Send in the mail dialog shown last, first with an empty body (nothing may start),
	 * then with body; gives the mail intent the chooser got.
	 */
	static Intent mailWithBody(Activity activity, String body) {
		AlertDialog mail = dialog();
		mail.findViewById(R.id.send).performClick();
		// started pops the next started intent, so this asserts that the empty send started
		// nothing, and the dialog must stay open.
		assertNull(started(activity));
		assertTrue(mail.isShowing());
		((EditText) mail.findViewById(R.id.bodymail)).setText(body);
		mail.findViewById(R.id.send).performClick();
		return chosen(activity);
	}

	static Intent started(Activity activity) {
		// Robolectric removes the intent it returns, so each started intent can be read once; the
		// result is null when none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The intent a chooser was asked to send. */
	static Intent chosen(Activity activity) {
		// A chooser intent carries the intent it offers under EXTRA_INTENT.
		return started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
	}
}
