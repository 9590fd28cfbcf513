/*
 * Response listing the open lottery draws, with a last-update time. It also defines the SetForLife
 * product id that the draw-results and favourites classes compare against. Each LottoDraw
 * describes one draw, with its numbers, dividends, status and advertised division-one amount.
 */
package com.ixdaren.api.json.lotto;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.api.json.JSONObjBase;
import com.ixdaren.api.json.racing.DateOnly;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class LottoOpenDrawsJSON extends JSONObjBase {

	/**
	 * Shared by the isSetForLife checks in several classes. Changing it changes all of them.
	 */
	public static final String SET_FOR_LIFE_PRODUCT_ID = "SetForLife";

	public Date LastUpdate;


	public ArrayList<LottoDraw> Draws;


	/**
	 * A non-static inner class, so building one by hand needs an enclosing response instance.
	 */
	public class LottoDraw
	{
		public double Div1AdvertisedAmount;
		public ArrayList<Dividend> Dividends;

		public DateOnly DrawDate;
		public String DrawDisplayName;
		public String DrawLogoUrl;
		/**
		 * Held as int here, while the other draw classes use long for draw numbers.
		 */
		public int DrawNumber;	
		public int DrawStatus;
		public String DrawType;
		public ArrayList<Integer> PrimaryNumbers;
		public String ProductId;
		public ArrayList<Integer> SecondaryNumbers;
		public ArrayList<Long> TicketNumbers;


		public String getDrawDisplayName(){
			return DrawDisplayName;
		}

		/**
		 * Matches only this class's exact constant, and ProductId must be non-null.
		 */
		public boolean isSetForLife(){
			return ProductId.equals(com.ixdaren.api.json.lotto.LottoOpenDrawsJSON.SET_FOR_LIFE_PRODUCT_ID);
		}

        /**
         * True when ProductId matches either of the two lucky-lotto product types, as each type's
         * is method decides.
         */
        public boolean isLuckyLottery(){
            return LottoProductProvider.ProductType.LUCKYLOTTO2.is(ProductId) || LottoProductProvider.ProductType.LUCKYLOTTO5.is(ProductId);
        }

		/**
		 * Differs from the draw-results Dividend, with a CompanyJurisdiction instead of a
		 * CompanyId, a string PoolTransferredTo and a long Division.
		 */
		public class Dividend
		{
			public BigDecimal BlocDividend;
			public long BlocNumberOfWinners;
			public BigDecimal CompanyDividend;
			public String CompanyJurisdiction;
			public long CompanyNumberOfWinners;
			public long Division;
			public String PoolTransferType;
			public String PoolTransferredTo;
		}
	}
}
