// Stand-in for the firebase-auth exceptions (com.google.firebase.auth): FirebaseAuthException and the kinds the
// app tells apart.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

open class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthWeakPasswordException(errorCode: String, message: String) : FirebaseAuthInvalidCredentialsException(errorCode, message)

class FirebaseAuthInvalidUserException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthUserCollisionException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

/**
 * Carries no resolver here, unlike Firebase's, whose getResolver completes a second-factor
 * sign-in.
 */
class FirebaseAuthMultiFactorException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)
