/*
 * Shows the customer's funds adjustments as an expandable list grouped by calendar day, newest day
 * first, with a filter for adjustment type and an optional end date. Filter changes call Update(),
 * and the Load More footer calls doRefreshTask. The request built by makeRequestTask reads the
 * current filter fields, and its taskFinished hands the parsed reply to onRefreshCompleted. A
 * normal reply rebuilds the day groups and the shared headers list through getDataArrayFromData. A
 * load-more reply, marked by isLoadMoreTaskResult, is appended to the adapter's existing model
 * instead. headers must stay index-aligned with the adapter's dataModel, because getGroupHeaders
 * returns it for the group views.
 */
package com.syretra.android;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.json.JSONObjBase;
import com.ixdaren.api.json.history.FundsHistoryJSON;
import com.ixdaren.api.json.history.FundsHistoryJSON.AccountHistoryDetail;
import com.syretra.android.common.Utility;

import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class FundsHistoryActivity 
	extends RefreshableListBaseActivity<FundsHistoryJSON, AccountHistoryDetail> 
	implements EndlessListHandler.EndlessListAdapter {
	
	/**
	 * Sent as MaxAdjustments, the most entries asked for in one request; the reply's MoreToCome
	 * flag says whether another page exists.
	 */
	private static final int PAGE_SIZE = 50;
	
	/**
	 * Header text per day group, in the same order as the adapter's groups; rebuilt on a full
	 * reply, extended on load-more, and set to null when a reply has no details.
	 */
	private ArrayList<String> headers;
	/**
	 * "HH:mm" formatter created on first use by formatTime and reused for every row.
	 */
	SimpleDateFormat format;
	/**
	 * Reset to All by the refresh menu item and replaced by the filter screen's result.
	 */
	private FundType selectedFundType = FundType.All;
	/**
	 * Sent as PeriodFinish; null means no date filter, and selectedDateRender holds the same day
	 * as day/month/year text for the label.
	 */
	protected String selectedFromDateFilter;
	protected String selectedDateRender;
	private Button button_loadMore;
	/**
	 * Set only by doLoadMore; getRequestObj reads it to send FromSerialNumber, and
	 * onRefreshCompleted reads it to append rather than replace, then clears it.
	 */
	private boolean isLoadMoreTaskResult = false;
	
	/**
	 * One calendar day's entries; date is the time of the first entry put in, which is the day's
	 * latest because the input is sorted descending first.
	 */
	private static class DayBucket implements Comparable<DayBucket> {
		public Date date;
		public String dateRender;
		public ArrayList<AccountHistoryDetail> data;
		
		@Override
		public int compareTo(DayBucket f) {
			// Entries of different days never share a day string, so ordering by these stored
			// times orders the buckets by day.
			return date.compareTo(f.date); 
		}
	}
	
	/**
	 * The ordinal travels to the filter screen and back as "selectedType", so reordering the
	 * constants changes which type a returned index selects.
	 */
	public static enum FundType {
		All("AllAdjustments"),
		Credit("AllCredits"),
		Debit("AllDebits");
		
		/**
		 * Text sent as the request's AdjustmentType.
		 */
		private final String serverEnumOrdinal;
		
		private FundType(String s) {
			serverEnumOrdinal = s;
		}
		
		public String getServerEnumOrdinal() {
			return serverEnumOrdinal;
		}
	}
	
	/**
	 * Follows the last reply's MoreToCome; false before any reply is stored.
	 */
	protected boolean shouldShowLoadMoreRow() {
		if (this.dataObject != null) {
			return this.dataObject.MoreToCome;
		}
		
		return false;
	}
	
	/**
	 * Left empty: further pages load only through the Load More footer button, not on scrolling.
	 */
	@Override
	public void didScrollSoLoadMore() {
		
	}
	
	static final int DIALOG_DATE_FILTER = 0;
	/**
	 * Used as the request code for the filter screen in startActivityForResult, not as an
	 * onCreateDialog id.
	 */
	static final int DIALOG_TYPE_FILTER = 99;
	
	protected DatePickerDialog dp;
	
	/**
	 * The date picker opens on today's date and is kept in dp; any id other than
	 * DIALOG_DATE_FILTER yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
	    switch (id) {
	    case DIALOG_DATE_FILTER:
	    	Calendar c = Calendar.getInstance();
	    	int year = c.get(Calendar.YEAR);
	    	int month = c.get(Calendar.MONTH);
	    	int day = c.get(Calendar.DAY_OF_MONTH);
	    	dp = new DatePickerDialog(this, mDateSetListener, year, month, day);
	    	
	    	return dp;
	    }
	    return null;
	}

	private final int MENU_CALENDAR = 1000;
	private final int MENU_FILTER = 1001;
	
	/**
	 * While a refresh runs, only a progress view fills the refresh slot and the calendar and
	 * filter items are hidden; onRefreshCompleted clears the flag and rebuilds the menu.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		if (isCurrentlyRefreshing == false) {
			android.view.MenuItem item = menu.add(50, MENU_CALENDAR, 0, null);
			item.setIcon(R.drawable.ic_menu_my_calendar).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			item = menu.add(2, MENU_FILTER, 0, null);
			item.setIcon(R.drawable.ic_menu_filter).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			item = menu.add(0, OPTION_REFRESH, 0, null);
			item.setIcon(R.drawable.mtp_ic_refresh_button).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		else {
			android.view.MenuItem item = menu.add(0, OPTION_REFRESH, 0, null);
			item.setActionView(RefreshableListBaseActivity.getMenuProgressView(thisActivity)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		
	    return true;
	}
	
	private final DatePickerDialog.OnDateSetListener mDateSetListener =
	        new DatePickerDialog.OnDateSetListener() {
	    public void onDateSet(DatePicker view, int year, 
	                          int monthOfYear, int dayOfMonth) {
	    		
	    		// The deprecated constructor takes years since 1900 and a zero-based month; the
	    		// time is the last second of the chosen day in local time.
	    		Date date = new Date(year - 1900, monthOfYear, dayOfMonth, 23, 59, 59);

	    		// Month and day have no zero padding, and the local time is shifted to UTC, so in
	    		// a zone one hour ahead of UTC the time part becomes 22:59:59.
	    		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d'T'HH:mm:ss", Locale.US);
	    		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
	    		selectedFromDateFilter = formatter.format(date);
	    		// monthOfYear is zero-based, hence the +1 for display.
	    		selectedDateRender = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year; //For purpose of render
	    		Update();
	    }
	};
	
	/**
	 * For example, Debit with no date gives "Showing debit items".
	 */
	protected void setInfoFromDataOnDisplay() {
		TextView label = (TextView) this.findViewById(R.id.text_filter_label);
		String str = "Showing";
		switch (selectedFundType) {
		case All:
			str += " all";
			break;
		case Credit:
			str += " credit";
			break;
		case Debit:
			str += " debit";
			break;
		}
		if (selectedDateRender != null) {
			str += " items from " + selectedDateRender;
		}
		else {
			str += " items";
		}
		label.setText(str);
	}
	
	/**
	 * After the inherited handling, the refresh item also clears both date fields and resets the
	 * type to All; every item returns true.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		
		if (item.getItemId() == OPTION_REFRESH) {
			
			if (selectedFromDateFilter != null) {
				selectedFromDateFilter = null;
			}
			
			if (selectedDateRender != null) {
				selectedDateRender = null;
			}
			
			selectedFundType = FundType.All;
		}
		
		switch (item.getItemId()) {
	    case MENU_CALENDAR:
	    	showDialog(DIALOG_DATE_FILTER);
	        return true;
	    case MENU_FILTER:
	    	// The filter screen receives the current type's ordinal; its choice comes back in
	    	// onActivityResult.
	    	Intent i = new Intent(this, Dialog_FundsHistoryFilter.class);
	    	i.putExtra("selectedType", selectedFundType.ordinal());
	    	this.startActivityForResult(i, DIALOG_TYPE_FILTER);
	        return true;
	    default: 
	    	return true;
		}
	}
	
	@Override
	public void onCreate(Bundle icicle) {
		// Window features must be requested before the window's content is set, so this precedes
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(icicle);

		Syretra.configManager.restoreConfiguration();
		
		refreshOnReResume = false;
		
		//google analytics
		Analytics("frontpage/fundshistory", "Main", "Lotto");

		//----LIST SIZING----
		ExpandableListView list = (ExpandableListView) findViewById(getListViewLayoutID());
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int deviceWidth = dm.widthPixels;
		Utility.setExpandableListViewBounds(list, 
				deviceWidth - this.GetDipsFromPixel(40),
				deviceWidth - this.GetDipsFromPixel(0));
		//----END LIST SIZING----
		
		button_loadMore = new Button(this);
		button_loadMore.setText("Load More...");
		// Hidden until a reply reports MoreToCome.
		button_loadMore.setVisibility(View.GONE);
		button_loadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				doLoadMore();
			}
		});
		
		ListView listView = (ListView) findViewById(R.id.list_ticket_history);
		listView.addFooterView(button_loadMore);

		LottoHelper.updateTitleAndImage(this, getString(R.string.title_funds_history), R.color.BLACK);
		LottoHelper.customBackButton(this, getSupportActionBar(), R.color.BLACK);
		
		setInfoFromDataOnDisplay();
		
		Analytics("frontpage/fundshistory", "Funds History", "FundsHistory");
		
		// The first fetch runs with type All and no date filter.
		Update();
	}
	
	protected void doLoadMore() {
		// Must be set before doRefreshTask so the request carries FromSerialNumber and the reply
		// is appended.
		isLoadMoreTaskResult = true;
		doRefreshTask();
	}
	
	@Override
	protected void onRefreshCompleted(FundsHistoryJSON dataObject) {
		// Load More is shown only when the reply says another page follows; a null reply hides it.
		if (dataObject != null && dataObject.MoreToCome) {
			button_loadMore.setVisibility(View.VISIBLE);
		}
		else {
			button_loadMore.setVisibility(View.GONE);
		}
		
		// A load-more reply does the completion steps itself (spinner off, flag cleared, menu
		// rebuilt) and merges the page instead of passing it to the inherited handler, which would
		// replace the list. A null reply or one without details leaves the list unchanged.
		if (isLoadMoreTaskResult) {
			super.setSupportProgressBarIndeterminateVisibility(false);
			
			//This is the equivalent of onRefreshCompleted but we will paste any new data in
			
			isCurrentlyRefreshing = false;
			supportInvalidateOptionsMenu();

			isLoadMoreTaskResult = false;
			
			AbstractExpandableListBaseAdapter adapter = (AbstractExpandableListBaseAdapter) this.adapter;
			if (adapter.dataModel != null) {
				if (dataObject != null && dataObject.AccountHistoryDetails != null) {
					appendDataToAdapter(adapter, dataObject);
					// The kept reply takes the new paging fields, so the next Load More starts
					// from this page's LastSerialNumber.
					this.dataObject.FirstSerialNumber = dataObject.FirstSerialNumber;
					this.dataObject.LastSerialNumber = dataObject.LastSerialNumber;
					this.dataObject.MoreToCome = dataObject.MoreToCome;
					adapter.notifyDataSetChanged();
				}
			} 
		}
		else {
			setInfoFromDataOnDisplay();
			
			super.onRefreshCompleted(dataObject);
		}
		
		
		
		if (this.adapter != null) {
			// Every group is expanded after each reply so newly appended days open too.
			for (int i = 0; i < ((AbstractExpandableListBaseAdapter) adapter).getGroupCount(); i++) {
				ExpandableListView listView = (ExpandableListView) findViewById(R.id.list_ticket_history);
				listView.expandGroup(i);
			}
		}
	}
	
	/**
	 * Serves as both the grouping key and the header text, in the default locale and time zone;
	 * two entries share a group exactly when these strings match.
	 */
	private String dateStampForSectionHeader(Date date) {
		SimpleDateFormat s = new SimpleDateFormat("EEE, d MMM yyyy");
		String format = s.format(date);
		
		return format;
	}
	
	private void sortDescending(ArrayList<AccountHistoryDetail> arr) {
		// Reverses AccountHistoryDetail's own Comparable ordering and sorts in place, so the
		// caller's list is reordered.
		Collections.sort(arr, Collections.reverseOrder());
	}
	
	private String dateStampForTickets(ArrayList<AccountHistoryDetail> arr) {
		// Returns the header of a group from its first entry; null for an empty group.
		if (arr.size() > 0) {
			return dateStampForSectionHeader(arr.get(0).TransactionTime);
		}
		return null;
	}
	
	private void appendDataToAdapter(AbstractExpandableListBaseAdapter adapter, FundsHistoryJSON dataObject) {
		// The new page is grouped with canReplaceHeader false, so headers is not reset and new
		// headers are appended below.
		ArrayList<ArrayList<AccountHistoryDetail>> newBuckets = configureDayBucketsForData(dataObject.AccountHistoryDetails, false);
		
		//Attempt to add the new data to the last day's bucket
		if (newBuckets.size() > 0 && adapter.dataModel.size() > 0) {
			ArrayList<AccountHistoryDetail> nextBucket = newBuckets.get(0);
			ArrayList<AccountHistoryDetail> targetLastBucket = (ArrayList<AccountHistoryDetail>) adapter.dataModel.
					get(adapter.dataModel.size() - 1);
			
			String nextBucketDateStr = dateStampForTickets(nextBucket);
			String lastBucketDateStr = dateStampForTickets(targetLastBucket);
			
			// If the page's newest day equals the last shown day (a day split across the page
			// boundary), its entries join that group and the duplicate group is dropped, keeping
			// one header per day.
			if (nextBucketDateStr.equals(lastBucketDateStr)) {
				//Copy tickets to target bucket (prevent double header for a date when it appears on a page boundary)
				for (AccountHistoryDetail ticket : nextBucket) {
					targetLastBucket.add(ticket);
				}
				newBuckets.remove(0);
			}
		}
		
		//Append new buckets to end of dataModel array
		for (ArrayList<AccountHistoryDetail> bucket : newBuckets) {
			// Each appended group gets its header at the same index, keeping headers aligned with
			// dataModel.
			adapter.dataModel.add(bucket);
			this.headers.add(dateStampForTickets(bucket));
		}
	}
	
	/**
	 * Sorts the entries newest first, then groups them by day string in a HashMap. HashMap order
	 * is arbitrary, so the buckets are sorted again, newest day first. Entries inside a bucket
	 * keep the descending order because they are added in sorted order. With canReplaceHeader
	 * true, headers is rebuilt to match the returned groups.
	 */
	private ArrayList<ArrayList<AccountHistoryDetail>> configureDayBucketsForData(ArrayList<AccountHistoryDetail> dataArray, boolean canReplaceHeader) {
		sortDescending(dataArray);
		
		HashMap<String, DayBucket> buckets = new HashMap<String, DayBucket>();
		//Fill buckets with data
		for (AccountHistoryDetail ticket: dataArray) {
			String dateStr = dateStampForSectionHeader(ticket.TransactionTime);
			
			DayBucket bucket = buckets.get(dateStr);
			if (bucket == null) {
				bucket = new DayBucket();
				bucket.data = new ArrayList<AccountHistoryDetail>();
				bucket.date = ticket.TransactionTime;
				bucket.dateRender = dateStr;
				buckets.put(dateStr, bucket);
			}
			
			bucket.data.add(ticket);
		}
		
		ArrayList<ArrayList<AccountHistoryDetail>> data = new ArrayList<ArrayList<AccountHistoryDetail>>();
		if (canReplaceHeader) {
			headers = new ArrayList<String>();
		}
		
		ArrayList<DayBucket> temp = new ArrayList(buckets.values());
		Collections.sort(temp, Collections.reverseOrder());
		for (DayBucket b : temp) {
			data.add(b.data);
			if (canReplaceHeader) {
				headers.add(b.dateRender);
			}
		}
		return data;
	}
	
	/**
	 * For a reply with details, returns the day groups and resets headers. Otherwise it sets
	 * headers to null, shows the server's error or a fallback message, and returns null.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected ArrayList getDataArrayFromData(FundsHistoryJSON dataObject) {
		if (dataObject != null) {
			if (dataObject.AccountHistoryDetails != null) {
				return configureDayBucketsForData(dataObject.AccountHistoryDetails, true);
			}
		}
		headers = null;
		
		String errorMessage = getErrorMessage(dataObject);
		if (errorMessage == null) {
			errorMessage = "Could not fetch the funds history at this time. Please check your internet connection and try again later.";
		}
		showErrorAlert(errorMessage);
		
		return null;
	}

	@Override
	protected BaseRequestTask<FundsHistoryJSON> makeRequestTask() {
		return new BasePOSTRequestTask<FundsHistoryJSON>(this) {
			@Override
			protected FundsHistoryJSON useGsonAndReaderToParseObj(
					Gson gson, Reader jsonReader) {
				return gson.fromJson(jsonReader, FundsHistoryJSON.class);
			}
			
			@Override
			protected Object getRequestObj() {
				// Request is an inner class, so it needs an outer FundsHistoryJSON instance to be
				// created.
				FundsHistoryJSON.Request request = new FundsHistoryJSON().new Request();
				
				request.MaxAdjustments = PAGE_SIZE;
				request.CustomerSession = new JSONObjBase.CustomerSession();
				request.CustomerSession.SessionId = Syretra.getSessionKey();
				request.AdjustmentType = selectedFundType.getServerEnumOrdinal();
				
				request.PeriodFinish = selectedFromDateFilter;
				
				// PeriodStart is always null, so the date filter bounds only the end of the
				// period.
				request.PeriodStart = null;
				
				// A load-more request continues after the kept reply's LastSerialNumber; with no
				// reply or a zero serial, it returns null instead of a request.
				if (isLoadMoreTaskResult) {
					if (dataObject != null && dataObject.LastSerialNumber != 0) {
						request.FromSerialNumber = dataObject.LastSerialNumber;
					}
					else {
						return null; //Short circuit
					}
				}
				
				return request;
			}
			
			@Override
			protected String getURL() {
				return Syretra.configManager.getServiceEndPoint("IxdarenAPITransactions", "History/LinkedFunds");
			}

			@Override
			protected void taskFinished(FundsHistoryJSON dataObject) {
				handleSessionExpired(false);
				((RefreshableListBaseActivity<FundsHistoryJSON, AccountHistoryDetail>)thisActivity).onRefreshCompleted(dataObject);
			}
			
			@Override
			protected HashMap<String, Object> getPOSTParams() {
				return null;
			}
		};
	}

	@Override
	protected int getActivityLayoutID() {
		return R.layout.ticket_history_list;
	}

	@Override
	protected int getListViewLayoutID() {
		return R.id.list_ticket_history;
	}
	
	protected String getNavBarTitle() {
		return getString(R.string.title_funds_history);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		if (resultCode == RESULT_OK) {
			int selected = intent.getIntExtra("selectedType", 0);
			selectedFundType = FundType.values()[selected];
			Update();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setSelectedMenu(BottomBarActivity.BottomMenu.ACCOUNT);
	}

	@Override
	protected void onListItemClick(ListView l, View v,
			int groupPosition, int childPosition, long id, AccountHistoryDetail t, boolean isLastChild) {
	}

	@Override
	protected View inflateChildView(boolean isLastChild, 
			boolean isExpanded, int groupPosition,
			int childPosition, AccountHistoryDetail t) {
		return inflateLayout(R.layout.funds_history_row);
	}

	@Override
	protected View configureGroupView(View convertView, int groupPosition, 
			boolean isExpanded, String headerDate, 
			ArrayList<AccountHistoryDetail> list) {
		if (convertView == null) {
			convertView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.funds_history_group_layout, null);
		}

		TextView textViewDate = (TextView) convertView.findViewById(R.id.text_date);
		TextView textViewBalance = (TextView) convertView.findViewById(R.id.text_balance_label);

		textViewDate.setText(headerDate);
		textViewBalance.setText("Bal");
		
		return convertView;
	}

	@Override
	protected ArrayList<String> getGroupHeaders(
			ArrayList<ArrayList<AccountHistoryDetail>> dataModel) {
		// Returns the same list this class appends to, so it stays aligned with the adapter's
		// groups.
		return headers;
	}
	
	private String formatTime(Date date) {
		if (format == null) {
			format = new SimpleDateFormat("HH:mm");
		}
		return (format.format(date));
	}

	@Override
	protected void populateChildView(boolean isLastChild, boolean isExpanded,
			int groupPosition, int childPosition, AccountHistoryDetail t,
			View convertView, HashMap<Integer, View> uiMappingCache) {
        TextView descriptionLabel = (TextView) uiMappingCache.get(R.id.text_description);     
        TextView valueLabel = (TextView) uiMappingCache.get(R.id.text_amount);
        TextView balanceLabel = (TextView) uiMappingCache.get(R.id.text_balance);
        TextView label_Time = (TextView)uiMappingCache.get(R.id.text_time);
        
        descriptionLabel.setText(t.Description);
        
        if (t.Amount != null) {
	        // A negative amount is shown as "-" plus the formatted absolute value, so -12.5
	        // becomes "-" followed by formatCurrency(12.5); a null Amount shows a lone "-".
	        if(t.Amount.doubleValue() < 0){
	        	valueLabel.setText("-" + this.formatCurrency(-t.Amount.doubleValue()));
	        }else{
	        	valueLabel.setText(this.formatCurrency(t.Amount.doubleValue()));
	        }
        }
        else {
        	valueLabel.setText("-");
        }
        label_Time.setText(formatTime(t.TransactionTime));
        
        // balance
        balanceLabel.setText(this.formatCurrency((t.Balance).doubleValue()));
	}
	
	/**
	 * Stores each row's four TextViews by id; populateChildView reads them from this cache instead
	 * of searching the row view again.
	 */
	protected void addViewMappingCache(HashMap<Integer, View> uiMappingCache, View convertView){
    	uiMappingCache.put(R.id.text_description, convertView.findViewById(R.id.text_description));
    	uiMappingCache.put(R.id.text_amount, convertView.findViewById(R.id.text_amount));
    	uiMappingCache.put(R.id.text_balance, convertView.findViewById(R.id.text_balance));
    	uiMappingCache.put(R.id.text_time, convertView.findViewById(R.id.text_time));
    }
	
	
}
