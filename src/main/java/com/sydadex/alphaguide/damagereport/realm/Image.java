/*
 * Realm model for one photo attached to a report, keyed by a long primary key and carrying a
 * media-store id, a required description, an extra text field and optional raw JPEG bytes.
 */
package com.sydadex.alphaguide.damagereport.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import lombok.Getter;
import lombok.Setter;

public class Image extends RealmObject {
    public Image() {
    }

    @Getter
    @Setter
    public int selectedIndex;

    @Getter
    @Setter
    public int type;

    // unique id
    @Setter
    @Getter
    @PrimaryKey
    public long id;

    // MediaStoreId
    @Setter
    @Getter
    public long androidMediaId;

    @Getter
    @Setter
    @Required
    public String description;

    @Getter
    @Setter
    public String ubenchText;

    @Getter
    @Setter
    public byte[] JPEGImageData;
}
