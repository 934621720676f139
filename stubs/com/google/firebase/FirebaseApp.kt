// Stand-in for Firebase's FirebaseApp and FirebaseOptions: the default app, keeping the context it is given and one instance of each service.
package com.google.firebase

import android.content.Context

/**
 * Carries only a project id, while Firebase's options also hold the app id and API key.
 */
class FirebaseOptions(val projectId: String?)

class FirebaseApp private constructor(val applicationContext: Context?, val options: FirebaseOptions) {
    private val services = HashMap<Class<*>, Any>()

    /** The app's single instance of a service, made on first use. */
    fun <T : Any> service(type: Class<T>, make: () -> T): T = synchronized(services) {
        type.cast(services.getOrPut(type, make))
    }

    companion object {
        private var default: FirebaseApp? = null

        /**
         * The same application context gives the same app back; another one (each Robolectric test
         * has its own Application) starts a new app whose services hold no data and no user yet.
         */
        @JvmStatic
        @Synchronized
        fun initializeApp(context: Context): FirebaseApp {
            val appContext = context.applicationContext ?: context
            default?.let { if (it.applicationContext === appContext) return it }
            val id = appContext.resources.getIdentifier("project_id", "string", appContext.packageName)
            val options = FirebaseOptions(if (id != 0) appContext.getString(id) else null)
            return FirebaseApp(appContext, options).also { default = it }
        }

        /** The default app; without initializeApp, one with no context. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseApp = default ?: FirebaseApp(null, FirebaseOptions(null)).also { default = it }
    }
}
