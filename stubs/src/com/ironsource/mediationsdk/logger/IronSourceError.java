// Stand-in for the IronSource SDK's error.
package com.ironsource.mediationsdk.logger;

/**
 * Unlike IronSource's class, no getter returns the message.
 */
public class IronSourceError
{
    private final int mErrorCode;
    private final String mErrorMessage;

    public IronSourceError(int errorCode, String errorMessage)
    {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode()
    {
        return mErrorCode;
    }
}
