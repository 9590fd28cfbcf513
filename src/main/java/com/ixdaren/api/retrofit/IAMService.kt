/*
 * Declares form-encoded calls to an identity service: login, elevated access and token refresh on
 * connect/token, plus multi-factor token, challenge, setup, confirm and disable under mfa/. Each
 * argument becomes a form field, and Retrofit drops any field whose value is null. The suspend
 * methods return the parsed body or throw, while loginUser and refreshToken return Calls.
 */
package com.ixdaren.api.retrofit

import com.ixdaren.api.model.response.iam.LoginResponse
import com.ixdaren.api.model.response.iam.MfaSmsResponse
import com.ixdaren.api.model.response.iam.MfaTokenResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * IAMService abstracts IAM API into a Retrofit interface
 */
interface IAMService {
    /**
     * connect/token serves login, getElevatedAccess, loginUser and refreshToken, and these differ
     * only in grant_type and the credential fields they send.
     */
    @FormUrlEncoded
    @POST("connect/token")
    suspend fun login(
        @Field("client_id") clientId: String?,
        @Field("scope") scope: String?,
        @Field("grant_type") grantType: String,
        @Field("username") userName: String?,
        @Field("password") password: String?
    ): LoginResponse

    @FormUrlEncoded
    @POST("mfa/token")
    suspend fun getMfaToken(
        @Field("access_token") accessToken: String
    ): MfaTokenResponse

    /**
     * Same endpoint as the one-argument getMfaToken, plus a field whose key is sent exactly as
     * "Scope" with a capital S.
     */
    @FormUrlEncoded
    @POST("mfa/token")
    suspend fun getMfaToken(
        @Field("access_token") accessToken: String,
        @Field("Scope") scope: String
    ): MfaTokenResponse

    /**
     * mfa/challenge, mfa/setup and mfa/confirm take an mfa_token, whereas mfa/token and
     * mfa/disable take the access_token.
     */
    @FormUrlEncoded
    @POST("mfa/challenge")
    suspend fun sendSms(
        @Field("mfa_token") mfaToken: String,
        @Field("challenge_type") challengeType: String,
        @Field("oob_channel") oobChannel: String
    ): MfaSmsResponse

    @FormUrlEncoded
    @POST("mfa/setup")
    suspend fun setupMfa(
        @Field("mfa_token") mfaToken: String,
        @Field("challenge_type") challengeType: String,
        @Field("oob_channel") oobChannel: String,
        @Field("oob_mobile") oobMobile: String
    ): MfaSmsResponse

    /**
     * With no declared return type this returns Unit, so the body is discarded and only a thrown
     * exception signals failure. disableMfa behaves the same way.
     */
    @FormUrlEncoded
    @POST("mfa/confirm")
    suspend fun confirmMfa(
        @Field("mfa_token") mfaToken: String,
        @Field("challenge_type") challengeType: String,
        @Field("oob_code") oobCode: String,
        @Field("binding_code") bindingCode: String
    )

    @FormUrlEncoded
    @POST("connect/token")
    suspend fun getElevatedAccess(
        @Field("client_id") clientId: String?,
        @Field("scope") scope: String?,
        @Field("grant_type") grantType: String,
        @Field("mfa_token") mfaToken: String?,
        @Field("oob_code") oobCode: String?,
        @Field("binding_code") bindingCode: String?
    ): LoginResponse

    @FormUrlEncoded
    @POST("mfa/disable")
    suspend fun disableMfa(
        @Field("access_token") accessToken: String,
    )

    @FormUrlEncoded
    @POST("connect/token")
    fun loginUser(
        @Field("client_id") clientId: String?,
        @Field("scope") scope: String?,
        @Field("grant_type") grantType: String,
        @Field("username") userName: String?,
        @Field("password") password: String?
    ):Call<LoginResponse>

    /**
     * Returns a Call, so it can run synchronously via execute() outside a coroutine.
     */
    @FormUrlEncoded
    @POST("connect/token")
    fun refreshToken(
        @Field("client_id") clientId: String?,
        @Field("scope") scope: String?,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String?
    ):Call<LoginResponse>
}
