/*
 * Describes one field of a native ad: its name, raw type and subtype strings, a value, nested
 * container fields, and mandatory and custom flags. Type and subtype are stored as raw strings and
 * mapped to enums only when read, so the setters accept any string and the getters decide which
 * constant it becomes.
 */
package io.emma.android.model;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public class EMMANativeAdField {

    private String fieldName;
    private String fieldType;
    private String fieldSubtype;
    private String fieldValue;
    /**
     * Each map in the list holds nested fields keyed by name; the value may be null, as the
     * getter's annotation marks.
     */
    private List<Map<String, EMMANativeAdField>> fieldContainer;
    private boolean mandatory;
    private boolean custom;

    /**
     * A subtype that matches no constant, including null, yields None.
     */
    public EMMANativeFieldSubtype getFieldSubType() {
        return EMMANativeFieldSubtype.getFieldSubTypeForValue(this.fieldSubtype);
    }

    public void setFieldSubtype(String fieldSubtype) {
        this.fieldSubtype = fieldSubtype;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public EMMANativeFieldType getFieldType() {
        return EMMANativeFieldType.getFieldTypeForValue(this.fieldType);
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    @Nullable
    public String getFieldValue() {
        return this.fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    @Nullable
    public List<Map<String, EMMANativeAdField>> getFieldContainer() {
        return fieldContainer;
    }

    public void setFieldContainer(List<Map<String, EMMANativeAdField>> fieldContainer) {
        this.fieldContainer = fieldContainer;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public boolean isCustom() {
        return this.custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public enum EMMANativeFieldType {
        Container("container"),
        Image("image"),
        Link("link"),
        None(""),
        Text("text");

        /**
         * The wire string each constant matches; equals compares it, so matching is case
         * sensitive.
         */
        String type;

        EMMANativeFieldType(String type) {
            this.type = type;
        }

        /**
         * Linear scan over the constants: a null or unknown value matches none and returns None,
         * and an empty string matches None directly.
         */
        public static EMMANativeFieldType getFieldTypeForValue(String type) {
            for (EMMANativeFieldType fieldType : EMMANativeFieldType.values()) {

                if (fieldType.type.equals(type)) {
                    return fieldType;
                }
            }
            return None;
        }
    }

    public enum EMMANativeFieldSubtype {
        Custom("custom"),
        Cta("cta"),
        None("");

        String subtype;

        EMMANativeFieldSubtype(String subType) {
            this.subtype = subType;
        }

        /**
         * Same lookup as the field type: "cta" gives Cta, and anything unmatched gives None.
         */
        public static EMMANativeFieldSubtype getFieldSubTypeForValue(String subtype) {
            for (EMMANativeFieldSubtype type : EMMANativeFieldSubtype.values()) {

                if (type.subtype.equals(subtype)) {
                    return type;
                }
            }
            return None;
        }
    }
}
