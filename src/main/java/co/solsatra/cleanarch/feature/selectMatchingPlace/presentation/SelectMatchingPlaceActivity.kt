/*
 * Lets the user pick a nearby place from search results and returns the choice to the caller
 * through the activity result. Text typed into the search field is debounced on a main-looper
 * handler, then passed to GooglePlacesApi.searchPlaces along with the location and radius read
 * from the view model's current uiState. Results come back through callbacks that switch to the UI
 * thread before filling a sectioned list adapter. A previously chosen place, passed in through the
 * launching intent, is marked as selected. Tapping a place puts its id, name and address into the
 * result intent and finishes the activity.
 */
package co.solsatra.cleanarch.feature.selectMatchingPlace.presentation

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.solsatra.BaseActivity
import co.solsatra.R
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.GooglePlace
import co.solsatra.headerlistview.HeaderListAdapter
import adapter.ChooseLocationsAdapter
import databinding.ActivitySelectMatchingPlaceBinding
import places.GooglePlacesApi
import kotlinx.coroutines.launch
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class SelectMatchingPlaceActivity : Hilt_SelectMatchingPlaceActivity() {

    private val viewModel by viewModels<SelectMatchingPlaceViewModel>()

    private lateinit var binding: ActivitySelectMatchingPlaceBinding
    private lateinit var mChooseLocationsHeaderListAdapter: ChooseLocationsAdapter

    /**
     * These four fields describe the place chosen earlier, read from the launching intent in
     * onCreate. showPlaces uses the type and id to mark that place again, and the name acts as the
     * default query when the search field is empty.
     */
    private var locationType: String? = null
    private var locationId: Long = 0
    var locationName: String? = null
        private set
    private var locationAddress: String? = null

    /**
     * Runs the delayed searches on the main thread. Removing all of its callbacks before each new
     * post leaves at most one pending search.
     */
    private lateinit var mHandler: Handler
    private var searching: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectMatchingPlaceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        locationType = intent.getStringExtra("extraLocationTyp")
        locationId = intent.getLongExtra("extraLocationId", 0)
        locationName = intent.getStringExtra("extraLocationName")
        locationAddress = intent.getStringExtra("extraLocationAddress")

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(getResources().getString(R.string.select_matching_place_title))
        }

        if (binding.searchInput.editText != null) {
            binding.searchInput.editText?.setOnEditorActionListener { v, actionId, event ->
                onEditorAction(v, actionId, event)
            }
            binding.searchInput.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                // Each edit clears the list and shows the progress bar at once. A non-empty query
                // is only searched after one second without further edits. For example, typing
                // "caf" quickly posts three searches, but each one cancels the one before, so only
                // "caf" is sent, one second after the last key. An empty field cancels any pending
                // search and reloads the default list right away.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val query = s.toString()
                    mChooseLocationsHeaderListAdapter.clear()
                    mChooseLocationsHeaderListAdapter.notifyDataSetChanged()
                    binding.progressBar.visibility = View.VISIBLE
                    if (query.isNotEmpty()) {
                        // Debounce: only search once typing has paused for a second
                        mHandler.removeCallbacksAndMessages(null)
                        mHandler.postDelayed(Runnable { fetchPlaceSuggestions(query) }, 1000)
                    } else {
                        mHandler.removeCallbacksAndMessages(null)
                        // With an empty field, the previous place name becomes the query. The list
                        // then gets the "matching" header, not the "common" one.
                        if (!locationName.isNullOrEmpty()) {
                            fetchPlaceSuggestions(locationName!!)
                        } else {
                            fetchPlaceSuggestions("")
                        }
                    }
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
        }

        mChooseLocationsHeaderListAdapter = ChooseLocationsAdapter(this)
        binding.list.setAdapter(mChooseLocationsHeaderListAdapter)
        mHandler = Handler(Looper.getMainLooper())

        // Only section 0 is handled, and only when its item is a GooglePlace. Any other tap does
        // nothing.
        mChooseLocationsHeaderListAdapter.setOnItemClickListener(object : HeaderListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, section: Int, position: Int) {
                when (section) {
                    0 -> {
                        val place = mChooseLocationsHeaderListAdapter.getItem(
                            section, position
                        ) as? GooglePlace
                        if (place != null) {
                            mChooseLocationsHeaderListAdapter!!.clearSelection()
                            place.isSelected = true
                            mChooseLocationsHeaderListAdapter!!.notifyDataSetChanged()
                            // The result uses the same extra keys that onCreate reads. A caller
                            // can therefore pass this result back in to preselect the same place
                            // next time.
                            val intent = Intent()
                            intent.putExtra(
                                "extraLocationTyp", "extraLocationTypeGooglePlace"
                            )
                            intent.putExtra("extraLocationId", place.id)
                            intent.putExtra("extraLocationName", place.locationName)
                            intent.putExtra("extraLocationAddress", place.locationAddress)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            }
        })

        // Loads the first list before the user types. The query is the previous place name if
        // there is one, otherwise an empty string.
        if (!locationName.isNullOrEmpty()) {
            fetchPlaceSuggestions(locationName!!)
        } else {
            fetchPlaceSuggestions("")
        }

        // Keeps the UI state collected while the activity is started
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {

                }
            }
        }
    }

    /**
     * Reads location and radius from the view model's current state at call time and asks for up
     * to 20 results. If either value is null, no request is made and searching stays unchanged.
     */
    private fun fetchPlaceSuggestions(searchQuery: String) {
        if (binding.progressBar.getVisibility() != View.VISIBLE) {
            binding.progressBar.visibility = View.VISIBLE
        }
        val latLong = viewModel.uiState.value.location
        val radiusInKm = viewModel.uiState.value.radiusInKm
        if (latLong != null && radiusInKm != null) {
            searching = true
            GooglePlacesApi.searchPlaces(this,
                searchQuery,
                20,
                latLong.getLatitude(),
                latLong.getLongitude(),
                radiusInKm,
                { googlePlaces -> onPlacesFound(searchQuery, googlePlaces) },
                { error -> onSuggestionsError(error) })
        }
    }

    /**
     * Both result callbacks go through runOnUiThread because they update views.
     */
    private fun onPlacesFound(query: String, place: List<GooglePlace>) {
        runOnUiThread { showPlaces(place, query) }
    }

    /**
     * The previous choice is marked only when its type is the Google place constant and its id is
     * positive. For example, with locationId 42, the first result whose id is 42 gets isSelected,
     * and the loop stops there.
     */
    private fun showPlaces(place: List<GooglePlace>, query: String) {
        binding.progressBar.visibility = View.GONE
        if (locationType != null) {
            if (locationType == "extraLocationTypeGooglePlace" && locationId > 0) {
                for (p in place) {
                    if (p.id == locationId) {
                        p.isSelected = true
                        break
                    }
                }
            }
        }

        mChooseLocationsHeaderListAdapter.clear()
        // Only a literal empty query gets the "common" header. Every other query, including the
        // fallback place name, gets the "matching" header.
        if (query.length > 0) {
            mChooseLocationsHeaderListAdapter.setItems(
                place, getResources().getString(R.string.select_matching_place_matching)
            )
        } else {
            mChooseLocationsHeaderListAdapter.setItems(
                place,
                getResources().getString(R.string.select_matching_place_common)
            )
        }

        mChooseLocationsHeaderListAdapter.notifyDataSetChanged()
    }

    /**
     * The error's contents are not used. A failure only hides the progress bar and leaves the list
     * empty.
     */
    private fun onSuggestionsError(error: EndpointError) {
        runOnUiThread { hideProgress() }
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
    }

    /**
     * Returns true for every editor action, so the default handling of that action does not run.
     * The only effects are clearing focus and hiding the keyboard.
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        binding.searchInput.clearFocus()
        hideKeyboard()
        return true
    }

    companion object {
        private val TAG = SelectMatchingPlaceActivity::class.java.simpleName
    }
}
