/*
 * A title-picking screen: the user types into an input, sees suggestions from
 * SelectMatchingTitleViewModel and taps one to apply it. Text edits, the keyboard action, the
 * clear icon and suggestion taps all go to the view model, and the fragment only renders what
 * comes back. While the view is at least STARTED, two flows are collected: uiState drives the
 * progress bar, the list, the input text and the character count, and eventFlow delivers one-off
 * side effects. A successful apply returns the title to the previous destination as a fragment
 * result and navigates up.
 */
package co.solsatra.cleanarch.feature.createEdit.presentation

import databinding.SelectMatchingTitleBinding
import widget.SuggestionItemAnimator
import widget.prepareInput
import util.KeyboardHelper
import extensions.setLoading
import navigation.SelectMatchingTitleFragmentArgs
import dialog.ProgressDialogBuilder
import com.google.android.material.transition.MaterialSharedAxis
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.core.content.ContextCompat

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import co.solsatra.R
import co.solsatra.cleanarch.feature.createEdit.presentation.SelectMatchingTitleViewModel.SideEffect
import co.solsatra.cleanarch.feature.createEdit.presentation.SelectMatchingTitleViewModel.UiState

import com.google.android.material.snackbar.Snackbar

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class SelectMatchingTitleFragment : Hilt_SelectMatchingTitleFragment() {

    companion object

    private var _binding: SelectMatchingTitleBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding: SelectMatchingTitleBinding get() = _binding!!

    private val args: SelectMatchingTitleFragmentArgs by navArgs()

    /**
     * Nullable so it can be dropped together with the view in onDestroyView.
     */
    private var suggestionsAdapter: SuggestionsAdapter? = null

    private val viewModel: SelectMatchingTitleViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entering slides forward along the X axis and returning slides backward, shown by the
        // true and false flags.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SelectMatchingTitleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so both references are cleared to stop it holding the
        // destroyed view hierarchy.
        _binding = null
        suggestionsAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        // Returning true marks the keyboard action as handled; focus is cleared and the search
        // runs before the keyboard hides.
        binding.titleInput.setOnEditorActionListener { _, _, _ ->
            binding.titleInputLayout.clearFocus()
            viewModel.searchCurrentTitle()
            KeyboardHelper.hideKeyboard(requireContext(), binding.titleInput)
            true
        }

        binding.titleInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires for every change, including setText in renderState, which is why
                // renderState compares the text before setting it.
                viewModel.onQueryChanged(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        val keyword = args.title
        // The navigation argument seeds the query through the view model, and the field fills in
        // when the next state renders.
        viewModel.onQueryChanged(keyword)
        if (keyword.isNotEmpty()) {
            prepareInput(binding.titleInput)
        }
        binding.titleInput.setHint(R.string.create_edit_enter_matching_title)

        // Clearing goes through the view model rather than the field, so the input empties on the
        // next rendered state.
        binding.titleInputLayout.setEndIconOnClickListener { viewModel.onQueryChanged("") }

        suggestionsAdapter = SuggestionsAdapter { visitor -> viewModel.applyTitle(visitor) }
        binding.suggestionsList.apply {
            adapter = suggestionsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = SuggestionItemAnimator()
            val divider = DividerItemDecoration(
                requireContext(),
                LinearLayoutManager.VERTICAL
            )
            addItemDecoration(divider)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return; each flow
            // needs its own launch because collect suspends.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        renderState(state)
                    }
                }
                launch {
                    viewModel.eventFlow.collect { event ->
                        handleEvent(event)
                    }
                }
            }
        }
    }

    private fun renderState(state: UiState) {
        // Progress bar
        binding.progressBar.setLoading(state.isLoading)

        // Suggestions
        binding.suggestionsList.post {
            // Posting defers the list swap until after the current frame's work, letting the rest
            // of this render finish first.
            updateSuggestions(state)
        }

        // Title input display
        val titleDisplay = state.titleDisplayText
        // Without this check, setText would fire the watcher again and loop. Example: the user
        // types "ab", the state echoes "ab", and nothing is set, so the cursor stays put.
        if (binding.titleInput.text.toString() != titleDisplay) {
            binding.titleInput.setText(titleDisplay)
            // Puts the cursor at the end of text that was set by code.
            binding.titleInput.setSelection(titleDisplay.length)
        }

        // Character count
        binding.availableCharacters.text = state.availableCharactersText
    }

    // Keeps the list's scroll position while its items are replaced
    private fun updateSuggestions(state: UiState) {
        val layoutManager = binding.suggestionsList.layoutManager
        val recyclerViewState = layoutManager?.onSaveInstanceState()
        suggestionsAdapter?.submitList(state.suggestions)
        binding.suggestionsList.layoutManager?.onRestoreInstanceState(recyclerViewState)
    }

    private fun handleEvent(sideEffect: SideEffect) {
        when (sideEffect) {
            SideEffect.NetworkErrorEvent -> showSnackbar(R.string.common_network_error)
            SideEffect.UnknownErrorEvent -> showSnackbar(R.string.common_unknown_error)
            is SideEffect.ApplyTitleSuccessEvent -> {
                // The same string is used as the result key and the bundle key, so the listener on
                // the previous screen must match both.
                setFragmentResult(
                    "title",
                    Bundle().apply { putString("title", sideEffect.title) }
                )
                findNavController().navigateUp()
            }
            // The isShowing check stops repeated events from showing the dialog more than once.
            SideEffect.ApplyTitleErrorTooLongEvent -> if (!progressDialog.isShowing) progressDialog.show()
        }
    }

    private fun showSnackbar(@StringRes text: Int) {
        // Anchored to the suggestions list and tinted with the secondary color.
        Snackbar.make(binding.suggestionsList, text, Snackbar.LENGTH_SHORT)
            .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.colorSecondary))
            .show()
    }

    /**
     * Built on first use only, and needs the fragment to be attached because it calls
     * requireContext.
     */
    private val progressDialog by lazy {
        ProgressDialogBuilder(requireContext(), 100).create()
    }
}
