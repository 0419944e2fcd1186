/*
 * Represents a user record that a Moshi-generated adapter decodes from JSON and that Android
 * passes between components as a Parcelable. The @Json annotations map server keys such as
 * "online" onto the "is"-prefixed boolean properties. writeToParcel flattens every field into one
 * fixed sequence. Booleans go in as 1/0 ints, nullable objects and numbers get a 1/0 presence
 * marker first, enums go in by name, and lists go in as a count followed by their elements.
 * Creator reads that sequence back and passes the values straight into the constructor by
 * position. Adding, removing or reordering a field therefore means changing the constructor,
 * writeToParcel and createFromParcel together.
 */
package co.solsatra.endpoint.objects

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import co.solsatra.R
import co.solsatra.cleanarch.domain.model.LocationCircle
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so the generated adapter can build a User when keys are missing
 * from the JSON. isInvited and isJoinedUser are var, and because this is a data class, changing
 * them after construction also changes equals and hashCode.
 */
@JsonClass(generateAdapter = true)
data class User(
	val id: Long = 0,
	val name: String = NAME_DEFAULT,
	val birthday: Long? = null,
	val age: Int = 0,
	val job: String = JOB_DEFAULT,
	val gender: Gender = genderDefault,
	val email: String? = null,
	val picture: Picture = Picture(),
	val pictures: List<Picture> = arrayListOf(),
	val facebookToken: String? = null,
	val facebookUserId: String? = null,
	@Json(name = "joined") val isJoined: Boolean = false,
	val tags: List<Tag> = arrayListOf(),
	val color: String = "",
	@Json(name = "profileComplete") val isProfileComplete: Boolean = false,
	@Json(name = "online") val isOnline: Boolean = false,
	@Json(name = "facebookUser") val isFacebookUser: Boolean = false,
	@Json(name = "appleSignInUser") val isAppleSignInUser: Boolean = false,
	val currentCity: City? = null,
	@Json(name = "location") val locationCircle: LocationCircle = LocationCircle(),
	@Json(name = "liked") val isLiked: Boolean = false,
	@Json(name = "premium") val isPremium: Boolean = false,
	val premiumLevel: Int = PREMIUM_LEVEL_DEFAULT,
	val timestamp: Long = 0,
	val timestampLastOnline: Long = 0,
	@Json(name = "blocked") val isBlocked: Boolean = false,
	@Json(name = "muted") val isMuted: Boolean = false,
	@Json(name = "contact") val isContact: Boolean = false,
	@Json(name = "verified") val isVerified: Boolean = false,
	@Json(name = "guide") val isGuide: Boolean = false,
	val totalProfileVisitorsCount: Int? = null,
	val totalLikeCount: Int? = null,
	val totalLikesCount: Int? = null,
	val relationship: Relationship = relationshipDefault,
	val description: String = DESCRIPTION_DEFAULT,
	val descriptionRaw: String = "",
	@Json(name = "deleted") val isDeleted: Boolean = false,
	@Json(name = "deactivated") val isDeactivated: Boolean = false,
	@Json(name = "admin") val isAdmin: Boolean = false,
	@Json(name = "team") val isTeam: Boolean = false,
	@Json(name = "latestVersion") val isLatestVersion: Boolean = false,
	@Json(name = "blurred") val isBlurred: Boolean = false,
	@Json(name = "invited") var isInvited: Boolean = false,
	@Json(name = "joinedUser") var isJoinedUser: Boolean = false,
	@Json(name = "loadingPlaceholder") val isLoadingPlaceholder: Boolean = false,
	@Json(name = "placeholder") val isPlaceholder: Boolean = false,
	val isAd: Boolean = false,
	val ad: Ad? = null,
	val badges: List<String> = emptyList(),
	@Json(name = "emailUserVerified") val isEmailVerified: Boolean = false,
	val segmentNumber: Int = 0,
	@Json(name = "advertiser") val isAdvertiser: Boolean = false,
	@Json(name = "partnership") val isPartnership: Boolean = false,
	@Json(name = "weeklyManager") val isWeeklyManager: Boolean = false,
	@Json(name = "monthlyManager") val isMonthlyManager: Boolean = false
): Parcelable {
	// A deleted user gets the localized resource string in place of the stored name. Otherwise
	// name is returned as is, which may be empty, since NAME_DEFAULT is "".
	fun getUserName(context: Context): String = if (isDeleted) context.getString(R.string.dance_user_deleted) else name

	// A Parcel carries no field tags, so one missing or extra write here shifts every value read
	// after it in createFromParcel.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(id)
		parcel.writeString(name)
		// A null birthday writes only 0. A set birthday writes 1 and then the long, and the reader
		// takes a 0 as null and skips the long.
		birthday?.let {
			parcel.writeInt(1)
			parcel.writeLong(it)
		} ?: parcel.writeInt(0)
		parcel.writeInt(age)
		parcel.writeString(job)
		// The enum is stored by its constant name and restored with valueOf, which throws on a
		// name it does not know.
		parcel.writeString(gender.name)
		// writeString accepts null and readString gives null back, so the nullable strings need no
		// presence marker.
		parcel.writeString(email)
		// Picture writes its own fields inline with no class name, so the reader has to call
		// Picture.CREATOR directly at this same spot.
		picture.writeToParcel(parcel, flags)
		// The count comes before the elements. For example, two pictures write 2 followed by two
		// picture blocks.
		parcel.writeInt(pictures.size)
		pictures.forEach { it.writeToParcel(parcel, flags) }
		parcel.writeString(facebookToken)
		parcel.writeString(facebookUserId)
		parcel.writeInt(if (isJoined) 1 else 0)
		parcel.writeInt(tags.size)
		tags.forEach { it.writeToParcel(parcel, flags) }
		parcel.writeString(color)
		parcel.writeInt(if (isProfileComplete) 1 else 0)
		parcel.writeInt(if (isOnline) 1 else 0)
		parcel.writeInt(if (isFacebookUser) 1 else 0)
		parcel.writeInt(if (isAppleSignInUser) 1 else 0)
		// City is nullable, so it gets the same 1/0 marker that birthday uses.
		currentCity?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: parcel.writeInt(0)
		locationCircle.writeToParcel(parcel, flags)
		parcel.writeInt(if (isLiked) 1 else 0)
		parcel.writeInt(if (isPremium) 1 else 0)
		parcel.writeInt(premiumLevel)
		parcel.writeLong(timestamp)
		parcel.writeLong(timestampLastOnline)
		parcel.writeInt(if (isBlocked) 1 else 0)
		parcel.writeInt(if (isMuted) 1 else 0)
		parcel.writeInt(if (isContact) 1 else 0)
		parcel.writeInt(if (isVerified) 1 else 0)
		parcel.writeInt(if (isGuide) 1 else 0)
		// The marker keeps null apart from a real 0 count. For example, null writes just 0, while
		// 0 writes 1 and then 0.
		totalProfileVisitorsCount?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		totalLikeCount?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		totalLikesCount?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		// Relationship uses the same by-name scheme as gender.
		parcel.writeString(relationship.name)
		parcel.writeString(description)
		parcel.writeString(descriptionRaw)
		parcel.writeInt(if (isDeleted) 1 else 0)
		parcel.writeInt(if (isDeactivated) 1 else 0)
		parcel.writeInt(if (isAdmin) 1 else 0)
		parcel.writeInt(if (isTeam) 1 else 0)
		parcel.writeInt(if (isLatestVersion) 1 else 0)
		parcel.writeInt(if (isBlurred) 1 else 0)
		parcel.writeInt(if (isInvited) 1 else 0)
		parcel.writeInt(if (isJoinedUser) 1 else 0)
		parcel.writeInt(if (isLoadingPlaceholder) 1 else 0)
		parcel.writeInt(if (isPlaceholder) 1 else 0)
		parcel.writeInt(if (isAd) 1 else 0)
		ad?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: parcel.writeInt(0)
		// writeStringList stores the size and the strings, and createStringArrayList in the reader
		// reverses it.
		parcel.writeStringList(badges)
		parcel.writeInt(if (isEmailVerified) 1 else 0)
		parcel.writeInt(segmentNumber)
		parcel.writeInt(if (isAdvertiser) 1 else 0)
		parcel.writeInt(if (isPartnership) 1 else 0)
		parcel.writeInt(if (isWeeklyManager) 1 else 0)
		parcel.writeInt(if (isMonthlyManager) 1 else 0)
	}

	// Zero declares that the parcel holds no special objects such as file descriptors.
	override fun describeContents(): Int = 0

	// This is the factory Android uses to rebuild a User from a parcel and to allocate User
	// arrays.
	class Creator : Parcelable.Creator<User> {
		// Reads the fields in the same order writeToParcel wrote them
		override fun createFromParcel(parcel: Parcel): User = User(
			parcel.readLong(),
			parcel.readString()!!,
			if (parcel.readInt() == 0) null else parcel.readLong(),
			parcel.readInt(),
			parcel.readString()!!,
			Gender.valueOf(parcel.readString()!!),
			parcel.readString(),
			Picture.CREATOR.createFromParcel(parcel),
			ArrayList<Picture>().apply {
				// The count written by writeToParcel tells the loop how many Picture blocks to
				// consume.
				val size = parcel.readInt()
				for (i in 0 until size) {
					add(Picture.CREATOR.createFromParcel(parcel))
				}
			},
			parcel.readString(),
			parcel.readString(),
			parcel.readInt() != 0,
			ArrayList<Tag>().apply {
				// Tags are read by the same count-then-elements scheme.
				val size = parcel.readInt()
				for (i in 0 until size) {
					add(Tag.CREATOR.createFromParcel(parcel))
				}
			},
			parcel.readString()!!,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			if (parcel.readInt() == 0) null else City.CREATOR.createFromParcel(parcel),
			LocationCircle.CREATOR.createFromParcel(parcel),
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt(),
			parcel.readLong(),
			parcel.readLong(),
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			if (parcel.readInt() == 0) null else parcel.readInt(),
			if (parcel.readInt() == 0) null else parcel.readInt(),
			if (parcel.readInt() == 0) null else parcel.readInt(),
			Relationship.valueOf(parcel.readString()!!),
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			if (parcel.readInt() == 0) null else Ad.CREATOR.createFromParcel(parcel),
			parcel.createStringArrayList()!!,
			parcel.readInt() != 0,
			parcel.readInt(),
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0
		)

		/**
		 * The array starts filled with nulls, and the caller populates it.
		 */
		override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
	}

	companion object {
		/**
		 * These constants act as the constructor defaults, so a defaulted User has empty text
		 * fields.
		 */
		const val NAME_DEFAULT: String = ""
		const val JOB_DEFAULT: String = ""
		const val DESCRIPTION_DEFAULT: String = ""
		const val PREMIUM_LEVEL_DEFAULT: Int = 0

		/**
		 * A user built without a gender gets Gender.ALL.
		 */
		val genderDefault: Gender = Gender.ALL
		val relationshipDefault: Relationship = Relationship.DEFAULT
		/**
		 * A ready-made selector that returns a user's id, usable wherever a (User) -> Long
		 * function is expected.
		 */
		val getId: (User) -> Long = { it.id }

		@JvmField val CREATOR: Parcelable.Creator<User> = Creator()
	}
}
