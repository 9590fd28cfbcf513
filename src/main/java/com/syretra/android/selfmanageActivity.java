/*
 * Shows a two-item self-management menu, pre-commitment and self-exclusion, for either wagering or
 * lotto, chosen by the isLotto intent extra. onCreate sets the title before the base class is
 * created, fills menuItems, and binds the list through MenuAdapter. The click listener dispatches
 * on the clicked item's text. For lotto, both options first require a lotto provider id and
 * otherwise show an alert instead of opening the next screen.
 */
package com.syretra.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;

import java.util.ArrayList;

public class selfmanageActivity extends SimpleListBaseActivity{

	private boolean data_isLotto = false;
	ListView lv1;
	
	@Override
	public void Update() {
	}

	ArrayList<String> menuItems;
	public selfmanageActivity(){
		menuItems = new ArrayList<String>();
	}

	@Override
	public ActivityCategory getActivityCategory() {
		return ActivityCategory.ACCOUNT;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		Bundle extras = getIntent().getExtras();
		// titleOverride is set ahead of super.onCreate. The wagering title stays when there are no
		// extras or when isLotto is absent or false, since getBoolean returns false for a missing
		// key.
		titleOverride = "Wagering Self Manage";
		if (extras != null) {
			data_isLotto = extras.getBoolean("isLotto");
			if (data_isLotto)
				titleOverride = "Lotto Self Manage";
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goracing);
		onLayoutActivityInitialised();
		
		lv1 = (ListView) findViewById(R.id.listView1);		
		Analytics("account/selfmanage", "Self Manage", "Account");
		
		// The list was created empty in the constructor and is filled here. These strings double
		// as the keys the click handler compares, so renaming one must be matched in the equals
		// checks below.
		menuItems.add("Pre-commitment");
		menuItems.add("Self-Exclude");

		
		MenuAdapter adapter = new MenuAdapter(this, R.layout.activity_go_racing_listitem, menuItems );
		
		lv1.setAdapter(adapter);
	
		// The click is registered through InstrumentationCallbacks rather than set directly on the
		// ListView.
		InstrumentationCallbacks.setOnItemClickListenerCalled(lv1, new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
			{
				// position indexes menuItems directly, which holds because the adapter is backed
				// by this same list.
				String item = menuItems.get(position);
		
				if(item.equals("Pre-commitment"))
				{
					// Lotto and wagering pick different screens. Only the lotto path checks for a
					// provider id; a null id shows an alert and starts nothing.
					if(data_isLotto)
					{
						// for lotto precommitment, first check for provider id here
						if (Syretra.getLottoProviderId() == null)
							ErrorAndAlertDialogs.showAlert(view.getContext(), "Lotteries Pre-commitment", "Unable to setup pre-commitment for this account");
						else
						{
							Intent intent = new Intent(view.getContext(),LotteryPrecommitmentActivity.class);
							startActivity(intent);							
						}
					}
					else
					{
						Intent intent = new Intent(view.getContext(),precommitmentActivity.class);
						startActivity(intent);
					}
				}
				else if(item.equals("Self-Exclude"))
				{
					if(data_isLotto) 
					{
						// for lotto self-exclude, first check for provider id here
						if (Syretra.getLottoProviderId() == null)
							ErrorAndAlertDialogs.showAlert(view.getContext(), "Lotteries Self Exclude", "Unable to load Self Exclude disclaimer");
						else
						{
							Intent intent = new Intent(view.getContext(),LotterySelfExcludeActivity.class);
							// The period selection flag passes on whatever isCompanySALotto
							// returns.
							intent.putExtra("isPeriodSelectionEnabled", Syretra.isCompanySALotto());
							intent.putExtra("isLottoSelfExclude", true);
							startActivity(intent);
						}
					}
					else
					{
						// Wagering self-exclusion gets its title through the intent.
						Intent intent = new Intent(view.getContext(),selfexcludeActivity.class);
						intent.putExtra("title", "Wagering Self-Exclude");
						startActivity(intent);					
					}
				}
			}
		});
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		
        // Marks the account tab each time the screen comes back to the foreground.
        setSelectedMenu(BottomBarActivity.BottomMenu.ACCOUNT);
	}
	
	/**
	 * Renders each string into the sport_grouprow layout rather than the layout id passed to the
	 * constructor, reusing convertView when one is given.
	 */
	private class MenuAdapter extends ArrayAdapter<String>{
		private ArrayList<String> items;
	
		public MenuAdapter(Context context, int textViewResourceId, ArrayList<String> items) {
		super(context, textViewResourceId, items);
		this.items = items;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)selfmanageActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated with a null parent, so the row's root layout params from XML are not
				// applied.
				v = vi.inflate(R.layout.sport_grouprow, null);
			}
			String item = items.get(position);
			// A null item leaves a recycled row showing its previous text.
			if (item != null) {
				TextView tt = (TextView) v.findViewById(R.id.tvGroup);
				if (tt != null) 
				{
					tt.setText(item);
				}
			}

			return v;
		}
	}
	
	@Override
	public String getNavBarTitle() {
		return null;
	}
}
