/*
 * Shows an acknowledgements screen built from two sources: a JSON asset of app library licenses,
 * each turned into its own inflated row, and a raw text resource of server licenses shown as one
 * bulleted text block. onCreateView stores the row container, and onViewCreated then fills both
 * parts, so rows are added once per view creation. The hosting activity supplies the toolbar title
 * on each resume, and an analytics event is sent on each start.
 */
package com.sydadex.alphaguide.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.analytics.AnalyticsModule;
import com.sydadex.alphaguide.common.BaseSettingsInteractor;
import com.sydadex.alphaguide.processor.AnalyticsKeys;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AcknowledgementsFragment extends Fragment {

    public static final String TAG = "AcknowledgementsFragment";
    /**
     * Set in onCreateView; inflateItem adds every app row here, so it must be set before addItems
     * runs.
     */
    public LinearLayout container;

    public AcknowledgementsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.acknowledgements, container, false);
        this.container = v.findViewById(R.id.acknowledgements_linearlayout_container);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the view, so both container and getView() are
        // available to inflateItem and addServerItems.
        addItems();
    }

    /**
     * The hosting activity must implement BaseSettingsInteractor or the cast throws
     * ClassCastException; the title is set again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((BaseSettingsInteractor) getActivity()).setToolBarTitleSettings(getString(R.string.acknowledgements_title));
    }

    public final void addItems() {
        addAppItems();
        addServerItems();
    }

    public final void addAppItems() {
        for (ACK ack : parseLicenseAcknowledgements()) {
            inflateItem(R.layout.acknowledgements_item_app, ack.name, ack.link, ack.license, ack.content);
        }
    }

    public final ACK[] parseLicenseAcknowledgements() {
        // Parses the asset as a JSON array mapped onto ACK's public fields, and try-with-resources
        // closes the reader. A missing or unreadable asset is logged and yields an empty array, so
        // no app rows appear.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getActivity().getAssets().open("open_source_licenses.json")));) {
            Gson g = new Gson();
            return g.fromJson(reader, ACK[].class);
        } catch (IOException ex) {
            Log.e(TAG, "Failed to read open source license acknowledgements");
            return new ACK[0];
        }
    }

    public final void inflateItem(@LayoutRes int res, String name, String link, String license, @Nullable String content) {
        View v = LayoutInflater.from(container.getContext()).inflate(res, container, false);
        TextView title = v.findViewById(R.id.acknowledgements_item_textview_title);
        title.setText(name);
        // A null link leaves the title plain and not clickable; otherwise the title is underlined
        // and a tap opens the link.
        if (link != null) {
            title.setPaintFlags(title.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            title.setOnClickListener(clickedView -> openLink(link, clickedView));
        }
        TextView licenseView = v.findViewById(R.id.acknowledgements_item_textview_license);
        licenseView.setText(license);
        // The literal string "null" counts as missing content, so the content view is hidden
        // instead of showing that word.
        if (content != null && !content.equals("null")) {
            TextView contentView = v.findViewById(R.id.acknowledgements_item_textview_content);
            contentView.setText(content);
        } else {
            v.findViewById(R.id.acknowledgements_item_textview_content).setVisibility(View.GONE);
        }
        // The row was inflated with attachToRoot false so it takes the container's layout params,
        // and is then added here explicitly.
        container.addView(v);
    }

    private void openLink(String link, View clickedView) {
        // Hands the parsed URI to an app that handles ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        startActivity(intent);
    }

    public final void addServerItems() {
        TextView txt =  getView().findViewById(R.id.acknowledgements_server_libraries);
        txt.setText(readRawTextFile(getActivity(), R.raw.server_licenses));
    }

    @NonNull
    public static String readRawTextFile(Context ctx, int resId)
    {
        InputStream inputStream = ctx.getResources().openRawResource(resId);
        String line;
        StringBuilder text = new StringBuilder();
        try (InputStreamReader inputreader = new InputStreamReader(inputStream);
             BufferedReader buffreader = new BufferedReader(inputreader)) {
            // Each line gets a bullet prefix and a trailing newline, e.g. lines "a" and "b" become
            // "•a\n•b\n"; an empty resource gives "". On IOException any partial text is dropped
            // and "" is returned.
            while (( line = buffreader.readLine()) != null) {
                text.append("•").append(line).append('\n');
            }
        } catch (IOException e) {
            return "";
        }
        return text.toString();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sent on every onStart, so coming back to the screen is counted again.
        AnalyticsModule.Companion.getAnalyticsDelegate().trackEvent(AnalyticsKeys.SettingsAndGeneral.Acknowledgements.displayedAcknowledgements.INSTANCE);
    }

    @SuppressWarnings("unused")
    public static class ACK {

        public ACK(String name, String link, String license, @Nullable String content) {
            this.name = name;
            this.link = link;
            this.license = license;
            this.content = content;
        }

        public String name;
        public String link;
        public String license;
        @Nullable
        public String content;
    }
}
