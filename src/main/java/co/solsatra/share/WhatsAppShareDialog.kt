/*
 * Aims the share dialog at WhatsApp alone: it supplies WhatsApp texts and an icon, tints the
 * action button, and sends the loaded background image straight to that app. shareImage has Glide
 * load the bitmap into WhatsAppShareImageTarget. The target saves the bitmap with ShareImageWriter
 * and starts a send intent bound to the WhatsApp package, and shows a not-installed notice if no
 * activity handles it. The tracking hooks send WhatsApp-specific analytics events.
 */
package co.solsatra.share

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import co.solsatra.dialog.WhatsappNotInstalledDialog
import media.ShareImageWriter
import analytics.AnalyticsEvent
import analytics.EventTracker

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import co.solsatra.R

import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WhatsAppShareDialog : ShareDialog() {

  override fun getButtonTextRes() = R.string.button_text_share_whatsapp

  override fun getDescriptionRes() = R.string.whatsapp_share_description

  override fun getImageRes() = R.drawable.ic_whatsapp_round

  override fun getTitleRes() = R.string.title_whatsapp_share

  override fun shareImage() {
    context?.let {
      // The request is tied to the context, not to this dialog, so it can finish after the dialog
      // is gone; shareBitmap checks isAdded for that case.
      Glide.with(it)
        .asBitmap()
        .load(getString(R.string.uri_share_bg))
        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
        .into(WhatsAppShareImageTarget(it, this))
    }
  }

  @Inject
  lateinit var trackingUseCases: EventTracker

  override fun trackDismiss() {
    trackingUseCases.trackEvent.send(AnalyticsEvent.WhatsAppShareDismissed)
  }

  override fun trackShare() {
    trackingUseCases.trackEvent.send(AnalyticsEvent.WhatsAppShareClicked)
  }

  override fun trackShown() {
    trackingUseCases.trackEvent.send(AnalyticsEvent.WhatsAppShareShown)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    context?.let {
      // This runs after super.onViewCreated, so binding is already set and the shared texts are
      // already in place.
      binding.actionButton.setBackgroundColor(ContextCompat.getColor(it, R.color.whatsapp))
    }
  }

  class WhatsAppShareImageTarget(
    private val context: Context,
    private val dialog: WhatsAppShareDialog,
  ) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(
      resource: Bitmap,
      transition: Transition<in Bitmap>?,
    ) {
      shareBitmap(resource, transition)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
      super.onLoadFailed(errorDrawable)
      FirebaseCrashlytics.getInstance().log("Glide Failed to load share image ")
    }

    fun shareBitmap(resource: Bitmap, transition: Transition<in Bitmap>?) {
      // A late result for a detached dialog is dropped, since both startActivity and dismiss need
      // the dialog attached.
      if (!dialog.isAdded) return
      val uri = ShareImageWriter.saveBitmap(context, resource)

      val shareIntent = Intent(Intent.ACTION_SEND)
      // setPackage limits delivery to WhatsApp, so no chooser is shown.
      shareIntent.type = "image/*"
      shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
      shareIntent.setPackage("com.whatsapp")
      try {
        // If the app is not installed, this throws ActivityNotFoundException. dismiss is then
        // skipped, and the dialog stays open behind the notice.
        dialog.startActivity(shareIntent)
        dialog.dismiss()
      } catch (ex: ActivityNotFoundException) {
        // The dialog is still attached here, checked above, so requireContext has its context.
        WhatsappNotInstalledDialog(dialog.requireContext()).show()
      }
    }
  }
}
