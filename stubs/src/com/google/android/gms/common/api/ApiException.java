// Stand-in for Google Play services' ApiException: a failed call's Status.
package com.google.android.gms.common.api;

public class ApiException extends Exception
{
    private final Status mStatus;

    public ApiException(Status status)
    {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        mStatus = status;
    }

    public int getStatusCode()
    {
        return mStatus.getStatusCode();
    }
}
