package co.solsatra.cleanarch.domain.model

import android.os.Parcelable
import co.solsatra.endpoint.objects.Category
import co.solsatra.endpoint.objects.Place
import kotlinx.parcelize.Parcelize

/** A ready-made matching a user may start from. */
@Parcelize
data class Template(
    val id: Long = 0,
    val title: String = "",
    val description: String = "",
    val category: Category? = null,
    val maxUsers: Int = 6,
    val dateTime: Long = 0,
    val place: Place? = null
) : Parcelable
