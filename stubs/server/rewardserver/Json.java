// A stand-in for the app's rewards and feed server (the real backend can't be had): the server's
// own small JSON writer and reader, so it runs on a plain JVM without Android's org.json.
package rewardserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Json {
    private static final Pattern PAIR = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]*))");

    /** Writes maps, lists, strings, numbers, booleans and null. */
    static String write(Object o) {
        StringBuilder sb = new StringBuilder();
        write(o, sb);
        return sb.toString();
    }

    private static void write(Object o, StringBuilder sb) {
        if (o instanceof Map || o instanceof List) {
            boolean map = o instanceof Map;
            sb.append(map ? '{' : '[');
            int start = sb.length();
            for (Object item : map ? ((Map<?, ?>) o).entrySet() : (List<?>) o) {
                if (sb.length() > start) sb.append(',');
                if (map) {
                    quote(String.valueOf(((Map.Entry<?, ?>) item).getKey()), sb);
                    sb.append(':');
                    item = ((Map.Entry<?, ?>) item).getValue();
                }
                write(item, sb);
            }
            sb.append(map ? '}' : ']');
        } else if (o == null || o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else {
            quote(o.toString(), sb);
        }
    }

    private static void quote(String text, StringBuilder sb) {
        sb.append('"');
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        sb.append('"');
    }

    /**
     * Reads the pairs of a flat object (the app sends string values only). Numbers and literals
     * come back as their text, null as null.
     */
    static Map<String, String> readFlat(String text) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        Matcher p = PAIR.matcher(text);
        while (p.find()) {
            String literal = p.group(3);
            m.put(unescape(p.group(1)), literal == null ? unescape(p.group(2)) : "null".equals(literal) ? null : literal);
        }
        return m;
    }

    private static String unescape(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                c = s.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if ("ntr".indexOf(c) >= 0) {
                    c = "\n\t\r".charAt("ntr".indexOf(c));
                }
            }
            b.append(c);
        }
        return b.toString();
    }
}
