// Stand-in for Firebase Authentication (sign-in service): signs in the user a replacement-server custom token names.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.Base64

class FirebaseAuth private constructor() {
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    val uid: String? get() = currentUser?.uid

    /**
     * The token is an unsigned JWT whose payload carries uid, phone and claims; its user becomes
     * the current user. A token without a readable uid fails the task.
     */
    fun signInWithCustomToken(token: String): Task<AuthResult> = try {
        // The token is never sent and its signature is never checked, while Firebase exchanges a
        // signed custom token with its auth server and completes the task later.
        val payload = JsonParser.parseString(String(Base64.getUrlDecoder().decode(token.split('.')[1]))).asJsonObject
        @Suppress("UNCHECKED_CAST")
        val claims = payload.get("claims")?.let { Gson().fromJson(it, Map::class.java) as Map<String, Any> } ?: emptyMap()
        val user = FirebaseUser(payload.get("uid").asString, payload.get("phone")?.asString, claims)
        currentUser = user
        Tasks.forResult(AuthResult(user))
    } catch (e: Exception) {
        Tasks.forException(IllegalArgumentException("Invalid custom token", e))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseAuth = FirebaseApp.getInstance().service(FirebaseAuth::class.java) { FirebaseAuth() }
    }
}

class FirebaseUser(val uid: String, val phoneNumber: String?, private val claims: Map<String, Any>) {
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult(claims))
}

class AuthResult(val user: FirebaseUser?)

class GetTokenResult(val claims: Map<String, Any>)
