// Stand-in for the Firebase KTX entry object (not served by Maven Central): the receiver of `Firebase.analytics`.
package com.google.firebase.ktx

object Firebase
