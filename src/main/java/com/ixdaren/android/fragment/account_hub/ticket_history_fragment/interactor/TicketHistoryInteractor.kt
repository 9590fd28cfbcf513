/*
 * Wraps the login repository's ticket-history calls for an MVP screen and turns their asynchronous
 * results into callbacks. A details lookup converts the serial list to a long array and returns
 * the batch map through a callback supplied with that call. A summary lookup reports instead to
 * the repository callback given at construction.
 */
package com.ixdaren.android.fragment.account_hub.ticket_history_fragment.interactor

import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.ITicketHistoryMVP
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.view.horizontal_magnetic_picker.HorizontalMagneticPickerItemData
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.IxdarenAPI
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.GetTicketHistorySummaryRequest
import com.ixdaren.api.model.response.GetTicketHistoryDetailsResponse
import com.ixdaren.api.model.response.GetTicketHistorySummaryResponse

class TicketHistoryInteractor(val repoCallback: ITicketHistoryMVP.IRepository.ForInteractor) :
		ITicketHistoryMVP.IInteractor {

	override fun queryTicketDetails(sessionId: String, serials: List<Long>, callback: ITicketHistoryMVP.IInteractor.QueryTicketDetailsCallback) {
		IxdarenAPI.getLoginRepository().getTicketHistoryDetailsViaBatch(sessionId, JavaUtil.buildLongArrayFromList(serials), object : ResponseSubscriber<HashMap<Long, GetTicketHistoryDetailsResponse>> {
			override fun onSuccess(dataset: HashMap<Long, GetTicketHistoryDetailsResponse>) {
				// The original serial list is passed back with the result map, so the receiver
				// gets the request alongside the response.
				callback.onSuccess(dataset, serials)
			}

			override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
				callback.onError(theLottThrowable)
			}
		})
	}

	override fun queryTicketHistorySummary(
			month: HorizontalMagneticPickerItemData,
			request: GetTicketHistorySummaryRequest,
			isForceRefreshed: Boolean
	) {
		IxdarenAPI.getLoginRepository().run {
			getTicketHistorySummary(
					request,
					object : ResponseSubscriber<GetTicketHistorySummaryResponse> {
						override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
							// Month and force-refresh flag are echoed unchanged on both paths so
							// the receiver can match each result to its request.
							repoCallback.onErrorTicketSummary(month, theLottThrowable, isForceRefreshed)
						}

						override fun onSuccess(response: GetTicketHistorySummaryResponse) {
							repoCallback.onReceiveTicketSummary(month, response, isForceRefreshed)
						}
					}
			)
		}
	}
}
