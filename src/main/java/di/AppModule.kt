/*
 * Supplies Hilt's singleton component with a JSON parser, Play's in-app update manager and a typed
 * handle to the application. Moshi and the update manager are created once per app. The
 * application provider casts the injected context on each request and throws ClassCastException if
 * the application class is not MainApplication.
 */
package di

import android.content.Context
import co.solsatra.application.MainApplication
import co.solsatra.cleanarch.data.model.ProductTypeAdapter
import co.solsatra.cleanarch.domain.model.ViewKeyAdapter
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * What Hilt cannot build from an @Inject constructor: the Moshi of the API client, Play's
 * AppUpdateManager and the application as MainApplication.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * The project's adapters first; then the committed *JsonAdapter classes serve the models that
     * have one and reflection the others.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(ProductTypeAdapter())
        .add(ViewKeyAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()

    /** The ViewModels that take the app itself. */
    @Provides
    fun provideMainApplication(@ApplicationContext context: Context): MainApplication = context as MainApplication

    /**
     * AppUpdateManagerFactory.create needs a context; using the application context means the
     * single manager holds no activity.
     */
    @Provides
    @Singleton
    fun provideAppUpdateManager(@ApplicationContext context: Context): AppUpdateManager =
        AppUpdateManagerFactory.create(context)
}
