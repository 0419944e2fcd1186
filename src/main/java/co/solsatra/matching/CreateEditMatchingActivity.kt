package co.solsatra.matching

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import co.solsatra.R
import co.solsatra.Trigger
import dagger.hilt.android.AndroidEntryPoint
import navigation.CreateEditMatchingFragmentArgs

/**
 * The screen that creates, edits and duplicates a group matching: it hosts the creation graph
 * (CreateEditMatchingFragment and its title and category steps). Its extras: "matchId" edits that
 * matching, "duplicateMatchId" starts from a copy of that one, "template" from a
 * ready-made matching (a Template), "trigger" names where it was
 * started from.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class CreateEditMatchingActivity : Hilt_CreateEditMatchingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nav host sits in a container of its own, so that a snackbar finds the content view above it
        setContentView(FrameLayout(this).apply { id = R.id.nav_host_fragment_create_edit_matching })
        if (savedInstanceState == null) {
            val trigger = intent.getStringExtra("trigger")
            val args = CreateEditMatchingFragmentArgs(
                matchingId = intent.getLongExtra("matchId", 0L),
                duplicateMatchingId = intent.getLongExtra("duplicateMatchId", 0L),
                template = intent.getParcelableExtra("template"),
                trigger = Trigger.entries.firstOrNull { it.value == trigger } ?: Trigger.MAIN
            )
            val navHost = NavHostFragment.create(R.xml.create_edit_matching_navigation, args.toBundle())
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment_create_edit_matching, navHost)
                .setPrimaryNavigationFragment(navHost)
                .commit()
        }
    }
}
