/*
 * Shows a refreshable list of lottery companies fetched by a GET request, and when one is tapped
 * hands it to the main activity. The request task parses the reply with Gson and passes it to
 * onRefreshCompleted, and getDataArrayFromData supplies the rows from it. Each row is inflated by
 * inflateChildView, has its views cached by addViewMappingCache and is filled by
 * populateChildView. The chosen company's id, logo URL and display name are written both to the
 * Syretra temp fields and to the intent extras before this screen finishes.
 */
package com.syretra.android;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.ixdaren.android.activity.ActivityMain;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.api.json.lotto.GetLotteriesCompaniesJSON;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;

public class LottoChooseProviderActivity
        extends RefreshableListBaseActivity<GetLotteriesCompaniesJSON, GetLotteriesCompaniesJSON.Company> {
    protected volatile boolean isCurrentlyRefreshing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so these calls come
        // before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        this.requestWindowFeature(-3);
        super.onCreate(savedInstanceState);
        Syretra.configManager.restoreConfiguration();
        noDataErrorMessage = "Could not fetch lotto data. Try again later.";

        final Toolbar toolbar = (Toolbar) this.findViewById(R.id.action_bar);
        // The layout's toolbar becomes the action bar, so getSupportActionBar below returns it.
        this.setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            FrontPageRefactor.setupActionBarBackButton(this);
            // Home and up are turned off on the action bar itself after FrontPageRefactor has set
            // up the back button.
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);

            ImageView ivLogo = (ImageView) this.findViewById(R.id.actionbar_image);
            Drawable drLogo = this.getResources().getDrawable(R.drawable.mtp_logo_ui_navigation_bar);
            ivLogo.setImageDrawable(drLogo);
        }

        Analytics(
                "frontpage/chooselottoProvider",
                "Choose Lotto Provider",
                "Lotto");
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, not only on create, so the jurisdiction is checked again each
        // time the user comes back to this screen.
        LottoPurchaseHelper.checkJurisdictionForLottoisOK(this);

        //remove bottom view
        LinearLayout bottomView = (LinearLayout) findViewById(R.id.layout_bottom_view);
        bottomView.setVisibility(View.GONE);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.lotto_choose_company;
    }

    @Override
    protected int getListViewLayoutID() {
        return R.id.list_lotto;
    }

    @Override
    protected BaseRequestTask<GetLotteriesCompaniesJSON> makeRequestTask() {
        // The task sends a GET to the lotto/companies path of the IxdarenAPIData service and
        // parses the reply into GetLotteriesCompaniesJSON. The result, which Gson may return as
        // null, goes straight to onRefreshCompleted.
        return new BaseGETRequestTask<GetLotteriesCompaniesJSON>(this) {
            @Override
            protected GetLotteriesCompaniesJSON useGsonAndReaderToParseObj(
                    Gson gson, Reader reader) {
                return gson.fromJson(reader, GetLotteriesCompaniesJSON.class);
            }

            @Override
            protected String getURL() {
                return Syretra.configManager.getServiceEndPoint(
                        "IxdarenAPIData",
                        "lotto/companies");
            }

            @Override
            protected void taskFinished(GetLotteriesCompaniesJSON result) {
                ((RefreshableListBaseActivity) thisActivity).onRefreshCompleted(result);
            }
        };
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, int childPosition, long id,
                                   GetLotteriesCompaniesJSON.Company product_name, boolean isCurrentlyNative) {

        // There are two paths. If the launching intent carries a NavigateTo list, a copy of that
        // intent is reused so its extras travel on; otherwise a fresh intent to ActivityMain is
        // built. Either way the screen finishes, but only when getIntent returned an intent.
        Intent mainActivityIntent=getIntent();
        if (mainActivityIntent !=null){

            ArrayList<String> activities=mainActivityIntent.getStringArrayListExtra("NavigateTo");

        if (activities!=null) {
            // The copy is taken before NavigateTo is removed, so only the launching intent loses
            // the key and the copy still carries it.
            Intent intent = (Intent) mainActivityIntent.clone();

            mainActivityIntent.removeExtra("NavigateTo");

            // If the list does not contain ActivityMain, no activity is started, but finish below
            // still closes this screen.
            if (activities.contains("ActivityMain")) {

                intent.setClass(v.getContext(), ActivityMain.class);
                // setFlags replaces every flag copied from the launching intent with NO_ANIMATION
                // alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The chosen company is kept both in the Syretra temp fields and in the intent
                // extras.
                Syretra.tempCompanyId = product_name.CompanyId;
                Syretra.tempCompanyDisplayName = product_name.CompanyDisplayName;
                Syretra.tempCompanyLogoURL = product_name.CompanyLogoUrl;
                intent.putExtra("CompanyId", product_name.CompanyId);
                intent.putExtra("CompanyLogoUrl", product_name.CompanyLogoUrl);
                intent.putExtra("CompanyDisplayName", product_name.CompanyDisplayName);
                startActivity(intent);
            }
        }else {
            Intent i = new Intent(v.getContext(), ActivityMain.class);

            i.putExtra("CompanyId", product_name.CompanyId);
            i.putExtra("CompanyLogoUrl", product_name.CompanyLogoUrl);
            i.putExtra("CompanyDisplayName", product_name.CompanyDisplayName);
            Syretra.tempCompanyId = product_name.CompanyId;
            Syretra.tempCompanyDisplayName = product_name.CompanyDisplayName;
            Syretra.tempCompanyLogoURL = product_name.CompanyLogoUrl;
            startActivity(i);

        }

        finish();
    }
    }

    @Override
    protected View inflateChildView(boolean isLastChild, boolean isExpanded,
                                    int groupPosition, int childPosition,
                                    GetLotteriesCompaniesJSON.Company child) {
        return inflateLayout(R.layout.lotto_listview_nosubtitle_row);
    }

    @Override
    protected void populateChildView(boolean isLastChild, boolean isExpanded,
                                     int groupPosition, int childPosition,
                                     GetLotteriesCompaniesJSON.Company child, View convertView,
                                     HashMap<Integer, View> viewMappingCache) {
        TextView tvItemTitle = (TextView) viewMappingCache.get(R.id.text_title);
        TextView tvItemDescription = (TextView) viewMappingCache.get(R.id.tvCompanyDesc);
        ImageView ivImageIcon = (ImageView) viewMappingCache.get(R.id.image_lotto_icon);

        // With a null child, the row keeps whatever text and image its recycled view already
        // showed.
        if (child != null) {
            tvItemTitle.setText(child.CompanyDisplayName);
            tvItemDescription.setText(child.CompanyDescription);

            // A missing logo makes the icon INVISIBLE rather than GONE, so the row keeps its
            // layout. When a logo URL is present, Picasso loads it into the icon asynchronously.
            if (child.CompanyLogoUrl != null) {
                ivImageIcon.setVisibility(View.VISIBLE);
                Picasso.with(this).
                        load(child.CompanyLogoUrl).
                        into(ivImageIcon);
            } else {
                ivImageIcon.setVisibility(View.INVISIBLE);

            }
        }
    }

    @Override
    protected void addViewMappingCache(HashMap<Integer, View> viewMappingCache,
                                       View layoutView) {
        // Each view is stored under its own id, and populateChildView reads them back by the same
        // ids, so the keys in both methods must match.
        viewMappingCache.put(R.id.text_title, layoutView.findViewById(R.id.text_title));
        viewMappingCache.put(R.id.tvCompanyDesc, layoutView.findViewById(R.id.tvCompanyDesc));
        viewMappingCache.put(R.id.image_lotto_icon, layoutView.findViewById(R.id.image_lotto_icon));

    }

    protected String getNavBarTitle() {
        return "";
    }

    @Override
    protected ArrayList getDataArrayFromData(GetLotteriesCompaniesJSON data) {
        // When the reply or its company list is null, an alert is shown and null is returned
        // instead of a list.
        if (data != null && data.Companies != null) {
            return data.Companies;
        } else {
            showErrorAlert("Could not fetch Companies at this time. Please check your internet connection and try again later.");
        }

        return null;
    }
}
