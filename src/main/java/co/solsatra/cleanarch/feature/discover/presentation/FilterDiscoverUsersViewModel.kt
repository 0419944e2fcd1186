/*
 * Keeps an editable copy of the saved user filter, loaded from settings at construction.
 * applyFilter replaces the copy and hands it to the set-filter use case, while reloadSavedFilter
 * rereads settings and drops unapplied changes.
 */
package co.solsatra.cleanarch.feature.discover.presentation

import O3.SettingsRepository
import androidx.lifecycle.ViewModel
import co.solsatra.cleanarch.domain.model.UserFilter
import y4.SetFilterUseCase

class FilterDiscoverUsersViewModel(
    private val settingsRepository: SettingsRepository,
    private val setFilterUseCase: SetFilterUseCase
) : ViewModel() {
    var filter: UserFilter = settingsRepository.getFilter()

    fun applyFilter(filter: UserFilter) {
        this.filter = filter
        setFilterUseCase.execute(filter)
    }

    fun reloadSavedFilter() {
        this.filter = settingsRepository.getFilter()
    }
}
