/*
 * Static instruction screen in the damage report flow that inflates a fixed layout without reading
 * the report. It takes the host as DamageReportInteractor on attach and sets the action bar title
 * on each resume, so the title is restored whenever the user returns to this screen.
 */
package com.sydadex.alphaguide.damagereport;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sydadex.alphaguide.R;

public class DocumentPhotoInstructionsFragment extends Fragment {
    public DamageReportInteractor damageReportInteractor;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        damageReportInteractor = (DamageReportInteractor) context;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.damage_report_document_photo_instructions,
                container,
                false);
    }

    @Override
    public void onResume() {
        super.onResume();
        damageReportInteractor.setActionbarTitle(getString(R.string.damagereport_title));
    }

}
