/*
 * Picks the notification product entry to show for a product ID from a list of jurisdiction
 * configs, and tracks which product IDs the user has dismissed in shared preferences. Callers get
 * an instance from the static factory, which binds the repository, the config list and the current
 * jurisdiction ID. `getEntryWithLogic` is the main path: it rejects dismissed products, then looks
 * up the jurisdiction entry and then the product entry, falling back to a common entry at each
 * level, and finally checks the entry's start and end dates. The add, delete and exists methods
 * read and write the same stored set of dismissed IDs.
 */
package com.ixdaren.android.utility;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.api.model.NotificationJurisdictionConfigEntry;
import com.ixdaren.api.model.NotificationProductConfigEntry;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class JurisdictionNotifictionsUtil {
    private final SharedPrefRepository repo;
    private final List<NotificationJurisdictionConfigEntry> messages;
    private final String currentJurisdictionId;
    /**
     * Jurisdiction ID used as the fallback entry when no entry matches the current jurisdiction.
     */
    private static final String JURISDICTION_COMMON = "AustraliaCommon";
    /**
     * Product ID used as the fallback entry when no product matches the requested ID.
     */
    private static final String PRODUCT_COMMON = "ProductCommon";
    /**
     * Private so that instances come only from `buildInstanceFrom`.
     */
    private JurisdictionNotifictionsUtil(@NonNull SharedPrefRepository repo, @NonNull List<NotificationJurisdictionConfigEntry> messages,
                                         @Nullable String currentJurisdictionId) {
        this.repo = repo;
        this.messages = messages;
        this.currentJurisdictionId = currentJurisdictionId;
    }

    /**
     *
     * @param repo Save and write to SharedpreferenceRepoistory for non-null Shared Preferences
     * @param latestConfig Generaated from api inforamtion for notification list
     * @param jurisdictionId Filter for Jurisdiction which is common across apps
     * @return Configuration for Notification
     */
    public static JurisdictionNotifictionsUtil buildInstanceFrom(@NonNull SharedPrefRepository repo,
                                                                 @NonNull List<NotificationJurisdictionConfigEntry> latestConfig,
                                                                 @Nullable String jurisdictionId) {
        // Returns null rather than an instance when either required argument is null, so callers
        // must null-check the result.
        if (latestConfig == null || repo == null) {
            return null;
        }
        return new JurisdictionNotifictionsUtil(repo, latestConfig, jurisdictionId);
    }

    @Nullable
    NotificationProductConfigEntry getEntryFromConfig(@NonNull String productId) {
        NotificationJurisdictionConfigEntry entry = findNotificationJurisdictionEntry();
        if (entry == null) {
            return null;
        }
        List<NotificationProductConfigEntry> product = entry.getProducts();
        if (product == null) {
            return null;
        }
        NotificationProductConfigEntry productCommon = null;
        for (NotificationProductConfigEntry p : product) {
            // The `productCommon == null` guard keeps the first common entry when several appear.
            // A later exact match still overwrites it.
            if (PRODUCT_COMMON.equals(p.getProductId()) && productCommon == null) {
                productCommon = p;
            }
            if (productId.equals(p.getProductId())) {
                productCommon = p;
                break;
            }
        }
        return productCommon;
    }

    @Nullable
    private NotificationJurisdictionConfigEntry findNotificationJurisdictionEntry() {

        if (messages == null) {
            return null;
        }
        NotificationJurisdictionConfigEntry jurisdictionCommon = null;
        // Same fallback scheme as the product lookup: the first "AustraliaCommon" node is kept
        // unless a node matches the current jurisdiction, which wins and ends the scan. With a
        // null current ID, only the common node can be returned.
        for (NotificationJurisdictionConfigEntry node : messages) {
            if (JURISDICTION_COMMON.equals(node.getJurisdictionId()) && jurisdictionCommon == null) {
                jurisdictionCommon = node;
            }
            if (currentJurisdictionId != null && currentJurisdictionId.equals(node.getJurisdictionId())) {
                jurisdictionCommon = node;
                break;
            }
        }
        if (jurisdictionCommon == null) {
            return null;
        }
        return jurisdictionCommon;
    }

    public void deleteDismissedProductId(@NonNull String productId) {
        // The whole dismissed-ID set is stored as one object under this key, so each change reads
        // the set, edits it and saves it back.
        Set<String> dismissedSet = repo.readObject("DismissedProductIdSet");
        if (dismissedSet == null) {
            // Nothing has been stored yet, so there is nothing to remove and nothing is written.
            return;
        }
        dismissedSet.remove(productId);
        repo.saveObject("DismissedProductIdSet", dismissedSet);
    }

    public void addDismissedProductId(@NonNull String productId) {
        Set<String> dismissedSet = repo.readObject("DismissedProductIdSet");
        if (dismissedSet == null) {
            // The first dismissal creates the set, so later reads find it.
            dismissedSet = new HashSet<>();
        }
        dismissedSet.add(productId);
        repo.saveObject("DismissedProductIdSet", dismissedSet);
    }

    /**
     * Returns false when no set has been stored yet.
     */
    public boolean existDismissedProduct(@NonNull String productId) {
        Set<String> dismissedSet = repo.readObject("DismissedProductIdSet");
        if (dismissedSet == null) {
            return false;
        }
        return dismissedSet.contains(productId);
    }

    /**
     * Checks run in order: dismissal first, then config lookup, then `DateTimeUtil.isDatesValid`,
     * then `DateTimeUtil.isDatesWithinRange`. The first failing step returns null, and only an
     * entry that passes all of them is returned.
     */
    public NotificationProductConfigEntry getEntryWithLogic(@NonNull String productId) {

        if ( alreadyDismissed( productId )){
            return null;
        }else{
            NotificationProductConfigEntry entry = getEntryFromConfig( productId );
            if( entry == null) {
                return null;
            }
            String startDate = entry.getStartDate();
            String endDate = entry.getEndDate();
            if ( !DateTimeUtil.isDatesValid( startDate, endDate )){
                return null;
            }
            if( !DateTimeUtil.isDatesWithinRange( startDate, endDate ) ){
                return null;
            }
            return entry;
        }

    }

    private boolean alreadyDismissed( String productId ){
        return existDismissedProduct( productId );
    }

    /**
     * Parses the date with the "yyyy-MM-dd'T'HH:mm:ss" pattern and reports expiry only when the
     * current time in the Australia/Brisbane zone is after it. A null, empty or unparseable date
     * counts as not expired.
     */
    boolean isProductConfigEntryExpired(String checkDate) {
        if (checkDate == null || checkDate == "") {
            return false;
        }
        Calendar validEndDate = DateTimeUtil.parseCalendar("yyyy-MM-dd'T'HH:mm:ss", checkDate);
        if (validEndDate == null) {
            return false;
        }
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("Australia/Brisbane"));
        if (today.after(validEndDate)) {
            return true;
        }
        return false;
    }
}
