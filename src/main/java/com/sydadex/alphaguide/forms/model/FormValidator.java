/*
 * Decides whether a field's current input is acceptable and stores the outcome on the field with
 * setValidated, so isPageValid can later check a page only by reading those flags. String-like
 * types are checked against the field's required flag and optional regex through validateString.
 * textOrImage accepts any non-String input as an image. Every other type passes once its input is
 * non-null.
 */
package com.sydadex.alphaguide.forms.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Pattern;

public class FormValidator {

    public static void validateField(FormData.Field field, @Nullable Object input) {

        var hasPattern = field.getValidation().getPattern() != null
                && !field.getValidation().getPattern().isEmpty();

        // With nothing required and no pattern, any input passes, including null.
        if (!field.getValidation().getRequired() && !hasPattern) {
            field.setValidated(true);
            return;
        }

        // Reached only when the field is required or has a pattern, so a missing input fails.
        if (input == null) {
            field.setValidated(false);
            return;
        }

        switch (field.getType()) {
            case "textField": {
                boolean isValid = validateString(field.getValidation().getRequired(),
                        field.getValidation().getPattern(),
                        (String) input);
                field.setValidated(isValid);
                break;
            }
            case "userVinNumber":
            case "phoneNumber":
            case "text":
            // Number input is checked here as the raw string, before FormSubmit replaces commas
            // with dots, so a pattern must accept the user's own separator.
            case "number":
            case "userContractNumber":
            case "userEmail":
            case "userFullName":
            case "userLicensePlate": {
                boolean isValid = validateString(field.getValidation().getRequired(),
                        field.getValidation().getPattern(),
                        (String) input);
                field.setValidated(isValid);
                break;
            }
            case "textOrImage": {
                boolean isValid;
                if (input instanceof String) {
                    isValid = validateString(field.getValidation().getRequired(),
                            field.getValidation().getPattern(),
                            (String) input);
                } else {
                    // user has uploaded a picture
                    isValid = true;
                }
                field.setValidated(isValid);
                break;
            }
            default:
                field.setValidated(true);
                break;
        }
    }

    /**
     * Reads only the stored flags, so fields must have been run through validateField first; a
     * page with no fields is valid because 0 equals 0.
     */
    public static boolean isPageValid(FormData.Page page) {
        int validatedCount = 0;

        for (FormData.Field field : page.getFields()) {
            if (field.getValidated()) {
                validatedCount++;
            }
        }
        return validatedCount == page.getFields().size();
    }

    /**
     * Required input must be non-empty and match the pattern when one is set, while optional input
     * passes when empty and otherwise must match. For example, with pattern "\d+" and required
     * false, "" passes and "a1" fails; with required true, "" fails.
     */
    public static boolean validateString(boolean required, @Nullable String pattern, @NonNull String inputString) {
        if (required) {
            if (!inputString.isEmpty() &&
                    (pattern == null || pattern.isEmpty() || match(inputString, pattern))) {
                return true;
            }
        } else {
            if (inputString.isEmpty()) {
                return true;
            } else {
                if (pattern == null || pattern.isEmpty()) {
                    return true;
                } else {
                    return match(inputString, pattern);
                }
            }
        }
        return false;
    }

    public static boolean match(String input, String pattern) {
        var regex = Pattern.compile(pattern);
        var matcher = regex.matcher(input);
        // matches() needs the whole input to match, so "\d+" rejects "12a"; the pattern is
        // compiled on every call and an invalid one throws PatternSyntaxException.
        return matcher.matches();
    }

}
