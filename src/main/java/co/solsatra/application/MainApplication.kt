package co.solsatra.application

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import co.solsatra.R
import co.solsatra.BuildConfig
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

    companion object {
        private lateinit var appContext: Context

        @JvmStatic
        fun getAppContext(): Context = appContext

        /** Lokalise's over-the-air strings: the screens wrap their context with it. */
        @JvmStatic
        fun isLokaliseDisabled(): Boolean = false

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
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.support_email)))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
            context.startActivity(Intent.createChooser(intent, subject))
        }

        @JvmStatic
        fun sendEmailToSupport(context: Context, subject: String) = sendFeedbackMail(context, subject)

        @JvmStatic
        fun sendEmailToSupport(context: Context) = sendFeedbackMail(context, context.getString(R.string.app_name))

        /** Called once a session token and user id are stored (see WelcomeActivity). */
        @JvmStatic
        fun registerSession(context: Context) {
        }
    }
}
