/*
 * Turns a QR connect URI into a key plus market, or gives null when the URI does not qualify. A
 * URI qualifies only when it has a key query parameter, a market parameter that Market recognises
 * in lower case, and a last path segment equal to "qrconnect". Other callers can test a URI with
 * isValidQRRequestUri, which runs the same parsing.
 */
package com.sydadex.alphaguide.myalphabet;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.common.Market;

import java.io.Serializable;

public class QRCodeRequestModel implements Serializable {

    private  static final  String QRCONNECT_PATH_SEGMENT="qrconnect";
    private String key;
    private Market market;

    public QRCodeRequestModel(String key, Market market) {
        this.key = key;
        this.market = market;
    }
    @Nullable
    public static QRCodeRequestModel from(@Nullable Uri uri) {
        if (uri == null) {
            return null;
        }
        final String key = uri.getQueryParameter("key");
        final String countryCode = uri.getQueryParameter("market");
        QRCodeRequestModel qrCodeRequestModel = null;
        // The market is matched in lower case, so a parameter of "DE" or "de" passes this check. A
        // missing or unknown market gives null before the key and path are looked at.
        if (countryCode != null && Market.hasMarket(countryCode.toLowerCase())) {
            Market market = Market.get(countryCode);

            if (key != null && isQrConnectPath(uri)) {
                qrCodeRequestModel = new QRCodeRequestModel(key, market);
            }
        }

        return qrCodeRequestModel;
    }

    public static boolean isValidQRRequestUri(@Nullable Uri uri) {
        // Runs the full parse and keeps only whether a model was produced.
        return from(uri) != null;
    }

    private static boolean isQrConnectPath(@NonNull final Uri uri) {
        return QRCONNECT_PATH_SEGMENT.equals(uri.getLastPathSegment());
    }

    public String getKey() {
        return key;
    }

    public Market getMarket() {
        return market;
    }
}
