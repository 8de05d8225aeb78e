// Stand-in for com.google.firebase.auth.AuthResult, which no registry here serves: the result of
// a sign-in through the FirebaseAuth stand-in.
package com.google.firebase.auth;

public interface AuthResult {
}
