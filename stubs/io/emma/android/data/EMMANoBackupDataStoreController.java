// Stand-in for the EMMA SDK's no-backup data store (the SDK is not served by any registry; the first
// commit holds only part of it): what must not come back with a restored backup (the install date,
// whether the install attribution was sent), in preferences of their own.
package io.emma.android.data;

import android.content.Context;
import android.content.SharedPreferences;

public class EMMANoBackupDataStoreController {

    private final SharedPreferences preferences;

    public EMMANoBackupDataStoreController(Context context) {
        this.preferences = context.getSharedPreferences("emma_no_backup_store", Context.MODE_PRIVATE);
    }

    public void applyInstallAttributionAsSent() {
        preferences.edit().putBoolean("install_attribution_sent", true).apply();
    }

    public boolean isInstallAttributionSent() {
        return preferences.getBoolean("install_attribution_sent", false);
    }

    public void applyInstallDate(String installDate) {
        preferences.edit().putString("install_date", installDate).apply();
    }

    public String installDate() {
        return preferences.getString("install_date", null);
    }
}
