/*
 * Stores the password, session id and PIN in a private SharedPreferences file, encrypting each
 * value before it is written and decrypting it on read. On API 18 and above, each item uses its
 * own Android key store RSA key whose alias is the item's preference key. Below that, an AES key
 * derived by CryptographyUtil from its built-in passphrase is used. Removal blanks the stored
 * value and deletes that item's key-store key.
 */
package com.ixdaren.android.utility.encription;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class SecurePreference {
    private static final String PASSWORD_ITEM = "Password_item";
    private static final String SESSION_ID_ITEM = "session_id_item";
    private static final String PIN_ITEM = "Pin_item";
    private static final String SECURE_PREF = "SECURE_PREF";
    private static SecurePreference securePreference;

    private SecurePreference() {

    }

    public static SecurePreference getInstance() {
        if (securePreference == null) {
            securePreference = new SecurePreference();
        }
        return securePreference;
    }

    public boolean saveUserPassword(Context context, String password) {
        return saveString(context, password, PASSWORD_ITEM);
    }

    public boolean saveUserSession(Context context, String session) {
        return saveString(context, session, SESSION_ID_ITEM);
    }

    public String getUserPassword(Context context) {
        return getString(context, PASSWORD_ITEM);
    }

    public String getUserSession(Context context) {
        return getString(context, SESSION_ID_ITEM);
    }

    public boolean removeUserPassword(Context context) {
        return removeString(PASSWORD_ITEM, context);
    }
    public boolean saveUserPin(Context context, String pin) {
        return saveString(context, pin, PIN_ITEM);
    }

    public String getUserPin(Context context) {
        return getString(context, PIN_ITEM);
    }

    public boolean removeUserPin(Context context) {
        return removeString(PIN_ITEM, context);
    }

    private boolean saveString(Context context, String password, String itemKey) {
        // A null context or value, or a failed encryption (a null result), returns false and
        // leaves the stored entry untouched.
        if (null == context || password == null) {
            return false;
        }

        String encStr = encryptStr(context, password, itemKey);
        if (null == encStr) {
            return false;
        }

        SharedPreferences securePref = context.getSharedPreferences(SECURE_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = securePref.edit();
        // apply() writes asynchronously, so returning true means the edit was queued, not that it
        // has reached disk.
        editor.putString(itemKey, encStr).apply();
        return true;
    }

    private String encryptStr(Context context, String str, String itemKey) {
        // The item key doubles as the key-store alias, so each stored item has its own RSA key
        // pair, created on first save if it is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return CryptographyUtil.defaultEncryptWithKeyStore(itemKey, str, context);
        }
        return CryptographyUtil.defaultEncryptWithKeyString(str);
    }

    private boolean saveStringWithoutEncryption(Context context, String str, String itemKey) {
        SharedPreferences securePref = context.getSharedPreferences(SECURE_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = securePref.edit();
        editor.putString(itemKey, str).apply();
        return true;
    }

    private String getString(Context context, String itemKey) {
        if (null == context) {
            return null;
        }
        SharedPreferences securePref = context.getSharedPreferences(SECURE_PREF, Context.MODE_PRIVATE);
        // A missing entry reads as "" and is still passed to decryption. Decryption failures are
        // caught inside CryptographyUtil and come back as null.
        String encryptedStr = securePref.getString(itemKey, "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return CryptographyUtil.defaultDecryptWithKeyStore(itemKey, encryptedStr);
        } else
            return CryptographyUtil.defaultDecryptWithKeyString(encryptedStr);
    }

    private boolean removeString(String itemKey, Context context) {
        // saveStringWithoutEncryption always returns true, so the key-store entry is always
        // deleted as well. The result is false only when deleteKey fails, and below API 18
        // deleteKey reports true without touching the store.
        return saveStringWithoutEncryption(context, "", itemKey) && CryptographyUtil.deleteKey(itemKey);
    }
}
