package co.solsatra.matching

import androidx.lifecycle.ViewModel
import co.solsatra.endpoint.objects.Category
import usecase.GetAllCategoriesUseCase

class SelectMatchingCategoryViewModel(
    private val getAllCategoriesUseCase: GetAllCategoriesUseCase
) : ViewModel() {

    //------------------------------//
    //---------- Methods ----------//
    //------------------------------//

    fun getCategories(): List<Category> {
        // No caching here: the use case runs again on every call.
        return getAllCategoriesUseCase.execute()
    }

}
