// Stand-in for the accessor interface Realm's annotation processor generates for
// DamageReportModel, written for this build: realmGet$/realmSet$ for each of its stored fields.
package io.realm;

import java.util.Date;

public interface com_sydadex_alphaguide_damagereport_backend_DamageReportModelRealmProxyInterface {
    String realmGet$market();

    void realmSet$market(String value);

    Date realmGet$timestamp();

    void realmSet$timestamp(Date value);

    RealmList realmGet$fields();

    void realmSet$fields(RealmList value);
}
