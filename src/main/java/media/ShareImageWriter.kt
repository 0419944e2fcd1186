/*
 * Writes synchronously on the caller's thread and reuses one file, so each share replaces the last
 * image.
 */
package media

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * Writes a bitmap that is to be shared into the app's cache and hands out a content URI for it
 * (the file provider of the manifest), which the share intent carries.
 */
object ShareImageWriter {

    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap): Uri {
        val dir = File(context.cacheDir, "shared_images")
        dir.mkdirs()
        val file = File(dir, "share.png")
        // PNG is lossless, so the quality 100 has no effect; use closes the stream even when
        // compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The authority must match the provider declared in the manifest, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }
}
