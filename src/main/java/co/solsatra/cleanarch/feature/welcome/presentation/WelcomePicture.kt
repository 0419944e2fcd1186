package co.solsatra.cleanarch.feature.welcome.presentation

/**
 * One picture of the welcome screen's collage.
 */
data class WelcomePicture(val url: String)
