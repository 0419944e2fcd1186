/*
 * Binds the own-profile form to EditProfileViewModel in both directions. Each field edit is pushed
 * to the view model at once, and each new UiState is rendered back onto the views. Saving starts
 * from the menu, and its outcome, like a tag save, arrives as an event that shows a dialog or
 * flags the profile tab for refresh. Tags come back from their own screen and the birthday from a
 * date picker, and both land in the view model. The picture is only displayed here and is reloaded
 * on every resume.
 */
package co.solsatra.profile

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.solsatra.R
import co.solsatra.application.MainApplication
import co.solsatra.cleanarch.feature.editProfile.presentation.EditProfileViewModel
import co.solsatra.databinding.ActivityEditProfileBinding
import co.solsatra.dialog.ChooseRelationshipStatusDialog
import co.solsatra.dialog.EditProfileSuccessfullyDialog
import co.solsatra.dialog.ProfileIncompleteDialog
import co.solsatra.dialog.ProfileIncompleteGenderBirthdayDialog
import co.solsatra.dialog.SaveEditProfileErrorDialog
import co.solsatra.endpoint.objects.Gender
import co.solsatra.endpoint.objects.Relationship
import co.solsatra.endpoint.objects.Tag
import co.solsatra.fragments.main.myprofile.MyProfileFragment
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import model.EditedProfile
import java.text.DateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * Edits the own profile: the screen of the cleanarch EditProfileViewModel. The profile tab opens
 * it, and the login sends a user whose profile is incomplete here (request 1). Tags are chosen in
 * ChooseProfileTagActivity ("tagsList" extra), pictures in EditProfilePicturesActivity.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class EditProfileActivity : Hilt_EditProfileActivity() {

    companion object {
        /**
         * onActivityResult reads only results that come back with this code.
         */
        private const val REQUEST_TAGS = 2
    }

    private val viewModel: EditProfileViewModel by viewModels()
    private lateinit var binding: ActivityEditProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Every keystroke goes to the view model, and render() receives the same text back.
        binding.name.doAfterTextChanged { viewModel.setName(it.toString()) }
        binding.job.doAfterTextChanged { viewModel.setJob(it.toString()) }
        binding.description.doAfterTextChanged { viewModel.setDescription(it.toString()) }
        binding.male.setOnClickListener { viewModel.setGender(Gender.MALE) }
        binding.female.setOnClickListener { viewModel.setGender(Gender.FEMALE) }
        binding.birthday.setOnClickListener { chooseBirthday() }
        binding.relationshipStatus.setOnClickListener {
            ChooseRelationshipStatusDialog(this) { status ->
                viewModel.setRelationship(Relationship.values().first { it.value == status })
            }
        }
        binding.tags.setOnClickListener {
            // The current tags go out as JSON of Tag objects under "tagsList" and come back under
            // the same key.
            val tags = viewModel.uiState.value.tags.map { Tag(name = it) }
            @Suppress("DEPRECATION")
            startActivityForResult(
                Intent(this, ChooseProfileTagActivity::class.java).putExtra("tagsList", Gson().toJson(tags)),
                REQUEST_TAGS
            )
        }
        val editPictures = View.OnClickListener {
            startActivity(Intent(this, EditProfilePicturesActivity::class.java))
        }
        binding.userPicture.setOnClickListener(editPictures)
        binding.changeUserPicture.setOnClickListener(editPictures)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect { render(it) } }
                launch { viewModel.events.collect { handle(it) } }
            }
        }
    }

    /** The own picture, loaded again on return from the pictures screen. */
    override fun onResume() {
        super.onResume()
        // The picture is set only for a non-empty medium-square url; otherwise the image already
        // shown stays.
        MainApplication.reloadUser { me ->
            me.picture?.urlMediumSquare?.takeIf { it.isNotEmpty() }?.let { binding.userPicture.setImageURI(it) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_fullscreen_dialog, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Save only asks the view model; the checks and the outcome come back as a
            // ProfileEditedEvent in handle().
            R.id.button_save -> viewModel.saveProfile()
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TAGS && resultCode == RESULT_OK) {
            // Tags are reduced to their names, because the view model holds them as strings.
            val tags = Tag.getTagsFromPutExtra(data?.getStringExtra("tagsList"))
            viewModel.setTags(tags.map { it.name })
        }
    }

    private fun render(state: EditProfileViewModel.UiState) {
        // setText is called only when the text differs. Each keystroke round-trips through the
        // view model, and setting the same text again would move the cursor and fire the watcher
        // once more.
        if (binding.name.text.toString() != state.name) binding.name.setText(state.name)
        if (binding.job.text.toString() != state.job) binding.job.setText(state.job)
        if (binding.description.text.toString() != state.description) binding.description.setText(state.description)
        // Gender.ALL checks neither button and shows the gender hint below.
        binding.male.isChecked = state.gender == Gender.MALE
        binding.female.isChecked = state.gender == Gender.FEMALE
        // A null birthday shows as empty text.
        binding.birthday.text = state.birthday?.let { birthdayFormat().format(it) }.orEmpty()
        // The when covers every Relationship value, so a new value needs a string here before this
        // compiles.
        binding.relationshipStatus.text = getString(when (state.relationship) {
            Relationship.SINGLE -> R.string.user_relationship_single
            Relationship.MARRIED -> R.string.user_relationship_married
            Relationship.TAKEN -> R.string.user_relationship_relationship
            Relationship.DEFAULT -> R.string.user_relationship_none
        })
        binding.tags.text = state.tags.joinToString(", ")

        // The fields a profile needs
        binding.nameRequiredInfo.visibility = if (state.name.isBlank()) View.VISIBLE else View.GONE
        binding.birthdayRequiredInfo.visibility = if (state.birthday == null) View.VISIBLE else View.GONE
        binding.genderRequiredInfo.visibility = if (state.gender == Gender.ALL) View.VISIBLE else View.GONE
        // The job hint is always hidden, so job is not marked as required.
        binding.jobRequiredInfo.visibility = View.GONE
    }

    private fun handle(event: EditProfileViewModel.Event) {
        // A tag save that succeeds only flags the profile tab and shows no dialog; a failed one
        // shows the save error.
        when (event) {
            is EditProfileViewModel.Event.ProfileEditedEvent -> when (event.result) {
                is EditedProfile.Saved -> {
                    MyProfileFragment.setRefreshOnResume(true)
                    // RESULT_OK is set only when the success dialog is confirmed, just before
                    // finishing.
                    EditProfileSuccessfullyDialog(this) { _, _ ->
                        setResult(RESULT_OK)
                        finish()
                    }.show()
                }
                EditedProfile.NameOrBirthdayMissing -> ProfileIncompleteDialog(this).show()
                EditedProfile.GenderMissing -> ProfileIncompleteGenderBirthdayDialog(this).show()
                is EditedProfile.Failed -> SaveEditProfileErrorDialog(this).show()
            }
            is EditProfileViewModel.Event.SaveTagsEvent ->
                if (event.result.error != null) SaveEditProfileErrorDialog(this).show()
                else MyProfileFragment.setRefreshOnResume(true)
        }
    }

    /** A birthday is a calendar date: picked and shown in UTC. */
    private fun chooseBirthday() {
        // With no birthday the calendar starts at 0 ms, which is 1 January 1970 UTC. Adding 25
        // years opens the picker at 1 January 1995.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = viewModel.uiState.value.birthday ?: 0L
        if (viewModel.uiState.value.birthday == null) calendar.add(Calendar.YEAR, 25)
        DatePickerDialog(this, { _, year, month, day ->
            calendar.clear()
            // clear() before set() resets the time fields to zero. A pick of 3 March 1990 is
            // therefore stored as 00:00 UTC of that day.
            calendar.set(year, month, day)
            viewModel.setBirthday(calendar.timeInMillis)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun birthdayFormat() = DateFormat.getDateInstance(DateFormat.MEDIUM).apply {
        // Formatting in UTC matches the way the date was stored, so a midnight-UTC birthday does
        // not show as the previous day in a zone west of UTC.
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
