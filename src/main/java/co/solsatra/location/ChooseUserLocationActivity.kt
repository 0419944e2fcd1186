package co.solsatra.location

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.solsatra.BaseActivity
import co.solsatra.R
import co.solsatra.cleanarch.feature.chooseLocation.presentation.ChooseLocationViewModel
import co.solsatra.cleanarch.feature.chooseLocation.presentation.ChooseLocationViewModel.ChooseLocationEvent
import co.solsatra.databinding.ActivityChooseCityMapsBinding
import co.solsatra.dialog.ChooseCityInfoDialog
import co.solsatra.dialog.CityValidationSuccessfullyDialog
import co.solsatra.dialog.ErrorDialog
import co.solsatra.fragments.main.myprofile.MyProfileFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.google.android.gms.common.api.Status
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import v1.SessionHelper

/**
 * The user's home location and search radius: the screen of the cleanarch ChooseLocationViewModel,
 * opened from the profile tab. A place found in the search box is the centre (its city is checked
 * with the server), the slider sets the radius (10 to 120 km), the map shows the circle, and Save
 * stores it.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ChooseUserLocationActivity : Hilt_ChooseUserLocationActivity() {

    private val viewModel: ChooseLocationViewModel by viewModels()
    private lateinit var binding: ActivityChooseCityMapsBinding
    private var googleMap: GoogleMap? = null
    private var circle: Circle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseCityMapsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.selectRadiusSeekBar.valueFrom = 10f
        binding.selectRadiusSeekBar.valueTo = 120f
        binding.selectRadiusSeekBar.stepSize = 1f
        binding.selectRadiusSeekBar.addOnChangeListener { _, value, _ ->
            viewModel.setRadius(value.toInt() * 1000, false)
        }

        val search = supportFragmentManager
            .findFragmentById(R.id.choose_city_maps_autocomplete_fragment) as AutocompleteSupportFragment
        search.setPlaceFields(listOf(Place.Field.NAME, Place.Field.LAT_LNG))
        search.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                place.latLng?.let { viewModel.selectLocation(it.latitude, it.longitude, true) }
            }

            override fun onError(status: Status) {}
        })
        (supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.getMapAsync { map ->
            googleMap = map
            render(viewModel.uiStateFlow.value)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiStateFlow.collect { render(it) } }
                launch { viewModel.events.collect { handle(it) } }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_choose_city_maps, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> viewModel.saveLocation()
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun render(state: ChooseLocationViewModel.UiState) {
        // No device location service here: the location comes from the search box
        if (state.locationServiceState == ChooseLocationViewModel.LocationServiceState.Starting) {
            viewModel.setLocationServiceFinished()
        }
        val km = state.selectedRadiusM / 1000
        binding.selectRadiusSeekBar.value = km.toFloat().coerceIn(10f, 120f)
        val radius = BaseActivity.stringFormatter(getString(R.string.own_city_selected_radius), km)
        binding.selectedRadius.text = state.selectedLocation?.let { "${it.cityName} · $radius" } ?: radius

        val map = googleMap ?: return
        val location = state.selectedLocation ?: return
        val centre = LatLng(location.latitude, location.longitude)
        circle?.remove()
        circle = map.addCircle(
            CircleOptions().center(centre).radius(state.selectedRadiusM.toDouble())
                .strokeColor(Color.RED).fillColor(Color.argb(60, 255, 112, 67))
        )
        val update = CameraUpdateFactory.newLatLngZoom(centre, 8f)
        if (state.animateCamera) map.animateCamera(update) else map.moveCamera(update)
    }

    private fun handle(event: ChooseLocationEvent) {
        when (event) {
            is ChooseLocationEvent.LocationSavedEvent -> {
                val error = event.result.error
                if (error == null) {
                    val cityName = viewModel.uiStateFlow.value.selectedLocation?.cityName.orEmpty()
                    MyProfileFragment.setRefreshOnResume(true)
                    // The nearby tab names the city that SessionHelper stores.
                    SessionHelper.setCityName(this, cityName)
                    setResult(RESULT_OK)
                    CityValidationSuccessfullyDialog(this, cityName) { _, _ ->
                        finish()
                    }.show()
                } else {
                    ErrorDialog(this, error.message).show()
                }
            }
            ChooseLocationEvent.NoLocationSelectedEvent -> ChooseCityInfoDialog(this).show()
            is ChooseLocationEvent.PreviousLocationFoundEvent -> with(event.locationCircle) {
                viewModel.selectLocation(latitude, longitude, false, radiusM)
            }
        }
    }
}
