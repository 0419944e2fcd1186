package resource

import api.ApiResponse

/** An answer of the current-user call, read by collectors that take its data as a User. */
typealias Response = ApiResponse<*>
