/*
 * Sets Glide's app-wide default request options so image loads prefer decoding bitmaps as full
 * 32-bit ARGB_8888 unless a request overrides it.
 */
package co.solsatra.cleanarch.util

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

/**
 * The default module for Glide Image-Loader
 */
class GlideModule : AppGlideModule() {

    companion object

    private fun createRequestOptions() : RequestOptions {
        val options = RequestOptions()
        options.format(DecodeFormat.PREFER_ARGB_8888)
        return options
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // The lambda acts as a factory, so fresh default options are built whenever Glide asks for
        // them.
        builder.setDefaultRequestOptions { createRequestOptions() }
    }

}
