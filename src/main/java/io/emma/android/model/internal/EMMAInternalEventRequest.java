/*
 * Builds event requests that carry a name, cut to 255 characters, together with attributes, user
 * and device. An event is sent at once when it is a rule or when a string attribute holds a click
 * marker. Otherwise it is not immediate. Only rules are marked removeOnError. Construction needs a
 * user, a device and a name, because the no-argument constructor throws.
 */
package io.emma.android.model.internal;

import androidx.annotation.NonNull;

import io.emma.android.controllers.EMMAKeysController;
import io.emma.android.model.EMMAEventRequest;

import java.util.HashMap;

public class EMMAInternalEventRequest extends EMMAObservableTransmitObject {

	private boolean isRule = false;

	public EMMAInternalEventRequest() {
		// Always throws, so every instance must come from one of the two constructors below.
		throw new UnsupportedOperationException();
	}

	public EMMAInternalEventRequest(EMMAUser user, EMMADevice device, String name, boolean isRule) {
		// Only the field is set here; the rules flag value is added only by setRule.
		setIsRule(isRule);
		setUser(user);
		// The attributes start as an empty map, so hasImmediateAttributes can loop over them even
		// when no attributes are given.
		setAttributes(new HashMap<>());
		setDevice(device);

		// cleanName keeps at most the first 255 characters: a 300-character name is cut to 255,
		// while a 10-character name is kept whole.
		String cleanEvent = cleanName(name);
		setValue(EMMAKeysController.ServerKey.EVENT_NAME, cleanEvent);

		setType("event");
		setAction("none");
	}

	public EMMAInternalEventRequest(EMMAUser user, EMMADevice device, @NonNull EMMAEventRequest options) {
		// Events built from public options are never rules here. The listener, attributes and
		// custom id replace the defaults set by the other constructor only when they are non-null.
		this(user, device, options.getToken(), false);
		if (options.getRequestListener() != null) {
			setRequestListener(options.getRequestListener());
		}

		if (options.getAttributes() != null) {
			setAttributes(options.getAttributes());
		}

		if (options.getCustomId() != null) {
			setCustomId(options.getCustomId());
		}
	}

	private void setIsRule(boolean isRule) {
		this.isRule = isRule;
	}

	@Override
	public String getType() {
		return "event";
	}

	@Override
	public String getAction() {
		return "none";
	}

	@Override
	public boolean isImmediateOperation() {
		// For example, a non-rule event with the attribute "e_click_basic" is immediate, while one
		// whose attributes hold only numbers is not.
		return isRule() || hasImmediateAttributes();
	}

	@Override
	public boolean removeOnError() {
		return isRule();
	}

	/**
	 * Whether any attribute value marks an in-app click, which has to be sent right away.
	 */
	private boolean hasImmediateAttributes() {
		boolean hasImmediateAttribute = false;
		for (Object value : getAttributtes().values()
				) {
			// Non-string values are skipped. Any string containing "e_click" anywhere matches,
			// which includes both longer markers, and the loop stops at the first match.
			if (value instanceof String) {
				String valueString = (String) value;
				if (valueString.contains("e_click_engagement") ||
						valueString.contains("e_click_basic") ||
						valueString.contains("e_click")) {
					hasImmediateAttribute = true;
					break;
				}
			}
		}

		return hasImmediateAttribute;
	}

	private String cleanName(String name) {
		String cleanName;
		if (name.length() > 255) {
			cleanName = name.substring(0, 255);
		} else {
			cleanName = name;
		}
		return cleanName;
	}

	public boolean isRule() {
		return this.isRule;
	}

	public void setRule(boolean rule) {
		// Only passing true adds the rules value "1". Passing false afterwards clears the field
		// but leaves any rules value already added.
		if (rule) {
			setValue(EMMAKeysController.ServerKey.EMMA_RULES, "1");
		}
		isRule = rule;
	}
}
