// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model.internal;

import io.emma.android.model.EMMAClickMode;

import java.util.Map;

/**
 * A campaign that a rule (an event) triggers, as the server sends it (read by Gson).
 */
public class EMMARuleResponse {
    public String type;
    public Integer id;
    public String url;
    public Map<String, String> params;
    public int canClose;
    public int times;
    public EMMAClickMode clickMode;
    public String imageUrl;
    public int horizontalLocation;
    public int verticalLocation;
    public Integer emma_banner_max;
    public String emma_url_banner_sp;
    public Integer emma_banner_time;
    public Integer emma_show_on;
    public Integer emma_position;
    public String message;
    public String backgroundColor;
    public String textColor;
    public int shownTime;
}
