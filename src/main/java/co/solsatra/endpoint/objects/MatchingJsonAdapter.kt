/*
 * Converts between JSON objects and Matching values using Moshi, with one sub-adapter per property
 * type that is resolved once when the adapter is built. fromJson walks the object's keys, matches
 * each against a fixed name table and stores the value in a local variable. It also clears one bit
 * in two Int masks for every property it reads. If every property was present, it calls Matching's
 * constructor directly. Otherwise it calls, by reflection, a constructor that takes the masks and
 * fills in Kotlin defaults for the missing properties; toJson writes every property back under the
 * same key names.
 */
package co.solsatra.endpoint.objects

import co.solsatra.cleanarch.domain.model.PriorityBoarding
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All sub-adapters come from the Moshi passed in here, so any custom adapters registered on it for
 * User, Place, City, Category and the other nested types are used.
 */
class MatchingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Matching>() {

    /**
     * selectName returns a position in this table, and fromJson's when branches and mask bits
     * depend on that position (index i maps to bit i of mask0 for i below 32, else bit i-32 of
     * mask1), so entries must not be reordered or inserted in the middle without renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "dateTime", "creator", "place", "joinedUsers", "invitedUsers", "timestamp",
        "color", "joined", "status", "dateTimeFormattedDe", "dateTimeFormattedEn", "maxUsers",
        "city", "waitingPeriodMillis", "category", "infoCard", "closed", "allowedToJoin", "genderRatio",
        "reservationName", "latitude", "longitude", "remainingUsers", "description", "descriptionRaw",
        "externalUrl", "totalInvitedUsersCount", "allowedToLeave", "doorman", "liked", "details",
        "allowedToRate", "duplicateAllowed", "chatDisabled", "isRated", "isBlocked", "isAd", "ad", "badges", "joinPriority"
    )

    /**
     * One Long adapter serves id, dateTime, timestamp and waitingPeriodMillis; the name argument
     * only labels the lookup and does not tie the adapter to one property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * The same String lookup backs nullableStringAdapter below; whether JSON null is allowed is
     * decided in fromJson, which throws for properties read through this field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Nullable adapters: a JSON null for creator or place is stored as null rather than rejected.
     */
    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "creator")

    private val nullablePlaceAdapter: JsonAdapter<Place?> = moshi.adapter(Place::class.java, emptySet(), "place")

    /**
     * Shared by joinedUsers and invitedUsers, both read as List<User> built through
     * Types.newParameterizedType.
     */
    private val listOfUserAdapter: JsonAdapter<List<User>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, User::class.java), emptySet(), "joinedUsers"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "color")

    /**
     * Used for every Boolean property; the JSON keys drop the "is" prefix that the Kotlin getters
     * used in toJson carry.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isJoined")

    private val matchingStatusAdapter: JsonAdapter<MatchingStatus> = moshi.adapter(MatchingStatus::class.java, emptySet(), "status")

    /**
     * Shared by maxUsers, remainingUsers and totalInvitedUsersCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "maxUsers")

    private val nullableCityAdapter: JsonAdapter<City?> = moshi.adapter(City::class.java, emptySet(), "city")

    private val categoryAdapter: JsonAdapter<Category> = moshi.adapter(Category::class.java, emptySet(), "category")

    private val genderRatioAdapter: JsonAdapter<GenderRatio> = moshi.adapter(GenderRatio::class.java, emptySet(), "genderRatio")

    /**
     * Shared by latitude and longitude.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "latitude")

    private val nullableDetailsAdapter: JsonAdapter<Matching.Details?> = moshi.adapter(Matching.Details::class.java, emptySet(), "details")

    private val nullableAdAdapter: JsonAdapter<Ad?> = moshi.adapter(Ad::class.java, emptySet(), "ad")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "badges"
    )

    /**
     * Reads and writes the property priorityBoarding, whose JSON key is "joinPriority", not its
     * own name.
     */
    private val priorityBoardingAdapter: JsonAdapter<PriorityBoarding> = moshi.adapter(PriorityBoarding::class.java, emptySet(), "priorityBoarding")

    @Volatile
    private var constructorRef: Constructor<Matching>? = null

    /**
     * Returns the fixed text "GeneratedJsonAdapter(Matching)", with the builder sized to hold it
     * without growing.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Matching").append(')')
    }

    /**
     * Reads one JSON object into a Matching, throwing when a non-null property holds JSON null;
     * properties missing from the object fall back to the constructor's defaults.
     */
    override fun fromJson(reader: JsonReader): Matching {
        // Primitive-typed locals start at 0, 0.0 or false instead of null because the reflective
        // newInstance call unboxes them into primitive parameters and would fail on null; when a
        // key is absent the defaults constructor ignores the passed value.
        var id: Long? = 0L
        var title: String? = null
        var dateTime: Long? = 0L
        var creator: User? = null
        var place: Place? = null
        var joinedUsers: List<User>? = null
        var invitedUsers: List<User>? = null
        var timestamp: Long? = 0L
        var color: String? = null
        var joined: Boolean? = false
        var status: MatchingStatus? = null
        var dateTimeFormattedDe: String? = null
        var dateTimeFormattedEn: String? = null
        var maxUsers: Int? = 0
        var city: City? = null
        var waitingPeriodMillis: Long? = 0L
        var category: Category? = null
        var infoCard: Boolean? = false
        var closed: Boolean? = false
        var allowedToJoin: Boolean? = false
        var genderRatio: GenderRatio? = null
        var reservationName: String? = null
        var latitude: Double? = 0.0
        var longitude: Double? = 0.0
        var remainingUsers: Int? = 0
        var description: String? = null
        var descriptionRaw: String? = null
        var externalUrl: String? = null
        var totalInvitedUsersCount: Int? = 0
        var allowedToLeave: Boolean? = false
        var doorman: Boolean? = false
        var liked: Boolean? = false
        var details: Matching.Details? = null
        var allowedToRate: Boolean? = false
        var duplicateAllowed: Boolean? = false
        var chatDisabled: Boolean? = false
        var isRated: Boolean? = false
        var isBlocked: Boolean? = false
        var isAd: Boolean? = false
        var ad: Ad? = null
        var badges: List<String>? = null
        var priorityBoarding: PriorityBoarding? = null
        // A cleared bit marks a property read from JSON; set bits let the constructor apply its default
        var mask0 = -1
        // Bits 0 to 9 of mask1 track indices 32 to 41 (details through joinPriority); its higher
        // bits stay set and are never cleared.
        var mask1 = -1

        // Moshi's reader throws if the next token is not the start of an object, so a JSON array
        // or scalar fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key runs its branch again: the later value replaces the earlier one and
            // clearing an already-cleared bit changes nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed along with their values and otherwise
                    // ignored, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a non-null property raises a JsonDataException naming both
                    // the property and the key, rather than reaching the constructor.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    dateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "dateTime", reader)
                    mask0 = mask0 and 4.inv()
                }
                // JSON null is accepted and still clears the bit, so an explicit null replaces any
                // default the constructor would supply.
                3 -> creator = nullableUserAdapter.fromJson(reader).also { mask0 = mask0 and 8.inv() }
                4 -> place = nullablePlaceAdapter.fromJson(reader).also { mask0 = mask0 and 16.inv() }
                5 -> {
                    joinedUsers = listOfUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinedUsers", "joinedUsers", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    invitedUsers = listOfUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invitedUsers", "invitedUsers", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> color = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 256.inv() }
                9 -> {
                    // The key read is "joined", while the error names the property "isJoined"; the
                    // same pattern holds for the other Boolean properties below.
                    joined = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isJoined", "joined", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    status = matchingStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    dateTimeFormattedDe = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTimeFormattedDe", "dateTimeFormattedDe", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    dateTimeFormattedEn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTimeFormattedEn", "dateTimeFormattedEn", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    maxUsers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxUsers", "maxUsers", reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> city = nullableCityAdapter.fromJson(reader).also { mask0 = mask0 and 16384.inv() }
                15 -> {
                    waitingPeriodMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waitingPeriodMillis", "waitingPeriodMillis", reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    infoCard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isInfoCard", "infoCard", reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    closed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isClosed", "closed", reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    allowedToJoin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAllowedToJoin", "allowedToJoin", reader)
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    genderRatio = genderRatioAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genderRatio", "genderRatio", reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    reservationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservationName", "reservationName", reader)
                    mask0 = mask0 and 2097152.inv()
                }
                22 -> {
                    latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                    mask0 = mask0 and 4194304.inv()
                }
                23 -> {
                    longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                    mask0 = mask0 and 8388608.inv()
                }
                24 -> {
                    remainingUsers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainingUsers", "remainingUsers", reader)
                    mask0 = mask0 and 16777216.inv()
                }
                25 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 33554432.inv()
                }
                26 -> {
                    descriptionRaw = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descriptionRaw", "descriptionRaw", reader)
                    mask0 = mask0 and 67108864.inv()
                }
                27 -> {
                    externalUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalUrl", "externalUrl", reader)
                    mask0 = mask0 and 134217728.inv()
                }
                28 -> {
                    totalInvitedUsersCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalInvitedUsersCount", "totalInvitedUsersCount", reader)
                    mask0 = mask0 and 268435456.inv()
                }
                29 -> {
                    allowedToLeave = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAllowedToLeave", "allowedToLeave", reader)
                    mask0 = mask0 and 536870912.inv()
                }
                30 -> {
                    doorman = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDoorman", "doorman", reader)
                    mask0 = mask0 and 1073741824.inv()
                }
                31 -> {
                    liked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLiked", "liked", reader)
                    // Int.MIN_VALUE is the value with only bit 31 set, so this clears the last bit
                    // of mask0 for index 31.
                    mask0 = mask0 and Int.MIN_VALUE.inv()
                }
                // Index 32 is the first to use mask1, clearing its bit 0.
                32 -> details = nullableDetailsAdapter.fromJson(reader).also { mask1 = mask1 and 1.inv() }
                33 -> {
                    allowedToRate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAllowedToRate", "allowedToRate", reader)
                    mask1 = mask1 and 2.inv()
                }
                34 -> {
                    duplicateAllowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDuplicateAllowed", "duplicateAllowed", reader)
                    mask1 = mask1 and 4.inv()
                }
                35 -> {
                    chatDisabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isChatDisabled", "chatDisabled", reader)
                    mask1 = mask1 and 8.inv()
                }
                36 -> {
                    isRated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRated", "isRated", reader)
                    mask1 = mask1 and 16.inv()
                }
                37 -> {
                    isBlocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBlocked", "isBlocked", reader)
                    mask1 = mask1 and 32.inv()
                }
                38 -> {
                    isAd = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAd", "isAd", reader)
                    mask1 = mask1 and 64.inv()
                }
                39 -> ad = nullableAdAdapter.fromJson(reader).also { mask1 = mask1 and 128.inv() }
                40 -> {
                    badges = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badges", "badges", reader)
                    mask1 = mask1 and 256.inv()
                }
                41 -> {
                    // Error text reports property "priorityBoarding" and JSON key "joinPriority".
                    priorityBoarding = priorityBoardingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priorityBoarding", "joinPriority", reader)
                    mask1 = mask1 and 512.inv()
                }
            }
        }
        // Checks that the object is closed, so the reader is left positioned after it for the
        // caller.
        reader.endObject()
        // Both masks reach these values only when all 42 keys were seen: mask0 has all 32 bits
        // cleared to 0, and mask1 has bits 0 to 9 cleared, -1 and not 1023 = -1024. For example,
        // if only "color" is absent, mask0 is 256 (bit 8 still set) and the reflective path below
        // is taken.
        if (mask0 == 0 && mask1 == -1_024) {
            // The !! operators and casts below hold because a cleared bit means the matching
            // branch ran, and each non-null branch throws on null before it clears its bit.
            @Suppress("UNCHECKED_CAST")
            return Matching(
                id!!,
                title as String,
                dateTime!!,
                creator,
                place,
                joinedUsers as List<User>,
                invitedUsers as List<User>,
                timestamp!!,
                color,
                joined!!,
                status as MatchingStatus,
                dateTimeFormattedDe as String,
                dateTimeFormattedEn as String,
                maxUsers!!,
                city,
                waitingPeriodMillis!!,
                category as Category,
                infoCard!!,
                closed!!,
                allowedToJoin!!,
                genderRatio as GenderRatio,
                reservationName as String,
                latitude!!,
                longitude!!,
                remainingUsers!!,
                description as String,
                descriptionRaw as String,
                externalUrl as String,
                totalInvitedUsersCount!!,
                allowedToLeave!!,
                doorman!!,
                liked!!,
                details,
                allowedToRate!!,
                duplicateAllowed!!,
                chatDisabled!!,
                isRated!!,
                isBlocked!!,
                isAd!!,
                ad,
                badges as List<String>,
                priorityBoarding as PriorityBoarding
            )
        } else {
            // Some properties are missing: use the synthetic constructor that fills in defaults from the masks
            val localConstructor: Constructor<Matching> = constructorRef ?: Matching::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                User::class.java,
                Place::class.java,
                List::class.java,
                List::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                MatchingStatus::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                City::class.java,
                Long::class.javaPrimitiveType,
                Category::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                GenderRatio::class.java,
                String::class.java,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Matching.Details::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Ad::class.java,
                List::class.java,
                PriorityBoarding::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Arguments follow the constructor's parameter order, then mask0 and mask1, then null
            // for the trailing marker parameter. With only "color" missing, the null passed for
            // color is ignored because bit 8 of mask0 is set and Matching's default is used.
            // Exceptions thrown inside Matching's initializer surface wrapped by reflection.
            return localConstructor.newInstance(
                id,
                title,
                dateTime,
                creator,
                place,
                joinedUsers,
                invitedUsers,
                timestamp,
                color,
                joined,
                status,
                dateTimeFormattedDe,
                dateTimeFormattedEn,
                maxUsers,
                city,
                waitingPeriodMillis,
                category,
                infoCard,
                closed,
                allowedToJoin,
                genderRatio,
                reservationName,
                latitude,
                longitude,
                remainingUsers,
                description,
                descriptionRaw,
                externalUrl,
                totalInvitedUsersCount,
                allowedToLeave,
                doorman,
                liked,
                details,
                allowedToRate,
                duplicateAllowed,
                chatDisabled,
                isRated,
                isBlocked,
                isAd,
                ad,
                badges,
                priorityBoarding,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes every property under the same keys that fromJson reads, in the same order as the
     * options table.
     */
    override fun toJson(writer: JsonWriter, value_: Matching?) {
        // A Matching reference itself may not be null here; callers that need null must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(writer) {
            // Whether keys for null nullable properties appear in the output depends on the
            // writer's serializeNulls setting, since Moshi drops a name whose value is null when
            // that setting is off.
            beginObject()
            name("id")
            longAdapter.toJson(this, value_.id)
            name("title")
            stringAdapter.toJson(this, value_.title)
            name("dateTime")
            longAdapter.toJson(this, value_.dateTime)
            name("creator")
            nullableUserAdapter.toJson(this, value_.creator)
            name("place")
            nullablePlaceAdapter.toJson(this, value_.place)
            name("joinedUsers")
            listOfUserAdapter.toJson(this, value_.joinedUsers)
            name("invitedUsers")
            listOfUserAdapter.toJson(this, value_.invitedUsers)
            name("timestamp")
            longAdapter.toJson(this, value_.timestamp)
            name("color")
            nullableStringAdapter.toJson(this, value_.color)
            // The value comes from the getter isJoined but is written under "joined", matching
            // fromJson's key; the Boolean properties below follow the same naming.
            name("joined")
            booleanAdapter.toJson(this, value_.isJoined)
            name("status")
            matchingStatusAdapter.toJson(this, value_.status)
            name("dateTimeFormattedDe")
            stringAdapter.toJson(this, value_.dateTimeFormattedDe)
            name("dateTimeFormattedEn")
            stringAdapter.toJson(this, value_.dateTimeFormattedEn)
            name("maxUsers")
            intAdapter.toJson(this, value_.maxUsers)
            name("city")
            nullableCityAdapter.toJson(this, value_.city)
            name("waitingPeriodMillis")
            longAdapter.toJson(this, value_.waitingPeriodMillis)
            name("category")
            categoryAdapter.toJson(this, value_.category)
            name("infoCard")
            booleanAdapter.toJson(this, value_.isInfoCard)
            name("closed")
            booleanAdapter.toJson(this, value_.isClosed)
            name("allowedToJoin")
            booleanAdapter.toJson(this, value_.isAllowedToJoin)
            name("genderRatio")
            genderRatioAdapter.toJson(this, value_.genderRatio)
            name("reservationName")
            stringAdapter.toJson(this, value_.reservationName)
            name("latitude")
            doubleAdapter.toJson(this, value_.latitude)
            name("longitude")
            doubleAdapter.toJson(this, value_.longitude)
            name("remainingUsers")
            intAdapter.toJson(this, value_.remainingUsers)
            name("description")
            stringAdapter.toJson(this, value_.description)
            name("descriptionRaw")
            stringAdapter.toJson(this, value_.descriptionRaw)
            name("externalUrl")
            stringAdapter.toJson(this, value_.externalUrl)
            name("totalInvitedUsersCount")
            intAdapter.toJson(this, value_.totalInvitedUsersCount)
            name("allowedToLeave")
            booleanAdapter.toJson(this, value_.isAllowedToLeave)
            name("doorman")
            booleanAdapter.toJson(this, value_.isDoorman)
            name("liked")
            booleanAdapter.toJson(this, value_.isLiked)
            // details is nullable and goes through the nullable adapter, so a null here reaches
            // the writer as a JSON null.
            name("details")
            nullableDetailsAdapter.toJson(this, value_.details)
            name("allowedToRate")
            booleanAdapter.toJson(this, value_.isAllowedToRate)
            name("duplicateAllowed")
            booleanAdapter.toJson(this, value_.isDuplicateAllowed)
            name("chatDisabled")
            booleanAdapter.toJson(this, value_.isChatDisabled)
            name("isRated")
            booleanAdapter.toJson(this, value_.isRated)
            name("isBlocked")
            booleanAdapter.toJson(this, value_.isBlocked)
            name("isAd")
            booleanAdapter.toJson(this, value_.isAd)
            name("ad")
            nullableAdAdapter.toJson(this, value_.ad)
            name("badges")
            listOfStringAdapter.toJson(this, value_.badges)
            // Written as "joinPriority", the key fromJson maps to priorityBoarding, so a written
            // Matching reads back with this property set.
            name("joinPriority")
            priorityBoardingAdapter.toJson(this, value_.priorityBoarding)
            // Closes the object that beginObject opened at the start of this method; every
            // property above is written between the two calls.
            endObject()
        }
    }

}
