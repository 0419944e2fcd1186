/*
 * A process-wide holder of three switches, reached through getInstance from both Java and Kotlin.
 * Each flag can be read anywhere but written only through its setter. All three start false on
 * every launch, since nothing here stores them.
 */
package data

/**
 * The switches of the API client that the advanced settings set while the app runs. They are
 * kept here for the running process; the backend the app reaches stays the one that
 * EndpointConnector.ENDPOINT_SCHEME/ENDPOINT_URL name.
 */
class ApiClient private constructor() {

    var isLocalServer10Enabled = false
        private set
    var isLocalServer192Enabled = false
        private set
    var isScreenshotModeEnabled = false
        private set

    fun setLocalServer10Enabled(enabled: Boolean) {
        isLocalServer10Enabled = enabled
    }

    fun setLocalServer192Enabled(enabled: Boolean) {
        isLocalServer192Enabled = enabled
    }

    fun setScreenshotModeEnabled(enabled: Boolean) {
        isScreenshotModeEnabled = enabled
    }

    companion object {
        /**
         * Created eagerly with the companion; the private constructor prevents any second
         * instance.
         */
        private val instance = ApiClient()

        @JvmStatic
        fun getInstance(): ApiClient = instance
    }
}
