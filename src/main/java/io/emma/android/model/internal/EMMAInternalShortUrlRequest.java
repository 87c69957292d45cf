package io.emma.android.model.internal;

import java.util.Map;

/**
 * Represents a request to resolve an EMMAShortUrl instance
 *
 * @see EMMAShortUrl
 */
public class EMMAInternalShortUrlRequest extends EMMATransmitObject {

	/**
	 * Basic constructor for this object
	 * @param user An EMMAUser instance
	 * @param device An EMMADevice instance
	 * @param shortUrl The EMMAShortUrl instance to resolve
	 */
	public EMMAInternalShortUrlRequest(EMMAUser user, EMMADevice device, EMMAShortUrl shortUrl) {
		// shortUrl must be non-null, because its getters are read below.
		setUser(user);
		setDevice(device);
		setType(getType());
		setAction(getAction());

		// The id, subdomain and extra params go into the parameters map under stu_ keys. Null
		// values from the short URL are put as they are.
		Map<String, Object> parameters = getParams();
		parameters.put("stu_id", shortUrl.getId());
		parameters.put("stu_subdomain", shortUrl.getDomain());
		parameters.put("stu_params", shortUrl.getParams());
	}

	@Override
	public String getType() {
		return "stu";
	}

	@Override
	public String getAction() {
		return "resolve";
	}

	@Override
	public boolean isImmediateOperation() {
		return true;
	}

	@Override
	public boolean removeOnError() {
		return true;
	}
}
