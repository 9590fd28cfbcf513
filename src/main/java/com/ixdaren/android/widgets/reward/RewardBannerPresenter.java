/*
 * Drives the reward banner. setProductDrawList creates an interactor and starts the fetch. A
 * successful response is filtered into usable discounts, and colours, title, messages and optional
 * disclaimers are stored, pushed to the view, and the view is shown; an error or no match hides
 * it. Disclaimer templates, the symbol and needDisclaimer are plain fields read in
 * setUsableDiscount, so they must be set before the response arrives. Listeners get the disclaimer
 * list after every successful response, including null when nothing applies.
 */
package com.ixdaren.android.widgets.reward;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Draw;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

public class RewardBannerPresenter implements IRewardBannerMVP.Presenter.ForView, IRewardBannerMVP.Presenter.ForInteractor {
    private final IRewardBannerMVP.View view;
    private int textColorResId;
    private int bgColorResId;
    private int titleResId;
    /**
     * Both lists are rebuilt from scratch for each response that has usable discounts.
     */
    private List<String> discountMessages, discountExpires;
    private boolean needDisclaimer = false;
    private String rewardDisclaimerTemplate;
    private String rewardDisclaimerExtraInfoTemplate;
    private String disclaimerSymbol;
    private List<IRewardBannerMVP.Listener> listeners = null;
    /**
     * Rebuilt only when needDisclaimer is true; otherwise it keeps the value from an earlier
     * response, except on the no-discount path, which sets it to null.
     */
    private List<String> discountDisclaimerList;
    private RewardBannerInteractor interactor;
    private SharedPrefRepository sharedPrefRepo;

    public RewardBannerPresenter(IRewardBannerMVP.View view) {
        this.view = view;
    }

    /**
     * Builds one disclaimer per discount, with the marker repeated by position. With three
     * discounts and marker S, the markers are S, SS and SSS. Each marker is combined through
     * JavaUtil.insertToString with the template filled in with that discount's expiry. Discounts
     * covering two or more products also get the extra-info template combined in.
     */
    private List<String> buildDiscountDisclaimerList(List<ProductDiscountViewModel> usableDiscountList) {
        if (usableDiscountList == null || usableDiscountList.isEmpty()) {
            return null;
        }

        List<String> discountDisclaimerList = new ArrayList<>();
        for (int i = 0; i < usableDiscountList.size(); i++) {
            ProductDiscountViewModel productDiscountViewModel = usableDiscountList.get(i);

            String rewardExpirationDateFormatted = productDiscountViewModel.getExpiry();
            // The UTC expiry string is converted for AEST display before it fills the template's
            // placeholder.
            String formattedString = I18nHelper.formatStr(rewardDisclaimerTemplate, DateTimeUtil.getDateWithZoneDisplayedInAestFromUtc(rewardExpirationDateFormatted));

            String superScriptSymbol = this.disclaimerSymbol;
            int repeatQty = i + 1;

            String repeatSymbol = JavaUtil.repeatString(superScriptSymbol, repeatQty);
            String discountRedemptionDisclaimer = JavaUtil.insertToString(repeatSymbol, formattedString);

            discountRedemptionDisclaimer = productDiscountViewModel.isForMultipleProducts()
                    ? JavaUtil.insertToString(discountRedemptionDisclaimer, rewardDisclaimerExtraInfoTemplate)
                    : discountRedemptionDisclaimer;

            discountDisclaimerList.add(discountRedemptionDisclaimer);
        }
        return discountDisclaimerList;
    }

    @Override
    public List<String> getRewardDisclaimerList() {
        return discountDisclaimerList;
    }

    /**
     * Converts the messages to an array for the view's varargs setDescription; returns null until
     * a response with usable discounts has been processed.
     */
    public String[] getRewardMessages() {
        if (discountMessages == null) {
            return null;
        }
        String[] arrayOfMessages = new String[discountMessages.size()];
        arrayOfMessages = discountMessages.toArray(arrayOfMessages);
        return arrayOfMessages;
    }

    /**
     * A fetch error only hides the banner; listeners are not notified and stored fields are left
     * unchanged.
     */
    @Override
    public void onErrorGetLottoDiscountList(ResponseUtil.TheLottThrowable error) {
        view.hide();
    }

    @Override
    public void onSuccessGetLottoDiscountList(CompanyDiscountViewModel companyDiscountViewModel, CompanyProduct visibleProduct, List<Draw> drawList) {
        List<ProductDiscountViewModel> usableDiscount = companyDiscountViewModel.getDiscountFor(visibleProduct, drawList);
        // Listeners are notified even when the banner hides. They receive discountDisclaimerList,
        // which is cleared on this path.
        if (usableDiscount == null || usableDiscount.size() < 1) {
            view.hide();
            discountDisclaimerList = null;
            notifyListenersOnChangeDisclaimer();
            return;
        }

        // Must run before the view calls below, because they read the colour, title and message
        // fields it fills in.
        setUsableDiscount(usableDiscount);
        this.view.setColour(textColorResId, bgColorResId);
        this.view.updateColor();
        this.view.setTitle(titleResId);
        this.view.setDescription(getRewardMessages());
        this.view.show();

        notifyListenersOnChangeDisclaimer();
    }

    @Override
    public void setDisclaimerSymbol(String disclaimerSymbol) {
        this.disclaimerSymbol = disclaimerSymbol;
    }

    @Override
    public void setDisclaimerTemplate(String rewardDisclaimerTemplate) {
        this.rewardDisclaimerTemplate = rewardDisclaimerTemplate;
    }

    @Override
    public void setDisclaimerExtraInfoTemplate(String rewardDisclaimerExtraInfoTemplate) {
        this.rewardDisclaimerExtraInfoTemplate = rewardDisclaimerExtraInfoTemplate;
    }

    @Override
    public void setNeedDisclaimer(Boolean needDisclaimer) {
        this.needDisclaimer = needDisclaimer;
    }

    @Override
    public void setProductDrawList(SharedPrefRepository sharedPrefRepo, CompanyProduct selectedProduct, List<Draw> drawList) {
        this.sharedPrefRepo = sharedPrefRepo;
        // A new interactor is made on every call and earlier fetches are not cancelled, so each
        // response calls back on its own.
        this.interactor = new RewardBannerInteractor(this, this.sharedPrefRepo);
        this.interactor.getLottoDiscountList(selectedProduct, drawList);
    }

    @Override
    public void addListener(IRewardBannerMVP.Listener listener) {
        // The list is created lazily and duplicates are allowed, so a listener added twice is
        // notified twice.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @Override
    public void removeAllListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    private void notifyListenersOnChangeDisclaimer() {
        if (listeners != null && !listeners.isEmpty()) {
            for (IRewardBannerMVP.Listener l : listeners) {
                l.onChangeDisclaimer(discountDisclaimerList);
            }
        }
    }

    /**
     * Colours come from the first discount only. The title switches to the plural string for two
     * or more discounts, so two discounts give rewards_available.
     */
    private void setUsableDiscount(List<ProductDiscountViewModel> usableDiscountList) {
        ProductDiscountViewModel firstUsableDiscount = usableDiscountList.get(0);

        textColorResId = firstUsableDiscount.getForegroundColorResId();
        bgColorResId = firstUsableDiscount.getBackgroundColorResId();
        titleResId = usableDiscountList.size() > 1
                ? R.string.rewards_available
                : R.string.reward_available;

        discountMessages = new ArrayList<>();
        discountExpires = new ArrayList<>();

        for (ProductDiscountViewModel productDiscountViewModel : usableDiscountList) {
            discountMessages.add(productDiscountViewModel.getMessage());
            discountExpires.add(productDiscountViewModel.getExpiry());
        }

        // Disclaimer indicators are appended to the messages so they line up, by position, with
        // the disclaimer list built next.
        if (needDisclaimer) {
            discountMessages = JavaUtil.appendDisclaimerIndicators(discountMessages, disclaimerSymbol);
            discountDisclaimerList = buildDiscountDisclaimerList(usableDiscountList);
        }
    }
}
