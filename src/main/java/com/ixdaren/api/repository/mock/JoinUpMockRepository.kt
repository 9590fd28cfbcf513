/*
 * Serves canned registration results from values held in the companion object, so tests set them
 * before calling. For the username and password checks, a stored body wrapped with
 * Response.success takes precedence over a stored whole Response, and with neither set the call
 * throws. Registration through a subscriber first checks the date of birth. It then reports
 * success or an error depending on whether a response is set and on its success flag.
 */
package com.ixdaren.api.repository.mock

import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.APIResponse
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.RegisterCustomerRequest
import com.ixdaren.api.model.response.RegisterCustomerResponse
import com.ixdaren.api.model.response.ValidateUsernameResponse
import com.ixdaren.api.repository.IJoinUpRepository
import com.ixdaren.api.util.StringUtil
import retrofit2.Response

class JoinUpMockRepository : IJoinUpRepository {

    override fun validateUsername(name: String): Response<ValidateUsernameResponse> {

        if (validateUserNameResponse != null) {
            return Response.success(validateUserNameResponse!!)
        } else if (mUsernameResponse != null) {
            return mUsernameResponse!!
        }

        throw Exception("Set one first please")
    }


    override fun validatePassword(password: String): Response<APIResponse> {

        if (validatePasswordResponse != null) {
            return Response.success(validatePasswordResponse!!)
        } else if (mPasswordResponse != null) {
            return mPasswordResponse!!
        }

        throw Exception("Set one first please")

    }

    /**
     * Reads registerCustomerResponse without checking that it was set, so before the first
     * assignment Kotlin throws UninitializedPropertyAccessException.
     */
    override fun registerCustomer(request: RegisterCustomerRequest): Response<RegisterCustomerResponse> {

        return Response.success(registerCustomerResponse)
    }

    override fun registerCustomer(subscriber: ResponseSubscriber<RegisterCustomerResponse>, request: RegisterCustomerRequest) {

        // The date of birth is checked before any stored response. When parseDate returns null,
        // the result is "invalid dob field" whatever response is set.
        val date = StringUtil.parseDate("yyyy-MM-dd", request.customerDetails.dateOfBirth)

        if (date != null) {

            if (isRegisterCustomerResponseSet()) {

                // A set response whose success flag is false is not passed on, and the subscriber
                // gets an error instead.
                if (JoinUpMockRepository.registerCustomerResponse.success) {
                    subscriber.onSuccess(JoinUpMockRepository.registerCustomerResponse)
                } else {
                    subscriber.onError(ResponseUtil.TheLottThrowable("mocked registration error"))
                }

            } else {
                subscriber.onError(ResponseUtil.TheLottThrowable("mocked error"))
            }
        } else {

            subscriber.onError(ResponseUtil.TheLottThrowable("invalid dob field"))
        }
    }

    companion object {

        /**
         * Whole Response objects are set only through the setters below and used only when the
         * matching plain body field is null.
         */
        private var mUsernameResponse: Response<ValidateUsernameResponse>? = null
        private var mPasswordResponse: Response<APIResponse>? = null
        lateinit var registerCustomerResponse: RegisterCustomerResponse

        var validateUserNameResponse: ValidateUsernameResponse? = null
        var validatePasswordResponse: APIResponse? = null

        fun setUsernameResponse(resp: Response<ValidateUsernameResponse>) {
            mUsernameResponse = resp
        }

        fun setPasswordResponse(resp: Response<APIResponse>) {
            mPasswordResponse = resp
        }

        private fun isRegisterCustomerResponseSet(): Boolean = ::registerCustomerResponse.isInitialized
    }
}
