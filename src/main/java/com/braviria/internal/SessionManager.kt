/*
 * Tracks an analytics session across gaps in activity. saveSession stamps the last active time and
 * persists the current session. startSession later uses that stamp to keep the session, or to
 * replace it once the gap exceeds config.sessionTimeout. When startSession finds a stored session
 * with a different id, it reports session_end with that session's figures and clears the stored
 * copy.
 */
package com.braviria.internal

import android.content.SharedPreferences
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.Lazy
import org.json.JSONException
import org.json.JSONObject

internal class SessionManager(
    private val config: ConfigResolver,
    private val eventTracker: EventTracker,
    private val prefsProvider: Lazy<SharedPreferences>
) {

    @Volatile
    var session: Session = Session()

    @Volatile
    var lastAd: AdRevenueData? = null

    private val lastActiveTime: AtomicLong = AtomicLong()
    private val sessionActive: AtomicBoolean = AtomicBoolean(false)

    fun startSession() {
        // Skips only the start event when the current session is still valid;
        // the stored session is checked below in every case.
        run startEvent@{
            // The first call sets sessionActive and goes straight to session_start for the initial
            // Session. Later calls consider a new session only after saveSession has set
            // lastActiveTime.
            if (sessionActive.getAndSet(true)) {
                if (lastActiveTime.get() <= 0) {
                    return@startEvent
                }

                // The stamp is checked again under the lock, and getAndSet(0) consumes it, so only
                // one of several concurrent callers measures the gap. With a 30000 ms timeout, a
                // 45000 ms gap starts a new session, while a 20000 ms gap keeps the current one
                // and skips session_start.
                synchronized(this) {
                    if (lastActiveTime.get() <= 0) {
                        return@startEvent
                    }

                    val inactiveTime = System.currentTimeMillis() - lastActiveTime.getAndSet(0)

                    if (inactiveTime <= config.sessionTimeout) {
                        return@startEvent
                    }

                    session = Session()
                    ErrorReporter.CORE.info(SessionStartedMessage(this))
                }
            }

            eventTracker.track(AnalyticsEvent("session_start"))
        }

        val savedSessionJson = prefsProvider.value.getString("session", null)

        if (savedSessionJson != null) {

            // Corrupt JSON is logged and skipped; the stored entry is still cleared below, so the
            // error happens once rather than on every start.
            val oldSession: Session? = try {
                Session(JSONObject(savedSessionJson))
            } catch (e: JSONException) {
                ErrorReporter.CORE.error(e, SessionLoadFailure)
                null
            }

            // A matching id means the stored copy is the session still running, so no end event is
            // sent.
            if (oldSession != null && oldSession.id != session.id) {
                eventTracker.track(
                    AnalyticsEvent(
                        name = "session_end",
                        params = mapOf(
                            "idSession" to oldSession.id,
                            "sessionStart" to oldSession.startTimestamp,
                            "sessionAdsShown" to oldSession.adsShown,
                            "sessionAdsErrors" to oldSession.adsErrors,
                            "sessionAdsMaxPrice" to oldSession.adsMaxPrice,
                            "sessionAdsAvgPrice" to oldSession.adsAvgPrice
                        )
                    )
                )
            }

            prefsProvider.value.edit()
                .putString("session", null)
                .apply()
        }
    }

    fun saveSession() {
        // The stamp is set before persisting, so the inactivity clock starts even if serialisation
        // throws.
        lastActiveTime.set(System.currentTimeMillis())

        try {
            prefsProvider.value.edit()
                .putString("session", session.toJson().toString())
                .apply()
        } catch (e: JSONException) {
            ErrorReporter.CORE.error(e, SessionSaveFailure)
        }
    }
}
