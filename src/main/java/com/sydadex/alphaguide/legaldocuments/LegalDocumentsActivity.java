/*
 * Shows a list of legal document entries passed in through its intent, under a title chosen by the
 * caller and tagged as terms and conditions or privacy policy for analytics. buildIntent packs the
 * items, the title and the type name. onCreate reads them back in parseArgs, wraps the items in a
 * LegalDocumentsViewModel and binds a list adapter over it. Each row binds one LegalDocumentModel
 * and makes links in its text clickable. The DataLoadedListener callbacks hide the loading
 * spinner, and on success they also refresh the list.
 */
package com.sydadex.alphaguide.legaldocuments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.sydadex.alphaguide.aladinservice.model.LegalDocumentModel;
import com.sydadex.alphaguide.analytics.AnalyticsModule;
import com.sydadex.alphaguide.base.BaseActivity;
import com.sydadex.alphaguide.databinding.LegalDocumentBinding;
import com.sydadex.alphaguide.databinding.LegalDocumentItemBinding;
import com.sydadex.alphaguide.processor.AnalyticsKeys;
import com.sydadex.alphaguide.utils.DataLoadedListener;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class LegalDocumentsActivity extends BaseActivity implements DataLoadedListener {
    public static final String TAG = "LegalDocumentsActivity";
    public LegalDocumentsViewModel viewModel;
    public WeakReference<LegalDocsAdapter> adapter;
    private static final String PARAMETER_ITEMS_KEY = "items";
    private static final String PARAMETER_ITEM_TYPE_KEY = "item_type";
    private static final String PARAMETER_ACTIVITY_TITLE_KEY = "header";
    public LegalDocumentType legalDocumentType;

    public LegalDocumentBinding binding;

    public enum LegalDocumentType {
        TERMS_AND_CONDITIONS,
        PRIVACY_POLICY
    }

    public static Intent buildIntent(Context context, List<LegalDocumentModel> items, String title, LegalDocumentType type) {
        Intent intent = new Intent(context, LegalDocumentsActivity.class);
        // The cast requires the list to be Serializable. The type is stored by enum name so that
        // parseArgs can restore it with valueOf.
        intent.putExtra(PARAMETER_ITEMS_KEY, (Serializable) items);
        intent.putExtra(PARAMETER_ACTIVITY_TITLE_KEY, title);
        intent.putExtra(PARAMETER_ITEM_TYPE_KEY, type.name());
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LegalDocumentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        parseArgs();
        // The activity keeps only a weak reference, but the ListView holds the adapter strongly
        // once it is set, so the adapter stays reachable while the list uses it.
        adapter = new WeakReference<>(new LegalDocsAdapter());
        binding.legalDocumentListviewList.setAdapter(adapter.get());
    }

    public final void parseArgs() {
        // This empty list remains only if the cast below throws; otherwise it is replaced by the
        // extra's value.
        List<LegalDocumentModel> items = Collections.emptyList();
        try {
            //noinspection unchecked
            items = (List<LegalDocumentModel>) getIntent().getSerializableExtra(PARAMETER_ITEMS_KEY);
        } catch (ClassCastException ex) {
            Log.w(TAG, "Deserialization of legal document model failed");
        }
        viewModel = new LegalDocumentsViewModel(items);
        String title = getIntent().getStringExtra(PARAMETER_ACTIVITY_TITLE_KEY);
        // A missing title shows as empty text.
        binding.legalDocumentAlphaBar.setTitle((title == null) ? "" : title);
        // valueOf needs exactly the name written by buildIntent; a missing or unknown value
        // throws.
        legalDocumentType = LegalDocumentType.valueOf(getIntent().getStringExtra(PARAMETER_ITEM_TYPE_KEY));
    }


    /**
     * An inner class, so the row count and row contents come from whatever viewModel parseArgs set
     * on the activity.
     */
    public class LegalDocsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return viewModel.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            // Rows take their data from viewModel by position, so this is not used to fill them.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // No row is clickable or selectable as a list item; taps on links are handled by the
            // row's text view through its movement method.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final LegalDocumentItemBinding itemBinding;
            // New rows get the link movement method once, when they are inflated; recycled rows
            // already carry it, and their existing binding is fetched from the view.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(LegalDocumentsActivity.this);
                convertView = inflater.inflate(com.sydadex.alphaguide.R.layout.legal_document_item, null);

                TextView textView = convertView.findViewById(com.sydadex.alphaguide.R.id.privacypolicyitem_textview_text);
                textView.setMovementMethod(LinkMovementMethod.getInstance());

                itemBinding = DataBindingUtil.bind(convertView);
            } else {
                itemBinding = DataBindingUtil.getBinding(convertView);
            }
            // Rebinding on every call makes a recycled row show the entry for its new position.
            itemBinding.setViewModel(viewModel.getItemViewModel(position));
            return convertView;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, including a return from the background; any type other than terms
        // and conditions is tracked as a privacy policy display.
        if (legalDocumentType == LegalDocumentType.TERMS_AND_CONDITIONS) {
            AnalyticsModule.Companion.getAnalyticsDelegate().trackEvent(AnalyticsKeys.SettingsAndGeneral.TermsAndConditions.displayedTermsAndConditions.INSTANCE);
        } else {
            AnalyticsModule.Companion.getAnalyticsDelegate().trackEvent(AnalyticsKeys.SettingsAndGeneral.PrivacyPolicy.displayedPrivacyPolicy.INSTANCE);
        }
    }

    @Override
    public void onDataLoaded(Object sender) {
        binding.legalDocumentLoadingSpinner.hide();
        // The weak reference may have been cleared, in which case the refresh is skipped.
        if (adapter.get() != null) {
            adapter.get().notifyDataSetChanged();
        }
    }

    @Override
    public void onDataError(Object sender, @Nullable Throwable ex) {
        // On error only the spinner is hidden, and the list keeps whatever it already showed.
        binding.legalDocumentLoadingSpinner.hide();
    }
}
