/*
 * Null-tolerant string checks. For null input, isEmpty returns true and every other check returns
 * false.
 */
package com.koloce.kulibrary.utils;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Mainland mobile number: 11 digits, 1 then 3-9. */
    public static boolean isMobilePhone(String s) {
        // The pattern must match the whole string: "13800138000" passes, "12800138000" and a
        // 12-digit number fail.
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    public static boolean containsEmoji(String s) {
        // Works on code points, so an emoji stored as a surrogate pair is tested as one character.
        // The variation selector and zero-width joiner also count as emoji.
        return s != null && s.codePoints().anyMatch(cp -> (cp >= 0x1F000 && cp <= 0x1FAFF)
                || (cp >= 0x2300 && cp <= 0x23FF) || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF) || cp == 0xFE0F || cp == 0x200D);
    }

    /** True when the text holds a Chinese character. */
    public static boolean isChinese(String s) {
        return s != null && s.codePoints().anyMatch(cp -> Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN);
    }
}
