/*
 * A fragment whose only behaviour is inflating discover_alphaguide_fragment.
 */
package com.sydadex.alphaguide.redesign.features.discover

import androidx.fragment.app.Fragment
import com.sydadex.alphaguide.R

class DiscoverAlphaguideFragment : Fragment(R.layout.discover_alphaguide_fragment)
