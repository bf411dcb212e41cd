/*
 * Stand-in for Firebase Authentication, a sign-in service that is not rebuilt here: the user
 * is signed in as the uid named by the system property "firebase.auth.uid", and signed out
 * without one.
 */
package com.google.firebase.auth;

public class FirebaseAuth {

	private static final FirebaseAuth instance = new FirebaseAuth();

	public static FirebaseAuth getInstance() {
		return instance;
	}

	public FirebaseUser getCurrentUser() {
		String uid = System.getProperty("firebase.auth.uid");
		return uid == null ? null : new FirebaseUser(uid);
	}
}
