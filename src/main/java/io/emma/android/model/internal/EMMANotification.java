package io.emma.android.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.emma.android.model.EMMAPushActionButton;
import io.emma.android.utils.EMMALog;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base EMMA Notification payload.
 * <p>
 *     This object represents the data of a push notification and is created via the {@link Builder}.
 * </p>
 */
public class EMMANotification implements Parcelable {
    private String id;
    private String url;
    private String message;
    private String productId;
    private String picture;
    private String sound;
    private String rawParams;
    private Class<?> clazzToIntent;
    @DrawableRes
    private int iconResource;
    private int notificationColor;
    private String notificationChannelId;
    private String notificationChannelName;

    private String rawActionButtons;
    // Random identifier generated when the builder is created.
    private int systemId;
    private String title;

    /**
     * Unique identifier of customer notification
     *
     * @return String
     */
    public String getId() {
        return id;
    }

    /**
     * Link of the notification
     *
     * @return String
     */
    public String getUrl() {
        return url;
    }

    /**
     * Push notification message
     *
     * @return String notification message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Product id of the notification
     *
     * @return String product id
     */
    public String getProductId() {
        return productId;
    }

    /**
     * Picture for the push notification
     *
     * @return String picture url
     */
    public String getPicture() {
        return picture;
    }

    /**
     * Sound of the notification
     *
     * @return String sound file name
     */
    public String getSound() {
        return sound;
    }

    /**
     * Retrieves the raw custom-params of this campaign as a String
     *
     * @return String
     */
    public String getRawParams() {
        return rawParams;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Retrieves notification parameters.
     * Parameters can be passed from push notification to the app.
     *
     * @return Parameters as a Map (key/value), or null if empty or invalid
     */
    public Map<String, String> getParams() {
        // Returns null for a missing or empty payload, and for JSON that does not parse (after
        // logging). A new map is parsed on every call.
        if (rawParams == null || rawParams.isEmpty())
            return null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            return gson.fromJson(rawParams, type);
        } catch (JsonSyntaxException e) {
            EMMALog.e(e);
        }
        return null;
    }

    /**
     * Retrieves the action buttons list.
     *
     * @return a list of buttons
     */
    public List<EMMAPushActionButton> getActionButtons() {
        // Parses rawActionButtons again on every call, so repeated index lookups each reparse the
        // JSON.
        return EMMAPushActionButton.parse(rawActionButtons);
    }

    /**
     * Gets the raw action buttons string
     *
     * @return rawActionButtons original JSON payload to string
     */
    public String getRawActionButtons() {
        return rawActionButtons;
    }

    /**
     * Gets the system generated numeric identifier for this notification
     *
     * @return int
     */
    public int getSystemId() {
        return systemId;
    }

    /**
     * Gets the unique system tag for this notification
     *
     * @return String
     */
    public String getSystemTag() {
        // concat throws NullPointerException if id is null, so id must be set for notifications
        // that need a tag. For example, id "42" gives "emma-42".
        return "emma-".concat(id);
    }

    /**
     * Gets the action button for the given index id.
     * If nothing is found null is returned.
     *
     * @param index id
     * @return EMMAPushActionButton
     */
    @Nullable
    public EMMAPushActionButton getActionButtonAtIndex(int index) {
        List<EMMAPushActionButton> actionButtons = getActionButtons();
        // Negative or past-the-end indexes return null instead of throwing.
        if (index < 0 || index >= actionButtons.size()) // Avoids the IndexOutOfBoundsException
            return null;
        return actionButtons.get(index);
    }


    public int getIconResource() {
        return iconResource;
    }

    /**
     * Gets the notification color
     *
     * @return int
     */
    @DrawableRes
    public int getNotificationColor() {
        return notificationColor;
    }

    public String getNotificationChannelId() {
        return notificationChannelId;
    }

    public String getNotificationChannelName() {
        return notificationChannelName;
    }

    /**
     * Get the notification title
     *
     * @return title string
     */
    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(final Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly.
        // iconResource, notificationColor and the channel id and name are not written, so a copy
        // rebuilt from a parcel has 0 or null for them.
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeString(this.message);
        dest.writeString(this.productId);
        dest.writeString(this.picture);
        dest.writeString(this.sound);
        // Class is Serializable, so the activity class goes through as a serialized object, and a
        // null value reads back as null.
        dest.writeSerializable(this.clazzToIntent);
        dest.writeString(this.rawParams);
        dest.writeString(this.rawActionButtons);
        dest.writeInt(this.systemId);
        dest.writeString(this.title);
    }

    public Class<?> getActivityToExecute() {
        return this.clazzToIntent;
    }

    /**
     * Creates an {@link EMMANotification} from a {@link Parcel}.
     * <p>
     *     This is the constructor internally called when the {@link #CREATOR} is being used
     * </p>
     *
     * @param in - The parcel to be converted.
     */
    private EMMANotification(Parcel in) {
        // Reads must follow writeToParcel field for field, including the serializable class
        // between sound and rawParams, or every later value shifts.
        this.id = in.readString();
        this.url = in.readString();
        this.message = in.readString();
        this.productId = in.readString();
        this.picture = in.readString();
        this.sound = in.readString();
        this.clazzToIntent = (Class<?>) in.readSerializable();
        this.rawParams = in.readString();
        this.rawActionButtons = in.readString();
        this.systemId = in.readInt();
        this.title = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<EMMANotification> CREATOR = new Creator<EMMANotification>() {
        @Override
        public EMMANotification createFromParcel(Parcel source) {
            return new EMMANotification(source);
        }

        @Override
        public EMMANotification[] newArray(int size) {
            return new EMMANotification[size];
        }
    };

    /**
     * Creates an {@link EMMANotification} from the values of the given {@link Builder}.
     */
    private EMMANotification(final Builder builder) {
        this.id = builder.id;
        this.url = builder.url;
        this.message = builder.message;
        this.productId = builder.productId;
        this.picture = builder.picture;
        this.sound = builder.sound;
        this.rawParams = builder.rawParams;
        this.rawActionButtons = builder.rawActionButtons;
        this.systemId = builder.systemId;
        this.title = builder.title;
        this.clazzToIntent = builder.clazzToIntent;
        this.iconResource = builder.iconResource;
        this.notificationColor = builder.notificationColor;
        this.notificationChannelId = builder.notificationChannelId;
        this.notificationChannelName = builder.notificationChannelName;
    }

    /**
     * A {@link EMMANotification} builder
     * <p>
     * There are a lot of fields with null values, hence it is better to have a builder, and having all required
     * fields as the builder constructor parameters so that it is apparent what the mandatory values are.
     */
    @SuppressWarnings({"UnusedReturnValue", "unused", "WeakerAccess"})
    public static class Builder {
        // Mandatory parameters
        private final String id;
        private final int systemId;
        private final String url;
        private final String message;
        private final String productId;
        private final String picture;
        private final String sound;

        // Optional parameters
        private String rawParams;
        private String rawActionButtons;
        private String title;
        private Class<?> clazzToIntent;
        @DrawableRes
        private int iconResource;
        private int notificationColor;
        private String notificationChannelId;
        private String notificationChannelName;


        /**
         * Constructor for the minimum set of fields
         *
         * @param id The notification id
         * @param url the url of the notification
         * @param message the contents of the notification
         * @param productId the product id referenced by the notification
         * @param picture the url of the picture displayed
         * @param sound the sound to be played
         */
        public Builder(String id, String url, String message, String productId, String picture, String sound) {
            this.id = id;
            // Drawn once per Builder and may be any int, including negative or zero. Every
            // notification built from the same Builder shares this value.
            this.systemId = new SecureRandom().nextInt();
            this.url = url;
            this.message = message;
            this.productId = productId;
            this.picture = picture;
            this.sound = sound;
        }

        /**
         * Sets the activity to be executed when performing this notification action
         *
         * @param clazzToIntent The {@link Class} of the activity to be executed
         * @return builder instance with {@code clazzToIntent} set
         */
        public Builder setActivityForOpen(Class<?> clazzToIntent) {
            this.clazzToIntent = clazzToIntent;
            return this;
        }

        /**
         * Sets the icon resource
         *
         * @param iconResource The drawable resource used as notification icon
         * @return builder instance with {@code iconResource} set
         */
        public Builder setIconResource(int iconResource) {
            this.iconResource = iconResource;
            return this;
        }

        /**
         * Sets the notification color
         *
         * @param notificationColor The requested {@code notificationColor} to be applied to the notification
         * @return builder instance with {@code notificationColor} set
         */
        public Builder setNotificationColor(int notificationColor) {
            this.notificationColor = notificationColor;
            return this;
        }

        /**
         * Sets the notification channel id
         *
         * @param notificationChannelId The notification channel {@code id}
         * @return builder instance with {@code notificationChannelId} set
         */
        public Builder setNotificationChannelId(String notificationChannelId) {
            this.notificationChannelId = notificationChannelId;
            return this;
        }

        /**
         * Sets the notification channel name
         *
         * @param notificationChannelName The notification channel {@code name}
         * @return builder instance with {@code notificationChannelName} set
         */
        public Builder setNotificationChannelName(String notificationChannelName) {
            this.notificationChannelName = notificationChannelName;
            return this;
        }

        /**
         * Sets the raw parameters object
         *
         * @param rawParams Raw parameters JSON string
         * @return builder instance with {@code rawParams} set
         */
        public Builder setRawParams(String rawParams) {
            this.rawParams = rawParams;
            return this;
        }

        /**
         * Sets the string-based action buttons object
         *
         * @param rawActionButtons Raw string containing the action buttons array in JSON format
         * @return builder instance with {@code rawActionButtons} set
         */
        public Builder setRawActionButtons(String rawActionButtons) {
            this.rawActionButtons = rawActionButtons;
            return this;
        }

        /**
         * Sets the {@code title} of the notification being built
         *
         * @param title The requested {@code title} to be applied to the notification
         * @return builder instance with {@code title} set
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Builds the {@link EMMANotification} instance by passing the builder itself to the constructor.
         *
         * @return Newly built {@link EMMANotification}
         */
        public EMMANotification build() {
            // Copies the builder's current values, so later setter calls don't change
            // notifications already built.
            return new EMMANotification(this);
        }
    }
}
