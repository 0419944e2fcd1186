/*
 * Groups the two injected use cases; each accessor returns the same instance every time it is
 * called.
 */
package startusecases

import javax.inject.Inject

/**
 * What the launcher does: prepare the stored session and, for debug starts, log in.
 */
class StartUseCases @Inject constructor(
    private val init: InitUseCase,
    private val login: LoginUseCase
) {
    fun initUseCase() = init

    fun loginUseCase() = login
}
