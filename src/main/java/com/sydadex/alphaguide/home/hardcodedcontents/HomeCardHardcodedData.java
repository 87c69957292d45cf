/*
 * Builds the fixed display data for one card. The title, view id, icon and onTap action are stored
 * as given, while the constructor derives the background gradient and icon alpha from the page
 * type.
 */
package com.sydadex.alphaguide.home.hardcodedcontents;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.home.PageViewModel;

import org.apache.commons.lang3.NotImplementedException;

public class HomeCardHardcodedData
{
    public final String title;
    @IdRes
    public final int cardId;
    @DrawableRes
    public final int iconRes;
    @DrawableRes
    public final int gradientImageRes;
    public final float backgroundIconAlpha;
    public final Runnable onTap;

    public HomeCardHardcodedData(String title, @IdRes int cardId, @DrawableRes int iconRes, PageViewModel.PageType pageType, Runnable onTap)
    {
        this.title = title;
        this.cardId = cardId;
        this.iconRes = iconRes;
        // HOME matches no case in getBackgroundGradientForPageType and throws
        // NotImplementedException, and a null page type throws NullPointerException at the switch,
        // so construction fails in either case.
        gradientImageRes = getBackgroundGradientForPageType(pageType);
        backgroundIconAlpha = getBackgroundIconAlphaForPageType(pageType);
        this.onTap = onTap;
    }

    @DrawableRes
    public final int getBackgroundGradientForPageType(PageViewModel.PageType pageType)
    {
        switch (pageType)
        {
            case ON_THE_ROAD: return R.drawable.home_card_gradient_ontheroad;
            case CAR_AND_CONTRACT: return R.drawable.home_card_gradient_carandcontract;
            case SERVICES: return R.drawable.home_card_gradient_services;
            case CONTACT_AND_INFO: return R.drawable.home_card_gradient_contactandinformation;
        }
        throw new NotImplementedException("Gradient for given tab does not exist");
    }

    public final float getBackgroundIconAlphaForPageType(PageViewModel.PageType pageType)
    {
        switch (pageType)
        {
            case ON_THE_ROAD: return 0.15f;
            case CAR_AND_CONTRACT: return 0.15f;
        }
        // ON_THE_ROAD and CAR_AND_CONTRACT get 0.15. Every other type, HOME included, falls
        // through to 0.1.
        return 0.1f;
    }
}
