/*
 * Keeps a two-column grid in step with the view model: while the screen is at least started, each
 * ui state replaces the adapter's list and each event is handled once. Taps in the grid call the
 * view model directly to change or delete a picture, and the add cell starts the photo picker. The
 * picker's answer comes back through onActivityResult, where the chosen image is loaded with
 * PICTURE_SIZE and PICTURE_QUALITY and then handed to uploadProfilePicture. The outcome of every
 * view model operation returns as an event, which onResult turns into a refresh of the profile
 * data or an error dialog.
 */
package co.solsatra.profile

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.application.MainApplication
import co.solsatra.cleanarch.feature.editProfilePictures.presentation.EditProfilePicturesViewModel
import co.solsatra.databinding.ActivityPreviewProfilePicturesBinding
import co.solsatra.databinding.RecyclerviewPreviewProfilePicturesPlaceholderRowBinding
import co.solsatra.databinding.RecyclerviewPreviewProfilePicturesRowBinding
import co.solsatra.dialog.DeleteUserPictureDialog
import co.solsatra.dialog.PictureUploadErrorDialog
import co.solsatra.endpoint.objects.Picture
import co.solsatra.fragments.main.myprofile.MyProfileFragment
import co.solsatra.utils.photopicker.PictureHandler
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The own profile pictures: the screen of the cleanarch EditProfilePicturesViewModel. The first
 * picture is the main one; a tap on another makes it the main one, its delete button deletes it
 * (after asking), and the last cell picks a new picture through utils/photopicker and uploads it.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class EditProfilePicturesActivity : Hilt_EditProfilePicturesActivity() {

    /**
     * The size and quality arguments passed to PictureHandler.getViaAndroidImageFromImageUri when
     * a picked image is loaded.
     */
    companion object {
        private const val PICTURE_SIZE = 720
        private const val PICTURE_QUALITY = 80
    }

    private val viewModel: EditProfilePicturesViewModel by viewModels()
    private lateinit var binding: ActivityPreviewProfilePicturesBinding
    /**
     * An inner adapter, so its click handlers reach viewModel and pictureHandler; it is created
     * with the activity but is attached to the grid only in onCreate.
     */
    private val adapter = PicturesAdapter()

    /**
     * Lazy, so the handler is built from this activity only when an add cell is first tapped, well
     * after construction.
     */
    private val pictureHandler by lazy {
        object : PictureHandler(this) {
            override fun removePicture() {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewProfilePicturesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.chooseProfilePicturesRecycleview.layoutManager = GridLayoutManager(this, 2)
        binding.chooseProfilePicturesRecycleview.adapter = adapter

        // repeatOnLifecycle stops both collectors when the screen drops below STARTED and restarts
        // them on return; each gets its own launch so that the state collector, which suspends
        // while its flow is active, does not hold back the events.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null pictures show as an empty list, which leaves only the add cell.
                launch { viewModel.uiState.collect { adapter.show(it.pictures.orEmpty()) } }
                launch { viewModel.events.collect { handle(it) } }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Only a confirmed result of the picker's own request that carries a uri goes on; a
        // canceled pick or any other request code stops here after super.
        if (requestCode != PictureHandler.RESULT_SELECT_PHOTO || resultCode != RESULT_OK || uri == null) return
        PictureHandler.getViaAndroidImageFromImageUri(uri, PICTURE_SIZE, PICTURE_QUALITY, this,
            object : PictureHandler.ImageWorkflowListener() {
                // The upload's outcome arrives later as an UploadPictureResultEvent and goes
                // through handle.
                override fun onLoaded(bitmap: Bitmap) = viewModel.uploadProfilePicture(bitmap)

                override fun onCanceled() {}

                // A picture that could not be loaded shows the same dialog as a failed upload.
                override fun onFailed(message: String) {
                    PictureUploadErrorDialog(this@EditProfilePicturesActivity).show()
                }
            })
    }

    /**
     * Only a failed upload shows a dialog; failed set and delete results pass without one.
     */
    private fun handle(event: EditProfilePicturesViewModel.Event) {
        when (event) {
            is EditProfilePicturesViewModel.Event.UploadPictureResultEvent ->
                onResult(event.result.error == null, showError = true)
            is EditProfilePicturesViewModel.Event.SetPictureResultEvent -> onResult(event.result.error == null)
            is EditProfilePicturesViewModel.Event.DeletePictureResultEvent -> onResult(event.result.error == null)
            // Both navigation events only close this screen.
            EditProfilePicturesViewModel.Event.NavigateToRegisterSuccessEvent,
            EditProfilePicturesViewModel.Event.NavigateToTrustScreenEvent -> finish()
        }
    }

    /** A change that the server took shows on the profile tab too, and in the app's own user (a join reads its picture). */
    private fun onResult(success: Boolean, showError: Boolean = false) {
        if (success) {
            MyProfileFragment.setRefreshOnResume(true)
            MainApplication.reloadUser(null)
            // setResult keeps its value until it is set again, so the caller sees RESULT_OK once
            // any change here has succeeded, even if later ones failed.
            setResult(RESULT_OK)
        } else if (showError) {
            PictureUploadErrorDialog(this).show()
        }
    }

    private inner class PicturesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var pictures: List<Picture> = emptyList()

        fun show(pictures: List<Picture>) {
            // Placeholder pictures from the view model are dropped because the adapter adds its
            // own add cell at the end; for example, three real pictures and one placeholder give
            // four cells, with positions 0 to 2 for pictures and 3 for the add cell.
            this.pictures = pictures.filterNot { it.isPlaceholder }
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

        /** The pictures, then the cell that adds one. */
        override fun getItemCount() = pictures.size + 1

        /**
         * View type 0 is a picture row and 1 is the add cell; the last position is always 1.
         */
        override fun getItemViewType(position: Int) = if (position < pictures.size) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = if (viewType == 0) RecyclerviewPreviewProfilePicturesRowBinding.inflate(inflater, parent, false).root
            else RecyclerviewPreviewProfilePicturesPlaceholderRowBinding.inflate(inflater, parent, false).root
            // The holder keeps no binding; each bind calls bind on itemView again.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The add cell is numbered one past the last picture, so with three pictures it shows
            // "4".
            if (position == pictures.size) {
                val row = RecyclerviewPreviewProfilePicturesPlaceholderRowBinding.bind(holder.itemView)
                row.recyclerviewPreviewProfilePicturesUserPicturePlaceholderCount.text = (position + 1).toString()
                row.recyclerviewPreviewProfilePicturesAddPictureButton.setOnClickListener { pictureHandler.startPhotoPicker() }
                row.recyclerviewPreviewProfilePicturesUserPicturePlaceholder.setOnClickListener { pictureHandler.startPhotoPicker() }
                return
            }
            val picture = pictures[position]
            val row = RecyclerviewPreviewProfilePicturesRowBinding.bind(holder.itemView)
            // The medium square image is used when its url is not empty; otherwise the full url is
            // used.
            row.recyclerviewPreviewProfilePicturesUserPicture.setImageURI(picture.urlMediumSquare.ifEmpty { picture.url })
            row.recyclerviewPreviewProfilePicturesUserPictureCount.text = (position + 1).toString()
            // The progress bar is hidden on every bind because holders are reused.
            row.recyclerviewPreviewProfilePicturesUserPictureProgressBar.visibility = View.INVISIBLE
            // Position 0 is the main picture, so it gets no more button.
            row.recyclerviewPreviewProfilePicturesMoreButtonLayout.visibility = if (position == 0) View.GONE else View.VISIBLE
            row.recyclerviewPreviewProfilePicturesUserPicture.setOnClickListener {
                // A tap on the main picture does nothing; position is the value at bind time, and
                // notifyDataSetChanged rebinds every row after each list change.
                if (position > 0) viewModel.changeProfilePicture(picture)
            }
            // The more button does the same as a tap on a picture that is not the main one.
            row.recyclerviewPreviewProfilePicturesMoreButtonLayout.setOnClickListener { viewModel.changeProfilePicture(picture) }
            row.recyclerviewPreviewProfilePicturesDeletePictureButton.setOnClickListener {
                // The picture is deleted only when the dialog's confirming button is pressed.
                DeleteUserPictureDialog(this@EditProfilePicturesActivity) { _, _ ->
                    viewModel.deleteProfilePicture(picture)
                }.show()
            }
        }
    }
}
