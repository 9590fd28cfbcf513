/*
 * Declares what screens read and write for settings, credentials, session and configuration
 * without knowing where the values are kept. SharedPrefRepositoryImpl backs it with real storage
 * through AbstractSharedPrefRepository, while theLottSharedPreference returns fixed defaults.
 */
package com.ixdaren.android.data.sharedprefrenceaccess;

import android.content.Context;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.api.model.CustomerDetails;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.api.model.ProductConfig;

import java.util.List;
import java.util.Set;

public interface SharedPrefRepository
{
	boolean clearUserPassword();
	String getCompanyDisplayName();
	JurisdictionId getDetectedJurisdiction();
	LottoProductProvider.CompanyType getCompanyEnumType();
	String getCompanyId();
	String getCompanyImageUrl();
	Context getContext();

	CustomerDetails getCustomerDetails();

	List<String> getFavouriteSupportedProducts();

	JurisdictionId getJurisdiction();
	LottoProductProvider.JurisdictionType getJurisdictionType();
	ProductConfig getProductConfig();
	String getProductFullName(String productId);
	String getSavedUserName();
	String getSessionId();

	int getShoppingCartTicketCount();
	String getStringRes(int nameResourceId);
	List<String> getSupportedProducts();
	String getUserPassword();
	String getUserSession();
	boolean hasFingerprintEnabled();
	boolean hasSavedPassword();

	/**
	 * isOnBoardSlideShown and isToolTipShown are the only methods AbstractSharedPrefRepository
	 * does not provide, so any subclass of it must add them.
	 */
	boolean isOnBoardSlideShown();

	boolean isSignedOn();
	boolean isToolTipShown();
	boolean isVerified();
	/**
	 * In the stored implementation, readObject returns the set that saveObject last stored under
	 * the same key.
	 */
	Set<String> readObject(String key);
	void saveObject(String key, Set<String> object);

	boolean saveUserNameEnabled();

	boolean saveUserPassword(String password);

	boolean saveUserSession(String userSession);

	void setDetectedJurisdiction(JurisdictionId jurisdiction);

	void setFingerprintEnabled(boolean isEnabled);

	void setHasSavedPassword(boolean hasPassword);

	void setMembershipTooltipShown();

	void setOnBoardSlideShown(boolean isOnBoardScreensShown);

	void setSaveUserName(String userName);

	void setSaveUserNameDefault();
}
