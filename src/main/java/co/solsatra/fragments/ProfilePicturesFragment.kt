/*
 * Shows the profile pictures in a carousel, using a view model that NavArgsLazy builds from the
 * fragment's arguments. onCreate sets the four transitions and onCreateView creates the binding.
 * onViewCreated wires the back button and fills the carousel. onDestroyView drops the binding so
 * the destroyed view tree is no longer held.
 */
package co.solsatra.fragments

import databinding.FragmentProfilePicturesBinding
import profile.ProfilePicturesViewModel
import transitions.DefaultTransition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ProfilePicturesFragment : Hilt_ProfilePicturesFragment() {
  private var binding: FragmentProfilePicturesBinding? = null
  /**
   * The view model is built on first access, which happens in onViewCreated; if the arguments are
   * null it throws IllegalStateException there.
   */
  private val viewModel by NavArgsLazy(ProfilePicturesViewModel::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
  }
  /**
   * Valid only between onCreateView and onDestroyView; at any other time the !! throws
   * NullPointerException.
   */
  private val requireBinding: FragmentProfilePicturesBinding get() = binding!!

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enterTransition = DefaultTransition()
    exitTransition = DefaultTransition()
    reenterTransition = DefaultTransition()
    returnTransition = DefaultTransition()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
  ): View {
    binding = FragmentProfilePicturesBinding.inflate(inflater, container, false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireBinding.backButton.setOnClickListener {
      // Goes through the activity's back dispatcher, so the button acts like the system back
      // action; it does nothing when there is no activity.
      activity?.onBackPressedDispatcher?.onBackPressed()
    }

    // An empty list leaves the carousel untouched.
    if (viewModel.pictures.isNotEmpty()) {
      requireBinding.carousel.setViewType(2)
      requireBinding.carousel.setCurrentPicturePosition(viewModel.currentPosition)
      requireBinding.carousel.setPictures(viewModel.pictures.toList())
    }
  }
}
