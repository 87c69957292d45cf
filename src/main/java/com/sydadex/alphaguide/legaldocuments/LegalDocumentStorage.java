/*
 * Persists legal document bundles. Each document's version number goes as a string into the
 * "AladinPreferences" shared preferences, and each document's content goes to a file through
 * SettingsUtils. getStoredLegalDocuments rebuilds a LegalBundleModel from both stores and throws
 * if either version is absent, so callers should check the version getters first. Clearing removes
 * only the version entries and leaves the content files, but without versions the stored bundle
 * can no longer be read.
 */
package com.sydadex.alphaguide.legaldocuments;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.aladinservice.model.LegalBundleModel;
import com.sydadex.alphaguide.aladinservice.model.LegalDocumentModel;
import com.sydadex.alphaguide.utils.SettingsUtils;

import java.util.List;

public class LegalDocumentStorage {

    public static final String TAG = "LegalDocumentStorage";
    public final Context context;

    public LegalDocumentStorage(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Stores the given {@link LegalBundleModel} in persistent app
     * storage.
     *
     * @param model A {@link LegalBundleModel} to store.
     * @return <code>true</code> if both document versions could be stored
     * successfully, <code>false</code> otherwise.
     */
    public boolean storeLegalDocuments(final LegalBundleModel model) {
        Log.i(TAG, "storeLegalDocuments: " + model.toString());

        // Only the two version writes decide the return value; the results of the file writes
        // below are not checked.
        boolean privacyStored = storeVersionAsString("privacyPolicyVersionString", model.getPrivacyPolicyHash());
        boolean termsStored = storeVersionAsString("termsAndConditionsVersionString", model.getTermsAndConditionsHash());
        SettingsUtils.storeDataToFile(model.getTermsAndConditions(), "termsAndConditions");
        SettingsUtils.storeDataToFile(model.getPrivacyPolicy(), "privacyPolicy");

        if (privacyStored && termsStored) {
            return true;
        }
        Log.e(TAG, "storeLegalDocuments: error storing. privacy: " + privacyStored + ",  terms: " + termsStored);
        return false;
    }

    @NonNull
    public LegalBundleModel getStoredLegalDocuments() {
        Integer privacyVersion = getVersion("privacyPolicyVersionString");
        Integer termsAndConditionsVersion = getVersion("termsAndConditionsVersionString");

        if (privacyVersion == null || termsAndConditionsVersion == null) {
            // Throws instead of returning null, in keeping with the NonNull annotation.
            throw new IllegalStateException("No versions stored for legal documents");
        }

        // Either list may still be null here if its file is missing or holds an object of another
        // type.
        List<LegalDocumentModel> privacyPolicy = readFile("privacyPolicy");
        List<LegalDocumentModel> termsAndConditions = readFile("termsAndConditions");

        return new LegalBundleModel(privacyVersion, privacyPolicy, termsAndConditionsVersion, termsAndConditions);
    }

    /**
     * Clears the stored legal document versions from persistent app storage.
     */
    public void clearStoredLegalDocuments() {
        Log.w(TAG, "clearStoredLegalDocuments");
        SettingsUtils.clearPersistentData(this.context, "privacyPolicyVersionString");
        SettingsUtils.clearPersistentData(this.context, "termsAndConditionsVersionString");
    }

    @Nullable
    public Integer getPrivacyPolicyVersion() {
        return getVersion("privacyPolicyVersionString");
    }

    @Nullable
    public Integer getTermsAndConditionsVersion() {
        return getVersion("termsAndConditionsVersionString");
    }

    /**
     * commit() writes synchronously and returns whether the write succeeded, and that is the value
     * passed back. For example, a value of 3 is stored as the string "3".
     */
    public final boolean storeVersionAsString(String key, int value) {
        // Uses the application context, whereas getVersion uses the given context; shared
        // preferences are looked up by name per app, so both reach the same file.
        SharedPreferences prefs = this.context.getApplicationContext().getSharedPreferences("AladinPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, Integer.toString(value));
        return editor.commit();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public final List<LegalDocumentModel> readFile(String fileName) {
        Object object = SettingsUtils.readObjectFromFile(this.context, fileName);
        if (object != null) {
            try {
                // Because of generic erasure, this cast checks only that the object is a List;
                // wrong element types pass here and fail later, when an element is used.
                return (List<LegalDocumentModel>) object;
            } catch (ClassCastException castException) {
                Log.e(TAG, "Object read from file could not be cast. Wanted List<LegalDocumentModel>, but got " + object.getClass().getName());
                return null;
            }
        } else {
            return null;
        }
    }

    @Nullable
    public final Integer getVersion(String key) {
        Integer value;
        SharedPreferences prefs = this.context.getSharedPreferences("AladinPreferences", Context.MODE_PRIVATE);
        // A missing key yields null, and parseInt(null) throws NumberFormatException. So an absent
        // or non-numeric value returns null, while "7" returns 7.
        String valueString = prefs.getString(key, null);
        try {
            value = Integer.parseInt(valueString);
            return value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
