/*
 * Base SDK exception that keeps the caller's raw message in a public field and hands its
 * superclass a formatted text plus the leftover causes. Each constructor ends in one of two
 * list-based constructors, which format the message with the first cause appended and pass every
 * later cause on as a separate list.
 */
package com.bribetra.sdk.error;

import com.bribetra.sdk.error.BaseSdkException;

import text.TextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SdkException extends BaseSdkException {

    /**
     * The message exactly as passed in, before formatting and before any cause is appended.
     */
    public String message;

    /**
     * With a null list, formatMessage appends nothing and remainingCauses returns null.
     */
    public SdkException(String message) {
        this(message, (List<String>) null);
    }

    public SdkException(String message, String cause) {
        this(message, Arrays.asList(new String[]{cause}));
    }

    public SdkException(String message, String cause, Throwable causeThrowable) {
        this(message, Arrays.asList(new String[]{cause}), causeThrowable);
    }

    public SdkException(String message, List<String> causeList) {
        super(formatMessage(message, causeList), remainingCauses(causeList));
        this.message = message;
    }

    /**
     * Private, so only the single-cause-plus-throwable constructor reaches it.
     */
    private SdkException(String message, List<String> causeList, Throwable causeThrowable) {
        super(formatMessage(message, causeList), remainingCauses(causeList), causeThrowable);
        this.message = message;
    }

    /**
     * Fills a fixed US-locale template with the message, then appends a fixed separator and the
     * first cause when the list has one.
     */
    private static String formatMessage(String message, List<String> causeList) {
        String result = String.format(Locale.US, TextUtil.text(""), message);

        if (causeList != null && !causeList.isEmpty())
            result += TextUtil.text("") + causeList.get(0);

        return result;
    }

    /**
     * Returns null for a null or empty list; otherwise every cause after the first, so
     * ["a","b","c"] yields ["b","c"] and a one-item list yields an empty list.
     */
    private static List<String> remainingCauses(List<String> causeList) {
        List<String> result = null;

        if (causeList != null && causeList.size() != 0) {
            result = new ArrayList<>();
            for (int i = 1; i < causeList.size(); i++)
                result.add(causeList.get(i));
        }

        return result;
    }

}
