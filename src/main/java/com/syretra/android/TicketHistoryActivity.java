/*
 * Shows the signed-in customer's ticket history in an expandable list with one section per
 * calendar day, filtered by ticket system, ticket status and an optional end date. makeRequestTask
 * builds a POST from the current filters, adding the stored page token when loading more, and its
 * result comes back through onRefreshCompleted. A first page goes to the base class's
 * onRefreshCompleted, and getDataArrayFromData buckets it by day and rebuilds the headers. A
 * load-more page is merged into the adapter's sections and headers here, so headers must stay
 * index-aligned with the adapter's data model. Tapping a lotto row fetches its bet details and
 * opens a draw screen, and a ticket returned from a lotto detail screen has its status merged back
 * into the matching row.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.api.json.JSONObjBase;
import com.ixdaren.api.json.history.TicketHistoryJSON;
import com.ixdaren.api.json.history.TicketHistoryJSON.TicketDetail;
import com.ixdaren.api.json.history.TicketHistoryJSON.TicketLayoutRequired;
import com.ixdaren.api.json.lotto.GetLotteriesBetDetailsJSON;
import com.ixdaren.api.json.racing.HostSystemDate;
import com.ixdaren.api.json.racing.HostSystemDateTimeSerializer;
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

public class TicketHistoryActivity extends RefreshableListBaseActivity<TicketHistoryJSON, TicketDetail> implements
        EndlessListHandler.EndlessListAdapter {

	/**
	 * Sent as MaxTickets on every request; whether more tickets remain is reported by the
	 * response's MoreToCome flag, not worked out from this size.
	 */
	private static final int PAGE_SIZE = 50;
	/**
	 * Section titles, one per day section of the adapter's data model and in the same order.
	 * configureDayBucketsForData rebuilds it when called with resetHeaders true,
	 * appendDataToAdapter extends it, and it becomes null when a response has no ticket list.
	 */
	private ArrayList<String> headers;
	/**
	 * These defaults are the same values the refresh option restores in onOptionsItemSelected.
	 */
	private TicketSystem selectedTicketSystem = TicketSystem.LOTTO;
	private TicketStatus selectedTicketStatus = TicketStatus.ALL;
	/**
	 * Set by doLoadMore before the request runs. It makes getRequestObj send the stored page token
	 * and makes onRefreshCompleted append the page instead of replacing the list;
	 * onRefreshCompleted clears it.
	 */
	private boolean isLoadMoreTaskResult = false;

	private Button button_loadMore;

	/**
	 * Request code that onActivityResult checks to merge a ticket returned as JSON under
	 * "ticketJSON".
	 */
	public static final int SUBVIEW_LOTTO_DETAIL = 342;
	static final int DIALOG_DATE_FILTER = 0;
	/**
	 * Used as the request code for the filter screen rather than as a dialog id.
	 */
	static final int DIALOG_TYPE_FILTER = 99;

	/**
	 * End of the date range, sent as PeriodFinish; null until a date is picked and again after the
	 * refresh option resets it.
	 */
	protected String selectedFromDateFilter;
	/**
	 * Human-readable form of the picked date for the filter label; null means the label says
	 * "ticket items" instead of a date.
	 */
	protected String selectedDateRender;
	protected DatePickerDialog dp;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// While a refresh is running only a progress view is offered, so the calendar and filter
		// items cannot start a second request; supportInvalidateOptionsMenu rebuilds the menu once
		// loading ends.
		if (!isCurrentlyRefreshing) {
			menu.add(50, MENU_CALENDAR, 0, null).setIcon(R.drawable.ic_menu_my_calendar)
			        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

			menu.add(2, MENU_FILTER, 0, null).setIcon(R.drawable.ic_menu_filter)
			        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			menu.add(0, OPTION_REFRESH, 0, null).setIcon(R.drawable.mtp_ic_refresh_button)
			        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}

		else {
			menu.add(0, OPTION_REFRESH, 0, null).setActionView(RefreshableListBaseActivity.getMenuProgressView(thisActivity))
			        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		}

		return true;
	}

	private final int MENU_CALENDAR = 1000;
	private final int MENU_FILTER = R.id.menuFilter;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The filters are reset before super runs, so anything the base class starts for the
		// refresh item already sees the default filters.
		if (item.getItemId() == OPTION_REFRESH) {

			// reset params

			this.selectedFromDateFilter = null;
			this.selectedDateRender = null;
			this.selectedTicketSystem = TicketSystem.LOTTO;
			this.selectedTicketStatus = TicketStatus.ALL;
		}

		// Called for every item, including the two handled below.
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
		case MENU_CALENDAR:

			showDialog(DIALOG_DATE_FILTER);
			return true;

		case MENU_FILTER:
			Intent i = new Intent(this, Dialog_TicketHistoryFilter.class);
			// Filters travel as enum ordinals, and onActivityResult maps them back through
			// values(), so the declared order of both enums is shared with the filter screen.
			i.putExtra("selectedTicketType", this.selectedTicketSystem.ordinal());
			i.putExtra("selectedTicketStatus", this.selectedTicketStatus.ordinal());
			startActivityForResult(i, DIALOG_TYPE_FILTER);
			return true;

		}

		return true;

	}

	private final DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Builds 23:59:59 of the picked day in the device's time zone and then formats it in
			// UTC, so the sent time moves by the device offset; in a zone ten hours ahead of UTC,
			// day d becomes 13:59:59 on day d. Pattern letters M and d give unpadded month and
			// day.
			Date date = new Date(year - 1900, monthOfYear, dayOfMonth, 23, 59, 59);
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d'T'HH:mm:ss", Locale.US);
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			selectedFromDateFilter = dateFormat.format(date);
			// monthOfYear is zero-based, so 1 is added; a March pick renders its month as 3.
			selectedDateRender = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
			Update();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS); // put this
		// before
		// setcontentview
		super.onCreate(savedInstanceState);

		Syretra.configManager.restoreConfiguration();

		// Set after super.onCreate, so whatever the base class set during creation is overridden.
		refreshOnReResume = false;

		refreshOnReResume = false;

		Analytics("frontpage/tickethistory", "Main", "Lotto");

		// size the group indicator bounds of the expandable list to the screen width
		ExpandableListView listView = (ExpandableListView)findViewById(this.getListViewLayoutID());
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		Utility.setExpandableListViewBounds(listView, width - GetDipsFromPixel(40), width - GetDipsFromPixel(0));

		// footer for load more

		button_loadMore = new Button(this);
		button_loadMore.setText("Load More...");
		// Hidden until a response reports MoreToCome; onRefreshCompleted toggles it after every
		// load.
		button_loadMore.setVisibility(View.GONE);
		button_loadMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doLoadMore();
			}
		});

		ListView lv = (ListView)findViewById(R.id.list_ticket_history);
		lv.addFooterView(button_loadMore);

		// Draws the label from the default filters before any data arrives.
		setInfoFromDataOnDisplay();
		this.Analytics("frontpage/tickethistory", "Ticket History", "TicketHistory");
	}

	protected void doLoadMore() {
		isLoadMoreTaskResult = true;
		// The flag must be set before doRefreshTask so that the request built for this task
		// carries the page token.
		this.doRefreshTask();
	}

	protected boolean shouldShowLoadMoreRow() {

		// False before the first response, when there is no stored data object.
		if (dataObject != null)
			return dataObject.MoreToCome;
		else
			return false;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {

		case DIALOG_DATE_FILTER:

			// create the date dialog
			final Calendar c = Calendar.getInstance();
			int mYear = c.get(Calendar.YEAR);
			int mMonth = c.get(Calendar.MONTH);
			int mDay = c.get(Calendar.DAY_OF_MONTH);

			// The picker opens on today's date and the dialog is also kept in dp.
			dialog = dp = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);

			break;

		default:
			dialog = null;

		}
		return dialog;
	}

	@Override
	protected void onRefreshCompleted(TicketHistoryJSON eventObject) {

		// Footer visibility follows only the latest response, so a load-more page without
		// MoreToCome hides the button.
		if (eventObject != null && eventObject.MoreToCome == true) {
			button_loadMore.setVisibility(View.VISIBLE);
		} else {
			button_loadMore.setVisibility(View.GONE);
		}

		// extend the functionality of the base class to handle the long tasks
		// of loading more tickets
		if (isLoadMoreTaskResult) {
			// The load-more path does not call super.onRefreshCompleted, so it ends the refresh
			// state itself: it hides the progress, clears the flag that menu building reads, and
			// rebuilds the menu so the calendar and filter items come back.
			this.setSupportProgressBarIndeterminateVisibility(false);
			isCurrentlyRefreshing = false;
			this.supportInvalidateOptionsMenu();
			isLoadMoreTaskResult = false;

			AbstractExpandableListBaseAdapter adapter = (AbstractExpandableListBaseAdapter)this.adapter;

			// basic sanity check
			if (adapter.dataModel != null) {

				if (eventObject != null && eventObject.TicketDetails != null) {

					// Only the token and flag of the stored first-page object are updated, so the
					// next load-more continues after this page. A page without a ticket list
					// leaves the old token in place.
					appendDataToAdapter(adapter, eventObject);
					// lastly update our copy of the page token as well as flag if we have more to load
					dataObject.PageToken = eventObject.PageToken;
					dataObject.MoreToCome = eventObject.MoreToCome;
					adapter.notifyDataSetChanged();

				}
			}

			setInfoFromDataOnDisplay();
		}
		// else perform the normal call back and updating of views etc
		else {
			// The label is refreshed before the base class rebuilds the list from the new data.
			setInfoFromDataOnDisplay();
			super.onRefreshCompleted(eventObject);
		}

		// always expand everything
		if (adapter != null) {
			// Runs after both paths, so appended day sections are expanded too.
			for (int i = 0; i < ((AbstractExpandableListBaseAdapter)adapter).getGroupCount(); i++) {
				((ExpandableListView)this.findViewById(R.id.list_ticket_history)).expandGroup(i);
			}
		}

	}

	private void sortDescending(ArrayList<TicketDetail> list) {
		// Reverses TicketDetail's natural ordering, so TicketDetail must implement Comparable; the
		// list passed in is sorted in place.
		Collections.sort(list, Collections.reverseOrder());
	}

	private String dateStampForSectionHeader(Date date) {

		// Pattern gives weekday abbreviation, unpadded day, month abbreviation and four-digit year
		// in the default locale and time zone. This string is also the bucket key, so two tickets
		// share a section exactly when they fall on the same local calendar day.
		SimpleDateFormat inSdf = new SimpleDateFormat("EEE, d MMM yyyy");

		String ts = inSdf.format(date);

		return ts;

	}

	private String dateStampForTickets(ArrayList<TicketDetail> list) {

		// Every ticket in a bucket shares one day stamp, so the first stands for the section; an
		// empty list gives null.
		if (list.size() > 0) {
			return dateStampForSectionHeader(list.get(0).TransactionTime);
		} else {
			return null;
		}

	}

	/**
	 * Buckets the new page without touching headers, then joins sections. If the existing last
	 * section and the page's first section have the same stamp, for example three tickets already
	 * shown for a day and two more arrive for it, the old section grows to five and the new
	 * section is dropped. Each remaining section is appended with its own header.
	 */
	private void appendDataToAdapter(AbstractExpandableListBaseAdapter adapter, TicketHistoryJSON eventObject) {

		ArrayList<ArrayList<TicketDetail>> newFormatList = configureDayBucketsForData(eventObject.TicketDetails, false);

		// if not empty and the date stamp is the same for the last section of the existing data, then
		// just tack ours on the end, all good. otherwise it will by unique sections.
		if (newFormatList.size() > 0 && adapter.dataModel.size() > 0) {
			ArrayList<TicketDetail> sectionNew = newFormatList.get(0);
			ArrayList<TicketDetail> sectionCurrent = adapter.dataModel.get(adapter.dataModel.size() - 1);

			// Sections built from buckets are never empty, so both stamps are non-null here.
			if (dateStampForTickets(sectionNew).equals(dateStampForTickets(sectionCurrent))) {

				// tack one array on top of the other
				for (TicketDetail ticket : sectionNew) {
					sectionCurrent.add(ticket);

				}

				// and remove the array from the new list
				newFormatList.remove(0);
			}
		}

		// Adds to headers in step with the data model so group indices keep matching their titles.
		for (ArrayList<TicketDetail> section : newFormatList) {
			adapter.dataModel.add(section);
			headers.add(dateStampForTickets(section));
		}
	}

	/**
	 * date holds the time of the first ticket put into the bucket, which after the descending sort
	 * is that day's first ticket in sorted order; compareTo orders buckets by that time.
	 */
	private class DayBucket implements Comparable<DayBucket> {
		public String dateRender;
		public ArrayList<TicketDetail> data;
		public Date date;

		@Override
		public int compareTo(DayBucket another) {
			return date.compareTo(another.date);

		}
	}

	@SuppressWarnings("unchecked")
	private ArrayList<ArrayList<TicketDetail>> configureDayBucketsForData(ArrayList<TicketDetail> transactionDetails, boolean resetHeaders) {

		// IMPORTANT! SORT DESCENDING! MAKE SURE ALL TICKETS ARE IN
		// DESCENDING ORDER
		sortDescending(transactionDetails);

		// A HashMap keeps no order, which is why the buckets are sorted again below.
		HashMap<String, DayBucket> buckets = new HashMap<String, DayBucket>();

		for (TicketDetail dov : transactionDetails) {

			String ds = dateStampForSectionHeader(dov.TransactionTime);
			DayBucket bucket = buckets.get(ds);

			if (bucket == null) {
				bucket = new DayBucket();
				bucket.data = new ArrayList<TicketDetail>();
				bucket.date = dov.TransactionTime;
				bucket.dateRender = ds;
				buckets.put(ds, bucket);
			}

			bucket.data.add(dov);

		}

		ArrayList<ArrayList<TicketDetail>> list = new ArrayList<ArrayList<TicketDetail>>();
		// With resetHeaders false the headers field is left alone and the caller must add titles
		// itself.
		if (resetHeaders) {
			this.headers = new ArrayList<String>();
		}

		ArrayList<DayBucket> sortedBucks = new ArrayList<DayBucket>(buckets.values());

		// Reverse order of bucket dates puts the latest day first, matching the descending ticket
		// order.
		Collections.sort(sortedBucks, Collections.reverseOrder());

		for (DayBucket db : sortedBucks) {
			list.add(db.data);
			if (resetHeaders) {
				headers.add(db.dateRender);
			}
		}

		return list;
	}

	@Override
	protected ArrayList getDataArrayFromData(TicketHistoryJSON eventObjects) {

		ArrayList<ArrayList<TicketDetail>> finalList = null;

		// An empty ticket list gives an empty section list and empty headers; only a missing
		// response or list clears headers and shows the error.
		if (eventObjects != null && eventObjects.TicketDetails != null) {

			finalList = configureDayBucketsForData(eventObjects.TicketDetails, true);

		} else {

			headers = null;

			showErrorAlert("Could not fetch the history at this time. Please check your internet connection and try again later.");

		}

		return finalList;
	}

	/**
	 * Builds "Showing", then a status word, a product word and a date part. WON with TOTE and a
	 * picked date gives "Showing won Racing tickets from d/M/yyyy"; ALL with ALL and no date gives
	 * "Showing all ticket items"; ALL status adds no word, and ALL system adds "all" only when
	 * status is also ALL.
	 */
	protected void setInfoFromDataOnDisplay() {
		TextView filterLabel = (TextView)this.findViewById(R.id.text_filter_label);

		String filterLabelText = "Showing";

		// status
		switch (selectedTicketStatus) {
		case OPEN:
			filterLabelText += " open";
			break;
		case WON:
			filterLabelText += " won";
			break;
		case CLOSED:
			filterLabelText += " closed";
			break;
		}

		// product
		switch (selectedTicketSystem) {
		case LOTTO:
			filterLabelText += " Lotto";
			break;
		case TOTE:
			filterLabelText += " Racing";
			break;
		case FIXED:
			filterLabelText += " Sport";
			break;
		case ALL:
			if (selectedTicketStatus == TicketStatus.ALL) {
				filterLabelText += " all";
			}
			break;

		}

		// date

		if (selectedDateRender != null) {
			filterLabelText += " tickets from " + selectedDateRender;
		} else {
			filterLabelText += " ticket items";
		}

		filterLabel.setText(filterLabelText);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == DIALOG_TYPE_FILTER) {

			if (resultCode == RESULT_OK) {
				// A missing extra falls back to ordinal 0, which is ALL in both enums.
				int selectedType = data.getIntExtra("selectedTicketType", 0);
				this.selectedTicketSystem = TicketSystem.values()[selectedType];
				int selectedStatus = data.getIntExtra("selectedTicketStatus", 0);
				this.selectedTicketStatus = TicketStatus.values()[selectedStatus];
				this.Update();

			}

		} else if (requestCode == SUBVIEW_LOTTO_DETAIL && resultCode == RESULT_OK) {

			// The returned ticket only updates an existing row; rows are neither added nor removed
			// here.
			String json = data.getStringExtra("ticketJSON");

			if (json != null) {
				TicketHistoryJSON.TicketDetail ticket = fromJSON(json, TicketHistoryJSON.TicketDetail.class);

				AbstractListBaseActivity<TicketHistoryJSON, TicketDetail>.AbstractExpandableListBaseAdapter adapter = (AbstractExpandableListBaseAdapter)this.adapter;

				if (ticket != null && this.adapter != null && adapter.dataModel != null) {

					replaceTicketDetail(ticket);

					((AbstractExpandableListBaseAdapter)this.adapter).notifyDataSetChanged();
				}
			}

		}
	}

	/**
	 * Searches every day section for a ticket whose SerialNumber equals the returned one by ==,
	 * copies the changed fields into it and returns true; with no adapter, no sections or no match
	 * it returns false and nothing changes.
	 */
	private boolean replaceTicketDetail(TicketDetail ticket) {

		boolean isDone = false;

		if (this.adapter != null) {

			AbstractExpandableListBaseAdapter adapter = (AbstractExpandableListBaseAdapter)this.adapter;

			if (adapter.dataModel != null && adapter.dataModel.size() > 0) {

				TicketHistoryJSON.TicketDetail ticketMatch = null;

				for (ArrayList<TicketDetail> tds : adapter.dataModel) {
					for (TicketDetail td : tds) {
						if (td.SerialNumber == ticket.SerialNumber) {
							ticketMatch = td;
							break;
						}
					}

				}

				if (ticketMatch != null) {
					copyFromLeftToRight(ticket, ticketMatch);
					return true;
				}
			}
		}

		return isDone;

	}

	/**
	 * Only status and cancellability are copied; every other field of the on-screen ticket keeps
	 * its listed value.
	 */
	private void copyFromLeftToRight(TicketDetail from, TicketDetail to) {

		// special fields
		// TicketStatus
		// Cancellable?
		to.TicketStatus = from.TicketStatus;
		to.IsCancellable = from.IsCancellable;

	}

	@Override
	public void onResume() {

		super.onResume();

		this.setSelectedMenu(BottomBarActivity.BottomMenu.ACCOUNT);

		// Each return to the screen reloads with the current filters rather than the defaults.
		this.Update();
	}

	@Override
	protected View inflateChildView(boolean isLastChild, boolean isExpanded, int groupPosition, int childPosition,
	        TicketDetail dataChild) {
		// Always inflates a new row; populateChildView fills it through the view cache built by
		// addViewMappingCache.
		View viewMaster = this.inflateLayout(R.layout.ticket_history_list_row);
		return viewMaster;
	}

	@Override
	protected View configureGroupView(View convertView, int groupPosition, boolean isExpanded, String group,
	        ArrayList<TicketDetail> childArray) {

		// Reuses a recycled header view when one is given and inflates the group layout only
		// otherwise.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.group_layout, null);
		}

		TextView tv = (TextView)convertView.findViewById(R.id.tvGroup);
		tv.setText(group);

		return convertView;
	}

	@Override
	protected ArrayList<String> getGroupHeaders(ArrayList<ArrayList<TicketDetail>> elementsArray) {
		// Ignores the argument and returns the field, so titles match only while headers was built
		// from the same data as the sections.
		return headers;

	}

	/**
	 * The description must equal this exactly, while the next value is matched as a substring of
	 * the upper-cased description. Together with status "8" these mark lotto rows that show no
	 * arrow and open nothing, the same tests onListItemClick applies.
	 */
	private final String SYNDICATESHARE = "Syndicate Share";
	private final String GOLDENCASKET = "$2 CASKET (";

	@Override
	protected void populateChildView(boolean isLastChild, boolean isExpanded, int groupPosition, int childPosition,
	        TicketDetail dataChild, View viewMaster, HashMap<Integer, View> cache) {

		TextView text_title = (TextView)cache.get(R.id.text_title);
		TextView text_time = (TextView)cache.get(R.id.text_time);
		TextView text_subtitle_one = (TextView)cache.get(R.id.text_subtitle_one);
		TextView text_subtitle_two = (TextView)cache.get(R.id.text_subtitle_two);
		TextView text_subtitle_three = (TextView)cache.get(R.id.text_subtitle_three);
		TextView text_subtitle_four = (TextView)cache.get(R.id.text_subtitle_four);
		TextView text_win_amount = (TextView)cache.get(R.id.text_win_amount);
		ImageView image_right_arrow = (ImageView)cache.get(R.id.image_right_arrow);

		TicketDetail data = dataChild;

		if (data == null) {
			return;
		}

		// Open is tested first, so an open ticket with a pay amount still shows as open; a paid or
		// free-ticket win shows as a winner unless cancelled.
		if (data.TicketStatus.equals("TicketStatusOpen")) {
			viewMaster.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_listselectbackground_open));// indicates open
		} else if (data.PayAmount > 0 || data.FreeTickets > 0) {

			if (data.TicketStatus.equals("TicketStatusCancelled")) {
				viewMaster.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_listselectbackground));
			} else {
				viewMaster.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_listselectbackground_winner));// indicates
				// winner!
			}
		} else {
			viewMaster.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_listselectbackground));// indicates
			// closed
		}

		if (data.getTypeOfTicket() == TicketLayoutRequired.TOTE) {

			if (data.isFootyTab()) {
				image_right_arrow.setVisibility(View.INVISIBLE);
			} else {
				image_right_arrow.setVisibility(View.VISIBLE);
			}

			ArrayList<TicketDetail.ExtendedWageringDetail.ToteTicket> ticket = null;
			// Reading ToteTicket through a null ExtendedWageringDetails throws and is caught,
			// leaving ticket null so the row hides its arrow and the text helpers are skipped for
			// this call.
			try {

				ticket = data.ExtendedWageringDetails.ToteTicket;

			} catch (Exception e) {

			}

			if (ticket != null) {

				TicketHistoryLayoutHelper.Tote.configureTitle(text_title, data);
				TicketHistoryLayoutHelper.Tote.configureSubtitle1_betType(text_subtitle_one, data);
				TicketHistoryLayoutHelper.Tote.configureSubtitle2_selections(text_subtitle_two, data);
				TicketHistoryLayoutHelper.Tote.configureSubtitle3(text_subtitle_three, data, thisActivity);
				TicketHistoryLayoutHelper.Tote.configureSubtitle4(text_subtitle_four, data);
				TicketHistoryLayoutHelper.Tote.configurePayLabel(text_win_amount, data, thisActivity);
				TicketHistoryLayoutHelper.Tote.configureTimeLabel(text_time, data);
			} else {
				image_right_arrow.setVisibility(View.INVISIBLE);
			}
		} else if (data.getTypeOfTicket() == TicketLayoutRequired.FIXED) {

			// The arrow appears only when extended details exist, but onListItemClick opens
			// nothing for fixed tickets either way.
			if (data.ExtendedWageringDetails != null) {
				image_right_arrow.setVisibility(View.VISIBLE);
			} else {
				image_right_arrow.setVisibility(View.INVISIBLE);
			}

			TicketHistoryLayoutHelper.Fixed.configureTitle(text_title, data);
			TicketHistoryLayoutHelper.Fixed.configureSubtitle1(text_subtitle_one, data);
			TicketHistoryLayoutHelper.Fixed.configureSubtitle2(text_subtitle_two, data, thisActivity);
			TicketHistoryLayoutHelper.Fixed.configureSubtitle3(text_subtitle_three, data, thisActivity);
			TicketHistoryLayoutHelper.Fixed.configureSubtitle4(text_subtitle_four, data);
			TicketHistoryLayoutHelper.Fixed.configurePayLabel(text_win_amount, data, thisActivity);
			TicketHistoryLayoutHelper.Fixed.configureTimeLabel(text_time, data);
		} else
		{

			// Every ticket that is neither tote nor fixed takes the lotto layout here.
			if (data.Description.equals(SYNDICATESHARE) || data.Description.toUpperCase().contains(GOLDENCASKET)

			|| data.TicketStatus.equals("8")) {

				image_right_arrow.setVisibility(View.INVISIBLE);
			}

			else {

				image_right_arrow.setVisibility(View.VISIBLE);

			}

			TicketHistoryLayoutHelper.Lotto.configureTitle(text_title, data);
			TicketHistoryLayoutHelper.Lotto.configureSubtitle1(text_subtitle_one, data);
			TicketHistoryLayoutHelper.Lotto.configureSubtitle2(text_subtitle_two, data);
			TicketHistoryLayoutHelper.Lotto.configureSubtitle3(text_subtitle_three, data, thisActivity);
			TicketHistoryLayoutHelper.Lotto.configureSubtitle4(text_subtitle_four, data);
			TicketHistoryLayoutHelper.Lotto.configurePayLabel(text_win_amount, data, thisActivity);
			TicketHistoryLayoutHelper.Lotto.configureTimeLabel(text_time, data);
		}

	}

	public enum TicketSystem {
		/**
		 * The string passed to each constant is what the request sends as TicketSystem.
		 */
		ALL("All"), LOTTO("Lotto"), TOTE("Tote"), FIXED("Fixed");

		private final String serverEnumOrdinal;

		private TicketSystem(String value) {
			serverEnumOrdinal = value;
		}

		public String getServerEnumOrdinal() {
			return serverEnumOrdinal;
		}
	}

	public enum TicketStatus {
		/**
		 * WON is sent to the server as "Win", and the order of constants is shared with the filter
		 * screen through ordinals.
		 */
		ALL("All"), CLOSED("Closed"), OPEN("Open"), WON("Win");

		private final String serverEnumOrdinal;

		private TicketStatus(String value) {
			serverEnumOrdinal = value;
		}

		public String getServerEnumOrdinal() {
			return serverEnumOrdinal;
		}
	}

	@Override
	protected void addViewMappingCache(HashMap<Integer, View> cache, View viewMaster) {

		// Keys are the view ids themselves; populateChildView reads the same keys, so a view added
		// to the row layout needs an entry in both.
		cache.put(R.id.text_title, viewMaster.findViewById(R.id.text_title));
		cache.put(R.id.text_time, viewMaster.findViewById(R.id.text_time));
		cache.put(R.id.text_subtitle_one, viewMaster.findViewById(R.id.text_subtitle_one));
		cache.put(R.id.text_subtitle_two, viewMaster.findViewById(R.id.text_subtitle_two));
		cache.put(R.id.text_subtitle_three, viewMaster.findViewById(R.id.text_subtitle_three));
		cache.put(R.id.text_subtitle_four, viewMaster.findViewById(R.id.text_subtitle_four));
		cache.put(R.id.text_win_amount, viewMaster.findViewById(R.id.text_win_amount));
		cache.put(R.id.image_right_arrow, viewMaster.findViewById(R.id.image_right_arrow));

	}

	@Override
	protected BaseRequestTask<TicketHistoryJSON> makeRequestTask() {

		BasePOSTRequestTask<TicketHistoryJSON> request = new BasePOSTRequestTask<TicketHistoryJSON>(this) {

			@Override
			protected TicketHistoryJSON useGsonAndReaderToParseObj(Gson gson, Reader reader) {
				return gson.fromJson(reader, TicketHistoryJSON.class);
			}

			@Override
			protected Object getRequestObj() {

				// Request is an inner class, so an outer TicketHistoryJSON instance is created
				// only to construct it.
				TicketHistoryJSON.Request request = new TicketHistoryJSON().new Request();
				request.MaxTickets = PAGE_SIZE;
				request.Extended = true;
				request.CustomerSession = new JSONObjBase.CustomerSession();
				request.CustomerSession.SessionId = Syretra.getSessionKey();

				// Filters are read when the request object is built, so changes made afterwards
				// wait for the next request.
				request.TicketHistoryStatus = selectedTicketStatus.getServerEnumOrdinal();
				request.TicketSystem = selectedTicketSystem.getServerEnumOrdinal();
				request.PeriodFinish = selectedFromDateFilter;
				request.PeriodStart = null;
				// A load-more with no stored data or no page token yields null instead of a
				// request.
				if (isLoadMoreTaskResult) {
					// loading more so we should get the last page token and
					// pass that with the request
					if (TicketHistoryActivity.this.dataObject != null
					        && TicketHistoryActivity.this.dataObject.PageToken != null) {
						request.PageToken = TicketHistoryActivity.this.dataObject.PageToken;
					} else {
						return null;
					}
				}

				return request;

			}

			@Override
			protected String getURL() {

				String server = Syretra.configManager.getServiceEndPoint("IxdarenAPITransactions", "History/Tickets");

				return server;
			}

			@Override
			protected void taskFinished(TicketHistoryJSON eventObject) {
				// Session expiry is handled first, then the result, which may be null, goes to
				// onRefreshCompleted.
				this.handleSessionExpired(false);
				((RefreshableListBaseActivity)TicketHistoryActivity.this.thisActivity).onRefreshCompleted(eventObject);

			}

			@Override
			protected GsonBuilder getGsonBuilder() {

				GsonBuilder builder = super.getGsonBuilder();

				// Adds date handling for HostSystemDate on top of the base builder's settings.
				builder.registerTypeAdapter(HostSystemDate.class, new HostSystemDateTimeSerializer());

				return builder;
			}

			@Override
			protected HashMap<String, Object> getPOSTParams() {
				return null;
			}

		};

		return request;
	}

	/**
	 * Only a lotto row that is not a syndicate share, casket or status "8" ticket fetches bet
	 * details; fixed and tote rows return or fall through without opening anything, whether or not
	 * they pass their checks.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int groupPosition, int childPosition, long id, TicketDetail dataChild,
	        boolean isReset) {
		// switch to the detail dialog
		if (dataChild.getTypeOfTicket() == TicketLayoutRequired.FIXED) {

			// fixed detail doesn't exist yet
			if (dataChild == null || dataChild.ExtendedWageringDetails == null) {
				return;
			}
		} else if (dataChild.getTypeOfTicket() == TicketLayoutRequired.TOTE) {

			if (dataChild.isFootyTab() || dataChild.ExtendedWageringDetails == null || dataChild.ExtendedWageringDetails.ToteTicket == null) {
				return;
			}
		}

		else if (dataChild.Description.equals(SYNDICATESHARE) || dataChild.Description.toUpperCase().contains(GOLDENCASKET)
		        || dataChild.TicketStatus.equalsIgnoreCase("8")) {

			// cannot be processed further

		} else
		{
			loadTicketBetDetails(dataChild);

		}
	}

	/**
	 * Posts the ticket's serial number with the session key behind a progress dialog. Nothing
	 * opens unless at least one draw returns and the first has ResultSupplementary. DrawCount
	 * above 1 opens the multiple-draw list when more than one draw came back or the only draw has
	 * DrawStatus 8 or more; otherwise the single-draw screen opens with the first draw, so
	 * DrawCount 3 with one draw at status 5 gives the single screen.
	 */
	public void loadTicketBetDetails(final TicketHistoryJSON.TicketDetail ticketItem) {

		BasePOSTRequestTask<GetLotteriesBetDetailsJSON> task = new BasePOSTRequestTask<GetLotteriesBetDetailsJSON>(this) {

			@Override
			protected Object getRequestObj() {

				GetLotteriesBetDetailsJSON.Request request = new GetLotteriesBetDetailsJSON.Request();

				request.CustomerSession.SessionId = Syretra.getSessionKey();
				request.SerialNumber= ticketItem.SerialNumber;

				return request;
			}

			@Override
			protected String getURL() {
				String endpoint = Syretra.configManager.getServiceEndPoint("IxdarenAPITransactions", "Lotto/Bet/Wins");
				return endpoint;
			}

			@Override
			protected GetLotteriesBetDetailsJSON useGsonAndReaderToParseObj(Gson gson, Reader reader) {

				return gson.fromJson(reader, GetLotteriesBetDetailsJSON.class);
			}

			@Override
			protected void taskFinished(GetLotteriesBetDetailsJSON eventObject) {

				this.handleSessionExpired(false);

				if (eventObject != null && eventObject.BetDetails != null && eventObject.BetDetails.Draws.size() > 0
				        && eventObject.BetDetails.Draws.get(0).ResultSupplementary != null) {

					 Intent intent;

					if (eventObject.BetDetails.DrawCount > 1
	                        && (eventObject.BetDetails.Draws.size() > 1 || (eventObject.BetDetails.Draws.size() == 1 && eventObject.BetDetails.Draws
	                                .get(0).DrawStatus >= 8))) {
	                        intent = new Intent(TicketHistoryActivity.this, TicketMultipleDrawListActivity.class);

	                    } else {

	                        GetLotteriesBetDetailsJSON.BetDetail.Draw drawSelected = eventObject.BetDetails.Draws.get(0);
	                        intent = new Intent(TicketHistoryActivity.this, TicketHistoryDraw_LottoActivity.class);
	                        intent.putExtra("dataJSON_drawItem", BaseActivity.toJSON(drawSelected));

	                    }

	                    // Both screens receive the tapped ticket and the full bet details as JSON.
	                    intent.putExtra("dataJSON_historyItem", BaseActivity.toJSON(ticketItem));
	                    intent.putExtra("dataJSON_betDetails", BaseActivity.toJSON(eventObject));

	                    TicketHistoryActivity.this.startActivity(intent);

				}

			}

			@Override
			protected HashMap<String, Object> getPOSTParams() {
				return null;
			}

		};

		task.setShowDialog(true);
		task.execute();
	}
	/**
	 * Left empty, so more tickets load only through the footer button.
	 */
	@Override
	public void didScrollSoLoadMore() {

	}

	@Override
	protected int getActivityLayoutID() {
		return R.layout.ticket_history_list;
	}

	@Override
	protected int getListViewLayoutID() {
		return R.id.list_ticket_history;
	}

	@Override
	protected String getNavBarTitle() {

		return "Ticket History";
	}

	@Override
	public BaseActivity.ActivityCategory getActivityCategory() {
		return BaseActivity.ActivityCategory.ACCOUNT;
	}
}
