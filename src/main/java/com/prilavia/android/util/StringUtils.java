package com.prilavia.android.util;

public class StringUtils {

    public static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !empty(s);
    }

    /**
     * Null-safe: two nulls are equal, a null and a string are not.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Appends the Korean particle that fits the word's last syllable: josaAfterConsonant when it
     * ends in a final consonant (e.g. "인증서" + "가", "사원증" + "이"), otherwise josaAfterVowel.
     * A word not ending in a Hangul syllable takes josaAfterVowel.
     */
    public static String addJosaAfterWord(String word, String josaAfterConsonant, String josaAfterVowel) {
        if (empty(word)) return word;
        char last = word.charAt(word.length() - 1);
        boolean consonant = last >= 0xAC00 && last <= 0xD7A3 && (last - 0xAC00) % 28 != 0;
        return word + (consonant ? josaAfterConsonant : josaAfterVowel);
    }
}
