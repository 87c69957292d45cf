/*
 * Models one page of content: a PageType, a title and an array of ItemViewModel entries, with enum
 * constants tied to JSON names through Gson's @SerializedName. The constructor turns a null item
 * array into an empty one and then calls removeUnknownItems, so after construction items holds
 * only entries whose type is set. Both remove overloads assign a new array to items instead of
 * editing the old one, so a reference to the old array still sees removed entries.
 */
package com.sydadex.alphaguide.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class PageViewModel
{
    /**
     * Each element of itemViewModels must be non-null, since removeUnknownItems reads every
     * element's type and a null element throws NullPointerException.
     */
    public PageViewModel(PageType type, @Nullable ItemViewModel[] itemViewModels)
    {
        this.type = type;
        items = itemViewModels != null ? itemViewModels : new ItemViewModel[0];
        removeUnknownItems();
    }

    @NonNull
    public ItemViewModel[] items;
    public String title;
    public final PageType type;

    public enum PageType
    {
        @SerializedName("onTheRoad") ON_THE_ROAD,
        @SerializedName("carAndContract") CAR_AND_CONTRACT,
        @SerializedName("home") HOME,
        @SerializedName("services") SERVICES,
        @SerializedName("contactAndInfo") CONTACT_AND_INFO
    }

    @Override
    public String toString()
    {
        return "PageViewModel{" +
                "items=" + Arrays.toString(items) +
                ", title='" + title + '\'' +
                ", type=" + type +
                '}';
    }

    /**
     * Removes all items with a null item type.
     */
    public final void removeUnknownItems()
    {
        // Sized to items.length, the most entries that can be unknown, so the list never has to
        // grow.
        List<ItemViewModel> unknownItemViewModels = new ArrayList<>(items.length);
        for (ItemViewModel itemViewModel : items)
        {
            if (itemViewModel.type == null)
            {
                unknownItemViewModels.add(itemViewModel);
            }
        }
        // Removes one occurrence per collected entry, matched through ItemViewModel.equals: items
        // [A(type null), B, C(type null)] collects [A, C] and leaves [B]. With nothing collected,
        // items becomes a new array with the same elements.
        this.remove(unknownItemViewModels.toArray(new ItemViewModel[unknownItemViewModels.size()]));
    }

    /**
     * Drops only the first element equal to itemViewModel. A call with one argument picks this
     * overload over the varargs one.
     */
    public void remove(@NonNull ItemViewModel itemViewModel)
    {
        items = ArrayUtils.removeElement(items, itemViewModel);
    }

    /**
     * Drops one occurrence per listed value: on [A, B, A], remove(A, B) leaves [A], whereas
     * remove(A) alone goes to the single-element overload and leaves [B, A].
     */
    public void remove(@NonNull ItemViewModel... itemViewModel)
    {
        items = ArrayUtils.removeElements(items, itemViewModel);
    }

    public static class ItemViewModel
    {
        /**
         * May be {@code null}; check before use.
         */
        @Nullable
        public ItemCategory category;
        public ItemType type;
        @Nullable
        public Runnable onTap;
        /**
         * These four strings start empty. equals calls equals on them directly, so a null in the
         * argument object throws NullPointerException, while a null only in this object makes
         * equals return false.
         */
        public String url = "";
        public String title = "";
        public PageType pageType;
        public String infoScreen = "";
        public String androidPackageName = "";

        public enum ItemType
        {
            @SerializedName("rideRegistration") RIDE_REGISTRATION,
            @SerializedName("driverJournal") DRIVER_JOURNAL,
            @SerializedName("myContract") MY_CONTRACT,
            @SerializedName("poi") POI,
            @SerializedName("damageReport") DAMAGE_REPORT,
            @SerializedName("damageReportLight") DAMAGE_REPORT_LIGHT,
            @SerializedName("expense") EXPENSE,
            @SerializedName("hotline") HOTLINE,
            @SerializedName("faq") FAQ,
            @SerializedName("roadsideAssistance") ROADSIDE_ASSISTANCE,
            @SerializedName("serviceBooking") SERVICE_BOOKING,
            @SerializedName("productsAndServices") PRODUCTS_AND_SERVICES,
            @SerializedName("feedback") FEEDBACK,
            @SerializedName("licenseCheck") LICENSE_CHECK,
            @SerializedName("alphabetDriver") ALPHABET_DRIVER,
            @SerializedName("url") URL,
            @SerializedName("imic") INSURANCE,
            @SerializedName("endOfTerm") END_OF_TERM,
            @SerializedName("appLink") APP_LINK
        }

        public enum InfoScreenType
        {
            UNKNOWN("unknown"),
            MOBILITY_WALLET("mtc"),
            LICENCE_CHECK("licence_check"),
            SHELL_RECHARGE("shellRecharge"),
            CHARGE_NOW("chargeNow");

            public String type;

            InfoScreenType(String type)
            {
                this.type = type;
            }

            /**
             * Checks constants in declaration order and returns the first whose key equals type
             * ignoring case, so "MTC" gives MOBILITY_WALLET. A null or unmatched string gives
             * UNKNOWN, so the result is never null.
             */
            @NonNull
            public static InfoScreenType fromString(String type)
            {
                for (InfoScreenType infoScreenType : InfoScreenType.values())
                {
                    if (infoScreenType.type.equalsIgnoreCase(type))
                        return infoScreenType;
                }
                return UNKNOWN;
            }
        }

        public enum ItemCategory
        {
            @SerializedName("fuel") FUEL,
            @SerializedName("charging") CHARGING,
            @SerializedName("tyre") TYRE,
            @SerializedName("garage") GARAGE,
            @SerializedName("license-check") LICENSE_CHECK,
            @SerializedName("alphabet_office") ALPHABET_OFFICE,
            @SerializedName("glass") GLASS,
            @SerializedName("rental") RENTAL,
            @SerializedName("carwash") CARWASH,
            @SerializedName("car_return") CAR_RETURN
        }

        /**
         * Leaves out onTap, infoScreen and androidPackageName, so two entries that print the same
         * may still differ under equals.
         */
        @Override
        public String toString()
        {
            return "ItemViewModel{" +
                    "type=" + type +
                    ", category=" + category +
                    ", url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    ", pageType=" + pageType +
                    '}';
        }

        @Override
        public boolean equals(Object o)
        {
            if (!(o instanceof ItemViewModel))
                return false;

            ItemViewModel viewModel = (ItemViewModel) o;
            // onTap and pageType take no part in the comparison, so entries that differ only in
            // those fields compare equal.
            return
                    equalsHelper(viewModel.type, this.type) &&
                    equalsHelper(viewModel.category, this.category) &&
                    viewModel.url.equals(this.url) &&
                    viewModel.title.equals(this.title) &&
                    viewModel.androidPackageName.equals(this.androidPackageName) &&
                    viewModel.infoScreen.equals(this.infoScreen);
        }

        /**
         * Null-safe equality for the nullable enum fields: two nulls match, and one null against a
         * value does not. Otherwise first.equals(second) decides.
         */
        public final <T> boolean equalsHelper(T first, T second)
        {
            if (first == null)
                return second == null;
            return first.equals(second);
        }
    }
}
