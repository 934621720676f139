// Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx): the Firebase object, initialize and options.
package com.google.firebase.ktx

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

object Firebase

fun Firebase.initialize(context: Context): FirebaseApp? = FirebaseApp.initializeApp(context)

val Firebase.options: FirebaseOptions get() = FirebaseApp.getInstance().options
