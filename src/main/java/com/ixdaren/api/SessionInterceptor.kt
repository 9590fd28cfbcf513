/*
 * Rewrites session fields in outgoing request bodies. Each body is read as text. If it holds a
 * Token or SessionId JSON field and the session manager reports the session expired, that field's
 * value is replaced with a freshly obtained one. The request is then rebuilt and passed down the
 * chain. The manager comes lazily from the supplied provider.
 */
package com.ixdaren.api

import com.ixdaren.api.SessionRefreshUtil.SESSION_ID
import com.ixdaren.api.SessionRefreshUtil.TOKEN
import com.ixdaren.api.SessionRefreshUtil.hasJsonParameter
import com.ixdaren.api.SessionRefreshUtil.isSessionRequest
import com.ixdaren.api.SessionRefreshUtil.replaceJsonParameter
import com.ixdaren.api.model.RefreshTokenException
import com.ixdaren.domain.account.CustomerSessionManager

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer

class SessionInterceptor(sessionManagerProvider: () -> CustomerSessionManager) : Interceptor {
  /**
   * Because the body check runs before the expiry check, the provider is invoked only once a
   * request with a session field arrives.
   */
  private val customerSessionManager: CustomerSessionManager by lazy { sessionManagerProvider.invoke() }

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    var request = chain.request()
    val bodyString = bodyToString(request.body())

    if (shouldRefreshSession(bodyString)) {
      request = getRefreshedRequest(bodyString, request)
    }

    return chain.proceed(request)
  }

  @Throws(RefreshTokenException::class)
  private fun getRefreshedRequest(
    bodyString: String,
    request: Request
  ): Request {
    var req = request
    // When both fields are present, only Token is refreshed.
    if (hasJsonParameter(bodyString, TOKEN)) {
      req = refreshAccessToken(req, bodyString)
    } else if (hasJsonParameter(bodyString, SESSION_ID)) {
      req = refreshSessionId(req, bodyString)
    }
    return req
  }

  private fun shouldRefreshSession(bodyString: String) =
    isSessionRequest(bodyString) && customerSessionManager.isSessionExpired

  @Throws(RefreshTokenException::class)
  private fun refreshSessionId(
    request: Request,
    bodyString: String
  ) = getRequestWithReplacedParam(SESSION_ID, customerSessionManager.getRefreshedSessionId(), request, bodyString)

  @Throws(RefreshTokenException::class)
  private fun refreshAccessToken(
    request: Request,
    bodyString: String
  ) = getRequestWithReplacedParam(TOKEN, customerSessionManager.getRefreshedAccessToken(), request, bodyString)

  private fun getRequestWithReplacedParam(
    fieldName: String,
    value: String,
    request: Request,
    bodyString: String
  ): Request {
    // The new body has no media type, and post() makes the request a POST while keeping its URL
    // and headers.
    val body = RequestBody.create(null, replaceJsonParameter(bodyString, fieldName, value))
    val requestBuilder = request.newBuilder()
    requestBuilder.post(body)
    return requestBuilder.build()
  }

  private fun bodyToString(requestBody: RequestBody?): String {
    return try {
      val buffer = Buffer()
      // An IOException while copying the body is swallowed, so reading the body never fails the
      // call.
      requestBody?.writeTo(buffer)
      (buffer.readUtf8() ?: "")
    } catch (e: IOException) {
      ""
    }
  }
}
