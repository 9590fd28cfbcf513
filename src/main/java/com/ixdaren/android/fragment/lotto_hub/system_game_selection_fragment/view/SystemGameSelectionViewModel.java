/*
 * Tracks the choices on the system or PowerHit entry screen and prices them. A system entry goes
 * through onSelectSystemEntry, which rebuilds the game-count options and picks a game count that
 * is offered. onSelectGameNumber then pushes the state to the fragment and requests a bet cost.
 * The cost request runs in the background, and its result is sent out on totalPriceSubject or
 * generalErrorSubject. Set setIsPowerHit and setQuickPick first, because getProduct and the option
 * lists depend on them. Call buildSystemNumberOptionList before any game selection, or the
 * fragment receives a null system list.
 */
package com.ixdaren.android.fragment.lotto_hub.system_game_selection_fragment.view;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.powerhit_product.PowerHitProduct;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.Game;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.request.LottoBetCostParameters;
import com.ixdaren.api.model.response.LottoBetCostResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

class SystemGameSelectionViewModel
{
	/**
	 * PublishSubject only delivers to current subscribers, so a price emitted before the view
	 * subscribes is lost. No observeOn is applied here, so observers should not assume they are on
	 * the main thread.
	 */
	final PublishSubject< String > totalPriceSubject = PublishSubject.create();
	final PublishSubject< Throwable > generalErrorSubject = PublishSubject.create();
	/**
	 * Last successful cost, 0.0 until the first response. A failed response leaves the previous
	 * value in place.
	 */
	private double totalPrice;


	/**
	 * Holds the single in-flight cost request. It is replaced on each query and cleared by
	 * onDestroy.
	 */
	private Subscription subscription;

	private Draw draw;
	private SystemGameSelectionFragment systemGameSelectionFragment;

	/**
	 * Stays null until buildGameNumberOptionList runs. Entries must be numeric strings because
	 * getFirstGameNumber and getLastGameNumber parse them with Integer.parseInt.
	 */
	private List< String > gameNumberOptionList;
	private List< String > systemNumberOptionList;

	public boolean isQuickPick()
	{
		return quickPick;
	}

	public void setQuickPick( boolean quickPick )
	{
		this.quickPick = quickPick;
	}

	public List< String > getGameNumberOptionList()
	{
		return gameNumberOptionList;
	}

	public List< String > getSystemNumberOptionList()
	{
		return systemNumberOptionList;
	}

	private boolean quickPick;
	private boolean isPowerHit;
	private int selectedGameNumber;
	private String selectedSystemEntry;

	SystemGameSelectionViewModel( Draw inDraw, SystemGameSelectionFragment inSystemGameSelectionFragment )
	{
		draw = inDraw;
		systemGameSelectionFragment = inSystemGameSelectionFragment;
	}

	public String getCompanyId()
	{
		return systemGameSelectionFragment.getCompanyId();
	}

	public void setIsPowerHit( boolean isPowerHit )
	{
		this.isPowerHit = isPowerHit;
	}

	/**
	 * The wait state is always activated, even when no price query follows. A game number of 0
	 * means deselected and only updates the field.
	 */
	public void onSelectGameNumber( final int inGameNumber )
	{
		systemGameSelectionFragment.activateWaitForIdleState();

		selectedGameNumber = inGameNumber;

		if ( JavaUtil.isValidStr( selectedSystemEntry ) )
		{
			if ( selectedGameNumber != 0 )
			{
				systemGameSelectionFragment
						.configViewToData( selectedSystemEntry, systemNumberOptionList, selectedGameNumber,
								gameNumberOptionList );

				// update the price
				queryTicketPrice();
			}
		}
	}

	public int getSelectedGameNumber()
	{
		return selectedGameNumber;
	}

	String getSelectedSystemEntry()
	{
		return selectedSystemEntry;
	}

	String getDefaultSystemEntry()
	{
		return getProduct().getDisplayWheelSelectionPreset( getCompanyId() );
	}

	/**
	 * Storing 0 means the next configGameCountList falls below the first option and snaps to it.
	 * For example, with options ["2","3"], it selects 2.
	 */
	void onDeselectGameCount()
	{
		onSelectGameNumber( 0 );
	}

	void onSelectSystemEntry( final String inSystemEntry )
	{
		systemGameSelectionFragment.activateWaitForIdleState();

		// Invalid entries, including the null passed by onDeselectSystemNumber, keep the previous
		// selectedSystemEntry and rebuild nothing.
		if ( JavaUtil.isValidStr( inSystemEntry ) )
		{
			selectedSystemEntry = inSystemEntry;
			configGameCountList();
		}

	}

	/**
	 * Keeps the current game count if the new list still offers it, and otherwise clamps it. With
	 * options ["5","6","7"], a count of 3 becomes 5 and 12 becomes 7. With ["4","6"], a count of 5
	 * is not below 4, so it becomes 6.
	 */
	private void configGameCountList()
	{
		buildGameNumberOptionList();

		// A null or empty option list selects nothing, so no price is queried.
		if ( gameNumberOptionList != null && gameNumberOptionList.size() > 0 )
		{
			int index = gameNumberOptionList.indexOf( String.valueOf( getSelectedGameNumber() ) );
			if ( index != -1 )
			{
				onSelectGameNumber( getSelectedGameNumber() );
			}
			else
			{
				if ( getSelectedGameNumber() < getFirstGameNumber() )
				{
					onSelectGameNumber( getFirstGameNumber() );
				}
				else
				{
					onSelectGameNumber( getLastGameNumber() );
				}
			}
		}
	}

	private int getFirstGameNumber()
	{
		return Integer.parseInt( gameNumberOptionList.get( 0 ) );
	}

	private int getLastGameNumber()
	{
		return Integer.parseInt( gameNumberOptionList.get( gameNumberOptionList.size() - 1 ) );
	}

	/**
	 * The two product lookups take companyId and the entry in opposite argument orders.
	 */
	private void buildGameNumberOptionList()
	{
		if ( isQuickPick() )
		{
			gameNumberOptionList =
					getProduct().getProductSystemQuickPickOptionList( getCompanyId(), selectedSystemEntry );
		}
		else
		{
			gameNumberOptionList = getProduct().getProductSystemGameSelectionRange( selectedSystemEntry, getCompanyId() );
		}
	}

	void buildSystemNumberOptionList()
	{
		systemNumberOptionList = getProduct().getSystemSelectionRange( getCompanyId() );
		getProduct().getSystemSelectionItemList( getCompanyId() );
	}

	/**
	 * Outside PowerHit mode, draw must be non-null because draw.productId is read directly.
	 */
	private LottoProduct getProduct()
	{
		if ( isPowerHit )
		{
			return PowerHitProduct.getInstance();
		}

		return LottoProductProvider.getLottoProduct( draw.productId );
	}


	public double getTotalPrice()
	{
		return totalPrice;
	}

	void onDeselectSystemNumber()
	{
		onSelectSystemEntry( null );
	}

	/**
	 * Cancelling the previous request stops an older response from overwriting the price of the
	 * current selection.
	 */
	private void queryTicketPrice()
	{
		if ( subscription != null )
		{
			subscription.unsubscribe();
		}

		subscription =
				IxdarenAPI.getLottoBetCostRepository().getLottoBetCost( buildLottoBetCostParameters() ).subscribeOn
						( Schedulers.newThread() ).subscribe( new Subscriber< LottoBetCostResponse >()
				{
					@Override
					public void onCompleted()
					{

					}

					@Override
					public void onError( Throwable throwable )
					{
						generalErrorSubject.onNext( throwable );
					}

					@Override
					public void onNext( LottoBetCostResponse inLottoBetCostResponse )
					{
						// A null or unsuccessful response becomes a generic error and leaves
						// totalPrice unchanged.
						if ( inLottoBetCostResponse != null && inLottoBetCostResponse.success )
						{
							totalPrice = inLottoBetCostResponse.getTotalPrice().doubleValue();
							totalPriceSubject.onNext( CurrencyUtil.formatCurrency( Double.valueOf( totalPrice ), 2, 2 ) );
						}
						else
						{
							generalErrorSubject
									.onNext( new Throwable( "Something went wrong. Please try again later!" ) );
						}
					}
				} );
	}

	/**
	 * Cancels any running cost request. Call when the screen is destroyed.
	 */
	void onDestroy()
	{
		if ( subscription != null )
		{
			subscription.unsubscribe();
			subscription = null;
		}
	}

	private LottoBetCostParameters buildLottoBetCostParameters()
	{
		LottoBetCostParameters lottoBetCostParameters = new LottoBetCostParameters();
		lottoBetCostParameters.bet = buildLottoBetParameter();
		lottoBetCostParameters.companyId = systemGameSelectionFragment.getCompanyId();
		return lottoBetCostParameters;
	}

	/**
	 * Builds a single-game bet for the current draw. gameCount is the selected game number.
	 * drawCount always comes from the draw's product, even in PowerHit mode, where getProduct
	 * returns PowerHitProduct.
	 */
	private LotteriesBet buildLottoBetParameter()
	{
		LotteriesBet lotto = new LotteriesBet();
		lotto.firstDrawNumber = getDrawNumber();
		lotto.productId = getProductId();
		lotto.games = new ArrayList< >();

		Game game = new Game();
		game.systemNumber = getApiSystemNumber();
		game.powerHit = isPowerHit;
		lotto.games.add( game );

		lotto.gameCount = getSelectedGameNumber();
		lotto.drawCount = LottoProductProvider.getLottoProduct( getProductId() ).getProductDrawCountDefault();
		return lotto;
	}

	/**
	 * Converts the displayed system entry into the number the API expects, using the active
	 * product.
	 */
	int getApiSystemNumber()
	{
		return getProduct().getAPISystemNumber( getCompanyId(), getSelectedSystemEntry() );
	}

	public String getProductId()
	{
		// Returns null when either draw or its productId is missing.
		return ( draw != null && ( draw.productId != null ) ) ? draw.productId : null;
	}

	public int getDrawNumber()
	{
		// Returns 0 when there is no draw.
		return ( draw != null ) ? draw.drawNumber : 0;
	}

	String getTitleText()
	{
		String titleStr;
		if ( isPowerHit )
		{
			titleStr = "Customise your PowerHit entry";
		}
		else
		{
			titleStr = "Customise your System entry";
		}
		return titleStr;
	}

	String getSystemText( int inSystemNumber )
	{
		return getProduct().getProductSystemStrPrefix( getCompanyId(), inSystemNumber );
	}

	/**
	 * Unlike getProduct, this always uses the draw's product and needs a non-null draw.
	 */
	String getGameText( int inGameNumber )
	{
		return LottoProductProvider.getLottoProduct( draw.productId ).getProductGameStr( inGameNumber );
	}

	/**
	 * Produces the product's entry-type text followed by " entry", taken from PowerHitProduct in
	 * PowerHit mode.
	 */
	String buildPurchaseTypeStr()
	{
		if ( isPowerHit )
		{
			return ( PowerHitProduct.getInstance().getSystemEntryType( getCompanyId(), getApiSystemNumber() ) +
				" entry" );
		}

		return ( LottoProductProvider.getLottoProduct( getProductId() )
						.getSystemEntryType( getCompanyId(), getApiSystemNumber() ) + " entry" );
	}
}
