package io.emma.android.controllers;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Process-wide singleton created eagerly. The whitelist stays null until setWhitelist is called.
 */
public class EMMASecurityController {

  private static EMMASecurityController INSTANCE = new EMMASecurityController();

  /**
   * <p>
   * White list of the web pages that are allowed
   * </p>
   */
  private List<String> whitelist;

  /**
   * <p>
   * Domains that contain push URLs of EMMA
   * </p>
   */
  private List<String> emmaDomains = Arrays.asList("emma.io", "emmasolutions.net", "powlink.io", "pwlnk.io");

  public static EMMASecurityController getInstance() {
    return INSTANCE;
  }

  private EMMASecurityController() {
    // nothing to do
  }

  private Boolean checkEMMADomain(String url) {
    String host = Uri.parse(url).getHost();
    if (host == null) {
      return false;
    }
    host = host.toLowerCase(Locale.ROOT);
    for (String domain : emmaDomains) {
      // Matches the domain itself or any subdomain on a dot boundary, so "a.emma.io" passes and
      // "notemma.io" does not.
      if (host.equals(domain) || host.endsWith("." + domain)) {
        return true;
      }
    }
    return false;
  }

  private boolean sameHost(String url, String item) {
    String itemHost = Uri.parse(item).getHost();
    if (itemHost == null || itemHost.isEmpty()) {
      return true;
    }
    return itemHost.equalsIgnoreCase(Uri.parse(url).getHost());
  }

  // <editor-fold desc="SETTER & GETTER">
  public void setWhitelist(List<String> whitelist) {
    this.whitelist = whitelist;
  }

  public List<String> getWhitelist() {
    return this.whitelist;
  }
  // </editor-fold>

  public boolean urlInWhitelist(String url) {
    // A null whitelist allows every URL. An empty list allows only EMMA domains.
    if (whitelist == null || url == null || url.equals("")) {
      //By default it will be valid since the whitelist is optional in some applications
      return true;
    } else {
      //First we check if the URL matches any EMMA domain
      if (checkEMMADomain(url)) {
        return true;
      }

      for (String item : whitelist) {
        //As long as the url starts with a whitelist url on the same host, it is valid.
        if (url.startsWith(item) && sameHost(url, item)) {
          return true;
        }
      }
    }
    return false;
  }
}
