/*
 * Binds the product-list banner that shows a responsible-play message and, when available, the app
 * version. The constructor reads the package info and the stored company id once, and each bind
 * only reads these fields. The message resource depends on the company id, and the version line is
 * filled only if the package lookup succeeded.
 */
package com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.Product;
import com.syretra.android.R;

public class PlayResponsiblyPseudoProductViewHolder extends ProductViewHolder<Product> {
    private final TextView text_product_version;
    private final TextView tvGamble;

    /**
     * Stays null if the package lookup fails, and doBindView then leaves the version line
     * untouched.
     */
    PackageInfo pInfo;
    String providerId;

    public PlayResponsiblyPseudoProductViewHolder(View itemView) {
        super(itemView);
        PackageManager pm=itemView.getContext().getPackageManager();
        String packageName=itemView.getContext().getPackageName();

        try {
            pInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        text_product_version = (TextView) itemView.findViewById(R.id.text_product_version);
        tvGamble = (TextView) itemView.findViewById(R.id.textViewGamble);
        SharedPrefRepositoryImpl sharedPrefRepository = new SharedPrefRepositoryImpl(itemView.getContext());
        providerId = sharedPrefRepository.getCompanyId();
    }

    @Override
    protected void doBindView(Product product) {
        Resources res = itemView.getResources();
        // Only an exact match on this provider id selects the gamble wording. A null id or any
        // other id gets the play wording.
        int textId = providerId != null && providerId.equals("SALotteries")? R.string.gamble_responsibly: R.string.play_responsibly;
        String textStr = res.getString(textId);
        tvGamble.setText(textStr);

        if(pInfo == null){
            return;
        }

        text_product_version.setVisibility(View.VISIBLE);
        text_product_version.setText(getProductVersionText());
    }

    /**
     * Needs pInfo to be non-null, which doBindView checks before calling. Production gives "v"
     * plus the version name. Other environments give the version name, then the build string
     * resource in brackets, then a line break and the config environment name, so the text spans
     * two lines.
     */
    public String getProductVersionText(){
        String envName = Syretra.getConfigServerEnvironment();
        String version;
        if(Syretra.isProdEnvironment()){
            version = "v" + pInfo.versionName;
        } else {
            String teamCity = itemView.getResources().getString(R.string.teamcity_build);
            version = pInfo.versionName + "(" + teamCity + ")\n" + envName;
        }
        return version;
    }
}
