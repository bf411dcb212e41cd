/* Stand-in for Firebase Authentication's AuthResult, only named as a type here: see FirebaseAuth. */
package com.google.firebase.auth;

public interface AuthResult {
}
