/*
 * Splits login failures into wrong credentials and any other endpoint error, which is carried
 * whole.
 */
package auth

import co.solsatra.endpoint.objects.EndpointError

/**
 * Why a login failed: the backend knows no account with this email and password (it answers 403
 * for a wrong password, 406 for an unknown email), or another error of the backend or the network.
 */
sealed class AuthError {
    data object InvalidCredentials : AuthError()
    data class Failed(val error: EndpointError) : AuthError()
}
