package com.ixdaren.domain.smsverification

import com.ixdaren.android.application.ApplicationPreferences
import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.android.utility.DateTimeUtil
import com.ixdaren.api.model.Draw
import com.ixdaren.domain.account.CustomerSessionManager
import org.threeten.bp.Clock
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * If this feature is enabled, then prompt the logged-in user to set up SMS verification when:
 * - they haven't yet setup SMS verification
 * - this is not the first check (the first check only records the display time)
 * - they weren't already prompted within REMINDER_FREQUENCY
 * - no draw today has a jackpot exceeding the configured limit
 */
class SmsVerificationReminderUseCase(
    private val configManager: ConfigManager,
    private val sessionManager: CustomerSessionManager,
    private val prefs: ApplicationPreferences,
    private val clock: Clock
) {

    /**
     * Checks short-circuit in order, so validateFirstTimeDisplay writes preferences only when
     * every earlier check passes. A null isMfaEnabled value suppresses the reminder.
     */
    fun shouldShowReminder(draws: Iterable<Draw>): Boolean {
        // feature flag from the config
        return configManager.smsVerificationFeatures.isEnable()
                //user has to have logged in the app before
                && sessionManager.isLoggedIn
                && sessionManager.accessToken != null
                && sessionManager.isMfaEnabled.value == false
                && validateFirstTimeDisplay()
                && !wasShownRecently()
                && !hasExtraordinaryJackpot(draws)
    }

    /**
     * Also called on the first check, which starts the REMINDER_FREQUENCY window before any
     * reminder appears.
     */
    fun markReminderAsShown() {
        with(prefs) { lastSmsVerificationReminderDisplayTime = clock.millis() }
    }

    private fun hasExtraordinaryJackpot(draws: Iterable<Draw>): Boolean {
        // current day according to the clock
        val today = Calendar.getInstance().apply { timeInMillis = clock.millis() }
        // Keeps the draw with the largest div1Amount, and the earlier one on a tie. A null
        // div1Amount among today's draws throws here. No draws today gives null, which counts as 0
        // below.
        val maxJackpotDraw = filterTodayDraws(draws, today)
                .fold<Draw, Draw?>(null) { l, r -> if (l == null) r else if (l.div1Amount!! < r.div1Amount!!) r else l }

        // With no configured limit the comparison is against Long.MAX_VALUE, so no jackpot counts
        // as extraordinary. An amount exactly equal to the limit does not count.
        return (maxJackpotDraw?.div1Amount?.toLong() ?: 0) >
                (configManager.config?.smsVerificationReminderJackpotLimit ?: Long.MAX_VALUE)
    }

    private fun filterTodayDraws(draws: Iterable<Draw>, today: Calendar): List<Draw> {
        val todayDraws = draws.fold(mutableListOf<Draw>()) { todayDraws, draw ->
            val drawcalendar = Calendar.getInstance().apply {
                time = DateTimeUtil.getDateFromApiTimeFormat(draw.drawDate)
            }
            if (DateTimeUtil.isSameDay(drawcalendar, today)) todayDraws.add(draw)
            todayDraws
        }
        return todayDraws
    }

    /* on the first check only records the display time, so the reminder is not shown yet */
    private fun validateFirstTimeDisplay(): Boolean {
        // -1 means never shown, so this first check records the time and returns false.
        return if (prefs.lastSmsVerificationReminderDisplayTime == INVALID_REMINDER_DISPLAY_TIME) {
            markReminderAsShown()
            false
        } else {
            true
        }
    }

    // checks if the reminder message has been displayed recently and within the REMINDER_FREQUENCY
    private fun wasShownRecently() =
            (prefs.lastSmsVerificationReminderDisplayTime + REMINDER_FREQUENCY > clock.millis())

    companion object {

        /* stored display time when the reminder has never been shown */
        private const val INVALID_REMINDER_DISPLAY_TIME = -1L
        // 30 days is 2,592,000,000 ms. A reminder shown at time t is suppressed until t plus that
        // amount, and it can show again at exactly that moment.
        private val REMINDER_FREQUENCY = TimeUnit.DAYS.toMillis(30)
    }
}
