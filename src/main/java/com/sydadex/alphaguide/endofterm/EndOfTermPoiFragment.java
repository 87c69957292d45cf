package com.sydadex.alphaguide.endofterm;

import com.sydadex.alphaguide.poi.PoiFragment;

/**
 * An end of term poi fragment.
 */
public class EndOfTermPoiFragment extends PoiFragment {
}
