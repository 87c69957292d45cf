/*
 * Gson model of the button-list response: a list of buttons, each with a target url, a type that
 * the view turns into a title, an external flag and a primary flag.
 */
package com.sydadex.alphaguide.common.buttonlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ButtonListData {
    public static final String TYPE_ASSISTANCE = "assistance";
    public static final String TYPE_GLASS = "glass";
    public static final String TYPE_TAXI = "taxi";
    public static final String TYPE_FUEL = "fuel";
    public static final String TYPE_VEHICLE = "vehicle";
    public static final String TYPE_TYRE = "tyre";
    public static final String TYPE_MAINTENANCE = "maintenance";

    /**
     * Read from the JSON key "options"; if the key is absent Gson leaves this null.
     */
    @SerializedName("options")
    public List<Button> buttons;

    public static class Button {
        public String url;
        public String type;
        public boolean external;
        public boolean primaryButton;
    }
}
