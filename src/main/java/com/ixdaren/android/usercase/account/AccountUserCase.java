/*
 * Wraps account and payment operations for one customer session. Each public method builds a
 * request through RequestBuilder around the stored session ID, gets the matching repository from
 * IxdarenAPI, and passes the outcome to a callback interface the caller supplies. In the
 * asynchronous methods, the ResponseSubscriber's onError passes the error on unchanged, and its
 * onSuccess picks the needed field from the response, sometimes after checks of its own. A few
 * methods call the repository synchronously instead, and checkResponse turns a failed response
 * into ApiException. The only state shared across calls is the session ID, a cached ticket-history
 * object and the customer details held by Syretra's session manager.
 */
package com.ixdaren.android.usercase.account;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.usercase.ApiAccountUseCase;
import com.ixdaren.android.usercase.IApiResponseCallback;
import com.ixdaren.android.usercase.account.ticket.TicketHistoryUserCase;
import com.ixdaren.android.utility.RequestBuilder;
import com.ixdaren.api.ApiException;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.Balance;
import com.ixdaren.api.model.CustomerDetails;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.ErrorInfo;
import com.ixdaren.api.model.RegisteredCreditCardDetails;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.BankingOptionsRequest;
import com.ixdaren.api.model.request.GetBalanceRequest;
import com.ixdaren.api.model.request.LegacyGetCustomerDetailsParameters;
import com.ixdaren.api.model.request.PaypalDepositDetails;
import com.ixdaren.api.model.request.PaypalSessionDetails;
import com.ixdaren.api.model.request.WithdrawRequest;
import com.ixdaren.api.model.response.AddBankAccountResponse;
import com.ixdaren.api.model.response.AddDepositCreditCardResponse;
import com.ixdaren.api.model.response.BankingOptionsResponse;
import com.ixdaren.api.model.response.ClientTokenResponse;
import com.ixdaren.api.model.response.CreditCardDepositAPIResponse;
import com.ixdaren.api.model.response.CreditCardDepositResponse;
import com.ixdaren.api.model.response.GetBalanceResponse;
import com.ixdaren.api.model.response.GetCreditCardsAPIResponse;
import com.ixdaren.api.model.response.GetCustomerDetailsAPIResponse;
import com.ixdaren.api.model.response.GetPayTokenResponse;
import com.ixdaren.api.model.response.GetPaypalAccountResponse;
import com.ixdaren.api.model.response.Paypal;
import com.ixdaren.api.model.response.PaypalDepositResponse;
import com.ixdaren.api.model.response.SetPasswordResponse;
import com.ixdaren.api.model.response.ValidateDepositResponse;
import com.ixdaren.api.model.response.WithdrawResponse;
import com.ixdaren.api.repository.CreditCardRepository;
import com.ixdaren.api.repository.IBankingOptionsRepository;
import com.ixdaren.api.repository.IPayPalRepository;
import com.ixdaren.api.repository.LoginRepository;
import com.ixdaren.api.types.DateTime;

import java.math.BigDecimal;
import java.util.List;

/**
 * The constructor's session ID is kept by ApiAccountUseCase. Methods read it back through
 * obtainSessionId, or directly as sessionId in validateAmountForDeposit; both give the same value.
 */
public class AccountUserCase extends ApiAccountUseCase {

    /**
     * Created lazily by getTickets and replaced whenever its session ID stops matching this
     * object's, so callers get one instance per session.
     */
    private TicketHistoryUserCase tickets;

    public AccountUserCase(String sessionId) {
        super(sessionId);
    }


    /**
     * Callback for addBankAccount; onSuccess receives the bank account ID read from
     * AddBankAccountResponse.getBankAccountId.
     */
    public interface IAddBankAccountResponseCallback {
        void onError(ResponseUtil.TheLottThrowable error);

        void onSuccess(long bankAccountId);
    }

    /**
     * Callback for getBankAccounts; the list is passed on exactly as getAccountDetails returns it,
     * with no null or success check in between.
     */
    public interface IBankAccountsResponseCallback {
        void onError(ResponseUtil.TheLottThrowable error);

        void onSuccess(List<BankingOptionsResponse.BankAccountDetail> bankAccounts);
    }

    /**
     * Deposits amount using a nonce and device data through the repository's deposit call;
     * saveCard and saveCardId go into the request unchanged. The method itself checks no success
     * flag or errorInfo, and only the balance field of the response reaches the callback.
     */
    public void depositViaIxdarenApi(final IDepositAccountBalance callback,
                                   String nonce,
                                   String deviceData,
                                   long accountId,
                                   float amount,
                                   boolean saveCard,
                                   long saveCardId) {
        CreditCardRepository creditCardRepository = IxdarenAPI.getCreditCardRepository();
        ResponseSubscriber<CreditCardDepositResponse> responseSubscriber = new ResponseSubscriber<CreditCardDepositResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(CreditCardDepositResponse response) {
                callback.onSuccess(response.balance);
            }
        };
        // The request is built when the method is called, with the session ID current at that
        // moment.
        creditCardRepository.deposit(RequestBuilder.buildForBraintreeCreditCardDeposit(
                obtainSessionId(), nonce, deviceData, accountId, amount, saveCard, saveCardId), responseSubscriber);
    }

    /**
     * Fetches the saved cards for this session and passes the array to the callback only when the
     * response reports clean success.
     */
    public void getCreditCardList(final IGetCreditCardList callback) {
        CreditCardRepository creditCardRetrofitRepo = IxdarenAPI.getCreditCardRepository();
        ResponseSubscriber<GetCreditCardsAPIResponse> responseSubscriber = new ResponseSubscriber<GetCreditCardsAPIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(GetCreditCardsAPIResponse response) {
                // Both conditions must hold. For example, success true with a non-null errorInfo
                // still goes to onError, carrying that errorInfo's message and number.
                if (response.success && response.errorInfo == null) {
                    callback.onSuccess(response.creditCards);
                } else {
                    // If success is false and errorInfo is null, buildError returns its generic
                    // no-argument throwable.
                    callback.onError(buildError(response.errorInfo));
                }
            }
        };

        creditCardRetrofitRepo.getCreditCards(RequestBuilder.buildGetCreditCards(obtainSessionId()), responseSubscriber);
    }

    /**
     * Turns server error details into the throwable that the callbacks take. A null errorInfo
     * gives the no-argument throwable, which creditCardDeposit and getBalance use when a response
     * lacks the data they need. Because it is public and static, it needs no instance.
     */
    public static ResponseUtil.TheLottThrowable buildError(ErrorInfo errorInfo) {
        return errorInfo == null ? new ResponseUtil.TheLottThrowable() : new ResponseUtil.TheLottThrowable(errorInfo.displayMessage, errorInfo.errorNo);
    }

    /**
     * Callback for getCreditCardList, receiving the response's creditCards array as it is.
     */
    public interface IGetCreditCardList {
        void onError(ResponseUtil.TheLottThrowable error);

        void onSuccess(RegisteredCreditCardDetails[] creditCards);
    }

    /**
     * Shared by the card and PayPal deposit methods; onSuccess receives the resulting account
     * balance as a double.
     */
    public interface IDepositAccountBalance {
        void onError(ResponseUtil.TheLottThrowable error);

        void onSuccess(double balance);
    }

    /**
     * Asks the server whether amountToAdd fits within the spending limits and reports the outcome
     * through IValidateAmountForDeposit. The response is not checked for success here.
     */
    public void validateAmountForDeposit(final IValidateAmountForDeposit callback, double amountToAdd) {
        ResponseSubscriber<ValidateDepositResponse> responseSubscriber = new ResponseSubscriber<ValidateDepositResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(ValidateDepositResponse response) {
                // The three getters map in order to isOverSpend, maxAmountCanDeposit and message,
                // so the remaining weekly spend limit arrives in the parameter named
                // maxAmountCanDeposit.
                callback.onSuccess(response.getDepositOverSpendLimit(),
                        response.getRemainingWeeklySpendLimit(),
                        response.getMessage());
            }
        };
        // Reads the sessionId field directly; obtainSessionId returns the same field, so the
        // request carries the same session as every other call.
        IxdarenAPI.getDepositRepository().validateAmountForDeposit(
                RequestBuilder.buildValidateDepositRequest(sessionId, amountToAdd), responseSubscriber);
    }

    /**
     * Requests a deposit of depositAmount against the card account accountId. Unlike
     * depositViaIxdarenApi, it checks the response before reporting success.
     */
    public void creditCardDeposit(final IDepositAccountBalance callback, int accountId, double depositAmount) {
        CreditCardRepository creditCardRepository = IxdarenAPI.getCreditCardRepository();
        ResponseSubscriber<CreditCardDepositAPIResponse> responseSubscriber =
                new ResponseSubscriber<CreditCardDepositAPIResponse>() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable error) {
                        callback.onError(error);
                    }

                    @Override
                    public void onSuccess(CreditCardDepositAPIResponse response) {
                        // There are three outcomes. A present errorInfo gives onError with its
                        // message and number. A null errorInfo with a null balance gives the
                        // generic throwable. Only a null errorInfo with a balance reaches
                        // onSuccess. The success flag itself is not consulted.
                        if (response.errorInfo == null) {
                            if (response.balance == null) {
                                callback.onError(buildError(null));
                            } else {
                                callback.onSuccess(response.balance);
                            }
                        } else {
                            callback.onError(buildError(response.errorInfo));
                        }

                    }
                };
        // accountId is an int here, while the other deposit methods take a long account ID.
        creditCardRepository.creditCardDeposit(RequestBuilder.buildCreditCardDeposit(
                obtainSessionId(), accountId, depositAmount), responseSubscriber);

    }

    /**
     * Returns the repository's getBalanceSpendable result directly rather than through a callback;
     * no error mapping happens in this method.
     */
    public BigDecimal getBalanceSpendable() {
        LoginRepository loginRepository = IxdarenAPI.getLoginRepository();
        GetBalanceRequest request = new GetBalanceRequest();
        request.customerSession = RequestBuilder.buildCustomerSession(obtainSessionId());
        return loginRepository.getBalanceSpendable(request);
    }

    /**
     * Callback for validateAmountForDeposit; the message comes from the server response.
     */
    public interface IValidateAmountForDeposit {
        void onError(ResponseUtil.TheLottThrowable error);

        void onSuccess(boolean isOverSpend, double maxAmountCanDeposit, String message);
    }

    public interface ICreditCardDepositWithBalanceRefresh {
        void onError(ResponseUtil.TheLottThrowable error);

        void onSuccess(BigDecimal balance);
    }

    /**
     * Callback for getBalance; it receives only the lotteries spendable amount, not the whole
     * Balance.
     */
    public interface IGetBalance {
        void onError(ResponseUtil.TheLottThrowable error);

        void onSuccess(BigDecimal balance);
    }

    /**
     * Asynchronous balance fetch. The session is wrapped with RequestBuilder.buildCustomerSession,
     * whereas getAccountBalance builds a CustomerSession directly.
     */
    public void getBalance(final IGetBalance callback) {

        LoginRepository loginRepository = IxdarenAPI.getLoginRepository();
        GetBalanceRequest request = new GetBalanceRequest();
        request.customerSession = RequestBuilder.buildCustomerSession(obtainSessionId());
        ResponseSubscriber<GetBalanceResponse> responseSubscriber = new ResponseSubscriber<GetBalanceResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(GetBalanceResponse response) {
                // A null response, or a response without a balance, is reported as the generic
                // throwable, so onSuccess never reads from a missing Balance.
                if (response == null || response.balance == null) {
                    callback.onError(buildError(null));
                } else {
                    // Only lotteriesSpendableBalance is passed on and every other Balance field is
                    // dropped; getAccountBalance returns the full object.
                    callback.onSuccess(response.balance.lotteriesSpendableBalance);
                }
            }
        };
        loginRepository.getBalance(request, responseSubscriber);
    }

    /**
     * Synchronous variant that returns the full Balance. Failures surface as ApiException from
     * checkResponse instead of a callback, and any other exception from the repository propagates,
     * as the throws clause allows.
     */
    public Balance getAccountBalance() throws Exception {

        GetBalanceRequest request = new GetBalanceRequest();
        request.customerSession = new CustomerSession(obtainSessionId());
        LoginRepository loginRepository = IxdarenAPI.getLoginRepository();
        GetBalanceResponse response = loginRepository.getBalance(request);
        // Must run before the balance is read, so that a failed response throws instead of handing
        // back its balance field.
        checkResponse(response);
        return response.balance;
    }

    /**
     * Returns null both when no response arrives and when success is false, so a caller cannot
     * tell these cases apart from the return value alone. Otherwise it returns the list from
     * getAccountDetails.
     */
    public List<BankingOptionsResponse.BankAccountDetail> getBankingOptions() {
        BankingOptionsRequest request = new BankingOptionsRequest(obtainSessionId());
        IBankingOptionsRepository bankingOptionsRepository = IxdarenAPI.getBankingOptionsRepository();
        BankingOptionsResponse response = bankingOptionsRepository.getBankingOptions(request);
        return (response == null || !response.success) ? null : response.getAccountDetails();
    }

    /**
     * Synchronous withdrawal of amount to the bank account bankAccountId for this session.
     */
    public boolean withdrawSync(long bankAccountId, double amount) throws Exception {
        CustomerSession customerSession = new CustomerSession(obtainSessionId());
        WithdrawRequest request = new WithdrawRequest(customerSession, bankAccountId, amount);
        LoginRepository loginRepository = IxdarenAPI.getLoginRepository();
        WithdrawResponse response = loginRepository.withdraw(request);
        checkResponse(response);
        // checkResponse throws whenever success is false, so when this line is reached it returns
        // true; failures arrive only as exceptions.
        return response.success;
    }

    /**
     * A false success flag takes priority and uses errorInfo. Otherwise, a false compositeSuccess
     * with at least one composite error raises the first entry. For example, success true,
     * compositeSuccess false and an empty compositeErrorInfo list pass without throwing.
     */
    private void checkResponse(APIResponse response) throws ApiException {
        if (!response.success) {
            throw new ApiException(response.errorInfo.displayMessage, response.errorInfo.errorNo);
        } else if (!response.compositeSuccess && response.compositeErrorInfo != null
                && response.compositeErrorInfo.size() > 0) {
            throw new ApiException(response.compositeErrorInfo.get(0).displayMessage,
                    response.compositeErrorInfo.get(0).errorNo);
        }
    }


    /**
     * Answers at once from the session manager's cached details when present, then always queries
     * the server. A caller can therefore receive onSuccess twice: first with the cached details,
     * then with the fresh ones, which replace the cache on success.
     */
    public void getCustomerDetail(final IGetCustomerDetail callback) {
        CustomerDetails details = Syretra.getCustomerSessionManager().getCustomerDetails();
        if (details != null) {
            callback.onSuccess(details);
        }

        queryCustomerDetail(callback);
    }

    /**
     * Reuses the cached history only while its session ID equals this object's. A null cache, or a
     * mismatch (including a null getSessionId), builds a new one for the current session.
     */
    public TicketHistoryUserCase getTickets() {
        if (tickets == null ||
                !obtainSessionId().equals(tickets.getSessionId())) {
            tickets = new TicketHistoryUserCase(obtainSessionId());
        }


        return tickets;
    }

    /**
     * Fetches details with LegacyGetCustomerDetailsParameters and stores successful results in the
     * session manager for later getCustomerDetail calls.
     */
    private void queryCustomerDetail(final IGetCustomerDetail callback) {
        LoginRepository loginRepository = IxdarenAPI.getLoginRepository();
        ResponseSubscriber<GetCustomerDetailsAPIResponse> responseSubscriber = new ResponseSubscriber<GetCustomerDetailsAPIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(GetCustomerDetailsAPIResponse response) {
                // A missing response, missing details, and below that a false success flag are all
                // reported as onError with a null argument, so IGetCustomerDetail implementations
                // must accept a null error.
                if (response == null || response.customerDetails == null) {
                    callback.onError(null);
                    return;
                }

                if (response.success) {
                    callback.onSuccess(response.customerDetails);
                    // The cache is updated only after the callback returns, so code running inside
                    // onSuccess still sees the previous cached details.
                    Syretra.getCustomerSessionManager().setCustomerDetails(response.customerDetails);
                } else {
                    callback.onError(null);
                }
            }
        };
        LegacyGetCustomerDetailsParameters parameters = new LegacyGetCustomerDetailsParameters(obtainSessionId());
        loginRepository.getCustomerDetails(parameters, responseSubscriber);
    }


    /**
     * Callback for getCustomerDetail; onSuccess may be invoked more than once for a single
     * request.
     */
    public interface IGetCustomerDetail {
        void onError(ResponseUtil.TheLottThrowable error);

        void onSuccess(CustomerDetails details);
    }


    /**
     * Callback for setPassword; success carries no data from the SetPasswordResponse.
     */
    public interface ISetPassword {
        void onError(ResponseUtil.TheLottThrowable error);

        void onSuccess();
    }

    /**
     * Changes the password. The response is not inspected, so the subscriber's onError is the only
     * path that reports a failure.
     */
    public void setPassword(String oldPassword, String newPassword, String highAccessToken, final ISetPassword callback) {
        LoginRepository repository = IxdarenAPI.getLoginRepository();
        ResponseSubscriber<SetPasswordResponse> responseSubscriber = new ResponseSubscriber<SetPasswordResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(SetPasswordResponse response) {
                callback.onSuccess();
            }
        };
        // When a high-access token is given, it replaces the normal session ID in the
        // request, which is built through the high-access variant. A null value falls back to the
        // plain session request.
        repository.setPassword(highAccessToken == null
                ? RequestBuilder.buildSetPassword(obtainSessionId(), oldPassword, newPassword)
                : RequestBuilder.buildSetPasswordWithHighAccess(highAccessToken, oldPassword, newPassword),
                responseSubscriber);
    }


    /**
     * Callback for queryPayToken: the token ID, its expiry in seconds and the server's time,
     * passed as they are from GetPayTokenResponse.
     */
    public interface IQueryPayTokenCallBack {
        void onError(ResponseUtil.TheLottThrowable error);

        void onSuccess(long tokenId, long expirySeconds, DateTime serverTime);
    }

    /**
     * Here the repository takes the raw session ID rather than a request built by RequestBuilder.
     */
    public void queryPayToken(final IQueryPayTokenCallBack callback) {
        LoginRepository loginRepository = IxdarenAPI.getLoginRepository();
        ResponseSubscriber<GetPayTokenResponse> responseSubscriber = new ResponseSubscriber<GetPayTokenResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(GetPayTokenResponse response) {
                callback.onSuccess(response.tokenId, response.expirySeconds, response.dateTime);
            }
        };
        loginRepository.getPayToken(obtainSessionId(), responseSubscriber);
    }


    public interface IPayPalAccountCallback {
        void onError(ResponseUtil.TheLottThrowable error);
        void onSuccess(Paypal paypal);
    }
    
    /**
     * Reads the linked PayPal account and passes the Paypal object on without a null check.
     */
    public void getPayPalAccount(final IPayPalAccountCallback callback) {
        IPayPalRepository payPalRepository = IxdarenAPI.getPayPalRepository();
        ResponseSubscriber<GetPaypalAccountResponse> responseSubscriber = new ResponseSubscriber<GetPaypalAccountResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(GetPaypalAccountResponse response) {
                callback.onSuccess(response.getPaypal());
            }
        };
        payPalRepository.getPayPalAccount(RequestBuilder.buildGetPaypalAccountRequest(obtainSessionId()), responseSubscriber);
    }
    
    public interface IGetBrainTreeClientTokenCallback {
        void onError(ResponseUtil.TheLottThrowable error);
        void onSuccess(String token);
    }
    
    /**
     * Fetches a client token with a request that carries no session ID.
     * getBrainTreeClientTokenBySession is the variant that includes it, and both forward only
     * getToken() from the response.
     */
    public void getBrainTreeClientToken(final IGetBrainTreeClientTokenCallback callback) {
        IPayPalRepository payPalRepository = IxdarenAPI.getPayPalRepository();
        ResponseSubscriber<ClientTokenResponse> responseSubscriber = new ResponseSubscriber<ClientTokenResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(ClientTokenResponse response) {
                callback.onSuccess(response.getToken());
            }
        };
        payPalRepository.getClientToken(RequestBuilder.buildClientTokenRequest(), responseSubscriber);
    }
    
    /**
     * Same mapping as getBrainTreeClientToken, but the request is built around this session's ID.
     */
    public void getBrainTreeClientTokenBySession(final IGetBrainTreeClientTokenCallback callback) {
        IPayPalRepository payPalRepository = IxdarenAPI.getPayPalRepository();
        ResponseSubscriber<ClientTokenResponse> responseSubscriber = new ResponseSubscriber<ClientTokenResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(ClientTokenResponse response) {
                callback.onSuccess(response.getToken());
            }
        };
        payPalRepository.getClientTokenBySession(RequestBuilder.buildClientTokenGetBySessionRequest(obtainSessionId()), responseSubscriber);
    }
    
    /**
     * Links an account described by params; isDeposit is a boxed Boolean passed unchanged to
     * RequestBuilder. IApiResponseCallback's onSuccess takes no arguments, so nothing from the
     * APIResponse reaches the caller.
     */
    public void addPayPalAccount(PaypalSessionDetails params, Boolean isDeposit, final IApiResponseCallback callback) {
        IPayPalRepository payPalRepository = IxdarenAPI.getPayPalRepository();
        ResponseSubscriber<APIResponse> responseSubscriber = new ResponseSubscriber<APIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }
            @Override
            public void onSuccess(APIResponse response) {
                callback.onSuccess();
            }
        };
        payPalRepository.addPayPalAccount(RequestBuilder.buildAddPaypalAccountRequest(obtainSessionId(), params, isDeposit), responseSubscriber);
    }
    
    /**
     * Removes the linked account using a plain session request; only success or error is reported.
     */
    public void removePayPalAccount(final IApiResponseCallback callback) {
        IPayPalRepository payPalRepository = IxdarenAPI.getPayPalRepository();
        ResponseSubscriber<APIResponse> responseSubscriber = new ResponseSubscriber<APIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(APIResponse response) {
                callback.onSuccess();
            }
        };
        payPalRepository.removePayPalAccount(RequestBuilder.buildSessionApiRequest(obtainSessionId()), responseSubscriber);
    }
    
    /**
     * Deposits using the details in params; the callback receives getAccountBalance from the
     * response, with no success check here.
     */
    public void depositWithPayPal(PaypalDepositDetails params, final IDepositAccountBalance callback) {
        IPayPalRepository payPalRepository = IxdarenAPI.getPayPalRepository();
        ResponseSubscriber<PaypalDepositResponse> responseSubscriber = new ResponseSubscriber<PaypalDepositResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(PaypalDepositResponse response) {
                callback.onSuccess(response.getAccountBalance());
            }
        };
        payPalRepository.depositWithPayPal(RequestBuilder.buildPaypalDepositRequest(obtainSessionId(), params), responseSubscriber);
    }
    
    /**
     * Like depositViaIxdarenApi, but with no accountId, through addCardDeposit, and with saveNew
     * in place of saveCard. Only the balance field is forwarded.
     */
    public void addCardDepositViaIxdarenApi(
        final IDepositAccountBalance callback,
        String nonce,
        String deviceData,
        float amount,
        boolean saveNew,
        long saveCardId
    ) {
        CreditCardRepository creditCardRepository = IxdarenAPI.getCreditCardRepository();
        ResponseSubscriber<AddDepositCreditCardResponse> responseSubscriber = new ResponseSubscriber<AddDepositCreditCardResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(AddDepositCreditCardResponse response) {
                callback.onSuccess(response.balance);
            }
        };

        creditCardRepository.addCardDeposit(RequestBuilder.buildBraintreeAddCreditCardDepositRequest(obtainSessionId(), nonce, deviceData, amount, saveNew, saveCardId), responseSubscriber);
    }
    
    /**
     * Combines the session details used by addPayPalAccount and the deposit details used by
     * depositWithPayPal into one request; params1 and params2 keep that order in
     * buildPaypalAddDepositRequest.
     */
    public void addDepositWithPayPal(PaypalSessionDetails params1, PaypalDepositDetails params2, final IDepositAccountBalance callback) {
        IPayPalRepository payPalRepository = IxdarenAPI.getPayPalRepository();
        ResponseSubscriber<PaypalDepositResponse> responseSubscriber = new ResponseSubscriber<PaypalDepositResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(PaypalDepositResponse response) {
                callback.onSuccess(response.getAccountBalance());
            }
        };
        payPalRepository.addDepositWithPayPal(RequestBuilder.buildPaypalAddDepositRequest(obtainSessionId(), params1, params2), responseSubscriber);
    }
    
    /**
     * Withdraws amount; the boxed Double goes unchanged into the request. Nothing from the
     * WithdrawResponse is passed on, whereas withdrawSync returns its success flag.
     */
    public void withdrawToPayPal(Double amount, final IApiResponseCallback callback) {
        IPayPalRepository payPalRepository = IxdarenAPI.getPayPalRepository();
        ResponseSubscriber<WithdrawResponse> responseSubscriber = new ResponseSubscriber<WithdrawResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(WithdrawResponse response) {
                callback.onSuccess();
            }
        };
        payPalRepository.withdrawToPayPal(RequestBuilder.buildPaypalWithdrawRequest(obtainSessionId(), amount), responseSubscriber);
    }
    
    /**
     * Every request in this class gets its session from here or from the same field, so all calls
     * from one instance read one session value when they run.
     */
    private String obtainSessionId() {
        return sessionId;
    }
    
    /**
     * Asynchronous counterpart of getBankingOptions. Unlike that method, it does not check the
     * success flag and forwards the account list whatever it holds.
     */
    public void getBankAccounts(final IBankAccountsResponseCallback callback) {
        IBankingOptionsRepository bankingOptionsRepository = IxdarenAPI.getBankingOptionsRepository();
        ResponseSubscriber<BankingOptionsResponse> responseSubscriber = new ResponseSubscriber<BankingOptionsResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(BankingOptionsResponse response) {
                callback.onSuccess(response.getAccountDetails());
            }
        };
        bankingOptionsRepository.getBankingOptions(RequestBuilder.buildBankingOptionsRequest(obtainSessionId()), responseSubscriber);
    }
    
    /**
     * Removes the bank account accountId for this session; only success or error reaches the
     * caller.
     */
    public void removeBankAccount(long accountId, final IApiResponseCallback callback) {
        IBankingOptionsRepository bankingOptionsRepository = IxdarenAPI.getBankingOptionsRepository();
        ResponseSubscriber<APIResponse> responseSubscriber = new ResponseSubscriber<APIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }
            
            @Override
            public void onSuccess(APIResponse response) {
                callback.onSuccess();
            }
        };
        bankingOptionsRepository.removeBankAccount(RequestBuilder.buildRemoveBankAccountRequest(obtainSessionId(), accountId), responseSubscriber);
    }
    
    /**
     * Adds a bank account from its number, accountBsb and name; the callback receives the ID from
     * the response without a success check.
     */
    public void addBankAccount(String accountNumber, String accountBsb, String accountName, String highAccessToken, final IAddBankAccountResponseCallback callback) {
        IBankingOptionsRepository bankingOptionsRepository = IxdarenAPI.getBankingOptionsRepository();
        ResponseSubscriber<AddBankAccountResponse> responseSubscriber = new ResponseSubscriber<AddBankAccountResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable error) {
                callback.onError(error);
            }
            
            @Override
            public void onSuccess(AddBankAccountResponse response) {
                callback.onSuccess(response.getBankAccountId());
            }
        };
        // Uses the same rule as setPassword: a non-null high-access token selects the
        // high-access request in place of the session ID.
        bankingOptionsRepository.addBankAccount(highAccessToken == null
                ? RequestBuilder.buildAddBankAccountRequest(accountNumber, accountBsb, accountName, obtainSessionId())
                : RequestBuilder.buildAddBankAccountRequestWithHighAccess(accountNumber, accountBsb, accountName, highAccessToken),
                responseSubscriber);
    }
    
    
}
