/* Stand-in for Firebase Realtime Database's GenericTypeIndicator: see FirebaseDatabase. */
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
