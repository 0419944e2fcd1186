/*
 * Fills the shared share dialog with general texts and a round logo, and shares a background image
 * loaded from a URI string resource. shareImage has Glide load that image as a bitmap into
 * ShareImageTarget. The target saves the bitmap with ShareImageWriter, opens the system chooser
 * with a png ACTION_SEND, and dismisses the dialog. The tracking hooks send matching analytics
 * events through the injected EventTracker.
 */
package co.solsatra.share

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import media.ShareImageWriter
import analytics.AnalyticsEvent
import analytics.EventTracker

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import co.solsatra.R

import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GeneralShareDialog : ShareDialog() {

  override fun getButtonTextRes() = R.string.button_text_share_general

  override fun getDescriptionRes() = R.string.general_share_description

  override fun getImageRes() = R.mipmap.crush_logo_round

  override fun getTitleRes() = R.string.title_general_share

  override fun shareImage() {
    // If the dialog has no context, no load starts, but the base class still tracks the click.
    context?.let {
      // Binding the request to this fragment lets Glide clear it with the fragment's lifecycle.
      // Skipping the disk cache fetches the image fresh for each share.
      Glide.with(this)
        .asBitmap()
        .load(getString(R.string.uri_share_bg))
        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
        .into(ShareImageTarget(it, this))
    }
  }

  @Inject
  lateinit var trackingUseCases: EventTracker

  override fun trackDismiss() {
    trackingUseCases.trackEvent.send(AnalyticsEvent.GeneralShareDismissed)
  }

  override fun trackShare() {
    trackingUseCases.trackEvent.send(AnalyticsEvent.GeneralShareClicked)
  }

  override fun trackShown() {
    trackingUseCases.trackEvent.send(AnalyticsEvent.GeneralShareShown)
  }

  class ShareImageTarget(private val context: Context, private val dialog: GeneralShareDialog) :
    SimpleTarget<Bitmap>() {

    override fun onResourceReady(
      resource: Bitmap,
      transition: Transition<in Bitmap>?,
    ) {
      shareBitmap(resource, transition)
    }

    /**
     * The failure is only logged; the dialog stays open and no share sheet appears.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
      super.onLoadFailed(errorDrawable)
      FirebaseCrashlytics.getInstance().log("Glide Failed to load share image ")
    }

    fun shareBitmap(resource: Bitmap, transition: Transition<in Bitmap>?) {
      // The intent carries only the uri that ShareImageWriter returns, not the bitmap itself.
      val uri = ShareImageWriter.saveBitmap(context, resource)
      val shareIntent = Intent(Intent.ACTION_SEND)
      shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
      shareIntent.type = "image/png"
      dialog.startActivity(
        Intent.createChooser(
          shareIntent, dialog.getString(R.string.share_with_share_sheet)
        )
      )
      // Dismissing after the chooser starts runs ShareDialog.onDismiss, which calls trackDismiss.
      dialog.dismiss()
    }
  }
}
