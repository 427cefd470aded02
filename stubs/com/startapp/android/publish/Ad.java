// Stand-in for com.startapp.android.publish.Ad (StartApp SDK): base of the ad objects handed to listeners.
package com.startapp.android.publish;

public abstract class Ad {

    /** StartApp's message for a request that returned no ad. */
    protected static final String NO_FILL = "Empty Response";

    protected String errorMessage;

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public AdDisplayListener.NotDisplayedReason getNotDisplayedReason() {
        return null;
    }
}
