/*
 * Turns WebVTT cue settings and cue text into display values. parseCueSettings scans name:value
 * pairs and routes each one to a small parser that writes into the CueBuilder, so one bad value
 * costs only its own setting. parseCueText walks the markup once, keeping parallel stacks of open
 * tag names and their start offsets in the output. A closing tag pops and styles everything opened
 * inside it, and tags still open at the end are closed there.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses WebVTT cues: the timing line's pattern, a cue's settings ("line", "position", "align",
 * "size") into a CueBuilder, and its text's markup (tags and character references) into styled
 * text.
 */
public final class CueParser {
    /** A cue's timing line: its start, "-->", its end, then its settings. */
    public static final Pattern CUE_PATTERN = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");

    /**
     * The name is matched lazily up to the first colon, and neither part may hold whitespace, so
     * "line:10%,start" gives the name line and the value "10%,start".
     */
    private static final Pattern SETTING_PATTERN = Pattern.compile("(\\S+?):(\\S+)");

    private CueParser() {
    }

    /**
     * Sets each setting it knows; a malformed value leaves its setting as it was, and other
     * settings (such as "vertical") are not laid out here.
     */
    public static void parseCueSettings(String settings, CueBuilder builder) {
        Matcher matcher = SETTING_PATTERN.matcher(settings);
        while (matcher.find()) {
            String value = matcher.group(2);
            try {
                // Matches are applied in order, so a setting given twice ends with the later
                // value.
                switch (matcher.group(1)) {
                    case "line":
                        parseLine(value, builder);
                        break;
                    case "align":
                        builder.textAlignment = parseAlignment(value);
                        break;
                    case "position":
                        parsePosition(value, builder);
                        break;
                    case "size":
                        // "size:50%" gives 0.5, while "size:50" throws in parsePercentage and
                        // leaves size as it was.
                        builder.size = parsePercentage(value);
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException e) {
                // the setting is skipped
            }
        }
    }

    /**
     * The cue text with its tags b, i and u as bold, italic and underline spans; the tags c, v,
     * lang, ruby and rt keep their text without a span (the styles that would apply to them are not
     * read here). Unknown tags and timestamps are dropped, and so is an unknown character
     * reference; &amp;lt;, &amp;gt;, &amp;amp; and &amp;nbsp; become their characters.
     */
    public static Spanned parseCueText(String id, String markup, List styles) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        List<String> openNames = new ArrayList<>();
        List<Integer> openStarts = new ArrayList<>();
        int pos = 0;
        // Every branch moves pos past at least one character, so the loop always ends.
        while (pos < markup.length()) {
            char c = markup.charAt(pos);
            if (c == '<') {
                int end = markup.indexOf('>', pos + 1);
                // With no closing '>', the rest of the markup becomes the tag and pos jumps to the
                // end, so nothing after that '<' appears as text.
                String tag = markup.substring(pos + 1, end == -1 ? markup.length() : end);
                pos = end == -1 ? markup.length() : end + 1;
                boolean closing = tag.startsWith("/");
                String name = tagName(closing ? tag.substring(1) : tag);
                // A tag ending in "/" is also dropped, so "<b />" opens nothing.
                if (!isSupportedTag(name) || tag.endsWith("/")) {
                    continue;
                }
                // A closing tag whose name is not on the open stack changes nothing.
                if (!closing) {
                    openNames.add(name);
                    // The start is the output's current length, not the markup offset, because
                    // spans index the built text.
                    openStarts.add(text.length());
                } else if (openNames.contains(name)) {
                    // Tags opened inside this one end with it.
                    String last;
                    // Pops down to the matching name and styles each popped tag: in "<b><i>x</b>",
                    // closing b first ends i over x, then b over x.
                    do {
                        int top = openNames.size() - 1;
                        last = openNames.remove(top);
                        // top is an int, so both remove calls take the element at that index
                        // instead of searching for an equal value.
                        applySpan(text, last, openStarts.remove(top));
                    } while (!last.equals(name));
                }
            } else if (c == '&') {
                int semicolon = markup.indexOf(';', pos + 1);
                int space = markup.indexOf(' ', pos + 1);
                // A '&' with no later ';', or with a space before the ';', is kept literally, so
                // "a & b;" keeps its '&'.
                if (semicolon == -1 || (space != -1 && space < semicolon)) {
                    text.append(c);
                    pos++;
                    continue;
                }
                switch (markup.substring(pos + 1, semicolon)) {
                    case "lt":
                        text.append('<');
                        break;
                    case "gt":
                        text.append('>');
                        break;
                    case "amp":
                        text.append('&');
                        break;
                    case "nbsp":
                        text.append(' ');
                        break;
                    default:
                        break;
                }
                pos = semicolon + 1;
            } else {
                text.append(c);
                pos++;
            }
        }
        // Open tags are closed innermost first, each span running to the end of the text, so
        // "<b>bold" still comes out bold.
        for (int i = openNames.size() - 1; i >= 0; i--) {
            applySpan(text, openNames.get(i), openStarts.get(i));
        }
        return text;
    }

    /** The tag's name: up to its first space or class dot. */
    private static String tagName(String tag) {
        String trimmed = tag.trim();
        int end = 0;
        // Stops at whitespace or '.', so "c.yellow" gives c and "v Speaker" gives v.
        while (end < trimmed.length() && !Character.isWhitespace(trimmed.charAt(end)) && trimmed.charAt(end) != '.') {
            end++;
        }
        return trimmed.substring(0, end);
    }

    /**
     * Decides which names may enter the open stack; any other name is skipped before it is pushed.
     */
    private static boolean isSupportedTag(String name) {
        switch (name) {
            case "b":
            case "c":
            case "i":
            case "lang":
            case "rt":
            case "ruby":
            case "u":
            case "v":
                return true;
            default:
                return false;
        }
    }

    private static void applySpan(SpannableStringBuilder text, String name, int start) {
        Object span;
        switch (name) {
            case "b":
                span = new StyleSpan(Typeface.BOLD);
                break;
            case "i":
                span = new StyleSpan(Typeface.ITALIC);
                break;
            case "u":
                span = new UnderlineSpan();
                break;
            default:
                return;
        }
        // EXCLUSIVE_EXCLUSIVE keeps a span from growing over text inserted later at its edges.
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** A number line (line type 1) or a percentage (line type 0), with an optional anchor. */
    private static void parseLine(String value, CueBuilder builder) {
        int comma = value.indexOf(',');
        if (comma != -1) {
            // The anchor is stored before the number is parsed, so "line:x,end" still sets the
            // anchor even though the line itself is skipped.
            builder.lineAnchor = parseAnchor(value.substring(comma + 1), builder.lineAnchor);
            value = value.substring(0, comma);
        }
        // "line:10%" gives 0.1 with type 0, and "line:-1" gives -1.0 with type 1. "line:1.5"
        // throws in parseInt and leaves line and type as they were.
        if (value.endsWith("%")) {
            builder.line = parsePercentage(value);
            builder.lineType = 0;
        } else {
            builder.line = Integer.parseInt(value);
            builder.lineType = 1;
        }
    }

    /** A percentage, with an optional anchor (line-left, center, line-right). */
    private static void parsePosition(String value, CueBuilder builder) {
        int comma = value.indexOf(',');
        if (comma != -1) {
            builder.positionAnchor = parseAnchor(value.substring(comma + 1), builder.positionAnchor);
            value = value.substring(0, comma);
        }
        // "position:30%,line-left" gives 0.3 with anchor 0; a value without % throws here, after
        // any anchor was already stored.
        builder.position = parsePercentage(value);
    }

    /** 0 at the start, 1 in the middle, 2 at the end; an unknown anchor keeps the current one. */
    private static int parseAnchor(String anchor, int current) {
        switch (anchor) {
            case "start":
            case "line-left":
                return 0;
            case "center":
            case "middle":
                return 1;
            case "end":
            case "line-right":
                return 2;
            default:
                return current;
        }
    }

    /** 1 start, 2 center (also for an unknown value), 3 end, 4 left, 5 right. */
    private static int parseAlignment(String value) {
        // Unlike the other settings, this parse cannot throw, so even a malformed align value
        // overwrites the alignment, with center.
        switch (value) {
            case "start":
                return 1;
            case "end":
                return 3;
            case "left":
                return 4;
            case "right":
                return 5;
            default:
                return 2;
        }
    }

    private static float parsePercentage(String value) {
        // Without the %, NumberFormatException reaches the catch in parseCueSettings. The result
        // is not bounded, so "12.5%" gives 0.125 and "150%" gives 1.5.
        if (!value.endsWith("%")) {
            throw new NumberFormatException("Percentages must end with %");
        }
        return Float.parseFloat(value.substring(0, value.length() - 1)) / 100.0f;
    }
}
