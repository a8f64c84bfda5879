// Stands in for Firebase's ktx entry object, the receiver of the Firebase.messaging and Firebase.dynamicLinks accessors.
package com.google.firebase.ktx

object Firebase
