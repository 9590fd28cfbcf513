/*
 * Contract for customer account work: login and token refresh, balance, withdrawal, customer
 * details, ticket history and cancellation, pay tokens, discounts, purge accounts, and passwords.
 * It mixes four result styles: ResponseSubscriber callbacks, one ApiCallback, a Resource return,
 * and plain synchronous returns, some of which declare throws Exception. Callers must use the
 * style each method gives. A synchronous method holds the calling thread until it returns.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.Resource;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.CancelLotteriesBetRequest;
import com.ixdaren.api.model.request.GetBalanceRequest;
import com.ixdaren.api.model.request.GetCustomerDetailsParameters;
import com.ixdaren.api.model.request.GetLotteriesDiscountRequest;
import com.ixdaren.api.model.request.GetLotteriesPurgeAccountRequest;
import com.ixdaren.api.model.request.GetTicketHistoryDetailsRequest;
import com.ixdaren.api.model.request.GetTicketHistorySummaryRequest;
import com.ixdaren.api.model.request.LegacyGetCustomerDetailsParameters;
import com.ixdaren.api.model.request.LoginParameters;
import com.ixdaren.api.model.request.ResetPasswordRequest;
import com.ixdaren.api.model.request.SetCustomerDetailsRequest;
import com.ixdaren.api.model.request.SetPasswordRequest;
import com.ixdaren.api.model.request.WithdrawRequest;
import com.ixdaren.api.model.response.ApiCallback;
import com.ixdaren.api.model.response.CancelLotteriesBetResponse;
import com.ixdaren.api.model.response.GetBalanceResponse;
import com.ixdaren.api.model.response.GetLotteriesPurgeAccountResponse;
import com.ixdaren.api.model.response.GetPayTokenResponse;
import com.ixdaren.api.model.response.GetTicketHistoryDetailsResponse;
import com.ixdaren.api.model.response.GetTicketHistorySummaryResponse;
import com.ixdaren.api.model.response.ResetPasswordResponse;
import com.ixdaren.api.model.response.SetCustomerDetailsResponse;
import com.ixdaren.api.model.response.SetPasswordResponse;
import com.ixdaren.api.model.response.WithdrawResponse;
import com.ixdaren.api.model.response.iam.LoginResponse;

import java.math.BigDecimal;
import java.util.HashMap;

public interface LoginRepository {

  /**
   * Parameter-object login marked deprecated; the overload below is the replacement.
   */
  @Deprecated
  void loginUser(LoginParameters parameters, ResponseSubscriber subscriber);

  /**
   * Takes client id, scope and grant type beside the username and password, and reports through an
   * ApiCallback rather than a ResponseSubscriber.
   */
  void loginUser(String clientId, String scope, String grantType, String userName, String password, ApiCallback<LoginResponse> callback);

  /**
   * Synchronous, so it returns a Resource that wraps the LoginResponse and calls back to no one.
   */
  Resource<LoginResponse> refreshToken(String clientId, String scope, String grantType, String refreshToken);

  /**
   * Callback form of the balance call.
   */
  void getBalance(GetBalanceRequest request, ResponseSubscriber<GetBalanceResponse> subscriber);

  /**
   * Blocking form that declares throws Exception, so callers must catch or rethrow it.
   */
  GetBalanceResponse getBalance(GetBalanceRequest request) throws Exception;

  /**
   * Returns only the spendable amount as a BigDecimal and declares no checked exception.
   */
  BigDecimal getBalanceSpendable(GetBalanceRequest request);

  /**
   * Blocking withdrawal that declares throws Exception, so callers must handle failure themselves.
   */
  WithdrawResponse withdraw(WithdrawRequest request) throws Exception;

  void getCustomerDetails(GetCustomerDetailsParameters parameters, ResponseSubscriber subscriber);

  /**
   * Deprecated overload that takes the legacy parameter type.
   */
  @Deprecated
  void getCustomerDetails(LegacyGetCustomerDetailsParameters parameters, ResponseSubscriber subscriber);

  /**
   * Takes the session as a plain string and the ids as a primitive long array. The results arrive
   * together as one HashMap with Long keys.
   */
  void getTicketHistoryDetailsViaBatch(String customerSession, long[] ticketIds,
                                              ResponseSubscriber<HashMap<Long, GetTicketHistoryDetailsResponse>> responseSubscriber);

  /**
   * Summary call; use getTicketHistoryDetails or the batch form for per-ticket details.
   */
  void getTicketHistorySummary(GetTicketHistorySummaryRequest request, ResponseSubscriber<GetTicketHistorySummaryResponse> responseSubscriber);

  void getTicketHistoryDetails(GetTicketHistoryDetailsRequest request, ResponseSubscriber<GetTicketHistoryDetailsResponse> responseSubscriber);

  void cancelTicket(CancelLotteriesBetRequest request, ResponseSubscriber<CancelLotteriesBetResponse> responseSubscriber);

  /**
   * Takes the session as a raw string instead of a request object.
   */
  void getPayToken(String customerSession, ResponseSubscriber<GetPayTokenResponse> subscriber);

  void setCustomerDetails(SetCustomerDetailsRequest request, ResponseSubscriber<SetCustomerDetailsResponse> subscriber);

  /**
   * Discount list call, and the only typed-request method here with a raw subscriber.
   */
  void getLotteriesDiscountList(GetLotteriesDiscountRequest request, ResponseSubscriber subscriber);

  void getLotteriesPurgeAccount(GetLotteriesPurgeAccountRequest request, ResponseSubscriber<GetLotteriesPurgeAccountResponse> subscriber);

  void setPassword(SetPasswordRequest request, ResponseSubscriber<SetPasswordResponse> subscriber);

  /**
   * ResetPasswordResponse adds no fields, so the subscriber sees only the base response.
   */
  void resetPassword(ResetPasswordRequest request, ResponseSubscriber<ResetPasswordResponse> subscriber);

}
