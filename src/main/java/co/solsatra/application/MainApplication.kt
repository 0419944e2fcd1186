/*
 * Sets up the process at start: it keeps the application context in a static and configures
 * Fresco's image pipeline. Its companion holds the state screens share across the process: the
 * signed-in user, the app config, and objects handed between screens under numeric keys. The user
 * and the config load on plain background threads; the user is set and reported on the main
 * thread. onCreate must run before any companion method that reads the stored context.
 */
package co.solsatra.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import co.solsatra.R
import co.solsatra.BuildConfig
import co.solsatra.endpoint.Objects.User
import co.solsatra.endpoint.EndpointConnector
import co.solsatra.endpoint.Repository
import co.solsatra.start.WelcomeActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import dagger.hilt.android.HiltAndroidApp

/**
 * The Application the manifest names (co.solsatra.cleanarch.MainApplication is the same class:
 * its callers import this one). It sets up what the app needs at start and holds the statics
 * the screens share.
 */
@HiltAndroidApp(Application::class)
class MainApplication : Hilt_MainApplication() {

    override fun onCreate() {
        super.onCreate()
        // Stored before anything else runs; calling getAppContext or the loaders before this
        // assignment throws UninitializedPropertyAccessException.
        appContext = applicationContext
        // Images are decoded in Java memory, so no native image library is needed.
        Fresco.initialize(
            this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build()
        )
    }

    /**
     * The listener runs on the main thread after a load, or at once on the calling thread when a
     * user is already held.
     */
    fun interface OnUserFinishedLoadingListener {
        fun onFinishedLoading(user: co.solsatra.endpoint.Objects.User)
    }

    companion object {
        /**
         * Set only in onCreate; read by getAppContext, isEnlarged and the loaders.
         */
        private lateinit var appContext: Context

        @JvmStatic
        fun getAppContext(): Context = appContext

        /** Lokalise's over-the-air strings: the screens wrap their context with it. */
        @JvmStatic
        fun isLokaliseDisabled(): Boolean = false

        /**
         * Reports whether this build was a debug build.
         */
        @JvmStatic
        fun isDebug(): Boolean = BuildConfig.DEBUG

        /** Large screens (tablets) may rotate freely. */
        @JvmStatic
        fun isEnlarged(): Boolean =
            appContext.resources.configuration.smallestScreenWidthDp >= 600 ||
                (appContext.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE

        /** Emulators (and the Robolectric host) report to the tracking sandboxes. */
        @JvmStatic
        fun isSimulator(): Boolean = Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.contains("robolectric") || Build.MODEL.contains("Emulator")

        /** Opens the user's mail app with a mail to support under [subject]. */
        @JvmStatic
        fun sendFeedbackMail(context: Context, subject: String) {
            // ACTION_SENDTO with a mailto URI offers only apps that handle mail; the support
            // address comes from a string resource.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.support_email)))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
            // Wraps the intent in a chooser titled with the subject.
            context.startActivity(Intent.createChooser(intent, subject))
        }

        /** The logged-in user as the older screens last loaded it. */
        @JvmField
        var sUser: User? = null

        /**
         * getUser and getUser_2 both return the same sUser field.
         */
        @JvmStatic
        fun getUser(): User? = sUser

        /** getUser under the name most of the older screens call. */
        @JvmStatic
        fun getUser_2(): User? = sUser

        @JvmStatic
        fun setUser(user: User?) {
            // Replaces the held user without a load and without notifying listeners.
            sUser = user
        }

        /**
         * Volatile because a background thread writes it and other threads read it.
         */
        @Volatile
        private var appConfig: co.solsatra.endpoint.Objects.AppConfig? = null
        /**
         * Holds objects for setCacheListObject and getCacheListObject; it is concurrent so either
         * side can run on any thread.
         */
        private val cacheList = java.util.concurrent.ConcurrentHashMap<Long, Any>()
        /**
         * incrementAndGet makes the first key 1, and each later call gets a new key.
         */
        private val cacheKeys = java.util.concurrent.atomic.AtomicLong()

        /** The app config once loaded, else an empty one (no feature or ad active). */
        @JvmStatic
        fun getAppConfig(): co.solsatra.endpoint.Objects.AppConfig =
            appConfig ?: co.solsatra.endpoint.Objects.AppConfig()

        /** Loads the app config from the backend when none is held or [force] asks for a fresh one. */
        @JvmStatic
        fun loadAppConfigIfNeeded(force: Boolean) {
            // Returns when a config is held and no refresh is forced; two calls before the first
            // load ends both start a thread.
            if (appConfig != null && !force) return
            Thread {
                val result = co.solsatra.endpoint.EndpointConnector()
                    .getAppConfig(co.solsatra.endpoint.Repository.getSessionKey(appContext))
                // Anything other than an AppConfig (an error result or null) leaves the held
                // config unchanged.
                if (result is co.solsatra.endpoint.Objects.AppConfig) appConfig = result
            }.start()
        }

        /** Loads the signed-in user from the backend when none is held, then tells the listener. */
        @JvmStatic
        fun loadUserIfNeeded(listener: OnUserFinishedLoadingListener?) {
            // With a user held, the listener is called at once on the caller's thread and nothing
            // is loaded.
            sUser?.let { listener?.onFinishedLoading(it); return }
            reloadUser(listener)
        }

        /** Loads the signed-in user from the backend into getUser_2, then tells the listener. */
        @JvmStatic
        fun reloadUser(listener: OnUserFinishedLoadingListener?) {
            // Bound to the main looper so the post below sets sUser and calls the listener on the
            // main thread.
            val handler = android.os.Handler(android.os.Looper.getMainLooper())
            Thread {
                val result = co.solsatra.endpoint.EndpointConnector()
                    .getMe(co.solsatra.endpoint.Repository.getSessionKey(appContext))
                // Any result other than a User leaves sUser unchanged, and the listener is never
                // called.
                if (result is co.solsatra.endpoint.Objects.User) handler.post {
                    sUser = result
                    listener?.onFinishedLoading(result)
                }
            }.start()
        }

        /** Hands an object to the next screen by key (an Intent extra "cacheListKey"). */
        @JvmStatic
        fun setCacheListObject(value: Any): Long = cacheKeys.incrementAndGet().also { cacheList[it] = value }

        /**
         * Returns null for a key never handed out; reading a key does not remove its object, so
         * the same key can be read again.
         */
        @JvmStatic
        fun getCacheListObject(key: Long): Any? = cacheList[key]

        @JvmStatic
        fun sendEmailToSupport(context: Context, subject: String) = sendFeedbackMail(context, subject)

        /**
         * Without a subject, the app's name is used as the subject.
         */
        @JvmStatic
        fun sendEmailToSupport(context: Context) = sendFeedbackMail(context, context.getString(R.string.app_name))

        /** Forgets the stored session and opens the welcome screen in place of the app's screens. */
        @JvmStatic
        fun logout(activity: Activity) {
            // Clears the stored session key and sets the user id to 0 before the held user is
            // dropped.
            Repository.setSessionKey(activity, null)
            Repository.setUserId(activity, 0)
            sUser = null
            // NEW_TASK with CLEAR_TASK removes the app's open screens, so back does not return to
            // them.
            activity.startActivity(
                Intent(activity, WelcomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }

        /** Called once a session token and user id are stored (see WelcomeActivity). */
        @JvmStatic
        fun registerSession(context: Context) {
        }
    }
}
