/*
 * Holds a native ad reply as Gson reads it. SerializedName maps the JSON keys id, can_close,
 * campaign_id and show_on onto differently named fields, while the remaining fields use their own
 * names. getCta scans the field list for the call-to-action link, and getCanClose turns the string
 * flag into a boolean.
 */
package io.emma.android.model.internal;

import com.google.gson.annotations.SerializedName;

import io.emma.android.model.EMMANativeAdField;

import java.util.List;
import java.util.Map;

public class EMMANativeAdResponse {

	@SerializedName("id")
	private String nativeAdTemplateId;

	@SerializedName("can_close")
	private String canClose;

	@SerializedName("campaign_id")
	private String campaignId;

	@SerializedName("show_on")
	private int showOn;

	private List<EMMANativeAdFieldResponse> fields;

	private Map<String, String> params;

	private int times;

	private String tag;

	public List<EMMANativeAdFieldResponse> getFields() {
		return fields;
	}

	public String getNativeAdTemplateId() {
		return nativeAdTemplateId;
	}

	/**
	 * Returns the value of the first matching link field in list order, so a later Cta or Custom
	 * link is ignored. A null list or no match gives null.
	 */
	public String getCta() {
		if (this.fields == null) {
			return null;
		} else {
			for (EMMANativeAdFieldResponse field : this.fields) {
				// a link field counts as call to action when its subtype is cta or custom
				if (EMMANativeAdField.EMMANativeFieldType.Link == field.getType() && (EMMANativeAdField.EMMANativeFieldSubtype.Cta == field.getSubType() || EMMANativeAdField.EMMANativeFieldSubtype.Custom == field.getSubType())) {
					return field.getValue();
				}
			}
			return null;
		}
	}

	public String getCampaignId() {
		return campaignId;
	}

	public int getTimes() {
		return times;
	}

	public int getShowOn() {
		return showOn;
	}

	public boolean getCanClose() {
		// Only the exact string "1" means the ad can be closed; null, "0" or "true" all give
		// false.
		return "1".equals(canClose);
	}

	public String getTag() {
		return tag;
	}

	public Map<String, String> getParams() {
		return params;
	}
}
