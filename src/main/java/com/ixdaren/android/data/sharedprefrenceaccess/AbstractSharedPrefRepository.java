/*
 * Most methods that use the context return false or null, or skip the write, when it is null.
 * Everything else reads or writes global holders, so every instance sees the same values. The flag
 * setters here and the flag readers in SharedPrefRepositoryImpl must use the same key strings,
 * which appear as literals in both places.
 */
package com.ixdaren.android.data.sharedprefrenceaccess;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.services.shoppingCartService.LocalShoppingCardService;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.utility.encription.SecurePreference;
import com.ixdaren.api.model.CustomerDetails;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.api.model.ProductConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Base for SharedPrefRepository. Most values come from application-wide state in Syretra,
 * LottoHelper and SecurePreference. Boolean flags live in the application Settings preferences.
 */
abstract class AbstractSharedPrefRepository
{
	public Context context;

	/**
	 * Holds the application context rather than the one passed in, so this object does not keep
	 * the caller's context alive.
	 */
	AbstractSharedPrefRepository(Context context)
	{
		this.context = context.getApplicationContext();
	}

	public boolean clearUserPassword()
	{
		return (context != null) && SecurePreference.getInstance().removeUserPassword(context);
	}

	protected boolean existsBoolean(String key)
	{
		// Returns false both when the key was never written and when removeBoolean stored false
		// under it.
		return Syretra.getApplicationPreferences().Settings.getBoolean(key, false);
	}

	public String getCompanyDisplayName()
	{
		return LottoHelper.getCompanyDisplayName();
	}

	public LottoProductProvider.CompanyType getCompanyEnumType()
	{
		return LottoProductProvider.CompanyType.checkValueOf(getCompanyId());
	}

	public String getCompanyId()
	{
		return LottoHelper.getCompanyId();
	}

	public String getCompanyImageUrl()
	{
		return LottoHelper.getCompanyImageURL();
	}

	public Context getContext()
	{
		return context;
	}

	public CustomerDetails getCustomerDetails()
	{
		return LottoHelper.getCustomerDetails();
	}

	public JurisdictionId getDetectedJurisdiction()
	{
		return Syretra.detectedJurisdictionId;
	}

	public List<String> getFavouriteSupportedProducts()
	{
		List<String> configFavSupportedProducts=new ArrayList<>();
		// Falls back to an empty list when either the config or its favourite list is null, so
		// callers can iterate without a check.
		if (Syretra.configManager.getConfig() != null
				&& Syretra.configManager.getConfig().getLottoFavouriteSupportedProducts() != null)
			configFavSupportedProducts=Syretra.configManager.getConfig().getLottoFavouriteSupportedProducts();

		return configFavSupportedProducts;
	}

	public JurisdictionId getJurisdiction()
	{
		return LottoHelper.getJurisdiction();
	}

	public LottoProductProvider.JurisdictionType getJurisdictionType()
	{
		// Converts by enum constant name, so JurisdictionId and JurisdictionType are linked only
		// through matching constant names.
		return LottoProductProvider.JurisdictionType.valueOfWithFailSafe(getJurisdiction().name());
	}

	public ProductConfig getProductConfig()
	{
		return Syretra.configManager.getConfig().getProductConfig();
	}

	public String getProductFullName(String productId)
	{
		return Syretra.getProductFullName(productId);
	}

	public String getSavedUserName()
	{
		// The stored user name is returned only while saving it is enabled; otherwise the result
		// is null, whatever Syretra holds.
		if (context != null && saveUserNameEnabled())
		{
			return Syretra.getSavedUserName();
		}
		else
		{
			return null;
		}
	}

	public String getSessionId()
	{
		return getUserSession();
	}

	public int getShoppingCartTicketCount()
	{
		return LocalShoppingCardService.countTicket();
	}

	public String getStringRes(int nameResourceId)
	{
		return this.context.getString(nameResourceId);
	}

	public List<String> getSupportedProducts()
	{
		// Only a missing config yields an empty list. Otherwise the config's list is passed
		// through as it is.
		if (Syretra.configManager.getConfig() == null)
		{
			return new ArrayList<>();
		}
		else
		{
			return Syretra.configManager.getConfig().getLottoSupportedProducts();
		}
	}

	public String getUserPassword()
	{
		if (context != null)
		{
			return SecurePreference.getInstance().getUserPassword(context);
		}
		else
		{
			return null;
		}
	}

	public String getUserSession()
	{
		if (context != null)
		{
			return SecurePreference.getInstance().getUserSession(context);
		}
		else
		{
			return null;
		}
	}

	public boolean hasFingerprintEnabled()
	{
		return (context != null) && Syretra.getIsFingerprintEnabled();
	}

	public boolean hasSavedPassword()
	{
		return (context != null) && Syretra.getHasSavedPassword();
	}

	public boolean isSignedOn()
	{
		return (context != null) && Syretra.getIsSignedOn();
	}

	public boolean isVerified()
	{
		CustomerDetails customerDetails = getCustomerDetails();
		// Missing customer details count as not verified.
		return (customerDetails != null) && customerDetails.identityVerified;
	}

	public Set<String> readObject(String key)
	{
		// A null result means nothing is stored under the key.
		return Syretra.getApplicationPreferences().Settings.getStringSet(key, null);
	}

	protected void removeBoolean(String key)
	{
		// Stores false rather than removing the key; existsBoolean reads both the same way. apply
		// writes to disk in the background, but reads made after it already see the new value.
		SharedPreferences.Editor editor = Syretra.getApplicationPreferences().Settings.edit();
		editor.putBoolean(key, false);
		editor.apply();
	}

	public void saveObject(String key, Set<String> object)
	{
		SharedPreferences.Editor editor = Syretra.getApplicationPreferences().Settings.edit();
		// The old set is cleared with a first apply, and the new set is then written through a
		// second apply on the same editor.
		editor.remove(key).apply();
		editor.putStringSet(key, object);
		editor.apply();
	}

	public boolean saveUserNameEnabled()
	{
		return (context != null) && Syretra.hasSavedUserName();
	}

	public boolean saveUserPassword(String password)
	{
		return (context != null) && SecurePreference.getInstance().saveUserPassword(context, password);
	}

	public boolean saveUserSession(String userSession)
	{
		return (context != null) && SecurePreference.getInstance().saveUserSession(context, userSession);
	}

	public void setDetectedJurisdiction(JurisdictionId jurisdiction)
	{
		Syretra.detectedJurisdictionId = jurisdiction;
	}

	public void setFingerprintEnabled(boolean isEnabled)
	{
		if (context != null)
		{
			Syretra.setFingerprintEnabled(isEnabled);
		}
	}

	public void setMembershipTooltipShown()
	{
		writeBoolean("isDigitalMembershipToolTipShown");
	}

	public void setHasSavedPassword(boolean hasPassword)
	{
		if (context != null)
		{
			Syretra.setHasSavedPassword(hasPassword);
		}
	}

	public void setOnBoardSlideShown(boolean isOnBoardScreensShown)
	{
		// true writes the flag. false stores false under the same key, which isOnBoardSlideShown
		// reports as not shown.
		if (isOnBoardScreensShown)
		{
			writeBoolean("is-on-board-screen-shown");
		}
		else
		{
			removeBoolean("is-on-board-screen-shown");
		}
	}

	public void setSaveUserName(String name)
	{
		if (context != null)
		{
			Syretra.setSaveUserName(name);
		}
	}

	public void setSaveUserNameDefault()
	{
		if (context != null)
		{
			Syretra.setSaveUsernameDefault();
		}
	}

	protected void writeBoolean(String key)
	{
		SharedPreferences.Editor editor = Syretra.getApplicationPreferences().Settings.edit();
		editor.putBoolean(key, true);
		editor.apply();
	}
}
