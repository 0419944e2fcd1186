/*
 * Converts Ad objects to and from JSON objects with eight named fields, handing each value to an
 * adapter obtained from Moshi. Writing emits every field in a fixed order. Reading records which
 * fields appeared in a bit mask, and that mask decides which constructor builds the Ad. The
 * reflective constructor is looked up at most once per cached reference and kept in a volatile
 * field shared across calls.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdJsonAdapter(moshi: Moshi): JsonAdapter<Ad>() {

  /**
   * selectName returns an index into this list, so the when branches and mask bits below follow
   * this order and must change together with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle", "picture", "icon",
          "url", "openUrlInWebView", "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Shared by picture and icon, which are the only fields where a JSON null is stored rather than
   * rejected.
   */
  private val nullablePictureAdapter: JsonAdapter<Picture?> = moshi.adapter(Picture::class.java, emptySet(), "picture")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "openUrlInWebView")

  private val adTypeAdapter: JsonAdapter<Ad.AdType> = moshi.adapter(Ad.AdType::class.java, emptySet(), "type")

  override fun toJson(writer: JsonWriter, value: Ad?) {
    if (value == null) {
      // Nullable Ads must go through a nullSafe() wrapper instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("picture")
    nullablePictureAdapter.toJson(writer, value.picture)
    writer.name("icon")
    nullablePictureAdapter.toJson(writer, value.icon)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("openUrlInWebView")
    booleanAdapter.toJson(writer, value.openUrlInWebView)
    writer.name("type")
    adTypeAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(24) {
    append("GeneratedJsonAdapter(").append("Ad").append(')') }

  override fun fromJson(reader: JsonReader): Ad {
    // id and openUrlInWebView start from placeholders, and the mask records whether they were
    // really read.
    var id = 0L
    var title: String? = null
    var subtitle: String? = null
    var picture: Picture? = null
    var icon: Picture? = null
    var url: String? = null
    var openUrlInWebView = false
    var type: Ad.AdType? = null

    // Starts with every bit set, and reading the field at index n clears bit 1 shl n. Example: if
    // only id and title arrive, the mask ends as 0xFFFFFFFC, so bits still set mark absent fields.
    var mask: Int = 0.inv()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          subtitle = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          picture = nullablePictureAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so a null sent in the JSON is passed to Ad
          // as given.
          mask = mask and 8.inv()
        }
        4 -> {
          icon = nullablePictureAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          url = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("url", "url", reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          openUrlInWebView = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("openUrlInWebView", "openUrlInWebView",
                    reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          type = adTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type", "type", reader)
          mask = mask and 0x80.inv()
        }
      }
    }
    reader.endObject()
    // All eight fields present: use the primary constructor, otherwise the synthetic defaults one.
    if (mask == 0xffffff00.toInt()) {
      // The casts cannot fail here, since a cleared bit for a non-null field means it was assigned
      // a non-null value.
      return Ad(id, title = title as String, subtitle = subtitle as String, picture = picture, icon = icon,
              url = url as String, openUrlInWebView = openUrlInWebView, type = type as Ad.AdType)
    } else {
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        constructorRef = Ad::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, String::class.java, Picture::class.java, Picture::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Ad.AdType::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      // The mask and a null marker fill the two trailing parameters of the Kotlin
      // default-arguments constructor. In that constructor, set bits select the declared defaults.
      return constructorRef.newInstance(id, title, subtitle , picture, icon,
              url, openUrlInWebView, type, mask, null)
    }
  }

  /**
   * Volatile makes a reference cached by one thread visible to others; concurrent first calls may
   * each look up the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Ad>? = null

}
