/*
 * Shows one lotto draw result: a header with the draw name, date and logo, a grid of the drawn
 * numbers with labelled brackets above it, and a list with one row per prize dividend. The draw
 * comes in as a JSON extra. It is wrapped in a response object so the list base class reads its
 * Dividends the same way it reads a refreshed response from makeRequestTask, which is handed to
 * onRefreshCompleted. setInfoFromDataOnDisplay must create drawAdapter before setPickedNumbers
 * fills it. onResume may also fetch the first-division odds in the background and show them under
 * the list.
 */
package com.syretra.android;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.json.lotto.LottoDivisionOddsJSON;
import com.ixdaren.api.json.lotto.LottoDrawsResultsJSON;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.ixdaren.domain.CustomerDetailsInteractor;
import com.syretra.android.common.AppConstants;
import com.syretra.android.common.Common;

import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The list data object is a whole draws response, and each list row is one Dividend taken from it
 * by getDataArrayFromData.
 */
public class LottoResultDetailActivity extends RefreshableListBaseActivity<LottoDrawsResultsJSON, LottoDrawsResultsJSON.DrawResult.Dividend>
{
	/**
	 * lottoDivisionOddsReturned compares the product id with this exact string to choose between
	 * "1st Prize" and "division 1" wording.
	 */
	private static final String SET_FOR_LIFE_ID = "SetForLife";

	/**
	 * The draw on screen; onCreate sets it from the extras and drawResultUpdateReturned replaces
	 * it, and almost every method reads it.
	 */
	private LottoDrawsResultsJSON.DrawResult data_drawResult;
	/**
	 * When present, this company id takes priority over the logged-in customer's company in the
	 * refresh request and the logo lookup.
	 */
	private String 	data_companyIdIfNotLoggedIn;	

	/**
	 * Worked out once in onCreate from the draw's ProductId; populateChildView switches on it to
	 * choose each row's wording.
	 */
	private AppConstants.LottoProductSearch productType;
	/**
	 * Replaced by the "title" extra when one is supplied.
	 */
	private String title = "Results";
	@Override
	protected String getNavBarTitle() {
		return title;
	}

	/**
	 * Rebuilt on each setInfoFromDataOnDisplay call, and left null when the layout has no grid
	 * view.
	 */
	private LottoNumberAdapter drawAdapter = null;
	/**
	 * onResume asks for the odds only while this is false.
	 */
	private boolean hasDivisionOddsFetched;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    Syretra.configManager.restoreConfiguration();

	    thisActivity = this;
	    
		Bundle inBundle = getIntent().getExtras();
		// The draw arrives as a JSON string and is parsed into a DrawResult below.
		String tmpString = inBundle.getString("dataJSON_initialData");
		data_companyIdIfNotLoggedIn = inBundle.getString("data_companyIdIfNotLoggedIn");
		
		String clarifiedTitle = inBundle.getString("title");	
		if (tmpString != null) {
			data_drawResult = fromJSON(tmpString, LottoDrawsResultsJSON.DrawResult.class);
			productType = AppConstants.getLottoProductSearch(data_drawResult.ProductId);
		}	
		if (clarifiedTitle != null)
			title = clarifiedTitle;
		
		TextView textViewTableHeaderOne = (TextView)findViewById(R.id.text_tableheader_one);
		TextView textViewTableHeaderTwo = (TextView)findViewById(R.id.text_tableheader_two);
		TextView textViewTableHeaderThree = (TextView)findViewById(R.id.text_tableheader_three);
		// Only the SetForLife constant gets "Prize Level" headings; SetForLife744 and every other
		// product get the division headings.
		if (AppConstants.getLottoProductSearch(data_drawResult.ProductId) == AppConstants.LottoProductSearch.SetForLife)
		{
			textViewTableHeaderOne.setText("Prize Level");
			textViewTableHeaderTwo.setText("Prize");
		}
		else
		{
			textViewTableHeaderOne.setText("Division");
			textViewTableHeaderTwo.setText("Division Prize");
		}

		textViewTableHeaderThree.setText("Winners");
		textViewTableHeaderThree.setVisibility(View.VISIBLE);
		LinearLayout layoutNumberLabelsNumberHeader = (LinearLayout)findViewById(R.id.layout_number_labels);
		// The number label row starts hidden; configureBrackets shows it again once there is a
		// draw.
		layoutNumberLabelsNumberHeader.setVisibility(View.GONE);
		// Weights 4, 12 and 4 out of 20 give the prize column 60% of the header width, so the
		// three row columns line up under it.
		setLayoutWeight(4, textViewTableHeaderOne);
		setLayoutWeight(12, textViewTableHeaderTwo);
		setLayoutWeight(4, textViewTableHeaderThree);

		if (data_drawResult != null)
		{		
			// A response object wraps the draw so the base list class takes its Dividends through
			// getDataArrayFromData, the same path a refreshed response follows.
			dataObject = new LottoDrawsResultsJSON();
			dataObject.DrawResult = data_drawResult;

			AppConstants.LottoProductSearch search = AppConstants.LottoProductSearch.POWERBALL;
		}

		// The list data source is set up first, then the header and number grid are filled from
		// the same draw.
		setupListDataSource();
		setInfoFromDataOnDisplay();

		Toolbar toolbar = (Toolbar) findViewById(R.id.action_bar);
		setSupportActionBar(toolbar);
		
		if(getSupportActionBar() != null){
			FrontPageRefactor.setupActionBarBackButton(this);
		}
		
		Analytics("frontpage/lottoresultdetail", "Lotto Result Detail", "Lotto");
	
	}
	
	public void onResume() {
		super.onResume();
		
		// The provider id is worked out from the extras company; when it comes back null, the logo
		// uses LottoHelper's company id instead.
		String company = LottoPurchaseHelper.getProviderId(thisActivity, data_companyIdIfNotLoggedIn);
		
		ImageView mImageView  = (ImageView) findViewById (R.id.actionbar_image);
		
		
		String companyID = company != null ? company : LottoHelper.getCompanyId();
		
		mImageView.setImageDrawable(getResources().getDrawable(LottoThemeProvider.getCompanyThemeFactory(companyID).getProductThemeColor(data_drawResult.ProductId).getProductLogo()));
		
		
		// The odds are fetched only for a known company that isCompanySALotto accepts, only when a
		// draw is loaded, and only while the device is online.
		if(company != null && Syretra.isCompanySALotto(company)
				&& hasDivisionOddsFetched == false && data_drawResult != null){
			if (Common.isInternetOn(this, true))
			{
				LottoDivisionOddsRequest task = new LottoDivisionOddsRequest(this, data_drawResult.ProductId);
				task.execute();
			} 
		}

		// Double check for at every resumption
		LottoPurchaseHelper.actionIfNowInvalidCompanyIdOrProduct(this, data_companyIdIfNotLoggedIn, data_drawResult != null ? data_drawResult.ProductId : null, true);

		LottoPurchaseHelper.checkJurisdictionForLottoisOK(this);
		
		setSelectedMenu(BottomBarActivity.BottomMenu.HOME);
		
	}

	/**
	 * Fills grid cells one after another, starting with the primary numbers and then the secondary
	 * numbers. For example, six primaries and two secondaries fill cells 0 to 5 as winners and
	 * cells 6 and 7 in the secondary state. The cell state depends on the product, and the method
	 * does nothing when there is no adapter or no primary list.
	 */
	protected void setPickedNumbers()
	{
		if (drawAdapter == null)
		{
			Log.e(getClassName(), "drawAdapter not initialized");
			return;
		}

		
		AppConstants.LottoProductSearch lp = null;
		if (data_drawResult != null && data_drawResult.PrimaryNumbers != null)
		{
			int pos = 0;

			// Pick winning numbers
			for(Integer winnerNumber : data_drawResult.PrimaryNumbers)
			{				
				lp = AppConstants.getLottoProductSearch(data_drawResult.ProductId);
				if (lp == AppConstants.LottoProductSearch.POWERBALL)
					drawAdapter.setLottoNumber(pos++, winnerNumber, LottoNumberAdapter.PickedNumberState.PickedNumberPowerballWinner);
				else if(lp == AppConstants.LottoProductSearch.SetForLife || lp == AppConstants.LottoProductSearch.SetForLife744)
					drawAdapter.setLottoNumber(pos++, winnerNumber, LottoNumberAdapter.PickedNumberState.SetForLifeNormal);
				else
					drawAdapter.setLottoNumber(pos++, winnerNumber, LottoNumberAdapter.PickedNumberState.PickedNumberWinner);
			}
			
			// Pick supplementary numbers
			if (data_drawResult.SecondaryNumbers != null)
			{   
				lp = AppConstants.getLottoProductSearch(data_drawResult.ProductId);
				// Secondary numbers default to the supplementary state; POWERBALL and both
				// SetForLife constants replace it with their own states.
				LottoNumberAdapter.PickedNumberState s = LottoNumberAdapter.PickedNumberState.PickedNumberSupp;
				if (lp == AppConstants.LottoProductSearch.POWERBALL)
				{
					s = LottoNumberAdapter.PickedNumberState.PickedPowerBallWinner;
				}else if(lp == AppConstants.LottoProductSearch.SetForLife || lp == AppConstants.LottoProductSearch.SetForLife744) {
					s = LottoNumberAdapter.PickedNumberState.SetForLifeBonus;
				} 
				else
				{
					/* fall through: no matter how many secondary numbers, they are all going to drawn as supplementary numbers */
				}
				
				for (int i = 0; i < data_drawResult.SecondaryNumbers.size(); i++)
				{
					// pos carries on from the last primary cell, so the secondaries sit straight
					// after the primaries.
					drawAdapter.setLottoNumber(pos++, data_drawResult.SecondaryNumbers.get(i), s);
				}
			}
			
		}
		

	}
	
	/**
	 * Makes the bracket widths match the number counts. For example, seven primaries and one
	 * secondary give a weight sum of 8, with 7 for the numbers bracket and 1 for the secondary
	 * bracket. When there is no draw, the whole label row is hidden.
	 */
	protected void configureBrackets()
	{
		LinearLayout layout_number_labels = (LinearLayout)findViewById(R.id.layout_number_labels);
		RelativeLayout bracket_numbers = (RelativeLayout)findViewById(R.id.bracket_numbers);
		RelativeLayout bracket_supp = (RelativeLayout)findViewById(R.id.bracket_supp);
		TextView text_bracket_supp_title = (TextView)findViewById(R.id.text_bracket_supp_title);
		
		
		if (data_drawResult != null)
		{
			ArrayList<Integer> Numbers = data_drawResult.PrimaryNumbers;
			ArrayList<Integer> Supps = data_drawResult.SecondaryNumbers;
			AppConstants.LottoProductSearch lp = AppConstants.getLottoProductSearch(data_drawResult.ProductId);
			// "PB" appears only for POWERBALL with at least one secondary number, "Bonus" only for
			// SetForLife (not SetForLife744), and "Supps" for everything else.
			boolean isPowerball = Supps != null && Supps.size() > 0 && lp == AppConstants.LottoProductSearch.POWERBALL;
			
			layout_number_labels.setVisibility(View.VISIBLE);
			layout_number_labels.setWeightSum(Numbers.size() + (Supps != null ? Supps.size() : 0));
			bracket_numbers.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, Numbers.size()));
			// A missing secondary list gives that bracket weight 0, so the numbers bracket takes
			// the full width.
			bracket_supp.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, Supps != null ? Supps.size() : 0));
			
			if (isPowerball)
				text_bracket_supp_title.setText("PB");
			else if (lp == AppConstants.LottoProductSearch.SetForLife)
				text_bracket_supp_title.setText("Bonus");
			else
				text_bracket_supp_title.setText("Supps");
		}
		else
		{
			layout_number_labels.setVisibility(View.GONE);;
		}
	}
	
	/**
	 * Fills the header from the draw, or makes it invisible when there is no draw, while still
	 * keeping its space. Labels 3 and 4 and the icon layout are always hidden. It then builds the
	 * grid adapter, places the numbers and sets up the brackets, in that order.
	 */
	protected void setInfoFromDataOnDisplay() {
		TextView textView1 = (TextView)findViewById(R.id.text_label1);
		TextView textView2 = (TextView)findViewById(R.id.text_label2);
		TextView textView3 = (TextView)findViewById(R.id.text_label3);
		TextView textView4 = (TextView)findViewById(R.id.text_label4);
		ImageView lotto_icon = (ImageView)findViewById(R.id.image_lotto_icon);
		LinearLayout layout_lotto_icon = (LinearLayout)findViewById(R.id.layout_lotto_icon);
		layout_lotto_icon.setVisibility(View.GONE);;
		if (data_drawResult != null)
		{
			textView1.setVisibility(View.VISIBLE);
			textView2.setVisibility(View.VISIBLE);
			lotto_icon.setVisibility(View.VISIBLE);
			
			textView1.setText(data_drawResult.DrawDisplayName);
			textView2.setText(data_drawResult.DrawDate != null ? data_drawResult.DrawDate.dayOfWeekAndDateFormat() : "");
			// Image
			loadImageOnImageView(data_drawResult.DrawLogoUrl, lotto_icon);
		}
		else
		{
			textView1.setVisibility(View.INVISIBLE);
			textView2.setVisibility(View.INVISIBLE);
			lotto_icon.setVisibility(View.INVISIBLE);
		}
		textView3.setVisibility(View.GONE);
		textView4.setVisibility(View.GONE);
		// Cleared first so that, when the grid view is missing, setPickedNumbers sees null and
		// logs instead of writing to an old adapter.
		drawAdapter = null;
		GridView lotto_draw_gridview = (GridView)findViewById(R.id.lotto_draw_gridview);
		if (lotto_draw_gridview != null)
		{
			drawAdapter = new LottoNumberAdapter(this, true, false, 11);
			lotto_draw_gridview.setAdapter(drawAdapter);
		}
		else
		{
			Log.e(getClassName(), "lotto_draw_gridview not found");
		}
		// This must run after the adapter is created above, because setPickedNumbers writes into
		// it.
		setPickedNumbers();
		configureBrackets();
	}

	protected View inflateChildView(boolean isLastChild, boolean isExpanded,
			int groupPosition, int childPosition, LottoDrawsResultsJSON.DrawResult.Dividend row) {
		return inflateLayout(R.layout.lotto_lotto_results_row);
	}

	/**
	 * Fills one dividend row: the division or prize level, the prize text, and the number of
	 * winners. Views come from the cache built by addViewMappingCache.
	 */
	protected void populateChildView(boolean isLastChild, boolean isExpanded,
			int groupPosition, int childPosition, LottoDrawsResultsJSON.DrawResult.Dividend row, View convertView,
			HashMap<Integer, View> viewMappingCache) {

		TextView textView_Division = (TextView)viewMappingCache.get(R.id.text_division);
		TextView textView_DivisionPrize = (TextView)viewMappingCache.get(R.id.text_division_prize);
		TextView textView_Winners = (TextView)viewMappingCache.get(R.id.text_winners);
		String prize = "";

		// Division
		if (productType == AppConstants.LottoProductSearch.SetForLife)
			textView_Division.setText("" + Common.getOrdinalNumber(row.Division));
		else
			textView_Division.setText("" + row.Division);

		// The check is case-insensitive: any product id containing "monwed" counts.
		boolean isMonWedDraw = data_drawResult != null && data_drawResult.ProductId != null && data_drawResult.ProductId.toLowerCase().contains("monwed");

		// Prize
		if (row.PoolTransferType.equals("NONE"))
		{
			int numWinners;
			switch(productType)
			{					
				case SetForLife:
					prize = (row.Division == 1) ? "$20,000 a month for 20 years" : formatCurrency(row.CompanyDividend);
					break;
				case SetForLife744:
					// For SetForLife744 division 2, one to four winners show the fixed monthly
					// text and zero shows "Not won". More winners split the dividend over 12
					// months: a 300000 dividend with 5 winners gives 300000 / 5 / 12 = 5000 a
					// month.
					if (row.Division == 2)
					{
						numWinners = (int)row.BlocNumberOfWinners;
						switch(numWinners)
						{
							case 1:
								prize = "$5,000 a month for a year";
								break;
							case 2:
								prize = "$5,000 a month for a year";
								break;
							case 3:
								prize = "$5,000 a month for a year";
								break;
							case 4:
								prize = "$5,000 a month for a year";
								break;
							case 0:
								prize = "Not won";
								break;
							default:
								prize = CurrencyUtil.formatCurrency2dpOrRemoveCentsIfZeroWithFraction(row.CompanyDividend.doubleValue() / row.BlocNumberOfWinners / 12.0) + " a month for a year";
								break;
						}
					}
					else if (row.Division == 1)
					{
						numWinners = (int)row.BlocNumberOfWinners;
						switch(numWinners)
						{
							case 1:
								prize = "$20,000 a month for 20 years";
								break;
							case 2:
								prize = "$20,000 a month for 20 years";
								break;
							case 3:
								prize = "$20,000 a month for 20 years";
								break;
							case 4:
								prize = "$20,000 a month for 20 years";
								break;
							case 0:
								prize = "Not won";
								break;
							default:
								prize = CurrencyUtil.formatCurrency2dpOrRemoveCentsIfZeroWithFraction(row.CompanyDividend.doubleValue() / row.BlocNumberOfWinners / 12.0 / 20.0) + " a month for 20 years";
								break;
						}
					}
					else
					{
						prize = formatCurrency(row.CompanyDividend);
					}
					break;
				default:
					prize = formatCurrency(row.CompanyDividend);
					break;
			}
		}
		else if (row.PoolTransferType.equals("TO_DRAW") && row.Division == 1 && !isMonWedDraw)
		{
			prize = "Jackpotted to Draw " + row.PoolTransferredTo;
		}
		else if (row.PoolTransferType.equals("TO_DIVISION"))
		{
			// SetForLife names the target as an ordinal prize level; other products show the raw
			// division number.
			if (productType == AppConstants.LottoProductSearch.SetForLife) {
				prize = "Transferred to " + Common.getOrdinalNumber((int)row.PoolTransferredTo) + " Prize Level";
			}else {
				prize = "Transferred to Division " + row.PoolTransferredTo;
			}
		}
		else
		{
			// Any other transfer type also shows the formatted company dividend.
			prize = formatCurrency(row.CompanyDividend);				
		}
		textView_DivisionPrize.setText(prize);

		// Winners
		textView_Winners.setText("" + row.BlocNumberOfWinners);
	}

	/**
	 * Caches the three row views, by their ids, that populateChildView looks up.
	 */
	protected void addViewMappingCache(HashMap<Integer, View>  viewMappingCache, View convertView)
	{
		viewMappingCache.put(R.id.text_division, convertView.findViewById(R.id.text_division));
		viewMappingCache.put(R.id.text_division_prize, convertView.findViewById(R.id.text_division_prize));
		viewMappingCache.put(R.id.text_winners, convertView.findViewById(R.id.text_winners));
	}

	protected void onListItemClick(ListView listView, View view,
			int groupPosition, int childPosition, long id, LottoDrawsResultsJSON.DrawResult.Dividend m,
			boolean isExpanded) {
		// no action
	}

	/**
	 * Swaps in the new draw only when the response carries one. Otherwise it keeps the current
	 * draw and shows an alert.
	 */
	protected void drawResultUpdateReturned(LottoDrawsResultsJSON response)
	{
		if (response != null && response.DrawResult != null)
		{
			data_drawResult = response.DrawResult;
		}
		else
		{
			showErrorAlert("Could not get the draw result at this time. Please try again later.");
		}
	}

	/**
	 * List rows are the draw's Dividends; when there is no draw this returns null.
	 */
	protected ArrayList getDataArrayFromData(LottoDrawsResultsJSON data)
	{
		if (data != null && data.DrawResult != null)
		{
			return data.DrawResult.Dividends;
		}
		
		return null;
	}

	protected int getActivityLayoutID() { return R.layout.ticket_history_lotto_result; }
	protected int getListViewLayoutID() { return R.id.list_numbers; }

	/**
	 * Builds the refresh request for a single product and draw number, with dividends included.
	 * Gson parses the response into LottoDrawsResultsJSON, and the result is passed to
	 * onRefreshCompleted on this activity.
	 */
	protected BaseRequestTask<LottoDrawsResultsJSON> makeRequestTask()
	{
		BasePOSTRequestTask<LottoDrawsResultsJSON> task = new BasePOSTRequestTask<LottoDrawsResultsJSON>(thisActivity) {
			protected Object getRequestObj()
			{
				LottoDrawsResultsJSON.Request request = new LottoDrawsResultsJSON.Request();
				// The extras company is used first, then the logged-in customer's company.
				request.CompanyId = data_companyIdIfNotLoggedIn != null ? data_companyIdIfNotLoggedIn :  new CustomerDetailsInteractor().getCompanyId();
				request.DrawNo = data_drawResult.DrawNumber;
				request.GetDividends = true;
				request.ProductId = data_drawResult.ProductId;
				// The pattern ends in Z, so the draw date is sent with a numeric zone offset such
				// as +1000, formatted in the device's default time zone.
				SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
				request.DrawDate=TIMESTAMP_FORMAT.format(data_drawResult.DrawDate.getMyDate());
				return request;
			}

			@Override
			protected HashMap<String, Object> getPOSTParams() {
				return null;
			}

			protected LottoDrawsResultsJSON useGsonAndReaderToParseObj(Gson gson, Reader reader)
			{
				return gson.fromJson(reader, LottoDrawsResultsJSON.class);
			}

			protected String getURL()
			{
				return Syretra.configManager.getServiceEndPoint("IxdarenAPIData", "lotto/resultsoneproductonedraw");
			}

			
		   protected void taskFinished(LottoDrawsResultsJSON response)
		   {
			   LottoResultDetailActivity.this.onRefreshCompleted(response);
    }			
		};
		task.setProgressDialogMessage("Getting latest results...");
		return task;
	}

	/**
	 * Fetches the division odds for one product without a progress dialog, and passes the parsed
	 * result to lottoDivisionOddsReturned.
	 */
	public class LottoDivisionOddsRequest extends BasePOSTRequestTask<LottoDivisionOddsJSON>
	{
		private String productId;

		public LottoDivisionOddsRequest(Activity activity, String productId)
		{
			super(activity);
			setShowDialog(false);
			this.productId = productId;
		}

		protected Object getRequestObj()
		{
			LottoDivisionOddsJSON lottoDivisionOdds = new LottoDivisionOddsJSON();
			// Request is an inner class of LottoDivisionOddsJSON, so it is created through an
			// instance of that class.
			LottoDivisionOddsJSON.Request request = lottoDivisionOdds.new Request();
			request.ProductId = this.productId;
			return request;
		}

		@Override
		protected HashMap<String, Object> getPOSTParams() {
			return null;
		}

		protected LottoDivisionOddsJSON useGsonAndReaderToParseObj(Gson gson, Reader reader)
		{
			return gson.fromJson(reader, LottoDivisionOddsJSON.class);
		}

		protected String getURL()
		{
			return Syretra.configManager.getServiceEndPoint("IxdarenAPIData", "lotto/odds");
		}

		protected void taskFinished(LottoDivisionOddsJSON response)
		{
			lottoDivisionOddsReturned(response);
		}
	}
	
	/**
	 * Reads the division "1" entry and its odds keyed "1", formats them without cents, and shows
	 * the line. A failed or null response hides the line; a successful response without division 1
	 * leaves its visibility as it was.
	 */
	protected void lottoDivisionOddsReturned(LottoDivisionOddsJSON response)
	{
		TextView txtLottoDivOdds = (TextView) findViewById(R.id.txtLottoDivOdds);
		if (response != null && response.Success == true)
		{
			LottoDivisionOddsJSON.LottoDivisionOdds divDivOddsOne = response.DivisionOdds.get("1");
			if (divDivOddsOne != null)
			{
				String odds = formatCurrencyNoCents(divDivOddsOne.Odds.get("1"), false);
				
				if (data_drawResult.ProductId.equals(SET_FOR_LIFE_ID))
					txtLottoDivOdds.setText("Chance of winning " + " 1st Prize is 1 in " + odds);
				else
					txtLottoDivOdds.setText("Chance of winning division 1 is 1 in " + odds);
				
				txtLottoDivOdds.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			txtLottoDivOdds.setVisibility(View.GONE);
		}
		
	}
}
