// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.net;

import io.emma.android.model.internal.EMMAOperation;
import io.emma.android.model.internal.EMMAOperationsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The operations endpoint: a batch of queued objects as JSON, one answer per object.
 */
public interface EMMAApiService {
    @POST("operations")
    Call<EMMAOperationsResponse> sendOperation(@Body EMMAOperation operation);
}
