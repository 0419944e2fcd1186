/*
 * Measures how long each ad view stays on screen at four tiers: any part visible, and at least 25,
 * 50 and 75 percent of its height. Sessions are held in a map keyed by ad id. onResume runs one
 * visibility pass that starts or stops each tier's timer, and onPause ends every session. Ending a
 * session closes its open timers, logs the totals and drops it from the map.
 */
package co.solsatra.ads

import android.graphics.Rect
import android.util.Log
import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import co.solsatra.endpoint.objects.Ad

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdImpressionTracker(private var lifecycleOwner: LifecycleOwner) : DefaultLifecycleObserver {

    private var sessions: MutableMap<Long, ImpressionSession> = mutableMapOf()
    var logTag: String = "AdImp"
        private set

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.d(logTag,"resume")
        // Passes a copy of the sessions, because the pass calls endSession, which removes entries
        // from the map while the pass iterates.
        launchVisibilityCheck(sessions.values.toList())
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Log.d(logTag,"pause")
        // Iterates over a copy because endSession removes each session from the map being walked.
        sessions.values.toList().forEach { session ->
            endSession(session)
        }
    }

    /**
     * All four timers are closed first, so their open intervals are added to the totals before the
     * session is removed and logged.
     */
    private fun endSession(session: ImpressionSession) {
        session.stopTimer0()
        session.stopTimer25()
        session.stopTimer50()
        session.stopTimer75()
        Log.d(logTag,"end all")
        sessions.remove(session.ad.id)
        Log.d("AdImpResult", "Impression finished: ${session.visibleSeconds0} | ${session.visibleSeconds25} | ${session.visibleSeconds50} | ${session.visibleSeconds75}")
    }

    private fun launchVisibilityCheck(sessions: List<ImpressionSession>) {
        // Main.immediate runs the pass at once when already on the main thread, which the view
        // calls need. The job is bound to the owner's lifecycleScope.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            sessions.forEach { session ->
                val visibleRect = Rect()
                val time = System.currentTimeMillis()
                val view = session.view

                val canvasVisible = with(view) {
                    visibility == View.VISIBLE && parent != null && this.getLocalVisibleRect(visibleRect)
                }

                // A hidden, detached or fully off-screen view ends the session. The zero-height
                // check also stops the percentage below from dividing by zero.
                if (!canvasVisible || view.height == 0) {
                    endSession(session)
                    return@forEach
                }

                // Share of the view's height that is currently on screen, in percent
                val hundred = visibleRect.height().toDouble() / view.height * 100

                // A tier starts only when its timer is idle, so repeated passes keep the earliest
                // start. For example, a 400 px view with 150 px visible gives 37.5, which starts
                // the 0 and 25 tiers; the checks below stop 50 and 75 if they are running.
                if (hundred > 0) {
                    if (session.visibleSince0 == 0L) {
                        session.visibleSince0 = time
                        Log.d(logTag,"start 0")
                    }
                }
                if (hundred >= 25) {
                    if (session.visibleSince25 == 0L) {
                        session.visibleSince25 = time
                        Log.d(logTag,"start 25")
                    }
                }
                if (hundred >= 50) {
                    if (session.visibleSince50 == 0L) {
                        session.visibleSince50 = time
                        Log.d(logTag,"start 50")
                    }
                }
                if (hundred >= 75) {
                    if (session.visibleSince75 == 0L) {
                        session.visibleSince75 = time
                        Log.d(logTag,"start 75")
                    }
                }

                // Tiers above the current share are stopped and their time is banked. The 0 tier
                // is never stopped here, only in endSession.
                if (hundred < 75 && session.visibleSince75 > 0) {
                    session.stopTimer75()
                    Log.d(logTag, "end 75")
                }
                if (hundred < 50 && session.visibleSince50 > 0) {
                    session.stopTimer50()
                    Log.d(logTag, "end 50")
                }
                if (hundred < 25 && session.visibleSince25 > 0) {
                    session.stopTimer25()
                    Log.d(logTag, "end 25")
                }
            }
        }
    }

    //region Support Data Types
    class ImpressionSession(val ad: Ad, val view: View) {
        /**
         * Holds the start of the running interval in milliseconds, or 0 when the timer is idle;
         * the stop methods test for a value above 0.
         */
        var visibleSince0: Long = 0
        var visibleSeconds0: Double = 0.0
            private set
        var visibleSince25: Long = 0
        var visibleSeconds25: Double = 0.0
            private set
        var visibleSince50: Long = 0
        var visibleSeconds50: Double = 0.0
            private set
        var visibleSince75: Long = 0
        var visibleSeconds75: Double = 0.0
            private set

        /**
         * Adds the open interval in seconds and resets the start to 0. For example, a start at
         * 10000 ms and a stop at 13500 ms adds 3.5. Calling it while idle does nothing, and the
         * other three stop methods follow the same pattern.
         */
        fun stopTimer0() {
            if (visibleSince0 > 0) {
                visibleSeconds0 += (System.currentTimeMillis() - visibleSince0) / 1000.0
                visibleSince0 = 0
            }
        }

        fun stopTimer25() {
            if (visibleSince25 > 0) {
                visibleSeconds25 += (System.currentTimeMillis() - visibleSince25) / 1000.0
                visibleSince25 = 0
            }
        }

        fun stopTimer50() {
            if (visibleSince50 > 0) {
                visibleSeconds50 += (System.currentTimeMillis() - visibleSince50) / 1000.0
                visibleSince50 = 0
            }
        }

        fun stopTimer75() {
            if (visibleSince75 > 0) {
                visibleSeconds75 += (System.currentTimeMillis() - visibleSince75) / 1000.0
                visibleSince75 = 0
            }
        }
    }
    //endregion
}
