// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model.internal;

import io.emma.android.model.EMMANativeAdField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One field of a native ad as the server sends it (read by Gson).
 */
public class EMMANativeAdFieldResponse {
    private String name;
    private String type;
    private String subtype;
    private String value;

    public EMMANativeAdField.EMMANativeFieldType getType() {
        return EMMANativeAdField.EMMANativeFieldType.getFieldTypeForValue(type);
    }

    public EMMANativeAdField.EMMANativeFieldSubtype getSubType() {
        return EMMANativeAdField.EMMANativeFieldSubtype.getFieldSubTypeForValue(subtype);
    }

    public String getValue() {
        return value;
    }

    /**
     * The fields by name, as the app reads them from a native ad.
     */
    public static Map<String, EMMANativeAdField> parseFields(List<EMMANativeAdFieldResponse> fields) {
        Map<String, EMMANativeAdField> byName = new HashMap<>();
        for (EMMANativeAdFieldResponse field : fields) {
            EMMANativeAdField adField = new EMMANativeAdField();
            adField.setFieldName(field.name);
            adField.setFieldType(field.type);
            adField.setFieldSubtype(field.subtype);
            adField.setFieldValue(field.value);
            byName.put(field.name, adField);
        }
        return byName;
    }
}
