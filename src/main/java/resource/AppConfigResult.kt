package resource

import api.ApiResponse
import co.solsatra.endpoint.objects.AppConfig

/** An answer of the app config call. */
typealias AppConfigResult = ApiResponse<AppConfig>
