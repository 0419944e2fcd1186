/*
 * Lets the user pick one matching category from a list and returns its key to the calling
 * activity. onCreate inflates the layout, wires an empty adapter and a click listener, then fills
 * the adapter from the view model's synchronous category lookup. Tapping a row puts the category
 * key into the result intent, sets RESULT_OK and closes the screen.
 */
package co.solsatra.matching

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import adapter.MatchingCategoryAdapter
import co.solsatra.R
import databinding.SelectMatchingCategoryBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseMatchingActivity::class)
class SelectMatchingCategoryActivity : Hilt_SelectMatchingCategoryActivity() {

    companion object {
        private val TAG = SelectMatchingCategoryActivity::class.java.simpleName
        /**
         * Intent extra key under which the chosen category's key is returned; callers read it from
         * the result intent.
         */
        val EXTRA_MATCHING_CATEGORY = "matching_category"
    }

    //------------------------------//
    //---------- Variables	----------//
    //------------------------------//

    private lateinit var binding: SelectMatchingCategoryBinding

    /** The view model of this activity */
    private val viewModel : SelectMatchingCategoryViewModel by viewModels()

    private lateinit var matchingCategoryAdapter : MatchingCategoryAdapter

    //------------------------------//
    //---------- Activity Callback ----------//
    //------------------------------//

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SelectMatchingCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Show the Up button in the action bar.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.choose_matching_category_title)
        }

        //setup the matching category adapter
        this.matchingCategoryAdapter = MatchingCategoryAdapter(this, arrayListOf())
        val listView = binding.listView
        listView.adapter = this.matchingCategoryAdapter
        listView.setOnItemClickListener { _, _, position, _ ->
            //get the matchings item
            val category = this.matchingCategoryAdapter.getItem(position)

            // getItem can yield null for the position, in which case the tap is ignored and the
            // activity stays open.
            if (category != null) {
                //create the intent and hand over the matchings category key
                val intent = Intent()
                intent.putExtra(EXTRA_MATCHING_CATEGORY, category.key)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        //add the categories to the adapter
        this.matchingCategoryAdapter.clear()
        // Categories are loaded synchronously on every onCreate, so a recreated activity refills
        // the list from the view model.
        this.matchingCategoryAdapter.addAll(viewModel.getCategories())
        this.matchingCategoryAdapter.notifyDataSetChanged()
    }

}
