/*
 * Static factory methods that turn plain arguments such as session ids, serial numbers, company
 * and product ids, amounts and payment nonces into the request and parameter objects sent to the
 * backend API. Most methods wrap the session id in a new CustomerSession through
 * buildCustomerSession, while the high-access variants put a token there instead through
 * buildCustomerSessionWithToken. The ticket-details batch is the one composite request: it builds
 * one GetTicketHistoryDetailsRequest per serial number, wraps each in an operation map and gathers
 * them under prefixed keys. The class holds no state, so calls can come in any order; each call
 * builds a new request object, though passed-in lists and detail objects are stored as given.
 */
package com.ixdaren.android.utility;

import com.ixdaren.android.usercase.JoinUpDataModel;
import com.ixdaren.api.config.ChannelConstants;
import com.ixdaren.api.model.CustomerDetails;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.LotteriesProduct;
import com.ixdaren.api.model.PaymentSession;
import com.ixdaren.api.model.request.AddBankAccountRequest;
import com.ixdaren.api.model.request.AddPaypalAccountRequest;
import com.ixdaren.api.model.request.BankingOptionsRequest;
import com.ixdaren.api.model.request.BraintreeAddCreditCardDepositRequest;
import com.ixdaren.api.model.request.BraintreeAddCreditCardRequest;
import com.ixdaren.api.model.request.BraintreeCreditCardDepositRequest;
import com.ixdaren.api.model.request.BraintreeUpdateCreditCardRequest;
import com.ixdaren.api.model.request.CancelLotteriesBetRequest;
import com.ixdaren.api.model.request.ClientTokenGetBySessionRequest;
import com.ixdaren.api.model.request.ClientTokenRequest;
import com.ixdaren.api.model.request.CreditCardDepositParameters;
import com.ixdaren.api.model.request.DrawResultParameters;
import com.ixdaren.api.model.request.GetCreditCardsParameters;
import com.ixdaren.api.model.request.GetPaypalAccountRequest;
import com.ixdaren.api.model.request.GetTicketHistoryDetailsRequest;
import com.ixdaren.api.model.request.LoginParameters;
import com.ixdaren.api.model.request.LotteriesProductsParameters;
import com.ixdaren.api.model.request.LotteryAgencyByPostcodeParameters;
import com.ixdaren.api.model.request.LottoCostBatchParameters;
import com.ixdaren.api.model.request.LottoProductOptionsParameters;
import com.ixdaren.api.model.request.OpenDrawParameters;
import com.ixdaren.api.model.request.PaypalAddDepositRequest;
import com.ixdaren.api.model.request.PaypalDepositDetails;
import com.ixdaren.api.model.request.PaypalDepositRequest;
import com.ixdaren.api.model.request.PaypalSessionDetails;
import com.ixdaren.api.model.request.PaypalWithdrawRequest;
import com.ixdaren.api.model.request.ProductOneDrawResultParameters;
import com.ixdaren.api.model.request.RefundLotteriesCardRequest;
import com.ixdaren.api.model.request.RegisterCustomerRequest;
import com.ixdaren.api.model.request.RemoveBankAccountRequest;
import com.ixdaren.api.model.request.RemoveCreditCardParameters;
import com.ixdaren.api.model.request.ResetPasswordRequest;
import com.ixdaren.api.model.request.SessionAPIRequest;
import com.ixdaren.api.model.request.SetCustomerDetailsRequest;
import com.ixdaren.api.model.request.SetPasswordRequest;
import com.ixdaren.api.model.request.SetTermsAndConditionsVersionParameters;
import com.ixdaren.api.model.request.ValidateDepositRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Has no instance state; every member is static.
 */
public class RequestBuilder {
	/**
	 * Prefix for each item key in the ticket-details batch map; serial number 12345 gives the key
	 * k12345, which can never clash with the fixed BatchFormat key.
	 */
	public static final String BATCH_CALL_KEY_PREFIX = "k";
	/**
	 * Create API request for Cancel Lottery Bet
	 */
	public static CancelLotteriesBetRequest buildCancelLotteriesBetRequest(String sessionId, long betSerialNumber)
	{
		// Pairs the caller's session with the serial number of the bet to cancel.
		CancelLotteriesBetRequest anApiRequest = new CancelLotteriesBetRequest();
		anApiRequest.customerSession = buildCustomerSession(sessionId);
		anApiRequest.serialNumber = betSerialNumber;

		return anApiRequest;
	}

	/**
	 * The company id goes straight to the parameters constructor and nothing else is set.
	 */
	public static LotteriesProductsParameters buildCompanyProductsRequest(String ltCompanyId) {
		LotteriesProductsParameters lotteriesProductsParameters = new LotteriesProductsParameters(ltCompanyId);
		return lotteriesProductsParameters;
	}


	/**
	 * Create a customer session based on the session id
	 */
	public static CustomerSession buildCustomerSession(String sessionId)
	{
		// Only sessionId is assigned here, which is what separates it from
		// buildCustomerSessionWithToken.
		CustomerSession customerSession = new CustomerSession();
		customerSession.sessionId = sessionId;
		return customerSession;
	}

	/**
	 * Counterpart of buildCustomerSession that assigns token instead of sessionId; the high-access
	 * builders use it so the request carries the token rather than a session id.
	 */
	public static CustomerSession buildCustomerSessionWithToken(String token)
	{
		CustomerSession customerSession = new CustomerSession();
		customerSession.token = token;
		return customerSession;
	}

	/**
	 * create the call sequence for multiple transaction call
	 */
	public static HashMap<String, Object> buildGetTicketDetailsBatchRequest(String sessionId, long[] serialNumbers) {
		// Keys are the prefix plus the serial number and values are operation maps from
		// buildTicketDetailBatchRequestItem, so serial numbers {101, 202} give keys k101 and k202
		// plus BatchFormat. A repeated serial number overwrites its earlier entry, and an empty
		// array yields a map holding only BatchFormat.
		HashMap<String, Object> stringStringHashMap = new HashMap<String, Object>();
		for (long serialNumber : serialNumbers) {
			stringStringHashMap.put(String.format("%s%s", BATCH_CALL_KEY_PREFIX, serialNumber), buildTicketDetailBatchRequestItem(buildGetTicketDetailsRequest(sessionId, serialNumber)));
		}
		// Put after the loop; because every item key starts with the prefix, no item can overwrite
		// this entry.
		stringStringHashMap.put("BatchFormat", "v1");
		return stringStringHashMap;
	}

	/**
	 * Builds one item of the batch above and is also usable alone for a single ticket lookup.
	 */
	public static GetTicketHistoryDetailsRequest buildGetTicketDetailsRequest(String sessionId, long serialNumber) {
		GetTicketHistoryDetailsRequest anApiRequest = new GetTicketHistoryDetailsRequest();
		anApiRequest.customerSession = buildCustomerSession(sessionId);
		anApiRequest.serialNumber = serialNumber;
		return anApiRequest;
	}

	/**
	 * Unlike buildProductOption, the product list here is a fixed set of six ids, kept in the
	 * order they are added; changing this list changes every request this method builds.
	 */
	public static LottoProductOptionsParameters buildLottoProductOptionsRequestForFavourite(String companyId) {
		LottoProductOptionsParameters parameters = new LottoProductOptionsParameters();

		parameters.CompanyId = companyId;
		// A new list is assigned before adding, so the ids never mix with whatever list the
		// parameters object started with.
		parameters.ProductIds = new ArrayList<String>();
		parameters.ProductIds.add("IxdarenLotto");
		parameters.ProductIds.add("OzLotto");
		parameters.ProductIds.add("Powerball");
		parameters.ProductIds.add("MonWedLotto");
		parameters.ProductIds.add("SetForLife");
		parameters.ProductIds.add("Pools");
		return parameters;
	}


	/**
	 * Create getCurrentDraw request for lottery
	 */
	public static OpenDrawParameters buildLuckyLotteriesCurrentDrawRequest(String companyId)
	{
		// Unlike buildProductOpenDrawsRequest, no productFilter list is assigned here, only the
		// company id.
		OpenDrawParameters aRequest = new OpenDrawParameters();
		aRequest.id = companyId;
		return aRequest;
	}

	/**
	 * Create DrawResult request at a company level
	 */
	public static DrawResultParameters buildProductDrawResultsRequest(String companyId, String productId)
	{
		// Sets a draw count of 10 and puts the product id in productFilter; unlike the open-draw
		// builders, it adds to the current list instead of assigning a new one.
		DrawResultParameters aRequest = new DrawResultParameters();
		aRequest.id = companyId;
		aRequest.maxDrawCount = 10;
		aRequest.productFilter.add(productId);
		return aRequest;
	}

	/**
	 * Create ProductDraw request
	 */
	public static ProductOneDrawResultParameters buildProductOneDrawRequest(String companyId, String productId, int drawNo)
	{
		// Names one draw by company, product and draw number, and always sets getDividends to
		// true.
		ProductOneDrawResultParameters aRequest = new ProductOneDrawResultParameters();
		aRequest.companyId = companyId;
		aRequest.productId = productId;
		aRequest.drawNo = drawNo;
		aRequest.getDividends = true;
		return aRequest;
	}

	/**
	 * Create getCurrentDraw for a particular game
	 */
	public static OpenDrawParameters buildProductOpenDrawsRequest(String companyId, String productId)
	{
		// A fresh single-item filter list is assigned, so the request carries only this product
		// id.
		OpenDrawParameters aRequest = new OpenDrawParameters();
		aRequest.id = companyId;
		aRequest.productFilter = new ArrayList<String>();
		aRequest.productFilter.add(productId);
		return aRequest;
	}

	public static LottoProductOptionsParameters buildProductOption(String companyId, String productId)
	{
		// Single-product form of the options request: the new list holds just the given product
		// id.
		LottoProductOptionsParameters parameters = new LottoProductOptionsParameters();
		parameters.CompanyId = companyId;
		parameters.ProductIds = new ArrayList<String>();
		parameters.ProductIds.add(productId);
		return parameters;
	}


	/**
	 * Create params for single transaction request
	 */
	private static HashMap<String, Object> buildTicketDetailBatchRequestItem(
			GetTicketHistoryDetailsRequest aFromSerivceBatchCallItem) {
		// Wraps one ticket request as a batch operation: Operation holds the endpoint path, Verb
		// is POST, and Params holds the request object itself, not a copy.
		HashMap<String, Object> hashMaps = new HashMap<String, Object>();
		hashMaps.put("Operation", "/sales/vmax/web/account/history/details");
		hashMaps.put("Verb", "POST");
		hashMaps.put("Params", aFromSerivceBatchCallItem);
		return hashMaps;
	}


	public static OpenDrawParameters buildGetLottoDrawsRequest(String companyId, Set<String> thisLottoCompanyProductIdSet, int maxDrawCount)
	{
		// The caller chooses maxDrawCount; every id in the set is copied into a new filter list in
		// the set's iteration order. A null set throws NullPointerException from addAll, and an
		// empty set leaves an empty filter.
		OpenDrawParameters aRequest = new OpenDrawParameters();
		aRequest.id = companyId;
		aRequest.maxDrawCount = maxDrawCount;
		aRequest.productFilter = new ArrayList<String>();
		aRequest.productFilter.addAll(thisLottoCompanyProductIdSet);
		return aRequest;
	}

	/**
	 * Creates request for Refund Lotteries Card
	 */
	public static RefundLotteriesCardRequest buildRefundLotteriesCardRequest(String sessionId,
			Long refundCardTransactionId)
	{
		// The id passed as refundCardTransactionId is stored in cardAccountId.
		RefundLotteriesCardRequest anApiRequest = new RefundLotteriesCardRequest();
		anApiRequest.cardAccountId = refundCardTransactionId;
		anApiRequest.customerSession = buildCustomerSession(sessionId);

		return anApiRequest;
	}

	public static ResetPasswordRequest buildResetPasswordRequest(String userName, String surname, String dateOfBirth){
		// Needs no session: the account is named by username, surname and date of birth, and the
		// client id is the fixed value from ChannelConstants.
		ResetPasswordRequest APIRequest = new ResetPasswordRequest();
		APIRequest.dob = dateOfBirth;
		APIRequest.surname = surname;
		APIRequest.username = userName;
		APIRequest.webClientId = ChannelConstants.theLottAndroid_WebClientId;
		return APIRequest;
	}

	/**
	 * create SetPassword Request
	 */
	public static SetPasswordRequest buildSetPassword(String sessionId, String oldPassword, String newPassword)
	{
		// Sends the old and new passwords with the ordinary session id;
		// buildSetPasswordWithHighAccess differs only in how the CustomerSession is built.
		SetPasswordRequest anApiRequest = new SetPasswordRequest();
		anApiRequest.customerSession = buildCustomerSession(sessionId);
		anApiRequest.oldPassword = oldPassword;
		anApiRequest.newPassword = newPassword;
		return anApiRequest;
	}

	/**
	 * create SetPassword Request using the high access token instead of the session id
	 */
	public static SetPasswordRequest buildSetPasswordWithHighAccess(String highSessionToken, String oldPassword, String newPassword)
	{
		SetPasswordRequest anApiRequest = new SetPasswordRequest();
		anApiRequest.customerSession = buildCustomerSessionWithToken(highSessionToken);
		anApiRequest.oldPassword = oldPassword;
		anApiRequest.newPassword = newPassword;
		return anApiRequest;
	}

	/**
	 * Create request for setting the Terms and Conditions version
	 */
	public static SetTermsAndConditionsVersionParameters buildSetTermsAndConditionsVersionRequest(Integer version, String sessionId)
	{
		// The session id goes in through the constructor and the version becomes a string: 3
		// becomes "3", and a null Integer becomes the text "null" through String.valueOf(Object).
		SetTermsAndConditionsVersionParameters anApiRequest = new SetTermsAndConditionsVersionParameters(sessionId);
		anApiRequest.version = String.valueOf(version);

		return anApiRequest;
	}

	/**
	 * Creates Client Token Request Object
	 */
	public static ClientTokenRequest buildClientTokenRequest() {
		// Takes no session; the only input is the literal passed to the constructor.
		ClientTokenRequest request = new ClientTokenRequest("2");
		return request;
	}

	/**
	 * Creates ClientTokenGetBySession Request with customerSession
	 */
	public static ClientTokenGetBySessionRequest buildClientTokenGetBySessionRequest(String sessionId) {
		// Builds the CustomerSession inline, exactly as buildCustomerSession does, before handing
		// it to the constructor.
		CustomerSession customerSession = new CustomerSession();
		customerSession.sessionId = sessionId;
		ClientTokenGetBySessionRequest apiRequest = new ClientTokenGetBySessionRequest(customerSession);
		return apiRequest;
	}

	public static AddPaypalAccountRequest buildAddPaypalAccountRequest(String sessionId, PaypalSessionDetails paypalSessionDetails, Boolean isPrimary
	) {
		// Session, account session details and the isPrimary flag all go to the constructor as
		// given.
		CustomerSession customerSession = new CustomerSession();
		customerSession.sessionId = sessionId;
		AddPaypalAccountRequest apiRequest = new AddPaypalAccountRequest(customerSession, paypalSessionDetails, isPrimary);
		return apiRequest;
	}

	/**
	 * Creates get PayPal Account Request with customerSession
	 */
	public static GetPaypalAccountRequest buildGetPaypalAccountRequest(String sessionId) {
		// The account lookup needs only the session.
		CustomerSession customerSession = new CustomerSession();
		customerSession.sessionId = sessionId;
		GetPaypalAccountRequest apiRequest = new GetPaypalAccountRequest(customerSession);
		return apiRequest;
	}

	public static SessionAPIRequest buildSessionApiRequest(String sessionId) {
		// Generic request carrying nothing but a CustomerSession built from the session id, for
		// calls that need no other field.
		CustomerSession customerSession = new CustomerSession();
		customerSession.sessionId = sessionId;
		SessionAPIRequest apiRequest = new SessionAPIRequest(customerSession);
		return apiRequest;
	}

	public static PaypalDepositRequest buildPaypalDepositRequest(String sessionId, PaypalDepositDetails paypalDepositDetails) {
		CustomerSession customerSession = new CustomerSession();
		customerSession.sessionId = sessionId;

		// The last constructor argument is always false for deposits built here.
		PaypalDepositRequest apiRequest = new PaypalDepositRequest(customerSession, paypalDepositDetails, false);
		return apiRequest;
	}

	public static PaypalAddDepositRequest buildPaypalAddDepositRequest(String sessionId, PaypalSessionDetails paypalSessionDetails, PaypalDepositDetails paypalDepositDetails) {
		CustomerSession customerSession = new CustomerSession();
		customerSession.sessionId = sessionId;

		// Combines the account session details with the deposit details in one request; the
		// trailing flag is always false, as in buildPaypalDepositRequest.
		PaypalAddDepositRequest apiRequest = new PaypalAddDepositRequest(customerSession, paypalSessionDetails, paypalDepositDetails, false);
		return apiRequest;
	}

	public static PaypalWithdrawRequest buildPaypalWithdrawRequest(String sessionId, Double amount) {
		CustomerSession customerSession = new CustomerSession();
		customerSession.sessionId = sessionId;

		// The Double amount is passed to the constructor unchanged.
		PaypalWithdrawRequest apiRequest = new PaypalWithdrawRequest(customerSession, amount);
		return apiRequest;
	}


	/**
	 * creates Braintree Add Credit Card Request
	 */
	public static BraintreeAddCreditCardRequest buildAddCreditCardRequest(String sessionId, String paymentNonce, String deviceData, Boolean isPrimary) {
		// The nonce and device data go into a separate PaymentSession; the customer session is set
		// on the request after construction because the constructor takes only the payment session
		// and the isPrimary flag.
		CustomerSession customerSession = new CustomerSession();
		customerSession.sessionId = sessionId;
		PaymentSession paymentSession = new PaymentSession();
		paymentSession.paymentNonce = paymentNonce;
		paymentSession.deviceData = deviceData;
		BraintreeAddCreditCardRequest apiRequest = new BraintreeAddCreditCardRequest(paymentSession, isPrimary);
		apiRequest.customerSession = customerSession;
		return apiRequest;
	}

	public static RemoveCreditCardParameters buildRemoveCreditCardRequest(String sessionId, int creditCardIdToRemove){
		RemoveCreditCardParameters parameters = new RemoveCreditCardParameters();
		// Creates its CustomerSession in place on the parameters rather than through
		// buildCustomerSession; either way the session holds only the id.
		parameters.customerSession = new CustomerSession();
		parameters.customerSession.sessionId = sessionId;
		parameters.creditCardId = creditCardIdToRemove;
		return parameters;
	}

	public static BraintreeUpdateCreditCardRequest buildUpdateCreditCardRequest(String sessionId, String paymentNonce, String deviceData, int creditCardId) {
		// Same shape as buildAddCreditCardRequest, but the id of the card to update takes the
		// place of the isPrimary flag.
		CustomerSession customerSession = new CustomerSession();
		customerSession.sessionId = sessionId;
		PaymentSession paymentSession = new PaymentSession();
		paymentSession.paymentNonce = paymentNonce;
		paymentSession.deviceData = deviceData;
		BraintreeUpdateCreditCardRequest apiRequest = new BraintreeUpdateCreditCardRequest(paymentSession, creditCardId);
		apiRequest.customerSession = customerSession;
		return apiRequest;
	}

	public static ValidateDepositRequest buildValidateDepositRequest(String sessionId, Double amount) {
		// Pairs the session with the amount to check; no payment details are included.
		CustomerSession customerSession = new CustomerSession();
		customerSession.sessionId = sessionId;

		ValidateDepositRequest apiRequest = new ValidateDepositRequest(customerSession, amount);
		return apiRequest;
	}

	public static BankingOptionsRequest buildBankingOptionsRequest(String sessionId) {
		// Unlike most builders here, the raw session id goes to the constructor instead of a
		// CustomerSession.
		BankingOptionsRequest request = new BankingOptionsRequest(sessionId);
		return request;
	}

	public static RemoveBankAccountRequest buildRemoveBankAccountRequest(String sessionId, long bankingAccountId) {
		// The bank account is picked by its long id together with the session.
		CustomerSession customerSession = new CustomerSession();
		customerSession.sessionId = sessionId;

		RemoveBankAccountRequest apiRequest = new RemoveBankAccountRequest(customerSession, bankingAccountId);
		return apiRequest;
	}

	public static AddBankAccountRequest buildAddBankAccountRequest(String accountNumber,String bsb,String accountName,String sessionId) {

		// Mind the argument order: account details come first and the session id last, while the
		// constructor takes the session first.
		CustomerSession customerSession = new CustomerSession();
		customerSession.sessionId = sessionId;
		AddBankAccountRequest apiRequest = new AddBankAccountRequest(customerSession,accountNumber,bsb,accountName);
		return apiRequest;
	}

	public static AddBankAccountRequest buildAddBankAccountRequestWithHighAccess(String accountNumber, String bsb, String accountName, String highAccessToken) {
		// High-access form of buildAddBankAccountRequest: the token goes into the CustomerSession
		// in place of a session id.
		AddBankAccountRequest apiRequest = new AddBankAccountRequest(buildCustomerSessionWithToken(highAccessToken),accountNumber,bsb,accountName);
		return apiRequest;
	}

	public static CreditCardDepositParameters buildCreditCardDeposit(String sessionId,int creditCardId,double amount){
		// recurringPay is always false; unlike the other builders, this one writes the session id
		// into the parameters' current customerSession instead of assigning a new one.
		CreditCardDepositParameters parameters = new CreditCardDepositParameters();
		parameters.creditCardId = creditCardId;
		parameters.depositAmount = amount;
		parameters.recurringPay = false;
		parameters.customerSession.sessionId = sessionId;
		return  parameters;

	}

	public static GetCreditCardsParameters buildGetCreditCards(String sessionId){
		GetCreditCardsParameters parameters = new GetCreditCardsParameters();
		// Listing the customer's cards needs only the session.
		parameters.customerSession =  buildCustomerSession(sessionId);
		return parameters;
	}

	public static RegisterCustomerRequest buildForRegistration(JoinUpDataModel dataModel) {
		// Registration carries no session; the client id is the ChannelConstants value, the
		// welcome email flag is always true, and the customer details are mapped by
		// JoinUpRequestBuilder, so field-mapping changes belong there.
		RegisterCustomerRequest request = new RegisterCustomerRequest();
		request.webClientId = ChannelConstants.theLottAndroid_WebClientId;
		request.sendWelcomeEmail = true;
		request.customerDetails = JoinUpRequestBuilder.buildCustomerDetail(dataModel);
		return request;
	}

	// login from legacy site
	public static LoginParameters buildLegacyLoginRequest(String userName, String password)
	{
		// The credentials go straight to the constructor; no session or client id is added.
		LoginParameters parameters = new LoginParameters(userName, password);
		return parameters;
	}

	public static SetCustomerDetailsRequest buildSetCustomerDetail(String sessionId, CustomerDetails customerDetails) {
		// The given CustomerDetails object is stored by reference, so later changes to it show up
		// in the request.
		SetCustomerDetailsRequest setCustomerDetailsRequest = new SetCustomerDetailsRequest();
		setCustomerDetailsRequest.customerSession = buildCustomerSession(sessionId);
		setCustomerDetailsRequest.customerDetails = customerDetails;
		return setCustomerDetailsRequest;
	}

	/**
	 * creates get Lottery Agency by Postcode request
	 */
	public static LotteryAgencyByPostcodeParameters buildLotteryAgencyByPostcodeRequest(String postCode, String anState, int aDistance) {
		// Search inputs are postcode, state and distance; the distance is passed through with no
		// range check.
		LotteryAgencyByPostcodeParameters aRequest = new LotteryAgencyByPostcodeParameters();
		aRequest.postcode = postCode;
		aRequest.distance = aDistance;
		aRequest.state = anState;
		return aRequest;
	}

	public static OpenDrawParameters buildGetProductDraws(String ltCompanyId, LotteriesProduct lotteriesProduct)
	{
		// Differs from buildProductOpenDrawsRequest by raising maxDrawCount to 100 and taking the
		// filter id from lotteriesProduct.name().
		OpenDrawParameters openDrawsRequest = new OpenDrawParameters();
		openDrawsRequest.id = ltCompanyId;
		openDrawsRequest.maxDrawCount = 100;
		openDrawsRequest.productFilter = new ArrayList<String>();
		openDrawsRequest.productFilter.add(lotteriesProduct.name());
		return openDrawsRequest;
	}

	public static LottoCostBatchParameters buildBetCostBatchRequest(String ltCompanyId, ArrayList<LotteriesBet> thisBetsList) {
		LottoCostBatchParameters parameters = new LottoCostBatchParameters();
		// The bets list is stored by reference, so changing it after this call changes the request
		// too.
		parameters.bets = thisBetsList;
		parameters.companyId = ltCompanyId;
		return parameters;
	}

	public static BraintreeAddCreditCardDepositRequest buildBraintreeAddCreditCardDepositRequest(String sessionId, String paymentNonce, String deviceData, float depositAmount, boolean enablerecurringbets, long requestTimeStamp) {
		// Card details arrive as a nonce plus device data in a new PaymentSession; the
		// recurring-bets flag goes into nominateAutoPlay, and the caller's timestamp is stored
		// unchanged.
		BraintreeAddCreditCardDepositRequest request = new BraintreeAddCreditCardDepositRequest();
		request.requestTimeStamp = requestTimeStamp;
		request.customerSession = buildCustomerSession(sessionId);
		request.depositAmount = depositAmount;
		request.nominateAutoPlay = enablerecurringbets;
		request.paymentSession = new PaymentSession();
		request.paymentSession.deviceData = deviceData;
		request.paymentSession.paymentNonce = paymentNonce;
		return request;
	}

	public static BraintreeCreditCardDepositRequest buildForBraintreeCreditCardDeposit(String sessionId, String paymentNonce, String deviceData, long creditCardId, float depositAmount, boolean enablerecurringbets, long requestTimeStamp){
		BraintreeCreditCardDepositRequest request = new BraintreeCreditCardDepositRequest();
		request.requestTimeStamp = requestTimeStamp;
		request.customerSession = buildCustomerSession(sessionId);
		request.depositAmount = depositAmount;
		request.nominateAutoPlay = enablerecurringbets;
		request.paymentSession = new PaymentSession();
		request.paymentSession.deviceData = deviceData;
		request.paymentSession.paymentNonce = paymentNonce;
		// Everything above matches buildBraintreeAddCreditCardDepositRequest; this id of a stored
		// card is the only extra field.
		request.creditCardId = creditCardId;
		return request;
	}
}
