/*
 * Builds a form row that pairs a consent checkbox with an external text, both taken from the given
 * view model's sub-fields. The constructor adds the checkbox only when both sub-fields exist, then
 * loads the GDPR texts in the background. On success, setDefaultValues sets the label, wires the
 * listener and restores saved input. onDestroy disposes that load, so it should be called when the
 * row is dropped.
 */
package com.sydadex.alphaguide.forms.item

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.view.CustomCheckbox
import com.sydadex.alphaguide.data.DataManager
import com.sydadex.alphaguide.data.GDPRText
import com.sydadex.alphaguide.forms.FormsPresenter
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.RxUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class FormItemCheckboxWithText(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewModel: FormsPresenter.View.ViewModel,
    val dataManager: DataManager
) : FormItem {


    internal var viewModel : FormsPresenter.View.ViewModel = viewModel
    private var checkboxViewModel : FormsPresenter.View.ViewModel? = null
    private var textViewModel : FormsPresenter.View.ViewModel? = null
    private var checkbox: CustomCheckbox? = null
    private var disposable: Disposable? = null

    init {

        logInfo(this, "FormItemCheckboxWithText init", viewModel.subFields?.size, this.viewModel.description)
        // Only the first sub-field of each type is used, so any later duplicates are ignored.
        checkboxViewModel = this.viewModel.subFields.firstOrNull { it.fieldType == "checkbox" }
        textViewModel = this.viewModel.subFields.firstOrNull { it.fieldType == "externalText" }
        // If either sub-field is missing, checkbox stays null and the null-safe calls in
        // setDefaultValues do nothing, but the GDPR texts are still requested.
        if(checkboxViewModel != null && textViewModel != null){
            logInfo(this, "FormItemCheckboxWithText  found sub viewmodels")
            checkbox = inflater.inflate(R.layout.form_checkbox, parent, false) as CustomCheckbox
            parent.addView(checkbox)
        }

        // The label and listener are applied only after the GDPR texts arrive; on error the
        // checkbox is removed from the form.
        disposable = dataManager.getGDPRTexts()
            .compose(RxUtils.applySingleSchedulers())
            .subscribe({ texts ->
                setDefaultValues(checkbox,checkboxViewModel,textViewModel, texts)
            }, {
                logInfo(this, "error getting GDPR texts for forms checkbox. Help!")
                checkbox?.let { parent.removeView(it) }
            })

    }

    fun setDefaultValues(checkbox:CustomCheckbox?, checkboxViewModel:FormsPresenter.View.ViewModel? , textViewModel: FormsPresenter.View.ViewModel?, texts: GDPRText)
    {
        checkbox?.text = texts.get(GDPRText.GDPRTitle.GDPR_CONSENT_SENT_PROCESS)

        // Each toggle fires three callbacks in order: the checkbox sub-field gets the Boolean, the
        // parent gets "true" or null, and the text sub-field gets the label. For example,
        // unchecking sends false, null, then the label.
        checkbox?.setOnCheckedChangeListener { _, isChecked ->
            checkboxViewModel?.callback?.run(isChecked)
            viewModel.callback.run(if (isChecked) "true" else null)
            textViewModel?.callback?.run(checkbox.text)
        }

        // restore the previously entered checkbox value
        if (checkboxViewModel?.input != null && checkbox != null) {
            checkbox.setChecked(checkboxViewModel.input as Boolean)
        }

    }

    override fun onInfoTapped() : Observable<FormsPresenter.View.ViewModel> {
        // Never emits, so tapping info on this row yields no view model.
        return Observable.never()
    }

    override fun onDestroy() {
        // Stops the pending GDPR load so its callbacks no longer touch the checkbox or parent.
        RxUtils.dispose(disposable)
    }

}
