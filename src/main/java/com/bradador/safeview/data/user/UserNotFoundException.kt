package com.bradador.safeview.data.user

/**
 * Thrown where a job needs the signed-in person and nobody is signed in.
 */
class UserNotFoundException : Exception("No user is signed in")
