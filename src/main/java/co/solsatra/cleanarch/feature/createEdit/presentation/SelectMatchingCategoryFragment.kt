/*
 * Shows the categories as a list. A tap hands the chosen category to the creation form's view
 * model and goes back. The list comes from this screen's own view model, while the form's view
 * model is shared across the creation graph. That sharing is how the choice reaches the form after
 * navigateUp.
 */
package co.solsatra.cleanarch.feature.createEdit.presentation

import adapter.MatchingCategoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import co.solsatra.R
import co.solsatra.matching.SelectMatchingCategoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.SelectMatchingCategoryBinding

/**
 * The category step of the creation graph: a tap sets the category of the matching being created
 * and goes back to the form.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class SelectMatchingCategoryFragment : Hilt_SelectMatchingCategoryFragment() {

    /**
     * Scoped to this fragment; used only to supply the list of categories.
     */
    private val viewModel: SelectMatchingCategoryViewModel by viewModels()

    /**
     * Scoped to the creation graph, so the form receives the same instance and sees the change.
     */
    private val createEditViewModel: CreateEditMatchingViewModel by hiltNavGraphViewModels(R.id.navigation_create_edit_matching)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SelectMatchingCategoryBinding.inflate(inflater, container, false)
        // The categories are copied into a new ArrayList for the adapter.
        val adapter = MatchingCategoryAdapter(requireContext(), ArrayList(viewModel.getCategories()))
        binding.listView.adapter = adapter
        // A position with no item does nothing, so nothing changes and the screen stays open.
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            adapter.getItem(position)?.let { category ->
                createEditViewModel.onCategoryChanged(category)
                // Goes back only after the category is set, so the form shows the new choice.
                findNavController().navigateUp()
            }
        }
        return binding.root
    }
}
