/* Stand-in for Firebase Realtime Database's Query: see FirebaseDatabase. */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class Query {

	final FirebaseDatabase database;
	final String path;
	private final String orderBy;
	private final Object equalTo;

	Query(FirebaseDatabase database, String path, String orderBy, Object equalTo) {
		this.database = database;
		this.path = path;
		this.orderBy = orderBy;
		this.equalTo = equalTo;
	}

	/**
	 * No ordering happens here; Firebase returns the children sorted by this child's value.
	 */
	public Query orderByChild(String key) {
		return new Query(database, path, key, null);
	}

	public Query equalTo(String value) {
		return new Query(database, path, orderBy, value);
	}

	public ValueEventListener addValueEventListener(ValueEventListener listener) {
		database.listen(this, listener, null, true);
		return listener;
	}

	public void addListenerForSingleValueEvent(ValueEventListener listener) {
		database.listen(this, listener, null, false);
	}

	public ChildEventListener addChildEventListener(ChildEventListener listener) {
		database.listen(this, null, listener, true);
		return listener;
	}

	/**
	 * This drops the listener from every query, not just this one as in Firebase.
	 */
	public void removeEventListener(ValueEventListener listener) {
		database.unlisten(listener);
	}

	public void removeEventListener(ChildEventListener listener) {
		database.unlisten(listener);
	}

	String key() {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** The children whose child orderBy equals equalTo; the whole value without a filter. */
	Object filter(Object value) {
		if (equalTo == null || !(value instanceof Map)) return value;
		Map<String, Object> matches = new HashMap<>();
		for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
			if (child.getValue() instanceof Map && equalTo.equals(((Map<?, ?>) child.getValue()).get(orderBy))) {
				matches.put(child.getKey().toString(), child.getValue());
			}
		}
		return matches;
	}
}
