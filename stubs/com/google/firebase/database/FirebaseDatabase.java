/*
 * Stand-in for Firebase Realtime Database, which no registry here serves: one JSON tree in
 * memory, shared by the whole app, with only the members this app calls. At first use it is
 * filled from the export file named by the system property "firebase.database" (none: empty).
 * Listeners hear of changes on the main thread, after the call that caused them has returned.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;

public class FirebaseDatabase {

	private static FirebaseDatabase instance;

	private Map<String, Object> root = new HashMap<>();
	private final List<Registration> registrations = new ArrayList<>();

	public static synchronized FirebaseDatabase getInstance() {
		if (instance == null) {
			instance = new FirebaseDatabase();
			String file = System.getProperty("firebase.database");
			if (file != null) {
				try (Reader reader = new FileReader(file)) {
					instance.root = (Map<String, Object>) copy(new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(reader, Map.class));
				} catch (IOException e) {
					throw new IllegalStateException("cannot read " + file, e);
				}
			}
		}
		return instance;
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, path);
	}

	Object valueAt(Map<String, Object> tree, String path) {
		Object node = tree;
		for (String key : path.split("/")) {
			if (!(node instanceof Map)) return null;
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	/** Merges the update into the node at path, or removes that node when update is null. */
	void write(String path, Map<String, Object> update) {
		Map<String, Object> before = (Map<String, Object>) copy(root);
		String[] keys = path.split("/");
		Map<String, Object> node = root;
		int depth = update == null ? keys.length - 1 : keys.length;
		for (int i = 0; i < depth; i++) {
			if (!(node.get(keys[i]) instanceof Map)) {
				if (update == null) return;
				node.put(keys[i], new HashMap<String, Object>());
			}
			node = (Map<String, Object>) node.get(keys[i]);
		}
		if (update == null) {
			node.remove(keys[keys.length - 1]);
		} else {
			for (Map.Entry<String, Object> entry : update.entrySet()) {
				node.put(entry.getKey(), copy(entry.getValue()));
			}
		}
		for (Registration registration : new ArrayList<>(registrations)) {
			registration.changed(before);
		}
	}

	void listen(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean keep) {
		Registration registration = new Registration(query, valueListener, childListener);
		registration.changed(null);
		if (keep) registrations.add(registration);
	}

	/** Stops the listener's events, from every query it was added to. */
	void unlisten(Object listener) {
		registrations.removeIf(registration -> registration.valueListener == listener || registration.childListener == listener);
	}

	static void post(Runnable event) {
		new Handler(Looper.getMainLooper()).post(event);
	}

	static Object copy(Object value) {
		if (!(value instanceof Map)) return value;
		HashMap<String, Object> copy = new HashMap<>();
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
			copy.put(entry.getKey().toString(), copy(entry.getValue()));
		}
		return copy;
	}

	private class Registration {
		final Query query;
		final ValueEventListener valueListener;
		final ChildEventListener childListener;

		Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
			this.query = query;
			this.valueListener = valueListener;
			this.childListener = childListener;
		}

		/** Tells the listener how the query's data differs from what it was in before (null: nothing). */
		void changed(Map<String, Object> before) {
			final Object then = before == null ? null : query.filter(valueAt(before, query.path));
			final Object now = copy(query.filter(valueAt(root, query.path)));
			if (valueListener != null) {
				if (before == null || !Objects.equals(then, now)) {
					post(() -> valueListener.onDataChange(new DataSnapshot(query.key(), now)));
				}
				return;
			}
			Map<?, ?> thenChildren = then instanceof Map ? (Map<?, ?>) then : new HashMap<>();
			Map<?, ?> nowChildren = now instanceof Map ? (Map<?, ?>) now : new HashMap<>();
			TreeSet<String> keys = new TreeSet<>();
			for (Object key : thenChildren.keySet()) keys.add(key.toString());
			for (Object key : nowChildren.keySet()) keys.add(key.toString());
			for (String key : keys) {
				final DataSnapshot child = new DataSnapshot(key, nowChildren.get(key));
				if (!thenChildren.containsKey(key)) {
					post(() -> childListener.onChildAdded(child, null));
				} else if (!nowChildren.containsKey(key)) {
					final DataSnapshot removed = new DataSnapshot(key, thenChildren.get(key));
					post(() -> childListener.onChildRemoved(removed));
				} else if (!Objects.equals(thenChildren.get(key), nowChildren.get(key))) {
					post(() -> childListener.onChildChanged(child, null));
				}
			}
		}
	}
}
