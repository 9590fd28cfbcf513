/*
 * Holds the discounts returned for one company and picks the ones that apply to a shown product
 * and a list of draws, wrapping each match in a ProductDiscountViewModel. getDiscountFor collects
 * the product ids to test and the draw numbers. getDiscountForProducts then tests each discount
 * with SingleDiscountViewModel.isApplicableFor. Matches keep the order of the discount array, and
 * null comes back when the inputs or the discount array are missing.
 */
package com.ixdaren.android.widgets.reward;

import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LotteriesDiscount;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyDiscountViewModel implements Serializable
{
	/**
	 * Discounts from the server response; null or empty is treated as "nothing applies" by
	 * getDiscountForProducts.
	 */
	private final LotteriesDiscount[] lotteriesDiscounts;
	private final LottoProductProvider.CompanyType company;

	public static CompanyDiscountViewModel buildInstance(LottoProductProvider.CompanyType company, LotteriesDiscount[] lotteriesDiscounts)
	{
		return new CompanyDiscountViewModel(company, lotteriesDiscounts);
	}

	/**
	 * Copies each draw's drawNumber in list order, so draws 101 and 102 give [101, 102]; a null
	 * list passes null on, which makes getDiscountForProducts return null.
	 */
	private static int[] extractDrawNumbers(List<Draw> drawList)
	{
		if (drawList == null){
			return null;
		}

		int[] drawNumbers = new int[drawList.size()];
		for (int i = 0; i < drawList.size(); i++)
		{
			drawNumbers[i] = drawList.get(i).drawNumber;
		}

		return drawNumbers;
	}

	public CompanyDiscountViewModel(LottoProductProvider.CompanyType company, LotteriesDiscount[] lotteriesDiscounts)
	{
		this.lotteriesDiscounts = lotteriesDiscounts;
		this.company = company;
	}

	public List<ProductDiscountViewModel> getDiscountFor(CompanyProduct visibleProdDefault, List<Draw> drawList)
	{
		if (visibleProdDefault == null || drawList == null){
			return null;
		}

		List<String> singleProductId  = new ArrayList<>();
		// A lucky product stands for several games, so each draw's productId is resolved through
		// the company to the product it actually belongs to; repeated ids are harmless because the
		// applicability test only needs one match.
		if(visibleProdDefault.isLuckyProduct())
		{
			for (Draw draw: drawList){
				CompanyProduct buyer = company.getCompanyProduct(draw.productId);
				String actualProductId = buyer.getProductId();
				singleProductId.add(actualProductId);
			}
		}else{
			singleProductId.add(visibleProdDefault.getProductId());
		}

		return getDiscountForProducts(visibleProdDefault, singleProductId, extractDrawNumbers(drawList));
	}

	private List<ProductDiscountViewModel> getDiscountForProducts(CompanyProduct visibleProdDefault, List<String> productIds, int[] drawNumber)
	{
		// Null rather than an empty list means there was nothing to test; the presenter hides the
		// banner for both null and empty.
		if (productIds == null || isDiscountEmpty() || drawNumber == null){
			return null;
		}

		List<ProductDiscountViewModel> usableDiscounts = new ArrayList<>();

		for(LotteriesDiscount lotteriesDiscount: lotteriesDiscounts)
		{
			SingleDiscountViewModel singleDiscount = SingleDiscountViewModel.buildInstance(lotteriesDiscount);
			if (singleDiscount.isApplicableFor(productIds, drawNumber))
			{
				// The determiner and names come from the discount's own product ids, not from the
				// viewed product, so a message can name games other than the one on screen.
				String determiner = getDeterminer(lotteriesDiscount.productIds);
				List<String> applicableProductNames = getListOfProductDisplayNames(lotteriesDiscount.productIds);
				ProductDiscountViewModel productDiscountViewModel = new ProductDiscountViewModel(visibleProdDefault, determiner, applicableProductNames, singleDiscount);
				usableDiscounts.add(productDiscountViewModel);
			}
		}
		return usableDiscounts;
	}


	private boolean isDiscountEmpty(){
		return lotteriesDiscounts == null || lotteriesDiscounts.length < 1;
	}

	/**
	 * Uses only the first listed product's determiner, and an empty string when
	 * JavaUtil.isValidArray rejects the array.
	 */
	private String getDeterminer(String[] productIds)
	{
		return JavaUtil.isValidArray(productIds)
				? new CompanyProduct(company, productIds[0]).getProductDisplayDeterminer()
				: "";
	}

	/**
	 * One screen title per id, in array order; unlike getDeterminer there is no validity check, so
	 * the array must not be null.
	 */
	private List<String> getListOfProductDisplayNames(String[] productIds){
		List<String> applicableProductNames = new ArrayList<>();

		for (String productId: productIds){
			applicableProductNames.add(new CompanyProduct(company, productId).getProductScreenTitle());
		}

		return applicableProductNames;
	}
}
