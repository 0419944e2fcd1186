// Minimal: common class (ErrorType), the lead merges twins
package common

/** Why a call failed as the screen tells it: no connection, or anything else. */
enum class ErrorType {
    /**
     * Declaration order gives NETWORK ordinal 0 and UNKNOWN ordinal 1.
     */
    NETWORK,
    UNKNOWN
}
