package com.sydadex.alphaguide.insurance

import androidx.fragment.app.Fragment
import com.sydadex.alphaguide.R

/**
 * Shown when the user's contract does not qualify for an insurance card.
 */
class InsuranceDeniedFragment : Fragment(R.layout.insurance_denied)
