/*
 * Help screen with a fixed two-entry list, Frequently Asked Questions and Terms and Conditions,
 * each of which opens a configured content endpoint in the device's default browser. The click
 * listener maps the tapped position back to its label in menuItems and picks the endpoint key by
 * comparing label text.
 */
package com.syretra.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.AndroidHelper;

import java.util.ArrayList;

public class informationActivity extends SimpleListBaseActivity {
    /**
     * Shared by the adapter and the click listener; a list position indexes straight into it.
     */
    ArrayList<String> menuItems = new ArrayList<String>();
    ListView lv1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Syretra.configManager.restoreConfiguration();
        setContentView(R.layout.activity_goracing);
        // Called right after the content view is set, before the list is wired up.
        onLayoutActivityInitialised();

        lv1 = (ListView) findViewById(R.id.listView1);

        menuItems.add("Frequently Asked Questions");
        menuItems.add("Terms and Conditions");

        MenuAdapter menuAdapter = new MenuAdapter(this, R.layout.activity_go_racing_listitem, menuItems);
        lv1.setAdapter(menuAdapter);

        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentAdapter, View view, int position, long id) {
                String item = menuItems.get(position);

                // Clicks are matched on label text, so renaming an entry where it is added above
                // also means changing the string it is compared with here.
                if (item.equals("RadioTAB")) {
                } else if (item.equals("Racing Bet Terms")) {
                } else if (item.equals("Terms and Conditions")) {
                    // Endpoints are looked up by key in the config manager and opened outside the
                    // app.
                    AndroidHelper.openUrlWithDefaultBrowser(informationActivity.this, Syretra.configManager.getContentEndPoint("TermsAndConditions"));
                } else if (item.equals("Frequently Asked Questions")) {
                    AndroidHelper.openUrlWithDefaultBrowser(informationActivity.this, Syretra.configManager.getContentEndPoint("FAQ"));
                } else if (item.equals("Website")) {
                } else if (item.equals("Lotto")) {

                } else if (item.equals("Feedback")) {
                }
            }
        });

        Analytics("information", "Help", "Help");

    }

    /**
     * Each getView call inflates a fresh group-row layout and writes the label into its tvGroup
     * view, so the layout id passed to the constructor is not what is drawn.
     */
    private class MenuAdapter extends ArrayAdapter<String> {
        private ArrayList<String> items;

        public MenuAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;

            String group = items.get(position);
            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.sport_grouprow, null);

            if (group != null) {
                TextView tvGroup = (TextView) view.findViewById(R.id.tvGroup);

                if (tvGroup != null) {
                    tvGroup.setText(group);
                }
            }

            return view;
        }

    }

    /**
     * The menu is fixed at creation, so there is nothing to refresh.
     */
    @Override
    public void Update() {
    }

    @Override
    public ActivityCategory getActivityCategory() {
        return ActivityCategory.NONE;
    }

    @Override
    protected String getNavBarTitle() {
        return "Help";
    }
}
