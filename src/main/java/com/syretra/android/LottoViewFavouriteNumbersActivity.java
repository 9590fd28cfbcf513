/*
 * Lists the saved favourite games for one open draw, with each game's numbers drawn in a row grid.
 * The draw and the favourite both arrive as JSON extras. If there are no extras, or either piece
 * of data is missing, the screen closes before any header or toolbar is set up. The header uses
 * the favourite's draw count, and Set-for-life draws relabel the game column "SET". Rows are not
 * clickable, and their views are not cached.
 */
package com.syretra.android;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.json.lotto.LottoFavouritesJSON;
import com.ixdaren.api.json.lotto.LottoOpenDrawsJSON;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.syretra.android.common.Common;

import java.util.ArrayList;
import java.util.HashMap;

public class LottoViewFavouriteNumbersActivity extends AbstractListBaseActivity<LottoFavouritesJSON.LottoFavouriteDraw, LottoFavouritesJSON.LottoFavouriteDraw.Game>
{

	private LottoOpenDrawsJSON.LottoDraw data_draw;	
	private TextView gameOrSetTitleLabel;
	@Override
	protected BaseActivity.ActivityCategory getActivityCategory() {
		return BaseActivity.ActivityCategory.NONE;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		// Starts null, so the check after translateBundle catches a missing "dataJSON_draw" extra.
		data_draw = null;

		super.onCreate(savedInstanceState);

		Bundle inBundle = getIntent().getExtras();
		if (inBundle == null)
		{
			Log.e(getClassName(), "bundle == null");
			this.finish();
			return;
		}

		// This parses both extras; the list source is set up only when the favourite extra is
		// present.
		translateBundle(inBundle);
		// Without favourite data or draw data there is nothing to list, so the screen closes and
		// setup stops here.
		if (dataObject == null || data_draw == null)
		{
			Log.e(getClassName(), "Unable to initialize data_favourite");
			this.finish();
			return;
		}

		// The favourite's DrawCount is cast to int for the header.
		Common.setLottoActivityDrawHeader(thisActivity, data_draw, (int)dataObject.DrawCount);
		if (data_draw.isSetForLife())
		{
			gameOrSetTitleLabel = (TextView) findViewById(R.id.text_title_game);
			gameOrSetTitleLabel.setText("SET");
		}

		Toolbar toolbar = (Toolbar) findViewById(R.id.action_bar);
		setSupportActionBar(toolbar);
		
		if(getSupportActionBar() != null){
			FrontPageRefactor.setupActionBarBackButton(this);
		}
		
		Analytics("frontpage/lottoviewfavouritenumbers", "View Lotto Favourite Numbers", "Lotto");
	
	}
	
	protected void onResume()
	{
		super.onResume();
		ImageView mImageView  = (ImageView) findViewById (R.id.actionbar_image);
		// The logo here always uses LottoHelper's company id together with the draw's product.
		mImageView.setImageDrawable(getResources().getDrawable(LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId()).getProductThemeColor(data_draw.ProductId).getProductLogo()));
		
		
		LottoPurchaseHelper.checkJurisdictionForLottoisOK(this);
	}
	
	/**
	 * Each extra is parsed only when present, so a missing one leaves its field as it was.
	 */
	protected void translateBundle(Bundle bundle)
	{
		// data_draw
		String tmpString = bundle.getString("dataJSON_draw");
		if (tmpString != null)
			data_draw = fromJSON(tmpString, LottoOpenDrawsJSON.LottoDraw.class);
		// dataObject
		tmpString = bundle.getString("dataJSON_favourite");
		if (tmpString != null)
		{
			dataObject = fromJSON(tmpString, LottoFavouritesJSON.LottoFavouriteDraw.class);
			setupListDataSource();
		}
	}

	/**
	 * Every game row uses the same picked-numbers layout.
	 */
	protected View inflateChildView(boolean b1, boolean b2, int i, int j, LottoFavouritesJSON.LottoFavouriteDraw.Game row)
	{
		return inflateLayout(R.layout.lotto_listview_row_numbers_picked);
	}

	@Override
	protected void addViewMappingCache(
			HashMap<Integer, View> viewMappingCache, View convertView) {
		// do nothing
		
		
	}
	

	/**
	 * A null row is still drawn, using an empty product id, game id 0, no selections, powerball
	 * number 0 and no power hit.
	 */
	protected void populateChildView(boolean b1, boolean b2, int i, int j, LottoFavouritesJSON.LottoFavouriteDraw.Game row, View convertView, HashMap<Integer, View> viewMappingCache)
	{
		String 	productId = "";
		long 		gameId = 0;
		ArrayList<Integer> 	selections = null;
		int 		powerBallNumber = 0;
		boolean 	isPowerHit = false;
		if (row != null)
		{
			productId = row.ProductId;
			gameId = row.GameId;
			selections = row.Selections;
			powerBallNumber = row.PowerBallNumber;
			isPowerHit = row.PowerHit;
		}
		LottoNumberGridViewHelper.populateLottoNumberGrid(this, convertView, productId, 0L, 0, gameId, powerBallNumber, isPowerHit, selections, true, false);
	}
	
	protected int getActivityLayoutID() { return R.layout.lotto_view_numbers; }
	protected int getListViewLayoutID() { return R.id.list_numbers; }

	protected String getNavBarTitle() {
		return "View Numbers";
	}

	/**
	 * Each favourite game becomes one list row.
	 */
	protected ArrayList getDataArrayFromData(LottoFavouritesJSON.LottoFavouriteDraw data)
	{
		return data.Games;
	}

	protected void onListItemClick(ListView listView, View view, int groupPosition, int childPosition, long id, LottoFavouritesJSON.LottoFavouriteDraw.Game m, boolean isExpanded) 
	{
		// no action
	}
}
