/*
 * Exposes the category list to SelectMatchingCategoryActivity by passing each getCategories call
 * straight to the injected GetAllCategoriesUseCase, which Hilt supplies through the constructor.
 */
package co.solsatra.matching

import androidx.lifecycle.ViewModel
import co.solsatra.endpoint.objects.Category
import usecase.GetAllCategoriesUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SelectMatchingCategoryViewModel @Inject constructor(
    private val getAllCategoriesUseCase: GetAllCategoriesUseCase
) : ViewModel() {

    //------------------------------//
    //---------- Methods ----------//
    //------------------------------//

    fun getCategories(): List<Category> {
        return getAllCategoriesUseCase.execute()
    }

}
