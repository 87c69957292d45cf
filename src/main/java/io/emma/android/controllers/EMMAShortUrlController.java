/*
 * Recognises short powlink URLs and resolves them by queuing a server request, then brings the
 * app's launch activity to the front. isShortPowlinkDomain tests a link against the built-in
 * domain and any custom domains read from EMMAConfig. resolveShortUrl takes the id from the first
 * path segment, adds the host and query parameters, and queues an EMMAInternalShortUrlRequest with
 * the current user and device.
 */
package io.emma.android.controllers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.emma.android.model.internal.EMMAInternalShortUrlRequest;
import io.emma.android.model.internal.EMMAShortUrl;
import io.emma.android.utils.EMMALog;
import io.emma.android.utils.EMMAUrlUtils;

import java.util.List;
import java.util.Map;

public class EMMAShortUrlController {
  private Context context;
  private final String [] defaultShortUrlDomains = {"pwlnk.io"};
  /**
   * Read once when the controller is built; it may be null, which isShortPowlinkDomain checks
   * before use.
   */
  private String [] customShortPowlinkDomains;

  public EMMAShortUrlController(Context context) {
    this.context = context;
    this.customShortPowlinkDomains = EMMAConfig.getInstance(context).getShortPowlinkDomains();
  }

  public boolean isShortPowlinkDomain(String link){
    if(link == null){
      return false;
    }

    for(String shortDomain: defaultShortUrlDomains){
      if(link.contains(shortDomain)){
        return true;
      }
    }

    if(customShortPowlinkDomains != null){
      for(String shortDomain: customShortPowlinkDomains){
        if(link.contains(shortDomain)){
          return true;
        }
      }
    }

    return false;
  }

  public void resolveShortUrl(Uri uri){
    List<String> pathSegments = uri.getPathSegments();

    if (pathSegments.isEmpty() || uri.getHost() == null ) {
      EMMALog.d("Short powlink url with invalid format");
      return;
    }

    String shortUrlDomain = uri.getHost();
    String shortUrlId = pathSegments.get(0);
    if(shortUrlId.isEmpty()){
      EMMALog.w("STU powlink without id");
      return;
    }
    if(shortUrlId.charAt(0) == '~'){
      shortUrlId = new StringBuilder(shortUrlId).deleteCharAt(0).toString();
    }

    Map<String, String> queryParams = EMMAUrlUtils.getUrlParams(uri);
    EMMAShortUrl pushData = new EMMAShortUrl(shortUrlId, shortUrlDomain, queryParams);
    EMMAController controller = new EMMAController(context);
    EMMAInternalShortUrlRequest request = new EMMAInternalShortUrlRequest(controller.getUserController().getUser(), controller.getDevice(), pushData);
    controller.getOperationsQueue().addObjectToQueue(request);

    startMainActivity();
  }

  private void startMainActivity(){
    try{
      // getLaunchIntentForPackage may return null; the exception that follows is caught and only
      // logged.
      Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
      launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      context.startActivity(launchIntent);
    } catch (Exception e){
      EMMALog.d("The main activity can not be opened");
    }
  }
}
