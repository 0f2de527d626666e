package com.melvetia.twibibleofflineaudio.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wraps SharedPreferences so that values are stored AES-encrypted and Base64-encoded. Keys are
 * encrypted as well when the encrypted flag is set.
 */
public class EncryptedPreferences {
	
	  /** A RuntimeException that wraps checked exceptions. */
	  public static class EncryptionException extends RuntimeException {
	    public EncryptionException(Throwable throwable) {
	      super(throwable);
	    }
	  }
	  
	  
	  // The SharedPreferences instance where all data is to be kept.
	  private final SharedPreferences preferences;
	  
	  // All of these just have to be set up.
	  private final Cipher encryptCipher;
	  private final Cipher decryptCipher;
	  /**
	   * Key names go through this cipher, which takes no IV. The same key and password therefore
	   * always produce the same stored name, which put, get and remove rely on to find an entry
	   * again.
	   */
	  private final Cipher ecbCipher;
	  
	  // Used to determine if the keys should also be encrypted
	  private final boolean encrypted;
	  

	/**
	   * Create a new encrypted set of preferences.
	   *
	   * @param context the current context (likely an Activity Object)
	   * @param name the preference file name. Use the same one every time to get the same preferences
	   * @param password
	   * @param encrypted a boolean flag set to determine if the keys should also be encrypted
	   */
	  public EncryptedPreferences(Context context, String name, String password, boolean encrypted) {
	    try {
	      encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	      decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	      ecbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
	 
	      // The ciphers must be created before init configures them with the derived key.
	      init(password);
	      preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	      this.encrypted = encrypted;
	    } catch (GeneralSecurityException e) {
	      throw new EncryptionException(e);
	    } catch (UnsupportedEncodingException e) {
	      throw new EncryptionException(e);
	    }
	  }
	  
	  
	  /**
	   * 
	   * @param Cipher the Cipher to be used. Pass in a cipher already initialized
	   * @param bytes the bytes to be processed
	   * @return a byte array with the processed data
	   */
	  private static byte[] doCipher(Cipher Cipher, byte[] bytes) {
		  try {
			  // doFinal returns the cipher to its initialised state, so one instance serves every
			  // value without calling init again.
			  return Cipher.doFinal(bytes);
		  }
		  catch (Exception e) {
			  throw new EncryptionException(e);
		  }
	  }
	  
	  /**
	   * Encrypt a value with encryptCipher and put it into SharedPreferences
	   * 
	   * @param key the SharedPreferences key to store the value under
	   * @param value
	   */
	  private void putEncrypted(String key, String value) {
		  String encryptedValue = encryptString(value, encryptCipher);
		  // commit writes synchronously and reports success; callers see the value stored once put
		  // returns.
		  preferences.edit().putString(key, encryptedValue).commit();
	  }
	  
	  /***
	   * Encrypt a key for SharedPreferences IFF the preferences are using encryption for
	   * their keys. 
	   * 
	   * @param key the SharedPreferences key to possibly encrypt
	   * @return an encrypted key or a raw key depending on whether encryption is enabled
	   */
	  private String maybeEncrypt(String key) {
		  return encrypted ? encryptString(key, ecbCipher) : key;
	  }

	  @SuppressLint("NewApi")
	protected String encryptString(String key, Cipher Cipher) {
		byte[] decryptBytes;
		try {
			decryptBytes = doCipher(Cipher, key.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new EncryptionException(e);
		}
		
		  // NO_WRAP keeps the output on one line; decryptString must decode with the same flag.
		  return Base64.encodeToString(decryptBytes, Base64.NO_WRAP);
	  }

	  
	  /**
	   * Create the Initialization Vector required by AES CBC
	   * @return The InitializationVector used by CBC 
	   */
	  protected IvParameterSpec createIv() {
		  // Copies exactly one block size of a fixed string into the IV
		  byte[] iv = new byte[encryptCipher.getBlockSize()];
		  // The source string must be at least one cipher block long, or arraycopy throws.
		  // getBytes here uses the platform default charset.
		  System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(), 0, iv, 0, encryptCipher.getBlockSize());
		  return new IvParameterSpec(iv);
	  }
	  
	  /**
	   * Add a key/value to the SharedPreferences. If preferences aren't encrypted, the key goes in
	   * as plaintext. If they are, it's put in encrypted. A null value removes the key.
	   * @param key
	   * @param value
	   */
	  public void put(String key, String value) {
		  // A null value removes the entry, and the key is transformed the same way as when it was
		  // stored.
		  if(value == null) {
			  preferences.edit().remove(maybeEncrypt(key)).commit();
		  }
		  else {
			  putEncrypted(maybeEncrypt(key), value);
		  }
	  }
	  
	  
	  /**
	   * Does a SHA-256 hash on a String.
	   * 
	   * @param input the String to sha256
	   * @return sha-256 hash
	   * @throws UnsupportedEncodingException 
	   * @throws NoSuchAlgorithmException
	   */
	  protected byte[] sha256(String input) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		  MessageDigest md = MessageDigest.getInstance("SHA-256");
		  md.reset();
		  // SHA-256 yields 32 bytes, so the AES key is 256 bits for any password length, including
		  // empty.
		  return md.digest(input.getBytes("UTF-8"));
	  }
	  
	  @SuppressLint("NewApi")
	protected String decryptString(String cipherText) {
		  byte[] bytes = Base64.decode(cipherText, Base64.NO_WRAP);
		  bytes = doCipher(decryptCipher, bytes);
		  
		  try {
			  return new String(bytes, "UTF-8");
		  } catch (UnsupportedEncodingException e) {
			  throw new EncryptionException(e);
		  }
	  }
	  
	  /**
	   * Create an AES key from the SHA-256 hash of a given password.
	   * 
	   * @param password
	   * @return
	   * @throws UnsupportedEncodingException
	   * @throws NoSuchAlgorithmException
	   */
	  protected SecretKeySpec createKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		  byte[] keyValue = sha256(password);
		  
		  return new SecretKeySpec(keyValue, "AES/CBC/PKCS5Padding");
	  }
	  
	  
	  /**
	   * Get a value from the SharedPreferences. The value will be returned as plaintext
	   * @param key the string the user used to store the value
	   * @return the decrypted value or (explicitly so that you can tell the difference
	   *         between a null and a null that represents an empty spot in the map)
	   *         0, if the key isn't contained in the SharedPreferences
	   */
	  public String get(String key) {
		  // A missing key returns "0", so a stored value of "0" cannot be told apart from an
		  // absent one. A value written under a different password may fail to decrypt and throw
		  // EncryptionException.
		  return (String) (!preferences.contains(maybeEncrypt(key)) ? "0" :
			  decryptString(preferences.getString(maybeEncrypt(key), "0")));
	  }
	  
	  /**
	   * Initialize (or re-initialize) this EncryptedPreferences object by providing a
	   * new password.
	   * 
	   * @param password
	   * @throws UnsupportedEncodingException
	   * @throws InvalidAlgorithmParameterException
	   * @throws InvalidKeyException
	   * @throws NoSuchAlgorithmException
	   */
	  protected void init(String password) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
		  // Calling init again with a new password changes the key. Entries written under the old
		  // one then no longer decrypt, and with encrypted keys they are not found at all.
		  IvParameterSpec iv = createIv();
		  SecretKeySpec key = createKey(password);
		  
		  encryptCipher.init(Cipher.ENCRYPT_MODE, key, iv);
		  decryptCipher.init(Cipher.DECRYPT_MODE, key, iv);
		  ecbCipher.init(Cipher.ENCRYPT_MODE, key);//sets as ECB for field encryption
	  }
}
