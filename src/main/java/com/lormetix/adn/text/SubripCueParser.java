package com.lormetix.adn.text;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SubRip text: blocks of an optional number line, "hh:mm:ss,mmm --> hh:mm:ss,mmm" and text lines,
 * separated by blank lines. A block cut at the end of a chunk waits for the next chunk; one that ends
 * the chunk with a line break after its text is taken as whole, as a file's last block may lack the
 * blank line.
 */
public class SubripCueParser implements CueParser {
    private static final Pattern TIMING = Pattern.compile("(\\d+):(\\d\\d):(\\d\\d)[,.](\\d{3})\\s*-->\\s*(\\d+):(\\d\\d):(\\d\\d)[,.](\\d{3})");
    private final StringBuilder pending = new StringBuilder();

    @Override
    public CueSubtitle parse(byte[] data, int offset, int length) {
        pending.append(new String(data, offset, length, StandardCharsets.UTF_8).replace("\r\n", "\n"));
        List<TimedCues> groups = new ArrayList<>();
        int end;
        while ((end = pending.indexOf("\n\n")) >= 0) {
            parseBlock(pending.substring(0, end), groups);
            pending.delete(0, end + 2);
        }
        if (pending.length() > 0 && pending.charAt(pending.length() - 1) == '\n') {
            List<TimedCues> last = new ArrayList<>();
            parseBlock(pending.toString(), last);
            if (!last.isEmpty() && !last.get(0).cues.isEmpty()) {
                groups.addAll(last);
                pending.setLength(0);
            }
        }
        return new CueSubtitle(groups);
    }

    private static void parseBlock(String block, List<TimedCues> groups) {
        String[] lines = block.trim().split("\n");
        for (int i = 0; i < lines.length; i++) {
            Matcher m = TIMING.matcher(lines[i]);
            if (m.find()) {
                long start = micros(m, 1);
                long end = micros(m, 5);
                List<CharSequence> texts = new ArrayList<>();
                for (int j = i + 1; j < lines.length; j++) {
                    texts.add(lines[j]);
                }
                groups.add(new TimedCues(texts, start, end - start));
                return;
            }
        }
    }

    private static long micros(Matcher m, int group) {
        long ms = Long.parseLong(m.group(group)) * 3600000L + Long.parseLong(m.group(group + 1)) * 60000L
                + Long.parseLong(m.group(group + 2)) * 1000L + Long.parseLong(m.group(group + 3));
        return ms * 1000L;
    }

    @Override
    public void reset() {
        pending.setLength(0);
    }
}
