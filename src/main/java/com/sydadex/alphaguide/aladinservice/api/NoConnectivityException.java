/*
 * IOException marking a request refused for lack of network; its message is the request URL.
 */
package com.sydadex.alphaguide.aladinservice.api;

import java.io.IOException;

public class NoConnectivityException extends IOException {

    public NoConnectivityException(String urlString) {
        super(urlString);
    }
}
