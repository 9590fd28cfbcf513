/*
 * Declares the account backend as Retrofit endpoints: address lookup, registration and login,
 * passwords and customer details, funds and banking (cards, bank accounts, PayPal and Braintree
 * client tokens), lottery cards, bets, favourites, subscriptions and ticket history. Apart from
 * the two address GETs, every method is a POST that sends its request model as the body through
 * the Retrofit converter. Most methods return a Call, which sends nothing until execute() or
 * enqueue() and runs only once, so clone() it to retry. Two methods return RxJava Observables and
 * one is a suspend function. Relative paths resolve against the Retrofit instance's base URL and
 * keep their letter case exactly as written.
 */
package com.ixdaren.api.retrofit

import com.ixdaren.api.model.APIResponse
import com.ixdaren.api.model.request.AddBankAccountRequest
import com.ixdaren.api.model.request.AddLotteriesPurgeAccountRequest
import com.ixdaren.api.model.request.AddPaypalAccountRequest
import com.ixdaren.api.model.request.BankingOptionsRequest
import com.ixdaren.api.model.request.BraintreeAddCreditCardDepositRequest
import com.ixdaren.api.model.request.BraintreeAddCreditCardRequest
import com.ixdaren.api.model.request.BraintreeCreditCardDepositRequest
import com.ixdaren.api.model.request.BraintreeUpdateCreditCardRequest
import com.ixdaren.api.model.request.CancelLotteriesBetRequest
import com.ixdaren.api.model.request.CancelLotteriesCardParameters
import com.ixdaren.api.model.request.ClientTokenGetBySessionRequest
import com.ixdaren.api.model.request.ClientTokenRequest
import com.ixdaren.api.model.request.CreditCardDepositParameters
import com.ixdaren.api.model.request.EditLotteriesFavouriteRequest
import com.ixdaren.api.model.request.EditSubscriptionParameters
import com.ixdaren.api.model.request.GetBalanceRequest
import com.ixdaren.api.model.request.GetCreditCardsParameters
import com.ixdaren.api.model.request.GetCustomerDetailsParameters
import com.ixdaren.api.model.request.GetLotteriesBetWinsParameters
import com.ixdaren.api.model.request.GetLotteriesDiscountRequest
import com.ixdaren.api.model.request.GetLotteriesPurgeAccountRequest
import com.ixdaren.api.model.request.GetPayTokenResponseRequest
import com.ixdaren.api.model.request.GetPaypalAccountRequest
import com.ixdaren.api.model.request.GetSubscriptionDetailParameters
import com.ixdaren.api.model.request.GetSubscriptionListParameters
import com.ixdaren.api.model.request.GetTicketHistoryDetailsRequest
import com.ixdaren.api.model.request.GetTicketHistorySummaryRequest
import com.ixdaren.api.model.request.InitiateGreenIdVerificationRequest
import com.ixdaren.api.model.request.LegacyGetCustomerDetailsParameters
import com.ixdaren.api.model.request.LinkLotteriesCardParameters
import com.ixdaren.api.model.request.LinkMultiLotteriesCardParameters
import com.ixdaren.api.model.request.LinkedLotteriesCardsParameters
import com.ixdaren.api.model.request.LoginParameters
import com.ixdaren.api.model.request.LogoutParameters
import com.ixdaren.api.model.request.LottoBetCostParameters
import com.ixdaren.api.model.request.LottoBetPurchaseParameters
import com.ixdaren.api.model.request.LottoCartDiscountParameters
import com.ixdaren.api.model.request.LottoCostBatchParameters
import com.ixdaren.api.model.request.LottoGetFavouritesParameters
import com.ixdaren.api.model.request.LottoQuickPickPurchaseOptionsParameters
import com.ixdaren.api.model.request.LottoQuickPurchaseParameters
import com.ixdaren.api.model.request.LottoSetupSubscriptionParameters
import com.ixdaren.api.model.request.NominateAutoPlayCardParameters
import com.ixdaren.api.model.request.PaypalAddDepositRequest
import com.ixdaren.api.model.request.PaypalDepositRequest
import com.ixdaren.api.model.request.PaypalWithdrawRequest
import com.ixdaren.api.model.request.RefundLotteriesCardRequest
import com.ixdaren.api.model.request.RegisterCustomerRequest
import com.ixdaren.api.model.request.RemoveBankAccountRequest
import com.ixdaren.api.model.request.RemoveCreditCardParameters
import com.ixdaren.api.model.request.RemoveFavouriteParameters
import com.ixdaren.api.model.request.RenewByOptParameters
import com.ixdaren.api.model.request.ResetPasswordRequest
import com.ixdaren.api.model.request.SessionAPIRequest
import com.ixdaren.api.model.request.SetCustomerDetailsRequest
import com.ixdaren.api.model.request.SetPasswordRequest
import com.ixdaren.api.model.request.SetTermsAndConditionsVersionParameters
import com.ixdaren.api.model.request.SubscriptionCreditCardAuthoriseParameters
import com.ixdaren.api.model.request.ValidateDepositRequest
import com.ixdaren.api.model.request.ValidatePasswordRequest
import com.ixdaren.api.model.request.ValidateUsernameRequest
import com.ixdaren.api.model.request.WithdrawRequest
import com.ixdaren.api.model.response.AddBankAccountResponse
import com.ixdaren.api.model.response.AddDepositCreditCardResponse
import com.ixdaren.api.model.response.AddLotteriesPurgeAccountResponse
import com.ixdaren.api.model.response.AddressFormatResponse
import com.ixdaren.api.model.response.AddressSearchResponse
import com.ixdaren.api.model.response.AutoPlayDepositApiResponse
import com.ixdaren.api.model.response.BankingOptionsResponse
import com.ixdaren.api.model.response.BraintreeAddCreditCardResponse
import com.ixdaren.api.model.response.BraintreeUpdateCreditCardResponse
import com.ixdaren.api.model.response.CancelLotteriesBetResponse
import com.ixdaren.api.model.response.CancelLotteriesCardResponse
import com.ixdaren.api.model.response.ClientTokenResponse
import com.ixdaren.api.model.response.CreditCardDepositAPIResponse
import com.ixdaren.api.model.response.CreditCardDepositResponse
import com.ixdaren.api.model.response.EditLotteriesFavouriteResponse
import com.ixdaren.api.model.response.EditSubscriptionAPIResponse
import com.ixdaren.api.model.response.GetBalanceResponse
import com.ixdaren.api.model.response.GetCreditCardsAPIResponse
import com.ixdaren.api.model.response.GetCustomerDetailsAPIResponse
import com.ixdaren.api.model.response.GetLotteriesBetWinsAPIResponse
import com.ixdaren.api.model.response.GetLotteriesDiscountResponse
import com.ixdaren.api.model.response.GetLotteriesPurgeAccountResponse
import com.ixdaren.api.model.response.GetPayTokenResponse
import com.ixdaren.api.model.response.GetPaypalAccountResponse
import com.ixdaren.api.model.response.GetSubscriptionDetailAPIResponse
import com.ixdaren.api.model.response.GetSubscriptionListApiResponse
import com.ixdaren.api.model.response.GetTicketHistoryDetailsResponse
import com.ixdaren.api.model.response.GetTicketHistorySummaryResponse
import com.ixdaren.api.model.response.InitiateGreenIdVerificationResponse
import com.ixdaren.api.model.response.LinkLotteriesCardResponse
import com.ixdaren.api.model.response.LinkMultiLotteriesCardResponse
import com.ixdaren.api.model.response.LinkedLotteriesCardsResponse
import com.ixdaren.api.model.response.LogonAPIResponse
import com.ixdaren.api.model.response.LottoBetCostResponse
import com.ixdaren.api.model.response.LottoBetPurchaseResponse
import com.ixdaren.api.model.response.LottoCartDiscountResponse
import com.ixdaren.api.model.response.LottoCostBatchBetAPIResponse
import com.ixdaren.api.model.response.LottoGetFavouritesAPIResponse
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse
import com.ixdaren.api.model.response.LottoQuickPickPurchaseOptionsResponse
import com.ixdaren.api.model.response.LottoSetupSubscriptionAPIResponse
import com.ixdaren.api.model.response.PaypalDepositResponse
import com.ixdaren.api.model.response.RefundLotteriesCardResponse
import com.ixdaren.api.model.response.RegisterCustomerResponse
import com.ixdaren.api.model.response.RemoveLotteriesFavouriteResponse
import com.ixdaren.api.model.response.RenewByOptResponse
import com.ixdaren.api.model.response.ResetPasswordResponse
import com.ixdaren.api.model.response.SetCustomerDetailsResponse
import com.ixdaren.api.model.response.SetPasswordResponse
import com.ixdaren.api.model.response.SubscriptionSummaryResponse
import com.ixdaren.api.model.response.ValidateDepositResponse
import com.ixdaren.api.model.response.ValidateUsernameResponse
import com.ixdaren.api.model.response.WithdrawResponse
import com.ixdaren.api.repository.api.LogoutAPIRepository
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

/**
 * AccountService abstracts the account API into a Retrofit interface
 */
interface AccountService {
    /**
     * The query is URL-encoded into a single path segment, so "1 Main St" goes out as
     * Address/Search/1%20Main%20St, and a slash in the input becomes %2F rather than starting a
     * new segment.
     */
    @GET("Address/Search/{query}")
    fun searchPartialAddress(@Path(value = "query") query: String): Call<AddressSearchResponse>

    /**
     * The moniker gets the same single-segment encoding as the search query, and the reply is
     * parsed into AddressFormatResponse rather than the search result type.
     */
    @GET("Address/Format/{moniker}")
    fun getAddress(@Path(value = "moniker") moniker: String): Call<AddressFormatResponse>

    @POST("Register")
    fun registerCustomer(@Body request: RegisterCustomerRequest): Call<RegisterCustomerResponse>

    @POST("Funds/Balance")
    fun getBalance(@Body request: GetBalanceRequest): Call<GetBalanceResponse>

    @POST("Username/IsAvailable")
    fun validateUsername(@Body request: ValidateUsernameRequest): Call<ValidateUsernameResponse>

    /**
     * Only the shared APIResponse type comes back, so callers read the outcome from its fields.
     * The same holds for every other endpoint here typed as Call<APIResponse>.
     */
    @POST("Password/Validate")
    fun validatePassword(@Body request: ValidatePasswordRequest): Call<APIResponse>

    @POST("Password/Reset")
    fun resetPassword(@Body request: ResetPasswordRequest): Call<ResetPasswordResponse>

    @POST("Password/Edit")
    fun setPassword(@Body request: SetPasswordRequest): Call<SetPasswordResponse>

    /**
     * Overloaded by the LegacyGetCustomerDetailsParameters version further down. Both post to
     * Details and parse GetCustomerDetailsAPIResponse, and Kotlin picks the overload at compile
     * time from the argument's static type, so the body shape sent depends only on which parameter
     * class the caller builds.
     */
    @POST("Details")
    fun getCustomerDetails(@Body para: GetCustomerDetailsParameters): Call<GetCustomerDetailsAPIResponse>

    @POST("Details/Edit")
    fun setCustomerDetails(@Body request: SetCustomerDetailsRequest): Call<SetCustomerDetailsResponse>

    @POST("Lotto/Cards/Link")
    fun linkLotteriesCard(@Body param: LinkLotteriesCardParameters): Call<LinkLotteriesCardResponse>

    @POST("Lotto/Cards/Linked")
    fun getLinkedLotteriesCards(@Body param: LinkedLotteriesCardsParameters): Call<LinkedLotteriesCardsResponse>

    @POST("Lotto/Cards/Cancel")
    fun cancelLinkedLotteriesCard(@Body param: CancelLotteriesCardParameters): Call<CancelLotteriesCardResponse>

    /**
     * Posts to Lotto/Cards/MultiLink with its own parameter and response models, so its result is
     * not interchangeable with linkLotteriesCard's LinkLotteriesCardResponse.
     */
    @POST("Lotto/Cards/MultiLink")
    fun linkMutiLotteriesCards(@Body param: LinkMultiLotteriesCardParameters): Call<LinkMultiLotteriesCardResponse>

    @POST("Subscription/Subscribe")
    fun setupSubscription(@Body para: LottoSetupSubscriptionParameters): Call<LottoSetupSubscriptionAPIResponse>

    /**
     * These lottery favourites live on the Lotto/Favourite paths of the account API, separate from
     * the CustomerFavourites endpoints in FavouritesService, which use a header token instead of a
     * body model.
     */
    @POST("Lotto/Favourites/All")
    fun doLottoGetFavourites(@Body para: LottoGetFavouritesParameters): Call<LottoGetFavouritesAPIResponse>

    @POST("Lotto/Favourite/Edit")
    fun editLotteriesFavourite(@Body request: EditLotteriesFavouriteRequest): Call<EditLotteriesFavouriteResponse>

    @POST("Lotto/Favourite/Remove")
    fun removeFavourite(@Body para: RemoveFavouriteParameters): Call<RemoveLotteriesFavouriteResponse>

    @POST("Lotto/Bet/Quick/Options")
    fun getLottoQuickPurchaseOptions(@Body para: LottoQuickPickPurchaseOptionsParameters): Call<LottoQuickPickPurchaseOptionsResponse>

    /**
     * Shares lotto/bet/cost with getOneLottoBetCost. This variant returns an RxJava 1 Observable,
     * so the Retrofit instance needs an rx call adapter registered. The request is sent only when
     * the Observable is subscribed, and a non-2xx reply arrives through onError as an
     * HttpException.
     */
    @POST("lotto/bet/cost")
    fun getLottoBetCost(@Body para: LottoBetCostParameters): Observable<LottoBetCostResponse>

    /**
     * Same endpoint and body model as getLottoBetCost, but as a plain Call for callers that
     * execute or enqueue a single request themselves.
     */
    @POST("lotto/bet/cost")
    fun getOneLottoBetCost(@Body para: LottoBetCostParameters): Call<LottoBetCostResponse>

    /**
     * doLottoBetPurchase and purchaseLottoBets post the same LottoBetPurchaseParameters to
     * lotto/bet/purchase but parse the reply into different models. This one yields
     * LottoBetPurchaseResponse through an Observable, while purchaseLottoBets yields
     * LottoPurchaseAPIResponse through a Call.
     */
    @POST("lotto/bet/purchase")
    fun doLottoBetPurchase(@Body para: LottoBetPurchaseParameters): Observable<LottoBetPurchaseResponse>

    @POST("lotto/bet/purchase")
    fun purchaseLottoBets(@Body para: LottoBetPurchaseParameters): Call<LottoPurchaseAPIResponse>

    @POST("lotto/cart/discount")
    fun applyDiscountToCart(@Body para: LottoCartDiscountParameters): Call<LottoCartDiscountResponse>

    /**
     * Unlike lotto/bet/cost, this batch endpoint takes LottoCostBatchParameters and answers with
     * one LottoCostBatchBetAPIResponse for the whole request.
     */
    @POST("Lotto/Bet/CostBatch")
    fun getLottoBatchBetCost(@Body param: LottoCostBatchParameters): Call<LottoCostBatchBetAPIResponse>

    /**
     * Returns the same LottoPurchaseAPIResponse as purchaseLottoBets, so quick-pick and regular
     * purchases can share their response handling.
     */
    @POST("Lotto/Bet/Quick/Purchase")
    fun doLottoQuickPurchase(@Body para: LottoQuickPurchaseParameters): Call<LottoPurchaseAPIResponse>

    @POST("Subscription/List")
    fun getSubscriptionList(@Body para: GetSubscriptionListParameters): Call<GetSubscriptionListApiResponse>

    @POST("Subscription/Edit")
    fun editSubscription(@Body para: EditSubscriptionParameters): Call<EditSubscriptionAPIResponse>

    /**
     * Posts to the bare Subscription path, while list, edit, subscribe, summary and card
     * nomination use sub-paths of it.
     */
    @POST("Subscription")
    fun getSubscriptionDetail(@Body para: GetSubscriptionDetailParameters): Call<GetSubscriptionDetailAPIResponse>

    @POST("Subscription/CreditCardAuthorise")
    fun authoriseCreditCard(@Body para: SubscriptionCreditCardAuthoriseParameters): Call<APIResponse>

    @POST("Subscription/Nominateautoplaycard")
    fun nominateAutoPlayCard(@Body para: NominateAutoPlayCardParameters): Call<APIResponse>

    /**
     * The reply body is converted into LogoutAPIRepository by the configured converter, so that
     * class is what the response deserializes into.
     */
    @POST("Logout")
    fun logoutUser(@Body para: LogoutParameters): Call<LogoutAPIRepository>

    /**
     * This Login endpoint on the account base URL takes a LoginParameters body and returns
     * LogonAPIResponse. It is distinct from IAMService.loginUser, which posts form fields to
     * connect/token and returns LoginResponse.
     */
    @POST("Login")
    fun loginUser(@Body para: LoginParameters): Call<LogonAPIResponse>

    @POST("Funds/PayToken")
    fun getPayToken(@Body request: GetPayTokenResponseRequest): Call<GetPayTokenResponse>

    @POST("History/Details")
    fun getTicketHistoryDetails(@Body request: GetTicketHistoryDetailsRequest): Call<GetTicketHistoryDetailsResponse>

    @POST("History/Summary")
    fun getTicketHistorySummary(@Body request: GetTicketHistorySummaryRequest): Call<GetTicketHistorySummaryResponse>

    /**
     * Both this bank withdrawal and withdrawToPaypal return WithdrawResponse, so result handling
     * can be shared while the request models differ.
     */
    @POST("Funds/Withdraw/Bank")
    fun withdraw(@Body request: WithdrawRequest): Call<WithdrawResponse>

    /**
     * deposit and creditCardDeposit are different endpoints. This one posts a
     * BraintreeCreditCardDepositRequest to banking/creditCard/deposit, and the other posts
     * CreditCardDepositParameters to Banking/CreditCard/Deposit/V2, each with its own response
     * type.
     */
    @POST("banking/creditCard/deposit")
    fun deposit(@Body request: BraintreeCreditCardDepositRequest): Call<CreditCardDepositResponse>

    @POST("Banking/CreditCard/Deposit/V2")
    fun creditCardDeposit(@Body para: CreditCardDepositParameters): Call<CreditCardDepositAPIResponse>

    @POST("Banking/CreditCard")
    fun getCreditCards(@Body para: GetCreditCardsParameters): Call<GetCreditCardsAPIResponse>

    @POST("Banking/CreditCard/Remove")
    fun removeCreditCard(@Body para: RemoveCreditCardParameters): Call<APIResponse>

    @POST("Banking/Options")
    fun getBankingOptions(@Body request: BankingOptionsRequest): Call<BankingOptionsResponse>

    /**
     * Second overload of getCustomerDetails, used whenever the argument is a
     * LegacyGetCustomerDetailsParameters. The path and response type are the same as in the first
     * overload.
     */
    @POST("Details")
    fun getCustomerDetails(@Body para: LegacyGetCustomerDetailsParameters): Call<GetCustomerDetailsAPIResponse>

    /**
     * Adding a bank account returns a dedicated AddBankAccountResponse, whereas removeBankAccount
     * below yields only APIResponse.
     */
    @POST("Banking/Bank/AddAccount")
    fun addBankAccount(@Body request: AddBankAccountRequest): Call<AddBankAccountResponse>

    @POST("Banking/Bank/RemoveAccount")
    fun removeBankAccount(@Body request: RemoveBankAccountRequest): Call<APIResponse>

    /**
     * lotto/discount takes GetLotteriesDiscountRequest and is a different endpoint from
     * lotto/cart/discount, which applyDiscountToCart calls with LottoCartDiscountParameters.
     */
    @POST("lotto/discount")
    fun getLotteriesDiscount(@Body payload: GetLotteriesDiscountRequest): Call<GetLotteriesDiscountResponse>

    /**
     * This path and the add path below are sent in the lowercase and mixed spelling shown, because
     * Retrofit does not normalise case.
     */
    @POST("lotto/bet/Getlotteriespurgeaccount")
    fun getLotteriesPurgeAccount(@Body payload: GetLotteriesPurgeAccountRequest): Call<GetLotteriesPurgeAccountResponse>

    @POST("lotto/bet/addlotteriespurgeaccount")
    fun addLotteriesPurgeAccount(@Body request: AddLotteriesPurgeAccountRequest): Call<AddLotteriesPurgeAccountResponse>

    @POST("lotto/bet/wins")
    fun getLotteriesBetWins(@Body para: GetLotteriesBetWinsParameters): Call<GetLotteriesBetWinsAPIResponse>

    @POST("Lotto/Cards/RenewByOpt")
    fun renewMembershipCardByOpt(@Body param: RenewByOptParameters): Call<RenewByOptResponse>

    @POST("Lotto/Bet/Cancel")
    fun cancelLotteriesBet(@Body request: CancelLotteriesBetRequest): Call<CancelLotteriesBetResponse>

    /**
     * SessionAPIRequest is the shared body for four endpoints: this one, nominateAutoPlayPaypal,
     * removePaypalAccount and getSubscriptionSummary. Any field it carries goes to all of them.
     */
    @POST("subscription/getautoplaydepositmethod")
    fun getAutoPlayDepositMethod(@Body request: SessionAPIRequest): Call<AutoPlayDepositApiResponse>

    @POST("subscription/nominateautoplaypaypal")
    fun nominateAutoPlayPaypal(@Body request: SessionAPIRequest): Call<APIResponse>

    @POST("Lotto/Cards/Refund")
    fun refundLotteriesCard(@Body request: RefundLotteriesCardRequest): Call<RefundLotteriesCardResponse>

    @POST("banking/paypal/addaccount")
    fun addPaypalAccount(@Body request: AddPaypalAccountRequest): Call<APIResponse>

    @POST("banking/paypal/removeaccount")
    fun removePaypalAccount(@Body request: SessionAPIRequest): Call<APIResponse>

    @POST("banking/paypal/getaccount")
    fun getPaypalAccount(@Body request: GetPaypalAccountRequest): Call<GetPaypalAccountResponse>

    /**
     * depositPaypal and addDepositPaypal both parse PaypalDepositResponse and differ only in path
     * and request model.
     */
    @POST("banking/paypal/deposit")
    fun depositPaypal(@Body request: PaypalDepositRequest): Call<PaypalDepositResponse>

    @POST("banking/paypal/withdraw")
    fun withdrawToPaypal(@Body request: PaypalWithdrawRequest): Call<WithdrawResponse>

    @POST("banking/paypal/adddeposit")
    fun addDepositPaypal(@Body request: PaypalAddDepositRequest): Call<PaypalDepositResponse>

    /**
     * getClientToken and getClientTokenBySession both yield ClientTokenResponse. They differ in
     * path and in the request model they post.
     */
    @POST("banking/paypal/braintree/clienttoken")
    fun getClientToken(@Body request: ClientTokenRequest): Call<ClientTokenResponse>

    @POST("banking/creditcard/addcard")
    fun braintreeAddCreditCard(@Body para: BraintreeAddCreditCardRequest): Call<BraintreeAddCreditCardResponse>

    /**
     * Posts to banking/creditcard/addcarddeposit and returns AddDepositCreditCardResponse, unlike
     * braintreeAddCreditCard's BraintreeAddCreditCardResponse.
     */
    @POST("banking/creditcard/addcarddeposit")
    fun addCardDeposit(@Body request: BraintreeAddCreditCardDepositRequest): Call<AddDepositCreditCardResponse>

    @POST("banking/paypal/braintree/clienttokengetbysession")
    fun getClientTokenBySession(@Body request: ClientTokenGetBySessionRequest): Call<ClientTokenResponse>

    @POST("banking/deposit/validate")
    fun validateDeposit(@Body request: ValidateDepositRequest): Call<ValidateDepositResponse>

    @POST("banking/creditcard/editcard")
    fun updateCard(@Body request: BraintreeUpdateCreditCardRequest): Call<BraintreeUpdateCreditCardResponse>

    @POST("GreenId/Initiate")
    fun initiateGreenIdVerification(@Body request: InitiateGreenIdVerificationRequest): Call<InitiateGreenIdVerificationResponse>

    @POST("TermsAndConditions/Version/Edit")
    fun setTermsAndConditionsVersion(@Body para: SetTermsAndConditionsVersionParameters): Call<APIResponse>

    /**
     * This is the only suspend method here, so it must be called from a coroutine. It returns the
     * parsed SubscriptionSummaryResponse directly and throws HttpException on a non-2xx status, or
     * IOException on network failure, instead of handing back a Call.
     */
    @POST("Subscription/Summary")
    suspend fun getSubscriptionSummary(@Body request: SessionAPIRequest): SubscriptionSummaryResponse
}
