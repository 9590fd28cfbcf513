/*
 * Implements the repository with no storage at all. Every getter returns a fixed value (a None or
 * NONE enum, null, false or zero), and every setter and saver does nothing, so nothing written can
 * be read back. isToolTipShown is the single exception, returning true.
 */
package com.ixdaren.android.data.sharedprefrenceaccess;

import android.content.Context;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.api.model.CustomerDetails;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.api.model.ProductConfig;

import java.util.List;
import java.util.Set;

public class theLottSharedPreference implements SharedPrefRepository
{
	private Context context;
	public theLottSharedPreference(Context context)
	{
		this.context = context;
	}

	@Override
	public JurisdictionId getJurisdiction()
	{
		return JurisdictionId.None;
	}

	@Override
	public LottoProductProvider.JurisdictionType getJurisdictionType()
	{
		return LottoProductProvider.JurisdictionType.None;
	}

	@Override
	public LottoProductProvider.CompanyType getCompanyEnumType()
	{
		return LottoProductProvider.CompanyType.NONE;
	}

	@Override
	public JurisdictionId getDetectedJurisdiction()
	{
		return JurisdictionId.None;
	}

	@Override
	public boolean clearUserPassword()
	{
		return false;
	}

	@Override
	public String getCompanyDisplayName()
	{
		return null;
	}

	@Override
	public String getCompanyId()
	{
		return null;
	}

	@Override
	public String getCompanyImageUrl()
	{
		return null;
	}

	@Override
	public Context getContext()
	{
		// Callers get null rather than the context given to the constructor, so code here that
		// needs a Context must check for null.
		return null;
	}

	@Override
	public CustomerDetails getCustomerDetails()
	{
		return null;
	}

	@Override
	public List<String> getFavouriteSupportedProducts()
	{
		// The stored implementation returns an empty list when config is absent, but this returns
		// null, so callers must null-check before iterating.
		return null;
	}

	@Override
	public ProductConfig getProductConfig()
	{
		return null;
	}

	@Override
	public String getProductFullName(String productId)
	{
		return null;
	}

	@Override
	public String getSavedUserName()
	{
		return null;
	}

	@Override
	public String getSessionId()
	{
		return null;
	}

	@Override
	public int getShoppingCartTicketCount()
	{
		// Zero tickets, matching the empty state of every other getter.
		return 0;
	}

	@Override
	public String getStringRes(int nameResourceId)
	{
		return null;
	}

	@Override
	public List<String> getSupportedProducts()
	{
		return null;
	}

	@Override
	public String getUserPassword()
	{
		return null;
	}

	@Override
	public String getUserSession()
	{
		return null;
	}

	@Override
	public boolean hasFingerprintEnabled()
	{
		return false;
	}

	@Override
	public boolean hasSavedPassword()
	{
		return false;
	}

	@Override
	public boolean isOnBoardSlideShown()
	{
		return false;
	}

	@Override
	public boolean isSignedOn()
	{
		return false;
	}

	@Override
	public boolean isToolTipShown()
	{
		// Returns true, so callers read the membership tooltip as already shown. It is the only
		// boolean getter here that returns true.
		return true;
	}

	@Override
	public boolean isVerified()
	{
		return false;
	}

	@Override
	public Set<String> readObject(String key)
	{
		// Always null, since saveObject keeps nothing.
		return null;
	}

	@Override
	public void saveObject(String key, Set<String> object)
	{

	}

	@Override
	public boolean saveUserNameEnabled()
	{
		return false;
	}

	@Override
	public boolean saveUserPassword(String password)
	{
		// false reports the save as not done, the same result the stored implementation gives when
		// its context is null.
		return false;
	}

	@Override
	public boolean saveUserSession(String userSession)
	{
		return false;
	}

	@Override
	public void setDetectedJurisdiction(JurisdictionId jurisdiction)
	{

	}

	@Override
	public void setFingerprintEnabled(boolean isEnabled)
	{

	}

	@Override
	public void setHasSavedPassword(boolean hasPassword)
	{

	}

	@Override
	public void setMembershipTooltipShown()
	{

	}

	@Override
	public void setOnBoardSlideShown(boolean isOnBoardScreensShown)
	{

	}

	@Override
	public void setSaveUserName(String userName)
	{

	}

	@Override
	public void setSaveUserNameDefault()
	{

	}

}
