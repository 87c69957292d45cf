package io.emma.android.model.internal;

import io.emma.android.model.EMMAResponse;
import io.emma.android.utils.EMMALog;

/**
 * Base server responses to give information about transmitted requests.
 */
@SuppressWarnings("WeakerAccess")
public class EMMAOperationStatusResponse {

    /**
     * Unique identifier (ID) of transmitted request
     */
    public String id;

    /**
     * Type of transmitted request
     */
    public String type;

    /**
     * Operation executed
     */
    public String action;

    /**
     * EMMA server response
     */
    public EMMAResponse response;

    /**
     * Returns a value indicating whether the response status is in the acceptable range or not
     *
     * @return true if the status is in the [200,300) range
     */
    public boolean isTransmittedOk() {
        if (response != null) {
            try {
                // A null or non-numeric status makes parseInt throw. The exception is logged and
                // the method reports false.
                int status = Integer.parseInt(response.status);
                return status >= 200 && status < 300;
            } catch (Exception e) {
                EMMALog.e("Transmitted object status error: " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Returns a value indicating whether the response status is in the error range (>=500) or not
     *
     * @return true if the status is above (or equal to) 500
     */
    public boolean isServerError() {
        if (response != null) {
            try {
                int status = Integer.parseInt(response.status);
                // Statuses from 300 to 499 count as neither transmitted ok nor server error.
                return status >= 500;
            } catch (Exception e) {
                EMMALog.e("Transmitted object status error: " + e.getMessage());
            }
        }
        return false;
    }

}
