/*
 * Shows the app's preferences as an expandable list and opens preferences_select_activity for the
 * option the user taps. DrawScreen runs on every onResume. It rebuilds one "Account" group holding
 * one PrefOption, whose description is read from Syretra's application preferences at that moment,
 * so a change made elsewhere shows on return. PrefsMenu and the groups list share the positions
 * that ExpandableListAdapterPref and the child-click handler use to find an option.
 */
package com.syretra.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.application.Syretra;
import com.syretra.android.common.Utility;

import java.util.ArrayList;

public class preferences_activity extends BaseActivity {

	/**
	 * Tags that identify an option; the tag is the only value passed on to
	 * preferences_select_activity.
	 */
	public enum PrefTag
	{
		Account_SaverUserName,
		Account_AllowPushNotifications
	}
   
    class PrefOption
    {
    	public PrefTag eOptionTag;
    	public String txtOptionName;
    	public String txtOptionDesc;

    	public PrefOption(PrefTag eOptionTag, String txtOptionName, String txtOptionDesc) {
    		super();
    		this.eOptionTag = eOptionTag;
    		this.txtOptionName = txtOptionName;
    		this.txtOptionDesc = txtOptionDesc;
  	   }

        /**
         * Returns the description text, not the option name.
         */
        public String toString() {
            return txtOptionDesc;
        }
    }

    /**
     * Outer index is the group position and inner index the child position, so it must stay
     * aligned with the groups list built in DrawScreen; null until the first DrawScreen.
     */
    ArrayList<ArrayList<PrefOption>> PrefsMenu = null;
    public ExpandableListAdapterPref adapterPreferences;

	@Override public ActivityCategory getActivityCategory() { return ActivityCategory.NONE; }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preferences);
		onLayoutActivityInitialised();
		Analytics("account/preferences", "Preferences", "Account");
	}
    
    /**
     * Multiplies by the display density and rounds to the nearest integer by adding 0.5 before
     * truncating, so 40 at density 3.0 gives 120.5, returned as 120.
     */
    @Override
    public int GetDipsFromPixel(float pixels)
    {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

	@Override
	protected void onResume()
	{
		super.onResume();
		// Rebuilding here rather than in onCreate refreshes the option description after returning
		// from preferences_select_activity.
		DrawScreen();
		setSelectedMenu(BottomBarActivity.BottomMenu.ACCOUNT);
	}
	
	private void DrawScreen() {
		Log.i("preference_activity:DrawScreen DrawScreen", "Start Drawing Screen");
		try
		{
			ArrayList<String> groups = new ArrayList<String>();
			groups.add("Account");

			ArrayList<PrefOption> group1 = new ArrayList<PrefOption>();
			// The description is read from the current preference value at draw time, not stored
			// in this activity.
			group1.add(new PrefOption(PrefTag.Account_AllowPushNotifications, "Enable Push Notifications", Syretra.getApplicationPreferences().getAllowPushNotifications().getDescription()));

			PrefsMenu = new ArrayList<ArrayList<PrefOption>>();
			PrefsMenu.add(group1);

			ExpandableListView expandableListView = (ExpandableListView) findViewById(R.id.ExpandableListViewPreference);

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int screenWidthInPixels = metrics.widthPixels;

			// Passes the screen width minus the converted 40 and the full width, so a 1080-pixel
			// screen at density 3.0 gives 960 and 1080.
			Utility.setExpandableListViewBounds(expandableListView, screenWidthInPixels - GetDipsFromPixel(40.0f), screenWidthInPixels - GetDipsFromPixel(0.0f));

			expandableListView.setItemsCanFocus(false);

			adapterPreferences = new ExpandableListAdapterPref(this, groups, PrefsMenu);
			expandableListView.setAdapter(adapterPreferences);

			// Every group is expanded so its options show without a tap.
			for(int i=0; i < groups.size(); i++)
				expandableListView.expandGroup(i);

			expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,int childPosition, long id) 
				{

					// Group and child positions index straight into PrefsMenu, matching how the
					// adapter lays out rows.
					PrefOption PrefOpt = PrefsMenu.get(groupPosition).get(childPosition);

					Context context = v.getContext(); 
					Intent intent = new Intent(context, preferences_select_activity.class); 
					preferences_select_activity.PutExtras_PrefOption(intent,PrefOpt.eOptionTag);
					startActivity(intent);

					// Returning true marks the click as handled.
					return true;
				}
			});
		} catch (Exception e) {
			// Any failure while building is logged with its stack trace and leaves the list as it
			// was.
			Log.e("preference_activity:DrawScreen ", e.toString() + ". Trace: " + Log.getStackTraceString(e));
		}
	}

    /**
     * Adapter over the groups list and the parallel per-group lists of PrefOption; it keeps
     * references to both lists as passed.
     */
    public static class ExpandableListAdapterPref extends BaseExpandableListAdapter
    {

        private final Context context;
        private final ArrayList<String> groups;
        private final ArrayList<ArrayList<PrefOption>> children;
        private final LayoutInflater mInflater;


        public ExpandableListAdapterPref(Context context, ArrayList<String> groups, ArrayList<ArrayList<PrefOption>> children) {
            this.context = context;
            this.groups = groups;
            this.children = children;
            mInflater = LayoutInflater.from(context);
        }

        public Object getChild(int groupPosition, int childPosition) {
            return children.get(groupPosition).get(childPosition);
        }

        static class OptionHolder
        {
        	TextView txtOptionName;
        	TextView txtOptionDesc;
	        LinearLayout llPrefOptionRoot;
        }

        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

    		final PrefOption child = (PrefOption)getChild(groupPosition, childPosition);
            OptionHolder holder;

            // View-holder pattern: a new row is inflated and its views cached in the tag once, and
            // a recycled row reuses the cached views.
            if (convertView == null)
            {
            	holder = new OptionHolder();
                convertView = mInflater.inflate(R.layout.preference_listitem, null);
                holder.txtOptionName = (TextView)convertView.findViewById(R.id.text_title);
                holder.txtOptionDesc = (TextView)convertView.findViewById(R.id.text_subtitle);
                holder.llPrefOptionRoot = (LinearLayout) convertView.findViewById(R.id.linearLayout1);
                convertView.setTag(holder);
            }
            else
            {
                holder = (OptionHolder)convertView.getTag();
            }

            holder.txtOptionName.setText(child.txtOptionName);
            holder.txtOptionDesc.setText(child.txtOptionDesc);
            return convertView;
        }

        public int getChildrenCount(int groupPosition) {
            return children.get(groupPosition).size();
        }

        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        public int getGroupCount() {
            return groups.size();
        }

        public View getGroupView(int groupPosition, boolean isExpanded,
                View convertView, ViewGroup parent) {


            String group = (String) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater inf = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inf.inflate(R.layout.group_layout, null);
            }

            TextView tv = (TextView) convertView.findViewById(R.id.tvGroup);
            tv.setText(group);

            return convertView;
        }

        public boolean areAllItemsEnabled() {
            return true;
        }

        /**
         * Returning true lets child rows be clicked, which the child-click handler in DrawScreen
         * depends on.
         */
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			 // Positions double as IDs for children and groups.
			 return childPosition;
			
		}

		@Override
		public long getGroupId(int groupPosition) {
			 return groupPosition;
		}

		@Override
		public boolean hasStableIds() { return true; }
    }

	@Override protected String getNavBarTitle() { return "Preferences"; }
	
		
}
