package resource

/** A value of a flow that may not hold data yet. */
data class Resource<out T>(val data: T? = null)
