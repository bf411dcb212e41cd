/* Stand-in for Firebase Realtime Database's DatabaseReference: see FirebaseDatabase. */
package com.google.firebase.database;

import java.util.Map;

public class DatabaseReference extends Query {

	DatabaseReference(FirebaseDatabase database, String path) {
		super(database, path, null, null);
	}

	public DatabaseReference child(String key) {
		return new DatabaseReference(database, path + "/" + key);
	}

	/**
	 * Entry keys are stored as single child names here; Firebase reads slashed keys as paths and
	 * null values as removals.
	 */
	public void updateChildren(Map<String, Object> update) {
		database.write(path, update);
	}

	public void removeValue() {
		database.write(path, null);
	}
}
