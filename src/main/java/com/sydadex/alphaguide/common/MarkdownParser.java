package com.sydadex.alphaguide.common;

import android.text.Spanned;

import com.sydadex.alphaguide.AlphaGuideApplication;
import com.sydadex.alphaguide.aladinservice.api.AladinMarkdownSpanGenerator;
import com.crescentflare.simplemarkdownparser.conversion.DefaultMarkdownSpanGenerator;
import com.crescentflare.simplemarkdownparser.conversion.SimpleMarkdownConverter;

/**
 * --- Parsing Markdown ---
 *
 * The MarkdownParser class provides functionality to parse Markdown into text spans
 */
public class MarkdownParser {

    /**
     * Parse markdown and return a span that's compatible with TextView
     *
     * @param markdown the markdown to parse
     * @return the spanned string (do not display with <code>html</code> methods but instead use
     * a <code>TextView</code> directly)
     */
    public static Spanned parseMarkdown(String markdown) {
        // Each call builds a new span generator that wraps the library default. It is given the
        // application context from the application component.
        return SimpleMarkdownConverter.toSpannable(markdown, new AladinMarkdownSpanGenerator(
                new DefaultMarkdownSpanGenerator(), AlphaGuideApplication.Companion.getApplicationComponent().applicationContext()
        ));
    }
}
