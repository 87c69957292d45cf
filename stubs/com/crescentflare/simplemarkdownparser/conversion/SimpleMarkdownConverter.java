// Stand-in for SimpleMarkdownParser's converter (com.crescentflare.simplemarkdownparser), written for
// this build because the library is not served: converts common markdown (headings, bullet and
// numbered lists, **bold**, *italic*, ***bold italic***, [links](url)) into TextView spans.
package com.crescentflare.simplemarkdownparser.conversion;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimpleMarkdownConverter {

    private static final Pattern HEADING = Pattern.compile("^\\s*(#{1,6})\\s+(.*?)\\s*#*\\s*$");
    private static final Pattern BULLET = Pattern.compile("^(\\s*)[-*+]\\s+(.*)$");
    private static final Pattern NUMBERED = Pattern.compile("^(\\s*)(\\d+)[.)]\\s+(.*)$");
    private static final float[] HEADING_SIZES = {1.5f, 1.3f, 1.15f, 1.0f, 1.0f, 1.0f};

    public static Spanned toSpannable(String markdown) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (markdown == null) {
            return result;
        }
        boolean pendingBlank = false;
        for (String line : markdown.replace("\r\n", "\n").split("\n", -1)) {
            if (line.trim().isEmpty()) {
                // Runs of blank lines become one empty line between paragraphs.
                pendingBlank = result.length() > 0;
                continue;
            }
            if (result.length() > 0) {
                result.append(pendingBlank ? "\n\n" : "\n");
            }
            pendingBlank = false;

            Matcher m;
            if ((m = HEADING.matcher(line)).matches()) {
                int start = result.length();
                appendInline(result, m.group(2));
                int level = m.group(1).length();
                result.setSpan(new StyleSpan(Typeface.BOLD), start, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.setSpan(new RelativeSizeSpan(HEADING_SIZES[level - 1]), start, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((m = BULLET.matcher(line)).matches()) {
                result.append(indent(m.group(1))).append("\u2022 ");
                appendInline(result, m.group(2));
            } else if ((m = NUMBERED.matcher(line)).matches()) {
                result.append(indent(m.group(1))).append(m.group(2)).append(". ");
                appendInline(result, m.group(3));
            } else {
                appendInline(result, line.trim());
            }
        }
        return result;
    }

    private static String indent(String leading) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < leading.length() / 2; i++) {
            sb.append("    ");
        }
        return sb.toString();
    }

    /**
     * Appends one line of text, turning emphasis markers and links into spans. A marker with no
     * closing partner is kept as plain text.
     */
    private static void appendInline(SpannableStringBuilder out, String text) {
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                out.append(text.charAt(i + 1));
                i += 2;
                continue;
            }
            if (c == '[') {
                int close = text.indexOf("](", i + 1);
                int end = close < 0 ? -1 : text.indexOf(')', close + 2);
                if (close > i && end > close) {
                    int start = out.length();
                    appendInline(out, text.substring(i + 1, close));
                    String url = text.substring(close + 2, end).trim();
                    out.setSpan(new URLSpan(url), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i = end + 1;
                    continue;
                }
            }
            if (c == '*' || c == '_') {
                int count = 1;
                while (i + count < text.length() && text.charAt(i + count) == c && count < 3) {
                    count++;
                }
                String marker = text.substring(i, i + count);
                int close = text.indexOf(marker, i + count);
                if (close > i + count) {
                    int start = out.length();
                    appendInline(out, text.substring(i + count, close));
                    int style = count == 1 ? Typeface.ITALIC : (count == 2 ? Typeface.BOLD : Typeface.BOLD_ITALIC);
                    out.setSpan(new StyleSpan(style), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i = close + count;
                    continue;
                }
                out.append(marker);
                i += count;
                continue;
            }
            out.append(c);
            i++;
        }
    }
}
