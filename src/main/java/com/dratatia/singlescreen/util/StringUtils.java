/*
 * Pads a string on both sides to a target width with a pad character, leaving null or too-long
 * strings unchanged.
 */
package com.dratatia.singlescreen.util;

public class StringUtils {

    public static String center(String s, int size) {
        return center(s, size, ' ');
    }

    public static String center(String s, int size, char pad) {
        if (s == null || size <= s.length())
            return s;

        StringBuilder sb = new StringBuilder(size);
        // For "ab" to width 7 with '*': 2 pads go left, 3 fill the right, giving "**ab***".
        for (int i = 0; i < (size - s.length()) / 2; i++) {
            sb.append(pad);
        }
        sb.append(s);
        while (sb.length() < size) {
            sb.append(pad);
        }
        return sb.toString();
    }
}
