package co.solsatra.cleanarch.feature.createEdit.presentation

import co.solsatra.endpoint.objects.Gender
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import resource.Resource

internal class UserCollector(
    private val model: CreateEditMatchingViewModel,
) : FlowCollector<Resource<User>> {

    override suspend fun emit(value: Resource<User>) {
        // A resource with no data, such as loading or error, clears the user and falls back to
        // Gender.ALL.
        val gender = value.data?.gender ?: Gender.ALL;
        model.mutableState.update { it.copy(userGender = gender, currentUser = value.data) };
    }
}
