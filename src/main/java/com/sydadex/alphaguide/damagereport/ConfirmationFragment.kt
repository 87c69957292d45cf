/*
 * Sends the report once per created view. send() takes one emission of the interactor's report
 * model, builds a request from it and the stored report, and awaits the interactor's send in a
 * coroutine tied to the view lifecycle. The result picks which group showState reveals. The
 * binding and the Rx subscriptions exist only between onCreateView and onDestroyView, so callbacks
 * that arrive late must check the binding first.
 */
package com.sydadex.alphaguide.damagereport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.damagereport.backend.DamageReportRequest
import com.sydadex.alphaguide.databinding.DamageReportConfirmationFragmentBinding
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

/**
 * Last step: sends the stored report and shows sending, failed (with retry) or finished (with
 * done). A sent report is removed from the store, so the next report starts empty.
 */
class ConfirmationFragment : DamageReportFragment() {

    private var _binding: DamageReportConfirmationFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * onDestroyView calls clear() rather than dispose(), so the container still accepts new
     * subscriptions when the view is created again and send() runs anew.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        onRestoreInstanceState(savedInstanceState)
        _binding = DamageReportConfirmationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        damageReportInteractor.setActionbarTitle(getString(R.string.damagereport_title))
        binding.damageReportConfirmationFragmentButtonRetry.setOnClickListener { send() }
        binding.damageReportConfirmationFragmentButtonDone.setOnClickListener { damageReportInteractor.done() }
        send()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        _binding = null
    }

    /**
     * Each call sets all five visibilities, so a state shown earlier never lingers; for example,
     * showState(true, false, false) leaves only the sending text visible.
     */
    private fun showState(sending: Boolean, failed: Boolean, finished: Boolean) {
        binding.damageReportConfirmationFragmentTextviewSending.visibility = if (sending) View.VISIBLE else View.GONE
        binding.damageReportConfirmationFragmentLayoutFailed.visibility = if (failed) View.VISIBLE else View.GONE
        binding.damageReportConfirmationFragmentButtonRetry.visibility = if (failed) View.VISIBLE else View.GONE
        binding.damageReportConfirmationFragmentLayoutFinished.visibility = if (finished) View.VISIBLE else View.GONE
        binding.damageReportConfirmationFragmentButtonDone.visibility = if (finished) View.VISIBLE else View.GONE
    }

    private fun send() {
        showState(sending = true, failed = false, finished = false)
        // take(1) makes one send() call send once, even if the model stream emits again later.
        disposables.add(damageReportInteractor.getDamageReportModel().take(1).subscribe({ model ->
            val request = DamageReportRequest.create(report, model)
            viewLifecycleOwner.lifecycleScope.launch {
                when (val result = damageReportInteractor.sendDamageReport(request)) {
                    is Either.Success -> {
                        // Realm allows deletes only inside a write transaction, and the reference
                        // is cleared next because a deleted object is no longer valid.
                        applyWithinRealmTransaction(Runnable { report.deleteFromRealm() })
                        report = null
                        showState(sending = false, failed = false, finished = true)
                    }
                    is Either.Failure -> onSendFailed(result.error)
                    // A null result is handled as a failure with no throwable.
                    null -> onSendFailed(null)
                }
            }
        }, { onSendFailed(it) }))
    }

    private fun onSendFailed(throwable: Throwable?) {
        // A failure can arrive after onDestroyView, and returning here stops the binding getter
        // from throwing on the cleared reference.
        if (_binding == null) return
        showState(sending = false, failed = true, finished = false)
        damageReportInteractor.showMessage(
            view,
            damageReportInteractor.getErrorMessage(throwable, R.string.damagereport_submit_failure_title)
        )
    }
}
