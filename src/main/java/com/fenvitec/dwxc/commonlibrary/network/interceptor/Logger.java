package com.fenvitec.dwxc.commonlibrary.network.interceptor;

import android.util.Log;

public class Logger {
    public static void e(String tag, String message) {
        // Chunk size shrinks as the tag grows. With a 5-character tag each chunk holds 1996
        // characters, so a 4000-character message is logged as pieces of 1996, 1996 and 8.
        int maxLogLength = 2001 - tag.length();
        // A message no longer than one chunk skips the loop and is logged once below; an empty
        // message still produces one empty log call.
        while(message.length() > maxLogLength) {
            String subMessage = message.substring(0, maxLogLength);
            Log.d(tag, subMessage);
            message = message.substring(maxLogLength);
        }
        Log.d(tag, message);
    }

    public static String formatJson(String jsonStr) {
        // Null or empty input returns an empty string instead of throwing.
        if (null == jsonStr || "".equals(jsonStr)) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            // last holds the previous character; the initial '\0' means a leading comma is never
            // treated as escaped.
            char last = '\0';
            int indent = 0;

            for(int i = 0; i < jsonStr.length(); ++i) {
                char current;
                label57: {
                    current = jsonStr.charAt(i);
                    switch(current) {
                        case ',':
                            sb.append(current);
                            // A comma directly after a backslash stays on the same line with no
                            // newline or indent.
                            if (last != '\\') {
                                sb.append('\n');
                                addIndentBlank(sb, indent);
                            }
                            break label57;
                        case '[':
                        case '{':
                            sb.append(current);
                            sb.append('\n');
                            // Indent is raised before padding, so the content sits one tab deeper
                            // than the bracket. {"a":[1,2]} becomes {, then "a":[ at one tab, 1,
                            // and 2 at two tabs, ] at one tab, and } at none.
                            ++indent;
                            addIndentBlank(sb, indent);
                            break label57;
                        case ']':
                        case '}':
                            // The closing bracket goes on its own line at the reduced depth,
                            // lining up with the line that opened it.
                            sb.append('\n');
                            --indent;
                            addIndentBlank(sb, indent);
                            sb.append(current);
                            break label57;
                        default:
                            sb.append(current);
                    }

                    last = current;
                }
                // The break label57 jumps skip the assignment above, so this line is what keeps
                // last current after commas and brackets.
                last = current;
            }

            return sb.toString();
        }
    }

    /**
     * Adds one tab per level; a zero or negative indent, as produced by unbalanced closing
     * brackets, adds nothing.
     */
    private static void addIndentBlank(StringBuilder sb, int indent) {
        for(int i = 0; i < indent; ++i) {
            sb.append('\t');
        }

    }

    /**
     * Scans left to right and copies plain characters. A backslash consumes the next character,
     * and after 'u' it also consumes the four hex digits that follow.
     */
    public static String decodeUnicode(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                // Any non-hex character among the four digits aborts the whole
                                // decode.
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }

                    }
                    outBuffer.append((char) value);
                } else {
                    // Only t, r, n and f are mapped. A backslash before any other character, such
                    // as a quote, is dropped and that character is kept.
                    if (aChar == 't')
                        aChar = '\t';
                    else if (aChar == 'r')
                        aChar = '\r';
                    else if (aChar == 'n')
                        aChar = '\n';
                    else if (aChar == 'f')
                        aChar = '\f';
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }

        return outBuffer.toString();
    }

}
