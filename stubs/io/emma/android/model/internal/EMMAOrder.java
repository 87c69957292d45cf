// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model.internal;

import io.emma.android.controllers.EMMAKeysController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A purchase: its id, customer, total, currency, extra fields and products, as request fields.
 */
public class EMMAOrder {
    private final String orderId;
    private final String customerId;
    private final float totalAmount;
    private final String currency;
    private final Map<String, String> additionalFields;
    private final List<Map<String, Object>> products = new ArrayList<>();

    public EMMAOrder(String orderId, String customerId, float totalAmount, String currency,
                     Map<String, String> additionalFields) {
        this.orderId = orderId;
        this.customerId = customerId;
        this.totalAmount = totalAmount;
        this.currency = currency;
        this.additionalFields = additionalFields;
    }

    public void addProduct(String productId, String title, float price, float quantity,
                           Map<String, String> additionalFields) {
        Map<String, Object> product = new HashMap<>();
        product.put("product_id", productId);
        product.put("title", title);
        product.put("price", price);
        product.put("quantity", quantity);
        if (additionalFields != null) {
            product.put("extras", additionalFields);
        }
        products.add(product);
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.ORDER_ID), orderId);
        map.put(EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.CUSTOMER_ID), customerId);
        map.put("total", totalAmount);
        map.put("currency", currency);
        if (additionalFields != null) {
            map.put("extras", additionalFields);
        }
        map.put("products", products);
        return map;
    }
}
