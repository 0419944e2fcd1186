/*
 * Maps each matching category to the string the backend uses and to a display string resource.
 * Each entry's key repeats its Json name, so renaming one without the other makes key and the JSON
 * disagree.
 */
package co.solsatra.endpoint.objects

import androidx.annotation.StringRes
import co.solsatra.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The category of a matching: key is the value the backend sends and takes, nameRes its name.
 */
@JsonClass(generateAdapter = false)
enum class Category(val key: String, @StringRes val nameRes: Int) {
    @Json(name = "outdoor") Outdoor("outdoor", R.string.category_outdoor_name),
    @Json(name = "food_drink") FoodDrink("food_drink", R.string.category_food_drink_name),
    @Json(name = "culture") Culture("culture", R.string.category_culture_name),
    @Json(name = "virtual") Virtual("virtual", R.string.category_virtual_name),
    @Json(name = "other") Other("other", R.string.category_other_name)
}
