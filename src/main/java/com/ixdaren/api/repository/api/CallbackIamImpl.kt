/*
 * Adapts a Retrofit Callback to an ApiCallback and turns every outcome into exactly one onSuccess
 * or onError call. A response counts as success only when it is 2xx and has a body.
 */
package com.ixdaren.api.repository.api

import com.ixdaren.api.model.GenericApiModel
import com.ixdaren.api.model.response.ApiCallback
import com.ixdaren.api.model.response.generalApiException
import com.ixdaren.api.model.response.networkApiException
import com.ixdaren.api.model.response.toApi400Exception
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CallbackIamImpl<T : GenericApiModel>(private val subscriber: ApiCallback<T>) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val model = response.body()
        if (response.isSuccessful && model != null) {
            subscriber.onSuccess(model)
        } else {
            val e = response.toApi400Exception()
            // If the response cannot be turned into an API error, for example because no error
            // body was parsed, the shared generalApiException is sent instead.
            subscriber.onError(e ?: generalApiException)
        }
    }

    override fun onFailure(call: Call<T>, throwable: Throwable) {
        // Connection problems surface as IOException and map to networkApiException, and any other
        // throwable, such as a parse error, maps to generalApiException.
        val e = when (throwable){
            is IOException -> networkApiException
            else -> generalApiException
        }
        subscriber.onError(e)
    }

}
