/*
 * Turns the filled-in fields of a form into one flat Gson JsonObject keyed by field id, for
 * submission. buildJsonField picks an encoding from the field type: plain values become JSON
 * primitives, empty strings become JSON null, and images become a file name plus Base64 data
 * wrapped in small holder classes that Gson serializes from their public fields. Each branch casts
 * getInput() to the type that field kind is expected to hold. Field types that match no case add
 * nothing to the result.
 */
package com.sydadex.alphaguide.forms.model;

import android.graphics.Bitmap;
import android.util.Base64;

import androidx.core.util.Pair;

import com.sydadex.alphaguide.common.BitmapUtils;
import com.sydadex.alphaguide.forms.FormsPresenter;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class FormSubmit {

    /**
     * Fields from every page go into one object, so a field id repeated on a later page replaces
     * the earlier value.
     */
    public static Object buildSubmitObject(List<FormData.Page> pages) {
        var json = new JsonObject();
        // serializeNulls keeps holder fields that are null, such as a missing position string, as
        // JSON null instead of dropping the key.
        var gson = new GsonBuilder().serializeNulls().create();
        for (var page : pages) {
            for (var field : page.getFields()) {
                buildJsonField(json, gson, field);
            }
        }
        return json;
    }

    public static void buildJsonField(JsonObject json, Gson gson, FormData.Field field) {
        switch (field.getType()) {
            case "checkbox":
                boolean checkbox = (Boolean) field.getInput();
                json.addProperty(field.getId(), checkbox);
                break;
            case "consentCheckbox":
                json.add(field.getId(), toConsentCheckBoxModel(field));
                break;
            case "textField":
            case "text":
                // A null or empty string is sent as JSON null rather than "", so the key is always
                // present.
                jsonAddNullIfEmptyString(json, field.getId(), (String) field.getInput());
                break;
            case "textOrImage":
                // A null input is handled as empty text, so the text holder sends text as null and
                // image as null.
                if (field.getInput() == null || field.getInput() instanceof String) {
                    String input = (String) field.getInput();
                    json.add(field.getId(), gson.toJsonTree(new TextOrImageTextSubmitObject(input)));
                } else {
                    var input = (ByteArrayOutputStream) field.getInput();
                    var imageSubmitObject = new ImageSubmitObject(
                            field.getId() + ".jpg",
                            byteArrayOutputStreamToEncodedImage(input));
                    json.add(field.getId(), gson.toJsonTree(new TextOrImageImageSubmitObject(imageSubmitObject)));
                }
                break;
            case "select":
            case "selectWithTextOption":
            case "userLicensePlate":
            case "userContractNumber":
            case "userVinNumber":
            case "userFullName":
            case "userEmail":
            case "phoneNumber":
                jsonAddNullIfEmptyString(json, field.getId(), (String) field.getInput());
                break;
            case "number":
                // Commas become dots before parsing, so "3,5" is sent as the float 3.5 and "" as
                // null; the input must be a non-null String.
                jsonAddNullIfEmptyFloat(json, field.getId(), ((String) field.getInput()).replaceAll(",", "."));
                break;
            case "date":
            case "dateTime":
                var calendar = (GregorianCalendar) field.getInput();
                var timestamp = calendar.getTimeInMillis();
                // Sent as epoch milliseconds taken from the calendar.
                json.addProperty(field.getId(), timestamp);
                break;
            case "map":
                var mapPosition = ((Pair<String, LatLng>) field.getInput()).second;
                // Only the LatLng of the pair is sent, serialized by Gson from its fields; the
                // string part is dropped.
                json.add(field.getId(), gson.toJsonTree(mapPosition));
                break;
            case "imageUpload":
                var inputImageUpload = (ByteArrayOutputStream) field.getInput();
                var imageStream = new ImageSubmitObject(
                        field.getId() + ".jpg",
                        byteArrayOutputStreamToEncodedImage(inputImageUpload));
                json.add(field.getId(), gson.toJsonTree(imageStream));
                break;
            case "mapAndPosition":
                var pair = (Pair<String, LatLng>) field.getInput();
                json.add(field.getId(),
                        gson.toJsonTree(new MapAndLocationSubmitObject(pair.first, pair.second)));
                break;
            case "carSpinner":
                json.add(field.getId(),
                        gson.toJsonTree(field.getInput(), FormsPresenter.View.CarInfo.class));
                break;
            case "position":
                var positionPair = (Pair<String, LatLng>) field.getInput();
                // Sends only the string part of the pair, unlike the map case, which sends only
                // the coordinates.
                json.add(field.getId(), gson.toJsonTree(positionPair.first));
                break;
            case "multiImageUpload":
                var list = (List<Bitmap>) field.getInput();
                if (list == null || list.size() == 0) {
                    json.add(field.getId(), new JsonArray());
                } else {
                    var imageList = new ArrayList<ImageSubmitObject>(list.size());
                    for (var i = 0; i < list.size(); i++) {
                        // Each bitmap is compressed again here, and the index in the name keeps
                        // files apart: id "photos" at index 2 gives "photos2.jpg".
                        var stream = BitmapUtils.createByteStreamFromBitmap(list.get(i));
                        imageList.add(new ImageSubmitObject(
                                field.getId() + i + ".jpg",
                                byteArrayOutputStreamToEncodedImage(stream)));
                    }
                    json.add(field.getId(), gson.toJsonTree(imageList));
                }
                break;
            case "radioButtonGroup":
                String radio = (String) field.getInput();
                jsonAddNullIfEmptyString(json, field.getId(), radio);
                break;
        }
    }

    /**
     * StringUtils.isEmpty is true for null as well as "", so both become JSON null.
     */
    public static void jsonAddNullIfEmptyString(JsonObject json, String key, String value) {
        if (StringUtils.isEmpty(value)) {
            json.add(key, JsonNull.INSTANCE);
        } else {
            json.addProperty(key, value);
        }
    }

    /**
     * Float.valueOf throws NumberFormatException on non-numeric text such as "12a", and the
     * exception propagates out of the build.
     */
    public static void jsonAddNullIfEmptyFloat(JsonObject json, String key, String value) {
        if (StringUtils.isEmpty(value)) {
            json.add(key, JsonNull.INSTANCE);
        } else {
            json.addProperty(key, Float.valueOf(value));
        }
    }

    /**
     * Base64.DEFAULT on Android wraps the output with line breaks, so the data string can contain
     * newlines.
     */
    public static String byteArrayOutputStreamToEncodedImage(ByteArrayOutputStream stream) {
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Builds a nested object from the consent field's own sub-fields: checkbox values are read
     * from toString, so Boolean true or the string "true" (any case) gives true and other values
     * give false. Sub-fields with null input and types other than checkbox and externalText are
     * left out, and a null sub-field list gives an empty object.
     */
    public static JsonObject toConsentCheckBoxModel(FormData.Field f) {
        var object = new JsonObject();
        if (f.getFields() != null) {
            for (var field : f.getFields()) {
                if (field.getType().equals("checkbox")) {
                    if (field.getInput() != null) {
                        boolean value = Boolean.parseBoolean(field.getInput().toString());
                        object.addProperty(field.getId(), value);
                    }
                } else if (field.getType().equals("externalText")) {
                    if (field.getInput() != null) {
                        object.addProperty(field.getId(), field.getInput().toString());
                    }
                }
            }
        }
        return object;
    }

    /**
     * Holder for a textOrImage value given as text: image is always JSONObject.NULL and an empty
     * or null text is also JSONObject.NULL.
     */
    public static class TextOrImageTextSubmitObject {
        public final Object text;
        public final Object image;

        public TextOrImageTextSubmitObject(String text) {
            if (StringUtils.isEmpty(text)) {
                this.text = JSONObject.NULL;
            } else {
                this.text = text;
            }
            image = JSONObject.NULL;
        }
    }

    /**
     * Holder for a textOrImage value given as an image, the mirror of the text holder, with text
     * fixed to JSONObject.NULL.
     */
    public static class TextOrImageImageSubmitObject {
        public final Object text = JSONObject.NULL;
        public final ImageSubmitObject image;

        public TextOrImageImageSubmitObject(ImageSubmitObject imageSubmitObject) {
            image = imageSubmitObject;
        }
    }

    /*
     * Handles submit from Map and Location Interface
     */
    public static class MapAndLocationSubmitObject {
        public final String position;
        public final LatLng map;

        public MapAndLocationSubmitObject(String position, LatLng map) {
            this.position = position;
            this.map = map;
        }
    }

    /*
     * Handles submit objects for all interfaces that requires image as inputs
     */
    public static class ImageSubmitObject {
        public final String fileName;
        public final String data;

        public ImageSubmitObject(String fileName, String data) {
            this.fileName = fileName;
            this.data = data;
        }
    }
}
