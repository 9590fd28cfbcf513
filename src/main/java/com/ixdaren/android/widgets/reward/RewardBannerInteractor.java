/*
 * Fetches the lotteries discount list for the current session and hands the result to the
 * presenter. getLottoDiscountList builds the request from the stored session id and calls the
 * login repository. On success, the subscriber wraps the response in a CompanyDiscountViewModel
 * for the stored company type. It passes that on together with the product and draws captured from
 * the call, and errors go straight to the presenter.
 */
package com.ixdaren.android.widgets.reward;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.GetLotteriesDiscountRequest;
import com.ixdaren.api.model.response.GetLotteriesDiscountResponse;
import com.ixdaren.api.repository.LoginRepository;

import java.util.List;

public class RewardBannerInteractor implements IRewardBannerMVP.Interactor
{
	private final SharedPrefRepository sharedPrefRepo;
	private final IRewardBannerMVP.Presenter.ForInteractor presenter;
	private final LoginRepository loginRepo;

	public RewardBannerInteractor(IRewardBannerMVP.Presenter.ForInteractor presenter, SharedPrefRepository sharedPrefRepo)
	{
		this.sharedPrefRepo = sharedPrefRepo;
		this.presenter = presenter;
		// The repository is taken once from IxdarenAPI, at construction.
		this.loginRepo= IxdarenAPI.getLoginRepository();
	}

	@Override
	public void getLottoDiscountList(CompanyProduct visibleProduct, List<Draw> drawList)
	{
		GetLotteriesDiscountRequest request = GetLotteriesDiscountRequest.buildInstance(sharedPrefRepo.getSessionId());

		ResponseSubscriber<GetLotteriesDiscountResponse> responseSubscriber = new ResponseSubscriber<GetLotteriesDiscountResponse>()
		{
			@Override
			public void onError(ResponseUtil.TheLottThrowable error)
			{
				presenter.onErrorGetLottoDiscountList(error);
			}

			@Override
			public void onSuccess(GetLotteriesDiscountResponse response)
			{
				CompanyDiscountViewModel companyDiscountViewModel = CompanyDiscountViewModel.buildInstance(sharedPrefRepo.getCompanyEnumType(), response.discounts);
				// visibleProduct and drawList are captured by the anonymous subscriber, so each
				// response is matched with the arguments of the call that started it.
				presenter.onSuccessGetLottoDiscountList(companyDiscountViewModel, visibleProduct, drawList);
			}
		};

		this.loginRepo.getLotteriesDiscountList(request, responseSubscriber);
	}
}
