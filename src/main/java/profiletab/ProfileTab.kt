package profiletab

/**
 * The tabs of the profile screen.
 */
enum class ProfileTab
