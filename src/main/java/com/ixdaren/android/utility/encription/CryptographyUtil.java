package com.ixdaren.android.utility.encription;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * A class wrapping Encryption / Decryption functionality.
 */
public class CryptographyUtil {
    private static final String DEFAULT_PASSPHRASE = "PASSPHRASE_PLACEHOLDER";
    private static final String DEFAULT_SALT = "SALT_PLACEHOLDER";

    private static final String ALGORITHM_AES = "AES";
    private static final String ALGORITHM_HMAC = "PBKDF2WithHmacSHA1";
    private static final int KEY_LENGTH = 256;
    private static final int ITERATIONS = 1024;
    private static final String TRANSFORMATION_AES = "AES";

    private static final String CIPHER_ALGORITHM = "RSA";
    private static final String CIPHER_TYPE = "RSA/ECB/PKCS1Padding";
    private static final String CIPHER_PROVIDER = "AndroidOpenSSL";
    private static final String CIPHER_KEYSTORE = "AndroidKeyStore";

    public static final String DEFAULT_ALGORITHM = ALGORITHM_HMAC;
    private static final String TAG = CryptographyUtil.class.getSimpleName();
    private static KeyStore keyStore = null;

    /* Loads the Android key store once for all key operations */
    static {
        try {
            keyStore = KeyStore.getInstance(CIPHER_KEYSTORE);
            keyStore.load(null);
        } catch (KeyStoreException | NoSuchAlgorithmException | IOException | CertificateException e) {
            e.printStackTrace();
        }
    }

    /* -------------------------------------------------------------------------------------------------------------
     * Generator Methods
     * ---------------------------------------------------------------------------------------------------------- */

    /**
     * Generates an AES key and returns it in the form of String
     *
     * @return An AES key
     */
    public static String generateKeyStringAes() {
        String strKey = null;
        try {
            SecureRandom secure = new SecureRandom();
            KeyGenerator keyGen;
            keyGen = KeyGenerator.getInstance(ALGORITHM_AES);
            keyGen.init(KEY_LENGTH, secure);
            strKey = keyToString(keyGen.generateKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strKey;
    }

    /**
     * Generates a PBKDF2WithHmacSHA1 key and returns it in the form of String
     *
     * @param passphrase A random string or any other seed (hopefully random) string
     * @param salt       The salt used for the key derivation
     * @return A PBKDF2WithHmacSHA1 key
     */
    public static String generateKeyStringHmac(char[] passphrase, byte[] salt) {
        String strKey = null;
        try {
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(ALGORITHM_HMAC);
            KeySpec keySpec = new PBEKeySpec(passphrase, salt, ITERATIONS, KEY_LENGTH);
            strKey = keyToString(secretKeyFactory.generateSecret(keySpec));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strKey;
    }

    /* -------------------------------------------------------------------------------------------------------------
     * Encryption
     * ---------------------------------------------------------------------------------------------------------- */

    /**
     * Encrypts the given plaintext with AES using a PBKDF2WithHmacSHA1 derived default key and returns it in
     * String form.
     *
     * @param plaintext The plaintext String to encrypt
     * @return The encrypted string
     */
    public static String defaultEncryptWithKeyString(String plaintext) {
        return encryptWithKeyString(plaintext, generateDefaultKeyStringHmac(), DEFAULT_ALGORITHM);
    }

    /**
     * Encrypts the given plaintext with an RSA key held in the Android key store and returns it in Base64 form.
     *
     * @param alias     The alias name of the key in discussion. It is recommended to have this a constant.
     * @param plaintext The plaintext String to encrypt
     * @param context   The context used to create the key on older platforms
     * @return The encrypted string
     */
    public static String defaultEncryptWithKeyStore(String alias, String plaintext, Context context) {
        return encryptWithKeyStore(alias, plaintext, context);
    }

    /* -------------------------------------------------------------------------------------------------------------
     * Decryption
     * ---------------------------------------------------------------------------------------------------------- */

    /**
     * Decrypts the given ciphertext with AES using a PBKDF2WithHmacSHA1 derived default key and returns it in
     * String form.
     *
     * @param ciphertext The ciphertext String to decrypt
     * @return The decrypted string
     */
    public static String defaultDecryptWithKeyString(String ciphertext) {
        return decryptWithKeyString(ciphertext, generateDefaultKeyStringHmac(), DEFAULT_ALGORITHM);
    }

    /**
     * Decrypts the given Base64 ciphertext with an RSA key held in the Android key store and returns it in
     * String form.
     *
     * @param alias      The alias name of the key in discussion. It is recommended to have this a constant.
     * @param ciphertext The ciphertext String to decrypt
     * @return The decrypted string
     */
    public static String defaultDecryptWithKeyStore(String alias, String ciphertext) {
        return decryptWithKeyStore(alias, ciphertext);
    }

    /* -------------------------------------------------------------------------------------------------------------
     * Implementations
     * ---------------------------------------------------------------------------------------------------------- */

    private static String encryptWithKeyStore(String alias, String plaintext, Context context) {
        String res = null;
        try {
            RSAPublicKey publicKey = (RSAPublicKey) CryptographyUtil.createNewKeys(alias, context).getCertificate()
                    .getPublicKey();
            Cipher cipher = Cipher.getInstance(CIPHER_TYPE);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
            cipherOutputStream.write(plaintext.getBytes("UTF-8"));
            cipherOutputStream.close();
            res = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return res;
    }

    private static String decryptWithKeyStore(String alias, String ciphertext) {
        String res = null;
        try {
            PrivateKey privateKey = ((KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null)).getPrivateKey();
            Cipher cipher = Cipher.getInstance(CIPHER_TYPE);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            ByteArrayInputStream inputStream = new ByteArrayInputStream(Base64.decode(ciphertext, Base64.DEFAULT));
            CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);
            List<Byte> values = new ArrayList<>();
            int nextByte;
            while ((nextByte = cipherInputStream.read()) != -1) {
                values.add((byte) nextByte);
            }

            byte[] bytes = new byte[values.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = values.get(i);
            }

            res = new String(bytes, 0, bytes.length, "UTF-8");
        } catch (Exception e) {
            res = null;
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return res;
    }

    private static String encryptWithKeyString(String plaintext, String key, String algorithm) {
        String res = null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION_AES);
            cipher.init(Cipher.ENCRYPT_MODE, stringToKey(key, algorithm));
            res = DigestUtil.convertByteArrayToHexString(cipher.doFinal(plaintext.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    private static String decryptWithKeyString(String ciphertext, String key, String algorithm) {
        String res = null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION_AES);
            cipher.init(Cipher.DECRYPT_MODE, stringToKey(key, algorithm));
            res = new String(cipher.doFinal(DigestUtil.convertHexStringToByteArray(ciphertext)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /* -------------------------------------------------------------------------------------------------------------
     * Support Methods
     * ---------------------------------------------------------------------------------------------------------- */

    private static SecretKey stringToKey(String strKey, String algorithm) {
        SecretKey key = null;
        try {
            byte[] decodedKey = DigestUtil.convertHexStringToByteArray(strKey);
            key = new SecretKeySpec(decodedKey, algorithm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    private static String keyToString(SecretKey key) {
        String strKey = null;
        try {
            byte[] encodedKey = key.getEncoded();
            strKey = DigestUtil.convertByteArrayToHexString(encodedKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strKey;
    }

    private static String generateDefaultKeyStringHmac() {
        return generateKeyStringHmac(DEFAULT_PASSPHRASE.toCharArray(), DEFAULT_SALT.getBytes());
    }

    /**
     * Generate a new RSA key pair entry in the Android Keystore by
     * using the KeyPairGenerator API, unless one already exists for the alias.
     * The key is used for encryption and decryption.
     *
     * @param alias   The alias name of the key in discussion. It is recommended to have this a constant.
     * @param context The context of the entire application. Must be app context in order to avoid memory leak.
     */
    private static KeyStore.PrivateKeyEntry createNewKeys(String alias, Context context) {
        KeyStore.PrivateKeyEntry pKeys = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && !keyStore.containsAlias(alias)) {
                Calendar notBefore = Calendar.getInstance();
                Calendar notAfter = Calendar.getInstance();
                notAfter.add(Calendar.YEAR, 1);
                AlgorithmParameterSpec spec = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    spec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setDigests(KeyProperties.DIGEST_SHA256)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                            .build();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    spec = new KeyPairGeneratorSpec.Builder(context)
                            .setAlias(alias)
                            .setSubject(new X500Principal("CN=Sample Name, O=Android Authority"))
                            .setSerialNumber(BigInteger.ONE)
                            .setStartDate(notBefore.getTime())
                            .setEndDate(notAfter.getTime())
                            .build();
                }
                KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance("RSA", CIPHER_KEYSTORE);
                kpGenerator.initialize(spec);

                kpGenerator.generateKeyPair();
            }

            pKeys = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return pKeys;
    }

    public static boolean deleteKey(String alias) {
        boolean res = true;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return res;
            }
            keyStore.deleteEntry(alias);
        } catch (KeyStoreException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            res = false;
        }
        return res;
    }
}
