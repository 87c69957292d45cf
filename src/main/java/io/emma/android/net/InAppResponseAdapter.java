/*
 * Deserializes an in-app response that the server may send in one of three shapes: a bare number,
 * read as a count of valid redeems; an array, read as coupons; or an object, mapped field by
 * field.
 */
package io.emma.android.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import io.emma.android.model.EMMACoupon;
import io.emma.android.model.internal.EMMAInAppResponse;
import io.emma.android.utils.EMMAUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class InAppResponseAdapter implements JsonDeserializer<EMMAInAppResponse> {

    public InAppResponseAdapter() {
    }

    @Override
    public EMMAInAppResponse deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Quotes are stripped so a number sent as a string is recognised too: both "3" and 3 give
        // validRedeems 3.
        String data = json.toString().replace("\"", "");

        // This Gson has no adapter registered, so the final fromJson uses default field mapping
        // instead of calling back into this method.
        Gson customGson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        if (EMMAUtils.isNumeric(data)) {
            EMMAInAppResponse inAppResponse = new EMMAInAppResponse();
            inAppResponse.validRedeems = Integer.valueOf(data);

            return inAppResponse;
        }

        // Each element becomes an EMMACoupon and the result is typed coupon; an empty array gives
        // an empty coupon list.
        if (json instanceof JsonArray) {
            Iterator<JsonElement> iterator = ((JsonArray) json).iterator();
            List<EMMACoupon> coupons = new ArrayList<>();

            while (iterator.hasNext()) {
                JsonElement jsonElement = iterator.next();
                EMMACoupon coupon = customGson.fromJson(jsonElement, EMMACoupon.class);
                coupons.add(coupon);
            }

            EMMAInAppResponse inAppResponse = new EMMAInAppResponse();
            inAppResponse.coupons = coupons;
            inAppResponse.type = "coupon";

            return inAppResponse;
        }

        return customGson.fromJson(json, EMMAInAppResponse.class);
    }
}
