package com.syretra.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.application.ApplicationPreferences;
import com.ixdaren.android.application.Syretra;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the two on/off choices for one preference as checkbox rows, keeps exactly one row ticked,
 * and saves the ticked choice in onPause.
 */
public class preferences_select_activity extends BaseActivity 
{	
	preferences_activity.PrefTag Tag;
	ListView Menu;
	ArrayList<String> MenuItems = new ArrayList<String>();
	
	/**
	 * Row i shows Items[i] and is ticked when ItemsState[i] is true. The state array is shared
	 * with the caller, not copied, so clicks write straight into it.
	 */
	private class MenuAdapter extends ArrayAdapter<String>
	{
		private final ArrayList<String> Items;
		private final boolean[] ItemsState;
		
		public MenuAdapter(Context context, int textViewResourceId, ArrayList<String> objects, boolean[] state) 
		{
		    super(context, textViewResourceId, objects);
		    this.Items = objects;
		    this.ItemsState = state;
		}
		
		public void clearAllItemState()
		{
			Arrays.fill(ItemsState, false);
		}
		
		public void setItemState(int position, boolean state)
		{
			ItemsState[position] = state;
		}
		
		/*
		 * This method is called each time the list is drawn (i.e. whenever it goes offscreen and comes back)
		 * (non-Javadoc)
		 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
		 */
		@Override
		public View getView( int position, View convertView, ViewGroup parent )
		{
 			View v = convertView;

 		    // A recycled row is reused as is and only its text and tick are set again. A new row
 		    // is inflated only when there is none to reuse.
 		    if ( v == null )
 		    {
 		    	LayoutInflater vi = (LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE );
 		        v = vi.inflate( R.layout.preference_listitem_checked, null );
 		    } 		 

 		    String Item = Items.get(position);
 		    
 		    if ( Item != null ) 
 		    {
 		   		TextView tvItem = (TextView) v.findViewById(R.id.text_title);
 		   		if ( tvItem != null )
 		   		{
 		   			tvItem.setText( Item ); 						
 		   		}
 		   		
 		   		 //also set "checked box"
 		   		CheckBox cbItem = (CheckBox) v.findViewById(R.id.checkBox1);
 		   		if ( cbItem != null )
 		   		{
 		   			// the listview rebuilds rows when they scroll back into view (have to restore the checked state *here*)
 		   			cbItem.setChecked( ItemsState[position] );
 		   		}
 		   		 		    	
 		    }

 		    return v;
 		}
	}
	
	@Override
	public ActivityCategory getActivityCategory() {
		return ActivityCategory.NONE;
	}
	
	@Override
	protected String getNavBarTitle() {
		// The tag comes from the "PrefTag" extra, written by PutExtras_PrefOption. valueOf throws
		// if the string is not the exact name of an enum constant.
		Tag = preferences_activity.PrefTag.valueOf(getIntent().getExtras().getString("PrefTag"));
		switch (Tag)
		{
		case Account_SaverUserName: return "Save Username";
		case Account_AllowPushNotifications: return "Enable Push Notifications";
		}
		return "Default";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {   
		super.onCreate(savedInstanceState);	
	    setContentView(R.layout.activity_preferences_select);
	    onLayoutActivityInitialised();
	    
	    // get the preference tag
	    Tag = preferences_activity.PrefTag.valueOf(getIntent().getExtras().getString("PrefTag"));
	    Log.i("activity_preferences_select:onCreate", Tag.toString());
	    
	    // get a reference to the menu listview
	    Menu = (ListView)findViewById(R.id.listView1);	    
	    
	    ApplicationPreferences ap = Syretra.getApplicationPreferences();
	    boolean[] MenuState = null;
	       	    
		//set up the menu items
		switch (Tag)
		{
		case Account_SaverUserName:
			
			// this stores true/false by default (just going to store state as checkbox on/off here though)
			ApplicationPreferences.Confirm SaverUserName = ap.getAccountSaveUsername();
			
			// menu state is two boolean options (on, off)
			MenuState = new boolean[] {SaverUserName.getBool(), !SaverUserName.getBool()};
			
			// menu items are two string "states" (on, off)
			for (ApplicationPreferences.Confirm c : ApplicationPreferences.Confirm.values())
				MenuItems.add(c.getDescription());
			
			break;
		case Account_AllowPushNotifications:
			
			// this stores true/false by default (just going to store state as checkbox on/off here though)
			ApplicationPreferences.Confirm AllowPushNotifications = ap.getAllowPushNotifications();
			
			// menu state is two boolean options (on, off)
			MenuState = new boolean[] {AllowPushNotifications.getBool(), !AllowPushNotifications.getBool()};
			
			// menu items are two string "states" (on, off)
			for (ApplicationPreferences.Confirm c : ApplicationPreferences.Confirm.values())
				MenuItems.add(c.getDescription());
			
			break;
		}
		
	    // jam the items into a custom array adpater and set it as the list adapter
		MenuAdapter aa = new MenuAdapter(this, R.layout.preference_listitem_checked, MenuItems, MenuState);

	    Menu.setAdapter(aa);
		
		// handle user clicking on a menuitem
		InstrumentationCallbacks.setOnItemClickListenerCalled(Menu, new AdapterView.OnItemClickListener() {	   
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{   
				MenuAdapter mad = (MenuAdapter) parent.getAdapter();        
	
				// get a reference to the checkbox on this item
				CheckBox cb = (CheckBox) view.findViewById(R.id.checkBox1);		
				
				// Tapping the row that is already ticked does nothing, so a row stays selected;
				// the list behaves like a radio group.
				if (!cb.isChecked())
				{
					// set all checkboxes in the list to "unchecked"
					for (int i = 0; i < Menu.getCount(); i++)
					{
						// get the childview
						View v = Menu.getChildAt(i); 
						if (v != null)
							((CheckBox) v.findViewById(R.id.checkBox1)).setChecked(false);
					}
					
					// also clear the stored checked state used when items are scrolled into view
					mad.clearAllItemState();	
					
					// set the checkbox for this item to checked
					cb.setChecked(true);
					
					// store the checked state for this item
					mad.setItemState(position, true);
				}
			}
		});

 		// track page view
		Analytics("account/preferences/select", "Preferences Select", "Account");						
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		setSelectedMenu(BottomBarActivity.BottomMenu.ACCOUNT);
	}

	protected void onPause() 
	{
	    super.onPause();
	    
	    // copy checked state of each listview item into array
	    boolean[] Selected = new boolean[Menu.getCount()];
	    for (int i = 0; i < Menu.getCount(); i++)
	    {
	    	View v = Menu.getChildAt(i);
	    	Selected[i] = false;
	    	if (v != null)
	    		Selected[i] = ((CheckBox) v.findViewById(R.id.checkBox1)).isChecked();
	    }
	    
	    // save state of menu item (the first item is the "on" option)
	    switch (Tag)
		{
		case Account_SaverUserName:
			Syretra.getApplicationPreferences().setAccountSaveUsername(ApplicationPreferences.Confirm.toConfirm(Selected[0]));
			break;
		case Account_AllowPushNotifications:
			Syretra.getApplicationPreferences().setAllowPushNotifications(ApplicationPreferences.Confirm.toConfirm(Selected[0]));
			break;
		}
	}

	// convert a dip value to pixels using the display density
	public int GetDipsFromPixel(float pixels)
	{
	       final float scale = getResources().getDisplayMetrics().density;
	       // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 at
	       // density 1.5 gives 15.5, which becomes 15; 3 at density 2.625 gives 8.375, which
	       // becomes 8.
	       return (int) (pixels * scale + 0.5f);
	}

	public static void PutExtras_PrefOption(Intent i, preferences_activity.PrefTag Tag)
	{
		// The enum name is written as text so that valueOf can read it back in this activity.
		i.putExtra("PrefTag", Tag.toString());
	}

	@Override
	public void Update() {
	}
}
