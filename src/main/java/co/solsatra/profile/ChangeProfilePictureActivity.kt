/*
 * Picks one image, decodes it, previews it and uploads it as a new profile picture. The picker's
 * result arrives in onActivityResult, which decodes the image through PictureHandler into bitmap.
 * The action button hands that bitmap to the view model. Its uiState drives the progress bar, and
 * its upload result event drives the success or error dialog. A tap before a picture is chosen
 * offers to pick one or to leave.
 */
package co.solsatra.profile

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.solsatra.cleanarch.feature.editProfilePictures.presentation.EditProfilePicturesViewModel
import co.solsatra.databinding.ActivityChangeProfilePictureBinding
import co.solsatra.dialog.NoProfilepictureChoosedDialog
import co.solsatra.dialog.PictureUploadErrorDialog
import co.solsatra.dialog.PictureUploadSuccessfullyDialog
import co.solsatra.fragments.main.myprofile.MyProfileFragment
import co.solsatra.utils.photopicker.PictureHandler
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Adds one picture to the own profile: the button picks it through utils/photopicker and shows
 * it, the action button uploads it through the cleanarch EditProfilePicturesViewModel. Started by
 * the empty cell of PreviewProfilePicturesActivity.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ChangeProfilePictureActivity : Hilt_ChangeProfilePictureActivity() {

    companion object {
        /**
         * The size and quality handed to PictureHandler when the picked image is decoded.
         */
        private const val PICTURE_SIZE = 720
        private const val PICTURE_QUALITY = 80
    }

    private val viewModel: EditProfilePicturesViewModel by viewModels()
    private lateinit var binding: ActivityChangeProfilePictureBinding
    /**
     * bitmap is null until an image has been decoded, and the upload button checks it before
     * sending.
     */
    private var bitmap: Bitmap? = null

    private val pictureHandler by lazy {
        object : PictureHandler(this) {
            /**
             * This screen only adds pictures, so it has nothing to remove.
             */
            override fun removePicture() {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeProfilePictureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.progressBar.visibility = View.INVISIBLE
        binding.choosePicture.setOnClickListener { pictureHandler.startPhotoPicker() }
        binding.floatingActionButton.setOnClickListener {
            val picked = bitmap
            if (picked == null) {
                // The dialog's two callbacks either close the screen or reopen the picker.
                NoProfilepictureChoosedDialog(this, { _, _ -> finish() }, { _, _ -> pictureHandler.startPhotoPicker() }).show()
            } else if (!viewModel.uiState.value.isUploadingPicture) {
                viewModel.uploadProfilePicture(picked)
            }
        }

        lifecycleScope.launch {
            // Both collectors run only while the screen is started, so no view or dialog is
            // touched while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect {
                        binding.progressBar.visibility = if (it.isUploadingPicture) View.VISIBLE else View.INVISIBLE
                    }
                }
                launch {
                    viewModel.events.collect { event ->
                        if (event is EditProfilePicturesViewModel.Event.UploadPictureResultEvent) onUploaded(event.result.error == null)
                    }
                }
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
        // A result from another request, a cancelled pick or a missing uri is ignored.
        if (requestCode != PictureHandler.RESULT_SELECT_PHOTO || resultCode != RESULT_OK || uri == null) return
        PictureHandler.getViaAndroidImageFromImageUri(uri, PICTURE_SIZE, PICTURE_QUALITY, this,
            object : PictureHandler.ImageWorkflowListener() {
                override fun onLoaded(bitmap: Bitmap) {
                    this@ChangeProfilePictureActivity.bitmap = bitmap
                    // The preview loads the picked uri, while bitmap holds the decoded copy that
                    // gets uploaded.
                    binding.userPicture.setImageURI(uri)
                }

                override fun onCanceled() {}

                override fun onFailed(message: String) {
                    PictureUploadErrorDialog(this@ChangeProfilePictureActivity).show()
                }
            })
    }

    private fun onUploaded(success: Boolean) {
        if (success) {
            // The profile tab is flagged to reload and the result is set before the dialog
            // appears; the screen closes only when the dialog is confirmed.
            MyProfileFragment.setRefreshOnResume(true)
            setResult(RESULT_OK)
            PictureUploadSuccessfullyDialog(this) { _, _ -> finish() }.show()
        } else {
            PictureUploadErrorDialog(this).show()
        }
    }
}
