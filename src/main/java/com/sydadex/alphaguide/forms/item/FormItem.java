/*
 * Common contract for form fields: a stream of info-button taps and a teardown hook.
 */
package com.sydadex.alphaguide.forms.item;

import com.sydadex.alphaguide.forms.FormsPresenter;

import io.reactivex.Observable;

public interface FormItem {
    Observable<FormsPresenter.View.ViewModel> onInfoTapped();
    void onDestroy();
}
