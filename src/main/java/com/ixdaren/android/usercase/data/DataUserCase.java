/*
 * Holds a jurisdiction and offers three remote calls: resetting a password, loading a product's
 * draws and pricing a bet. Each call builds its request, wraps the caller's callback in a
 * ResponseSubscriber and hands both to a repository from IxdarenAPI. The subscriber forwards
 * errors unchanged and turns each success into the narrower result the callback expects. The
 * jurisdiction is set at construction or through setJurisdiction. The membership card service is
 * created on first request and then reused.
 */
package com.ixdaren.android.usercase.data;

import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.services.membership.LocalMembershipCardService;
import com.ixdaren.android.services.membership.MembershipCardService;
import com.ixdaren.android.usercase.ApiAddressUseCase;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.RequestBuilder;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.LotteriesCompany;
import com.ixdaren.api.model.LotteriesProduct;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoBetCostParameters;
import com.ixdaren.api.model.request.OpenDrawParameters;
import com.ixdaren.api.model.request.ResetPasswordRequest;
import com.ixdaren.api.model.response.LottoBetCostResponse;
import com.ixdaren.api.model.response.ProductDrawAPIResponse;
import com.ixdaren.api.model.response.ResetPasswordResponse;

import java.math.BigDecimal;
import java.util.List;

public class DataUserCase extends ApiAddressUseCase {

	private JurisdictionId jurisdiction;

	/**
	 * Receives the draw list after getProductDraws has capped it for the product; the list may be
	 * null or empty when the response carried none.
	 */
	public interface IGetProductDraws  {
		void onSuccess(List<Draw> listDraw);
		void onError(ResponseUtil.TheLottThrowable throwable);
	}

	/**
	 * Receives only the total price taken from the bet cost response.
	 */
	public interface IGetBetCost {
		void onSuccess(BigDecimal totalPrice);
		void onError(ResponseUtil.TheLottThrowable throwable);
	}

	/**
	 * Success carries no data; the reset response body is dropped.
	 */
	public interface IResetPassword {
		void onSuccess();
		void onError(ResponseUtil.TheLottThrowable throwable);

	}

	private MembershipCardService membershipCardSvc;

	public static DataUserCase buildInstance(String jurisdictionName) {
		// The name is converted with JurisdictionId.valueOfWithFailSafe before constructing.
		return new DataUserCase(JurisdictionId.valueOfWithFailSafe(jurisdictionName));
	}

	public DataUserCase(JurisdictionId jurisdiction) {
		this.jurisdiction = jurisdiction;

	}

	public JurisdictionId getJurisdiction() {
		return jurisdiction;
	}

	public MembershipCardService getMembershipCardService() {
		// Built from the shared preference wrapper on the first call and cached in the field, so
		// later calls on this object return the same instance.
		if (membershipCardSvc == null) {
			membershipCardSvc = LocalMembershipCardService.getInstance(SharedPreferenceWrapper.getInstance());
		}
		return membershipCardSvc;
	}

	public void setJurisdiction(JurisdictionId jurisdiction) {
		this.jurisdiction = jurisdiction;
	}

	public void resetPassword(String username, String newPassword, String confirmPassword, final IResetPassword callback) {
		ResetPasswordRequest request = RequestBuilder.buildResetPasswordRequest(username, newPassword,confirmPassword);
		ResponseSubscriber<ResetPasswordResponse> subscriber = new ResponseSubscriber<ResetPasswordResponse>() {
			@Override
			public void onError(ResponseUtil.TheLottThrowable throwable) {
				callback.onError(throwable);
			}

			@Override
			public void onSuccess(ResetPasswordResponse object) {
				callback.onSuccess();
			}
		};
		IxdarenAPI.getLoginRepository().resetPassword(request, subscriber);
	}


	public void getProductDraws(String productName, final LotteriesProduct productEnum, final IGetProductDraws callback) {
		OpenDrawParameters parameters = RequestBuilder.buildGetProductDraws(productName, productEnum);
		ResponseSubscriber<ProductDrawAPIResponse> subscriber = new ResponseSubscriber<ProductDrawAPIResponse>() {
			@Override
			public void onError(ResponseUtil.TheLottThrowable throwable) {
				callback.onError(throwable);
			}

			@Override
			public void onSuccess(ProductDrawAPIResponse object) {
				// Only the response's draws list is kept, and it is capped before the callback
				// sees it.
				onReceiveProductDrawList(callback, productEnum, object.draws);
			}
		};
		// Read on every request, so a config change applies to the next call without rebuilding
		// this object.
		boolean newDrawsAPIEnabled = Syretra.configManager.isNewDrawsAPIEnabled();
		IxdarenAPI.getLottoDrawRepository().getLottoDraws(newDrawsAPIEnabled, parameters, subscriber);
	}

	private void onReceiveProductDrawList(IGetProductDraws callback, LotteriesProduct productEnum
			, List<Draw> listDraw) {
		// With no callback there is nobody to deliver to, so the result is dropped.
		if (callback == null) {
			return;
		}

		// Null or empty lists skip capping and are passed straight through, so callers must handle
		// null.
		if (listDraw == null || listDraw.isEmpty()) {
			callback.onSuccess(listDraw);
			return;
		}

		// Limit by product: 70 for either SetForLife variant, 20 for MonWedLotto and 10 for any
		// other product. For example, another product with 15 draws goes to subListByLimit with
		// 10.
		int max = 10;
		if (productEnum == LotteriesProduct.SetForLife
				|| productEnum == LotteriesProduct.SetForLife744) {
			max = 70;
		} else if (productEnum == LotteriesProduct.MonWedLotto) {
			max = 20;
		}

		List<Draw> result = JavaUtil.subListByLimit(listDraw, max);
		callback.onSuccess(result);

	}


	public void getBetCost(final LotteriesCompany company, final LotteriesBet bet, final IGetBetCost callback) {
		LottoBetCostParameters parameters = new LottoBetCostParameters();
		parameters.bet = bet;
		// The enum constant's name is sent as the company id, so a null company throws here before
		// any request is made.
		parameters.companyId = company.name();
		ResponseSubscriber<LottoBetCostResponse> subscriber = new ResponseSubscriber<LottoBetCostResponse>() {
			@Override
			public void onError(ResponseUtil.TheLottThrowable throwable) {
				callback.onError(throwable);
			}

			@Override
			public void onSuccess(LottoBetCostResponse object) {
				callback.onSuccess(object.getTotalPrice());
			}
		};

		IxdarenAPI.getLottoBetCostRepository().getOneLottoBetCost(parameters, subscriber);

	}


}
