/*
 * Thin wrappers that shape analytics context data and forward it to Analytics.trackAction or
 * Analytics.trackState, covering join-up step progress, join-up errors, and events tagged with the
 * signed-in customer id.
 */
package com.ixdaren.analytics

import com.ixdaren.android.application.Syretra

import com.ixdaren.android.data.analytics.AnalyticKeys
import java.util.HashMap

fun track(eventName: String, contextData: HashMap<String,Any>){
    Analytics.trackAction(eventName, contextData)
}

fun trackJoinUpStep1to6(position:Int, stepName:String) {
    // The position is zero-based, so positions 0 to 5 are sent as "Step 1" to "Step 6". Any other
    // position sends nothing, since step 7 has its own function.
    if (position + 1 in 1..6) {
        val joinStep = "JoinUp$stepName"
        track(
            joinStep,
            hashMapOf(
                "app.joinup.step" to "Step ${position+1}",
                "app.joinup.stepName" to stepName,
            )
        )
    }
}

fun trackJoinUpStep7() {
    track(
        "accountSignedUp",
        hashMapOf(
            "app.joinup.step" to "Step 7",
        )
    )
}

fun trackJoinUpError(errorCode: Long?, errorMsg: String) {
    // A code of 42 with message "Bad" gives "42 - Bad". A null code sends the message alone.
    val what = errorCode?.let { code -> "$code - $errorMsg" } ?: errorMsg
    track("Join up", hashMapOf("app.component" to "Join Form", "app.errorMsg" to what))
}


fun trackActionRF(eventName: String) {
    val map = hashMapOf<String,Any>()
    // When there are no customer details, an empty string is sent instead of an id.
    map[AnalyticKeys.CUSTOMER_ID_KEY] = Syretra.getCustomerSessionManager().customerDetails?.customerId?.toString() ?: ""
    Analytics.trackAction(eventName, map)

}

fun trackStateRF(eventName: String){
    val map = hashMapOf<String,Any>()
    map[AnalyticKeys.ANALYTICS_EVENT_NAME_KEY] = eventName
    map[AnalyticKeys.CUSTOMER_ID_KEY] = Syretra.getCustomerSessionManager().customerDetails?.customerId?.toString() ?: ""

    Analytics.trackState(eventName, map, "tapped")
}
