package api

/** Why the title suggestions could not be fetched. */
enum class SuggestionErrorType { NETWORK, UNKNOWN }
