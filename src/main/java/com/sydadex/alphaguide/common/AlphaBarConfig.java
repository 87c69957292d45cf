/*
 * Holds the settings for a top bar: a title, optional left and right icon drawable ids, and
 * optional click callbacks for each side. A config comes from the constructor, from the builder,
 * or from defaultConfigWithTitle. Each builder setter returns the builder, so calls can be chained
 * before build(). Every left-side setter writes the icon and the callback together, so a later
 * left setter replaces both values from an earlier one. The fields are public and mutable, so a
 * built config can still be changed.
 */
package com.sydadex.alphaguide.common;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.R;

public class AlphaBarConfig {

    @NonNull
    public String title;

    @DrawableRes
    @Nullable
    public Integer leftIconId;

    @DrawableRes
    @Nullable
    public Integer rightIconId;

    @Nullable public Runnable actionLeftCallback;
    @Nullable public Runnable actionRightCallback;

    public AlphaBarConfig(@NonNull String title,
                           @DrawableRes @Nullable Integer leftIconId,
                           @DrawableRes @Nullable Integer rightIconId,
                           @Nullable Runnable actionLeftCallback,
                           @Nullable Runnable actionRightCallback )
    {
        this.title = title;
        this.leftIconId = leftIconId;
        this.rightIconId = rightIconId;
        this.actionLeftCallback = actionLeftCallback;
        this.actionRightCallback = actionRightCallback;
    }

    public static class AlphaBarConfigBuilder {
        public String title = "";
        /**
         * Both icons stay null, meaning no icon, until a setter for that side runs.
         */
        public Integer leftIcon = null;
        public Integer rightIcon = null;

        public Runnable actionLeftCallback = null;
        public Runnable actionRightCallback = null;

        public AlphaBarConfigBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public AlphaBarConfigBuilder withBackButton(@DrawableRes Integer iconId, @NonNull Runnable onClickCallback) {
            this.leftIcon = iconId;
            this.actionLeftCallback = onClickCallback;
            return this;
        }

        public AlphaBarConfigBuilder withNoBackButton() {
            this.leftIcon = null;
            this.actionLeftCallback = null;
            return this;
        }

        /**
         * Sets the icon and clears any earlier callback. For example, withBackButton(a,
         * r).withDefaultBackWithIcon(b) ends with icon b and no left callback.
         */
        public AlphaBarConfigBuilder withDefaultBackWithIcon(@DrawableRes Integer iconId) {
            this.leftIcon = iconId;
            this.actionLeftCallback = null;
            return this;
        }

        /**
         * Same result as withDefaultBackWithIcon(DEAFULT_BACK_ICON_ID).
         */
        public AlphaBarConfigBuilder withDefaultBack() {
            this.leftIcon = DEAFULT_BACK_ICON_ID;
            this.actionLeftCallback = null;
            return this;
        }

        public AlphaBarConfigBuilder withRightButton(@DrawableRes Integer iconId, @NonNull Runnable onClickCallback) {
            this.rightIcon = iconId;
            this.actionRightCallback = onClickCallback;
            return this;
        }

        /**
         * The builder stays usable after this call, and each call makes a new config from its
         * current values.
         */
        public AlphaBarConfig build() {
            return new AlphaBarConfig(title, leftIcon, rightIcon, actionLeftCallback, actionRightCallback);
        }

    }

    public static AlphaBarConfigBuilder builder() {
        return new AlphaBarConfigBuilder();
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @Nullable
    public Integer getLeftIconId() {
        return leftIconId;
    }

    @Nullable
    public Integer getRightIconId() {
        return rightIconId;
    }

    @Nullable
    public Runnable getActionLeftCallback() {
        return actionLeftCallback;
    }

    @Nullable
    public Runnable getActionRightCallback() {
        return actionRightCallback;
    }

    public static final @DrawableRes int DEAFULT_BACK_ICON_ID = R.drawable.ic_ico_arrowback;

    /**
     * @return a simple config for a title, with the default back icon.
     */
    public static AlphaBarConfig defaultConfigWithTitle(String title) {
        // Gives the same values as builder().withTitle(title).withDefaultBack().build().
        return new AlphaBarConfig(title, DEAFULT_BACK_ICON_ID, null, null, null);
    }
}
