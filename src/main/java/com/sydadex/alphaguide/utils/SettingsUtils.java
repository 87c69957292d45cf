/*
 * Central static store for the app's user settings and small cached data. Most values are kept in
 * one private SharedPreferences file through the generic store, clear and get helpers near the
 * top. Sensitive strings such as the auth token and the contract cache are encrypted with Conceal
 * and written as files in the app's files directory. The damage report combines a Realm cache with
 * a network call. Several setters change more than their key: changing the ride state or the
 * market rebuilds the launcher shortcuts, and logging in or out resets the in-memory and on-disk
 * contract data.
 */
package com.sydadex.alphaguide.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.AlphaGuideApplication;
import com.sydadex.alphaguide.NotificationBootReceiver;
import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.aladinservice.api.AladinApiClient;
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract;
import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel;
import com.sydadex.alphaguide.car.CarsRepository;
import com.sydadex.alphaguide.common.Market;
import com.sydadex.alphaguide.damagereport.backend.DamageReportModel;
import com.sydadex.alphaguide.data.GDPRItem;
import com.sydadex.alphaguide.gdpr.ConsentModel;
import com.sydadex.alphaguide.redesign.Main2Activity;
import com.facebook.android.crypto.keychain.AndroidConceal;
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.Entity;
import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;

import org.apache.commons.io.IOUtils;
import org.koin.java.KoinJavaComponent;

public class SettingsUtils {

	/**
	 * Each constant carries the singular unit text shown to users. getDistanceUnit adds an "s" to
	 * the mile value for plural counts.
	 */
	public enum DistanceUnit {
		DISTANCE_UNIT_KM("km"),
		DISTANCE_UNIT_MILES("mile");

		public final String value;

		DistanceUnit(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	public static final String TAG = SettingsUtils.class.getSimpleName();
	/**
	 * Name of the single preferences file that every generic helper below reads and writes. The
	 * end-of-term data is the one exception and uses its own file.
	 */
	public static final String SHARED_PREFERENCES_NAME = "AladinPreferences";

	public static final String SHARED_PREFERENCES_KEY_POI_CATEGORY = "lastUsedCategory";
	public static final String SHARED_PREFERENCES_KEY_POI_SUBCATEGORY = "lastUsedSubCategory";
	public static final String SHARED_PREFERENCES_KEY_USER_EMAIL = "userEmail";
	public static final String SHARED_PREFERENCES_KEY_LOGGED_IN = "loggedIn";
	public static final String SHARED_PREFERENCES_KEY_CONTRACT_CONNECTED = "contractConnected";
	public static final String SHARED_PREFERENCES_KEY_INTRO_FLOW_VERSION = "introFlowVersion";
	public static final String SHARED_PREFERENCES_KEY_SKIP_V2_INTRO_FLOW = "skipV2introFlow";
	/**
	 * Stored as true only after setMyAlphabetData succeeds. invalidateMyAlphabet sets it back to
	 * false.
	 */
	public static final String SHARED_PREFERENCES_KEY_MY_ALPHABET_VALID_DATA = "myAlphabetValidData";
	public static final String SHARED_PREFERENCES_KEY_LICENSE_CHECK_EXPIRY = "licenseCheckExpiry";
	public static final String SHARED_PREFERENCES_KEY_ACTIVE_CONTRACT_NO = "myAlphabetActiveContract";
	public static final String SHARED_PREFERENCES_KEY_CONTRACT_SECTION_NEW = "contractSectionNew";
	public static final String SHARED_PREFERENCES_KEY_SHOULD_CLEAR_FEATURE_DATA = "clearFeatureData";

	public static final String SHORTCUT_INTENT_CALL_ALPHABET = "call_alphabet";
	public static final String SHORTCUT_INTENT_ONGOING_RIDE = "ongoing_ride";

	/**
	 * Koin resolves this lazily, on the first getValue call, which happens in
	 * getDamageReportModelFromNetwork.
	 */
	public static Lazy<AladinServiceContract> aladinService2Lazy = KoinJavaComponent.inject(AladinServiceContract.class);

	/////////////////////////////////////////////
	// SharedPreferences mini-API
	/////////////////////////////////////////////

	private SettingsUtils() {
		// Empty constructor to prevent instantiation of class
	}

	/**
	 * The edit always goes through the application context, so the caller's context only serves as
	 * a way to reach the preferences file. String, Boolean, Integer and Long are the only types
	 * written. A value of any other type adds nothing to the edit, but apply still runs.
	 */
	public static void storePersistentData(@NonNull Context ctx, @NonNull String key,
	                                       @NonNull Object data) {
		SharedPreferences.Editor settings = ctx.getApplicationContext()
				.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();

		if (data instanceof String) {
			settings.putString(key, (String) data);
		} else if (data instanceof Boolean) {
			settings.putBoolean(key, (Boolean) data);
		} else if (data instanceof Integer) {
			settings.putInt(key, (Integer) data);
		} else if (data instanceof Long) {
			settings.putLong(key, (Long) data);
		}

		// apply makes the new value visible to readers in this process at once and writes it to
		// disk in the background.
		settings.apply();
	}

	public static void clearPersistentData(@NonNull Context ctx, @NonNull String key) {
		SharedPreferences.Editor settings = ctx.getApplicationContext()
				.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();

		settings.remove(key);
		settings.apply();
	}

	/**
	 * Use this to tell a stored value apart from the defaults that the getters return. For
	 * example, getPersistentDataInt returns -1 both when the key is missing and when -1 was
	 * stored.
	 */
	public static boolean hasPersistentData(@NonNull Context ctx, @NonNull String key) {
		return ctx.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_NAME,
				Context.MODE_PRIVATE).contains(key);
	}

	@NonNull
	public static String getPersistentDataString(@NonNull Context ctx, @NonNull String key) {
		// Returns an empty string when the key is missing. getMarketNullable relies on that to
		// detect that no market has been set.
		return ctx.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_NAME,
				Context.MODE_PRIVATE).getString(key, "");
	}

	@NonNull
	public static String getPersistentDataString(@NonNull Context ctx, @NonNull String key, @NonNull String defaultValue) {
		return ctx.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_NAME,
				Context.MODE_PRIVATE).getString(key, defaultValue);
	}

	public static boolean getPersistentDataBoolean(@NonNull Context ctx, @NonNull String key) {
		return ctx.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_NAME,
				Context.MODE_PRIVATE).getBoolean(key, false);
	}

	/**
	 * A missing key gives -1, so a stored -1 looks the same as no value. logOut stores -1 as the
	 * category for this reason.
	 */
	public static int getPersistentDataInt(@NonNull Context ctx, @NonNull String key) {
		return ctx.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_NAME,
				Context.MODE_PRIVATE).getInt(key, -1);
	}

	/**
	 * The -1 default doubles as the "nothing stored" marker in hasExpired and getGDPRTextAge.
	 */
	public static long getPersistentDataLong(@NonNull Context context, @NonNull String key) {
		return context.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_NAME,
				Context.MODE_PRIVATE).getLong(key, -1);
	}

	/////////////////////////////////////////////
	// store data
	/////////////////////////////////////////////

	public static void setRideOngoing(@NonNull Context ctx, boolean ongoing) {
		// An ended ride removes the key rather than storing false. getRideOngoing reads both cases
		// as false.
		if (ongoing) {
			storePersistentData(ctx, "rideOngoing", true);
		} else {
			clearPersistentData(ctx, "rideOngoing");
		}
		// The ride shortcut's label and intent extra depend on the ride state, so the shortcuts
		// must be rebuilt after every change.
		refreshShortcuts(ctx);
	}

	public static boolean getRideOngoing(Context ctx) {
		return getPersistentDataBoolean(ctx, "rideOngoing");
	}

	/////////////////////////////////////////////
	// User related data handling
	/////////////////////////////////////////////

	public static void logIn(@NonNull Context ctx, @NonNull String email) {
		// Clears any contract data left from an earlier session before the new user is marked as
		// logged in.
		invalidateMyAlphabet(ctx, true);
		storePersistentData(ctx, SHARED_PREFERENCES_KEY_LOGGED_IN, true);
		storePersistentData(ctx, SHARED_PREFERENCES_KEY_USER_EMAIL, email);
		storePersistentData(ctx, SHARED_PREFERENCES_KEY_CONTRACT_SECTION_NEW, true);
	}

	public static void logOut(@NonNull Context ctx) {
		// This has to run before invalidateMyAlphabet, because it reads the cars from sMyAlphabet
		// and invalidateMyAlphabet sets that field to null.
		removeAllContractCarsFromGarage(ctx);
		invalidateMyAlphabet(ctx, true);
		storePersistentData(ctx, SHARED_PREFERENCES_KEY_LOGGED_IN, false);
		storePersistentData(ctx, SHARED_PREFERENCES_KEY_USER_EMAIL, "");
		// Stores -1 as an Integer, which getPersistentDataInt cannot tell apart from a missing
		// category.
		storePersistentData(ctx, SHARED_PREFERENCES_KEY_POI_CATEGORY, -1);

		removeInsuranceCard(ctx);
	}

	public static void removeInsuranceCard(@NonNull Context ctx) {
		// Deletes the imic folder under the app's files directory and everything in it. Commons IO
		// returns quietly when the folder does not exist, and other failures are only logged.
		File f = new File(ctx.getFilesDir(), "/imic/");

		try {
			org.apache.commons.io.FileUtils.deleteDirectory(f);
		} catch (IOException exception) {
			Log.e(TAG, "Failure when removing insurance card", exception);
		}
	}

	@NonNull
	public static String getAbsolutePath(@NonNull Context ctx, @NonNull String filename) {
		// Joins the files directory and the name with a slash. The byte[] file helpers expect this
		// full path, not a bare name.
		return ctx.getFilesDir() + "/" + filename;
	}

	/**
	 * Holds the token in process memory. An empty value means the token has not been set or loaded
	 * yet in this process.
	 */
	public static String sessionAuthToken = "";

	public static void storeAuthToken(@NonNull Context ctx,
	                                  @NonNull String authToken) {
		// Updates memory first, so getAuthToken returns the new token even when the encrypted
		// write fails.
		sessionAuthToken = authToken;
		encryptAndStoreString(ctx, "auth_token.dat", authToken);
	}

	@NonNull
	public static String getAuthToken(@NonNull Context ctx) {
		// The decrypting file read only happens when memory holds no token. Its result is not put
		// back into sessionAuthToken, so every later call before storeAuthToken decrypts again.
		if (!TextUtils.isEmpty(sessionAuthToken)) {
			return sessionAuthToken;
		} else {
			return getEncryptedString(ctx, "auth_token.dat");
		}
	}

	/**
	 * Encryption failures are logged and nothing is written, so any existing file keeps its old
	 * content.
	 */
	public static void encryptAndStoreString(@NonNull Context ctx,
	                                         @NonNull String filename,
	                                         @NonNull String string) {
		byte[] encryptedData = null;
		try {
			encryptedData = encryptString(ctx, string);
		} catch (IOException | KeyChainException | CryptoInitializationException exception) {
			Log.e(TAG, "Failure when encrypting String", exception);
		}
		if (encryptedData == null) {
			return;
		}

		storeDataToFile(encryptedData, getAbsolutePath(ctx, filename));
	}

	@NonNull
	public static String getEncryptedString(@NonNull Context ctx, @NonNull String filename) {
		// Returns "" when the file is missing, when reading fails or when decryption fails or is
		// unavailable. Callers treat "" as no data.
		if (!fileExists(ctx, filename)) {
			Log.w(TAG, "The file " + filename + " does not exist so won't load it");
			return "";
		}

		byte[] dataFromFile = readDataFromFile(getAbsolutePath(ctx, filename));
		if (dataFromFile == null) {
			return "";
		}

		String data = null;
		try {
			data = decryptDataToString(ctx, dataFromFile);
		} catch (KeyChainException | CryptoInitializationException | IOException exception) {
			Log.e(TAG, "Failure when encrypting String", exception);
		}

		if (data == null) {
			return "";
		} else {
			return data;
		}
	}

	public static boolean fileExists(Context ctx, @NonNull String filename) {
		File file = new File(getAbsolutePath(ctx, filename));
		return file.exists();
	}

	@Nullable
	public static byte[] encryptString(@NonNull Context ctx, @NonNull String string)
			throws IOException, KeyChainException, CryptoInitializationException {
		// Encrypt and decrypt must use the same charset. ISO-8859-1 maps each character to one
		// byte, so the round trip preserves only text within that charset.
		return encryptBytes(ctx, string.getBytes("ISO-8859-1"));
	}

	@Nullable
	public static byte[] encryptBytes(@NonNull Context ctx, @NonNull byte[] bytes)
			throws IOException, KeyChainException, CryptoInitializationException {
		// Returns null instead of throwing when Conceal reports that it is not available.
		Crypto crypto = getCrypto(ctx);
		if (crypto == null) {
			return null;
		}

		return crypto.encrypt(bytes, getCryptoEntity());
	}

	@NonNull
	public static Entity getCryptoEntity() {
		// Conceal binds the ciphertext to this entity, so data can only be decrypted with the same
		// id that was used to encrypt it.
		return Entity.create("entity_id");
	}

	@Nullable
	public static Crypto getCrypto(@NonNull Context ctx) {
		// A new keychain is built on every call. It keeps its 256-bit key in shared preferences,
		// so each call works with the same key.
		SharedPrefsBackedKeyChain keyChain = new SharedPrefsBackedKeyChain(
				ctx, CryptoConfig.KEY_256);
		Crypto crypto = AndroidConceal.get().createDefaultCrypto(keyChain);

		// Conceal reports itself unavailable, for example when its native code cannot load.
		// Callers turn this null into a null result.
		if (!crypto.isAvailable()) {
			return null;
		}

		return crypto;
	}

	public static void storeDataToFile(@NonNull byte[] data, @NonNull String filename) {
		// Creates or overwrites the file at the given absolute path. A failed write is only
		// logged, and the caller is not told.
		try (FileOutputStream fileOutputStream
				= new FileOutputStream(filename)) {
			IOUtils.write(data, fileOutputStream);
		} catch (IOException exception) {
			Log.e(TAG, "Failure when writing file", exception);
		}
	}

	@Nullable
	public static byte[] readDataFromFile(@NonNull String filename) {
		try (FileInputStream fileInputStream
				= new FileInputStream(filename)) {
			// Reads the whole file into memory. Any IOException, including a missing file, gives
			// null.
			return IOUtils.toByteArray(fileInputStream);
		} catch (IOException exception) {
			Log.e(TAG, "Failure when reading file", exception);
			return null;
		}
	}

	@Nullable
	public static String decryptDataToString(@NonNull Context ctx,
	                                         @NonNull byte[] data)
			throws KeyChainException, CryptoInitializationException, IOException {
		byte[] decrypted = decryptDataToBytes(ctx, data);

		if (decrypted == null) {
			return null;
		}

		return new String(decrypted, "ISO-8859-1");
	}

	@Nullable
	public static byte[] decryptDataToBytes(@NonNull Context ctx,
	                                        @NonNull byte[] data)
			throws KeyChainException, CryptoInitializationException, IOException {
		Crypto crypto = getCrypto(ctx);
		if (crypto == null) {
			return null;
		}

		return crypto.decrypt(data, getCryptoEntity());
	}

	/**
	 * Not the same as the byte[] overload: a byte[] argument picks that one, and here fileName is
	 * a bare name inside the app's private files directory, opened through the application
	 * component's context.
	 */
	public static void storeDataToFile(final Object obj, final String fileName) {
		try (final FileOutputStream fos = AlphaGuideApplication.Companion.getApplicationComponent().applicationContext().openFileOutput(fileName, Context.MODE_PRIVATE);
		     final ObjectOutputStream out = new ObjectOutputStream(fos)) {
			out.writeObject(obj);
			// Forces the written object onto storage before the streams close.
			fos.getFD().sync();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Nullable
	public static Object readObjectFromFile(@NonNull Context applicationContext, final String filename) {
		Object object = null;
		try (final FileInputStream fis = applicationContext.getApplicationContext().
				openFileInput(filename);
		     final ObjectInputStream is = new ObjectInputStream(fis)) {
			object = is.readObject();
		} catch (ClassNotFoundException | IOException e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Users in demo mode are always handled as being logged in.
	 *
	 * @param applicationContext
	 * @return {@code true} if the user is logged in, {@code false} otherwise
	 */
	public static boolean isLoggedIn(@NonNull Context applicationContext) {
		// Demo mode is checked first, so a logged-out user in demo mode still counts as logged in.
		if (SettingsUtils.isDemoMode(applicationContext)) {
			return true;
		}
		return getPersistentDataBoolean(applicationContext, SHARED_PREFERENCES_KEY_LOGGED_IN);
	}

	/////////////////////////////////////////////
	// MyAlphabet handling
	/////////////////////////////////////////////

	public static MyAlphabetModel sMyAlphabet = null;


	/**
	 * Always clears the in-memory model and the valid flag. The encrypted cache file is deleted
	 * only when deleteFromCache is true, so with false it can still be restored by
	 * loadMyAlphabetDataCache.
	 */
	public static void invalidateMyAlphabet(@NonNull Context applicationContext, boolean deleteFromCache) {
		storePersistentData(applicationContext, SHARED_PREFERENCES_KEY_MY_ALPHABET_VALID_DATA, false);
		sMyAlphabet = null;

		if (deleteFromCache) {
			applicationContext.deleteFile("myalphabetcache.dat");
		}
	}

	@Nullable
	public static MyAlphabetModel getMyAlphabetData() {
		return sMyAlphabet;
	}

	public static void setMyAlphabetData(@NonNull Context applicationContext, @Nullable MyAlphabetModel model) {
		sMyAlphabet = model;
		// A null model only clears memory. The valid flag and the cache file are left as they
		// were.
		if (sMyAlphabet != null) {
			cacheContractData(applicationContext, model);
			storePersistentData(applicationContext, SHARED_PREFERENCES_KEY_MY_ALPHABET_VALID_DATA, true);
		}
	}

	public static void cacheContractData(@NonNull Context applicationContext, @NonNull MyAlphabetModel data) {
		// The old cache is deleted before writing, so if encryption fails, no cache file remains
		// rather than a stale one.
		applicationContext.deleteFile("myalphabetcache.dat");
		String model = new Gson().toJson(data);

		encryptAndStoreString(applicationContext, "myalphabetcache.dat", model);
	}

	public static void loadMyAlphabetDataCache(@NonNull Context applicationContext) {
		// This only fills sMyAlphabet. It does not set the valid-data flag, and when no cache can
		// be read, the current in-memory value is left unchanged.
		String jsonModel = getEncryptedString(applicationContext, "myalphabetcache.dat");
		if (!jsonModel.isEmpty()) {
			sMyAlphabet = new Gson().fromJson(jsonModel, MyAlphabetModel.class);
		}
	}

	////////////////////////////////////
	// Debug
	//

	public static void setImInSanFrancisco(@NonNull Context ctx, boolean isInSanFrancisco) {
		storePersistentData(ctx, "imInSanFrancisco", isInSanFrancisco);
	}

	/**
	 * Reads the flag written by setImInSanFrancisco, defaulting to false.
	 */
	public static boolean getImInMunich(@NonNull Context ctx) {
		return ctx.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_NAME,
				Context.MODE_PRIVATE).getBoolean("imInSanFrancisco", false);
	}

	public static void setImAFakeUser(@NonNull Context ctx, boolean isFake) {
		storePersistentData(ctx, "imAFakeUser", isFake);
	}

	public static boolean getImAFakeUser(@NonNull Context ctx) {
		return ctx.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_NAME,
				Context.MODE_PRIVATE).getBoolean("imAFakeUser", false);
	}

	/**
	 * Deletes each contract car from the local car repository by registration number. It does
	 * nothing when no contract data is in memory, so it depends on sMyAlphabet still being set.
	 */
	public static void removeAllContractCarsFromGarage(@NonNull Context ctx) {
		MyAlphabetModel alphabetModel = getMyAlphabetData();
		if (alphabetModel != null && alphabetModel.getContracts() != null) {
			for (MyAlphabetModel.Contract contract : alphabetModel.getContracts()) {
				if (contract.getCars() != null) {
					for (MyAlphabetModel.Car aladinCar : contract.getCars()) {
						String fin = aladinCar.getRegistrationNumber();
						CarsRepository carsRepository = CarsRepository.Companion.getCarsRepoInstance(ctx);
						carsRepository.deleteCar(fin);
					}
				}
			}
		}
	}

	/**
	 * Everything regarding {@link DamageReportModel}.
	 *
	 * @return {@link Observable<DamageReportModel>}.
	 */

	public static Observable<DamageReportModel> getDamageReportModelFromDisk(final String market,
	                                                                         final boolean expired) {
		// The Realm query runs when the Observable is subscribed, on the subscribing thread. It
		// emits at most one model and then completes.
		return Observable.create(emitter -> {
			try {
				// A subscriber that has already disposed gets no emission, and no Realm instance
				// is opened for it.
				if (!emitter.isDisposed()) {
					final Realm realm = Realm.getDefaultInstance();
					try {
						RealmQuery<DamageReportModel> allModelsForMarket = realm.where(DamageReportModel.class).equalTo("market", market);
						// With expired set to false, only models saved in the last 15 minutes
						// match. For example, a model saved 20 minutes ago is skipped, and the
						// network is tried next. With true, any model for the market matches.
						DamageReportModel model = (expired ?
								allModelsForMarket :
								allModelsForMarket.greaterThan("timestamp",
										new Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(15))
								)
						).findFirst();

						if (model == null) {
							emitter.onComplete();
						} else {
							// The model is copied out of Realm because the realm is closed in the
							// finally block, and managed objects cannot be used after that.
							emitter.onNext(realm.copyFromRealm(model));
							emitter.onComplete();
						}
					} finally {
						realm.close();
					}
				}
			} catch (Exception e) {
				// Any failure, including Realm errors, reaches the subscriber as onError rather
				// than being thrown.
				emitter.onError(e);
			}
		});
	}

	public static Observable<DamageReportModel> getDamageReportModelFromNetwork(final String market) {
		// Fetches the report through the injected service and tags it with the market, so the disk
		// queries can find it by that market later.
		return new DamageReportHelper(aladinService2Lazy.getValue())
				.getDamageReport()
				.toObservable()
				.compose(RxUtils.applySchedulers())
				.flatMap(value -> {
					// A missing response or body completes without emitting, which lets
					// getDamageReportModel fall through to the expired disk copy.
					if (value != null && value.body() != null) {
						DamageReportModel model = value.body();
						model.realmSet$market(market);
						// Only a model that is not yet managed by Realm gets a timestamp and is
						// written to Realm. That timestamp is what the 15-minute disk query
						// filters on.
						if (!model.isManaged()) {
							Realm realm = Realm.getDefaultInstance();
							try {
								realm.beginTransaction();
								model.realmSet$timestamp(new Date());
								realm.copyToRealmOrUpdate(model);
								realm.commitTransaction();
							} finally {
								// If copyToRealmOrUpdate or the commit throws, the open
								// transaction is cancelled before the realm is closed.
								if (realm.isInTransaction()) {
									realm.cancelTransaction();
								}
								realm.close();
							}
						}
						return Observable.just(model);
					} else {
						return Observable.<DamageReportModel>empty();
					}
				});
	}

	public static Observable<DamageReportModel> getDamageReportModel() {
		String tag = AladinApiClient.getCurrentMarketIdentifier();
		// concat subscribes to each source only after the one before it completes, and
		// firstElement stops at the first model. So the network is only called when no fresh disk
		// copy exists, and an older disk copy is used only when the network emits nothing.
		return Observable.concat(
				getDamageReportModelFromDisk(tag, false),
				getDamageReportModelFromNetwork(tag),
				getDamageReportModelFromDisk(tag, true)
		).firstElement().toObservable();
	}

	////////////////////////////////////
	// App Shortcuts
	public static void refreshShortcuts(@NonNull Context context) {
		// setDynamicShortcuts replaces the whole set of dynamic shortcuts each time, so this
		// always rebuilds the full list from the current market.
		ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

		Market market = SettingsUtils.getMarket(context);
		ShortcutInfo hotline = getHotlineShortcut(context);
		// Only these three markets get the ride registration shortcut, placed before the hotline.
		// Every other market gets just the hotline.
		if (market == Market.NL || market == Market.GB || market == Market.SE) {
			shortcutManager.setDynamicShortcuts(Arrays.asList(getRideRegistrationShortcut(context), hotline));
		} else {
			shortcutManager.setDynamicShortcuts(Collections.singletonList(hotline));
		}
	}

	public static ShortcutInfo getRideRegistrationShortcut(Context context) {
		// The ride state picks both the label ("end" or "new" ride) and the boolean extra that
		// Main2Activity receives.
		boolean rideOngoing = getRideOngoing(context);
		String shortLabel = rideOngoing ?
				context.getString(R.string.rideregistration_endride_title) :
				context.getString(R.string.rideregistration_newride_title);

		Intent shortcutIntent = new Intent(context, Main2Activity.class)
				.setAction(Intent.ACTION_MAIN)
				.putExtra(SHORTCUT_INTENT_ONGOING_RIDE, rideOngoing);

		// The fixed id "ride" means each refresh replaces the same shortcut instead of adding
		// another one.
		return new ShortcutInfo.Builder(context, "ride")
				.setShortLabel(shortLabel)
				.setIcon(Icon.createWithResource(context, R.drawable.shortcut_rr))
				.setIntent(shortcutIntent)
				.build();
	}

	public static ShortcutInfo getHotlineShortcut(Context context) {
		Intent shortcutIntent = new Intent(context, Main2Activity.class)
				.setAction(Intent.ACTION_MAIN)
				.putExtra(SHORTCUT_INTENT_CALL_ALPHABET, SHORTCUT_INTENT_CALL_ALPHABET);

		// The extra's key and value are the same constant, and its id matches them.
		return new ShortcutInfo.Builder(context, SHORTCUT_INTENT_CALL_ALPHABET)
				.setShortLabel("Call Alphabet")
				.setIcon(Icon.createWithResource(context, R.drawable.shortcut_hotline))
				.setIntent(shortcutIntent)
				.build();
	}

	/**
	 * Returns the stored market selection.
	 *
	 * @param context
	 * @return the market for the stored country code
	 */
	@NonNull
	public static Market getMarket(@NonNull Context context) {
		// When no market is stored, this passes an empty string to Market.get. Use
		// getMarketNullable to tell that case apart.
		return Market.get(getPersistentDataString(context, "market"));
	}

	/**
	 * Returns the stored market selection.
	 *
	 * @param context
	 * @return the market for the stored country code or null if nothing has been set yet
	 */
	@Nullable
	public static Market getMarketNullable(@NonNull Context context) {
		String market = getPersistentDataString(context, "market");
		Log.i("Settings", "get market " + market);
		if (market.isEmpty()) {
			return null;
		}

		return Market.get(market);
	}

	/**
	 * Stores the market selection, updates the API client market, clears the GDPR texts
	 * and refreshes the app shortcuts.
	 *
	 * @param context
	 * @param market
	 */
	public static void setMarket(@NonNull Context context, @NonNull Market market) {
		// The market must be stored before refreshShortcuts runs, because the shortcuts read it
		// back through getMarket.
		String countryCode = market.getCode();
		Log.i("Settings", "set market " + countryCode);
		storePersistentData(context, "market", countryCode);
		AladinApiClient.setAladinServiceMarket(countryCode);
		// Removes the saved GDPR texts, so getGDPRTexts returns null until they are saved again.
		SettingsUtils.clearGDPRTexts(context);
		refreshShortcuts(context);
	}

	/**
	 * Check if given market has a contract info backend API
	 *
	 * @param context
	 * @return true if the market is in the list in string resources
	 */
	public static boolean hasMarketContractInfo(@NonNull Context context) {
		// Checks the current market's code against a string-array resource. An empty or unset
		// market is matched by whatever code Market.get returns for it.
		return Arrays.asList(context.getResources().getStringArray(R.array.markets_with_contract_info))
				.contains(getMarket(context).getCode());
	}

	/**
	 * Check if given market has a rideregistration backend API
	 *
	 * @param context
	 * @return true if the market is in the list in string resources
	 */
	public static boolean hasMarketRideRegistration(@NonNull Context context) {
		return Arrays.asList(context.getResources().getStringArray(R.array.markets_with_ride_registration))
				.contains(getMarket(context).getCode());
	}

	/**
	 * Stores whether the user is a drivers journal handler.
	 *
	 * @param context
	 * @param handler
	 */
	public static void setDriversJournalHandler(@NonNull Context context, boolean handler) {
		storePersistentData(context, "driversJournalHandler", handler);
	}

	/**
	 * Returns whether the user is a drivers journal handler.
	 *
	 * @param context
	 * @return the stored flag, {@code false} if nothing has been set yet
	 */
	public static boolean getDriversJournalHandler(@NonNull Context context) {
		return getPersistentDataBoolean(context, "driversJournalHandler");
	}

	/**
	 * Get device language
	 *
	 * @return 2 letter string representing the language of the device
	 */
	@NonNull
	public static String getDeviceLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * Get extended device language and country code
	 *
	 * @return string representing language-COUNTRY of the device
	 */
	@NonNull
	public static String getExtendedDeviceLanguage() {
		// For example, an English device set to the US gives "en-US". The country part can be
		// empty when the default locale has none, which gives "en-".
		return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
	}

	/**
	 * Get the country name localized by the current locale
	 *
	 * @param context
	 * @param language the language used by requested country locale
	 * @param country  the requested country name that needs to be localized
	 * @return the country name in device's language and localized
	 */
	@NonNull
	public static String getDisplayCountry(@NonNull Context context, @NonNull String language, @NonNull String country) {
		Locale currentLocale = SettingsUtils.getCurrentLocale(context);
		// The country is named in the current locale's language. For example, the code "SE" on a
		// German-language device gives the German name for Sweden.
		return new Locale(language, country).getDisplayCountry(currentLocale);
	}

	/**
	 * Get the current mixed language and country locale
	 * Get current country code from storage and the devices' language
	 *
	 * @param context
	 */
	@NonNull
	public static Locale getCurrentLocale(@NonNull Context context) {
		String language = SettingsUtils.getDeviceLanguage();
		String country = SettingsUtils.getMarket(context).getCode();
		// Mixes the device language with the stored market code as the country, not the device's
		// own country.
		return new Locale(language, country);
	}

	/**
	 * Translate a list of country codes into names in the same order, the translated names overwrite the names list,
	 * then both lists are sorted by name
	 *
	 * @param context
	 * @param marketcodelist
	 * @param marketnamelist
	 */
	public static void translateCountries(@NonNull Context context,
	                                      @NonNull String marketcodelist[],
	                                      @NonNull String marketnamelist[]) {
		// Only the first min(lengths) names are replaced, and the same bound limits the sort.
		int listlength = Math.min(marketcodelist.length, marketnamelist.length);

		for (int inc = 0; inc < listlength; inc++) {
			marketnamelist[inc] = SettingsUtils.getDisplayCountry(context, SettingsUtils.getDeviceLanguage(), marketcodelist[inc]);
		}
		sortCountries(marketcodelist, marketnamelist);
	}

	public static void sortCountries(String marketcodelist[], String marketnamelist[]) {
		int listlength = Math.min(marketcodelist.length, marketnamelist.length);

		// Keyed by code, so each name stays paired with its code while the entries are ordered by
		// name.
		Map<String, String> map = new LinkedHashMap<>();
		for (int inc = 0; inc < listlength; inc++) {
			map.put(marketcodelist[inc], marketnamelist[inc]);
		}

		List<Map.Entry<String, String>> list = new ArrayList<>(map.entrySet());
		// Sorts by String.compareTo on the translated names, which orders by character code and
		// treats upper and lower case differently.
		Collections.sort(list, (o1, o2) -> o1.getValue().compareTo(o2.getValue()));

		// Both arrays are rewritten in place, so the caller sees them in the new order.
		for (int inc = 0; inc < listlength; inc++) {
			marketcodelist[inc] = list.get(inc).getKey();
			marketnamelist[inc] = list.get(inc).getValue();
		}
	}

	/**
	 * Returns the distance unit to be used, considering the app's current market.
	 *
	 * @param context
	 * @param count
	 */
	public static String getDistanceUnit(@NonNull Context context, int count) {
		String unit = DistanceUnit.DISTANCE_UNIT_KM.getValue();

		Market market = getMarket(context);
		if (market == Market.GB) {
			// Only the GB market uses miles: a count of 1 gives "mile", and any other count,
			// including 0, gives "miles". Every other market gets "km" whatever the count.
			unit = count == 1 ? DistanceUnit.DISTANCE_UNIT_MILES.getValue() :
					DistanceUnit.DISTANCE_UNIT_MILES.getValue() + "s";
		}
		return unit;
	}

	@NonNull
	public static ConsentModel getConsentModel(@NonNull Context c) {
		// Returns a new default model when nothing is stored.
		if (!hasPersistentData(c, "consentModel")) {
			return new ConsentModel();
		}
		String json = getPersistentDataString(c, "consentModel");
		ConsentModel consentModel = null;
		try {
			consentModel = new Gson().fromJson(json, ConsentModel.class);
		} catch (JsonSyntaxException e) {
			Log.w(TAG, "Error parsing object from sharedpreferences", e);
		}
		// Gson returns null for an empty string, and parse errors are caught above. Both cases
		// fall back to a new default model, so the result is never null.
		return consentModel != null ? consentModel : new ConsentModel();
	}

	public static void saveConsentModel(@NonNull Context c, @NonNull ConsentModel consentModel) {
		String json = new Gson().toJson(consentModel);
		storePersistentData(c, "consentModel", json);
	}

	public static List<GDPRItem> getGDPRTexts(@NonNull Context c) {
		if (hasPersistentData(c, "gdprTexts")) {
			try {
				// Returns a fixed-size list backed by the parsed array, so callers cannot add or
				// remove items.
				return Arrays.asList(new Gson().fromJson(getPersistentDataString(c, "gdprTexts"), GDPRItem[].class));
			} catch (JsonSyntaxException e) {
				// unparsable texts are treated as missing
			}
		}
		// A null result means the texts are missing or could not be parsed, for example after
		// setMarket cleared them.
		return null;
	}

	public static void saveGDPRTexts(Context c, List<GDPRItem> gdprItems) {
		String json = new Gson().toJson(gdprItems);
		SettingsUtils.storePersistentData(c, "gdprTexts", json);
		// Records the save time, which getGDPRTextAge measures the age from.
		SettingsUtils.saveGDPRTextAge(c);
	}

	public static long getGDPRTextAge(Context c) {
		long dlDate = SettingsUtils.getPersistentDataLong(c, "gdpr_dl_time");
		// Age in milliseconds since the last save. With no save recorded, the -1 default makes the
		// result the current time itself, an age measured from the epoch that is far larger than
		// any real age.
		return dlDate == -1 ? System.currentTimeMillis() : System.currentTimeMillis() - dlDate;
	}

	public static void saveGDPRTextAge(Context c) {
		SettingsUtils.storePersistentData(c, "gdpr_dl_time", System.currentTimeMillis());
	}

	public static void clearGDPRTexts(Context c) {
		SettingsUtils.clearPersistentData(c, "gdprTexts");
	}

	public static boolean isDemoMode(@NonNull Context context) {
		return getPersistentDataBoolean(context, "demoMode");
	}

	public static void setDemoMode(@NonNull Context context, boolean demoMode) {
		storePersistentData(context, "demoMode", demoMode);
		// Stores the flag first, then switches the API client's mode and credentials to match.
		AladinApiClient.setDemoMode(demoMode);
		AladinApiClient.updateCredentials(demoMode);
	}

	public static void setShowDemoMode(@NonNull Context context) {
		storePersistentData(context, "show_demo_mode", true);

	}

	public static boolean getShowDemoMode(@NonNull Context context) {
		return getPersistentDataBoolean(context, "show_demo_mode");
	}

	public static boolean setCarInsuranceCardExpiryDate(@NonNull Context context, String expiryDate) {
		return setInsuranceCardExpiryDate(context,
				"car_imic_expiry_date",
				expiryDate
		);
	}

	public static boolean setCaravanInsuranceCardExpiryDate(@NonNull Context context, String expiryDate) {
		return setInsuranceCardExpiryDate(context,
				"caravan_imic_expiry_date",
				expiryDate
		);
	}

	/**
	 * expiryDate must be a decimal count of seconds. It is stored as milliseconds, so "1000" is
	 * stored as 1000000. Text that is not a number returns false and stores nothing.
	 */
	public static boolean setInsuranceCardExpiryDate(@NonNull Context context, @NonNull String key, @NonNull String expiryDate) {
		long expiryTimestamp = 0L;

		try {
			expiryTimestamp = Long.parseLong(expiryDate);
		} catch (NumberFormatException exception) {
			return false;
		}

		storePersistentData(context, key, expiryTimestamp * 1000);
		return true;
	}

	public static boolean hasCarInsuranceCardExpired(@NonNull Context context) {
		return hasExpired(context, "car_imic_expiry_date");
	}

	public static boolean hasCaravanInsuranceCardExpired(@NonNull Context context) {
		return hasExpired(context, "caravan_imic_expiry_date");
	}

	public static boolean hasExpired(@NonNull Context context, @NonNull String key) {
		long expiryDate = getPersistentDataLong(context, key);
		// 30 days written out: 30 × 24 × 60 × 60 × 1000 = 2592000000 ms. The trailing L keeps the
		// product from overflowing an int.
		long oneMonthInMilliSeconds = 30 * 24 * 60 * 60 * 1000L;
		// A card counts as expired from 30 days before its date. For example, an expiry of
		// 5000000000 ms is reported as expired once the current time passes 2408000000 ms.
		long expiryMonth = expiryDate - oneMonthInMilliSeconds;

		// -1 means no expiry date has been stored
		return expiryDate != -1 && expiryMonth < System.currentTimeMillis();
	}

	public static long getCarInsuranceExpiryDate(@NonNull Context context) {
		return getPersistentDataLong(context, "car_imic_expiry_date");
	}

	public static String getCarInsuranceFileName(@NonNull Context context) {
		return getPersistentDataString(context, "car_imic_filename");
	}

	public static void setCarInsuranceFileName(@NonNull Context context, @Nullable String filename) {
		// A null name removes the key, so getCarInsuranceFileName returns "" afterwards.
		if (filename == null) {
			clearPersistentData(context, "car_imic_filename");
		} else {
			storePersistentData(context, "car_imic_filename", filename);
		}
	}

	public static long getCaravanInsuranceExpiryDate(@NonNull Context context) {
		return getPersistentDataLong(context, "caravan_imic_expiry_date");
	}

	public static String getCaravanInsuranceFileName(@NonNull Context context) {
		return getPersistentDataString(context, "caravan_imic_filename");
	}

	public static void setCaravanInsuranceFileName(@NonNull Context context, @Nullable String filename) {
		if (filename == null) {
			clearPersistentData(context, "caravan_imic_filename");
		} else {
			storePersistentData(context, "caravan_imic_filename", filename);
		}
	}

	/**
	 * Clears cached insurance, end of term and market data.
	 *
	 * @param context
	 */
	public static void clearCachedData(@NonNull Context context) {
		// Clears insurance data, then end-of-term data, then the market. After this,
		// getMarketNullable returns null.
		clearInsuranceData(context);
		clearEndOfTermData(context);
		clearMarketData(context);
	}

	public static void clearMarketData(Context context) {
		clearPersistentData(context, "market");
	}

	/**
	 * Cancels the insurance alarms, clears the insurance expiry dates
	 * and deletes the local insurance card directory.
	 *
	 * @param context
	 */
	public static void clearInsuranceData(@NonNull Context context) {
		// Cancels the scheduled insurance alarms before the expiry dates they are based on are
		// removed.
		NotificationBootReceiver.cancelAlarms(context);
		clearPersistentData(context, "car_imic_expiry_date");
		clearPersistentData(context, "caravan_imic_expiry_date");
		File f = new File(context.getFilesDir(), "/imic/");
		try {
			org.apache.commons.io.FileUtils.deleteDirectory(f);
		} catch (IOException exception) {
			Log.e(TAG, "IMIC directory deletion failed.");
		}
	}

	public static void clearEndOfTermData(@NonNull Context context) {
		// End-of-term data is kept in its own preferences file, so this clear leaves the main
		// settings file untouched.
		SharedPreferences shP = context.getSharedPreferences("endOfTerm", Context.MODE_PRIVATE);
		shP.edit().clear().apply();
	}

	/**
	 * Hosts of the QR verification servers.
	 */
	public static Set<String> getQRVerificationServers() {
		// Builds and returns a new mutable set of four hosts on each call, so changes a caller
		// makes do not affect later calls.
		final Set<String> loc = new HashSet<>();
		loc.add("qr-i.service.example");
		loc.add("qr-t2.service.example");
		loc.add("qr-i2.service.example");
		loc.add("qr.service.example");

		return loc;
	}

	/**
	 * False until setHasShownLicenseCheckInfo has been called. No method shown here resets it.
	 */
	public static boolean hasShownLicenseCheckInfo(Context context) {
		return getPersistentDataBoolean(context, "licenseCheckInfoShown");
	}

	public static void setHasShownLicenseCheckInfo(Context context) {
		storePersistentData(context, "licenseCheckInfoShown", true);
	}
}
