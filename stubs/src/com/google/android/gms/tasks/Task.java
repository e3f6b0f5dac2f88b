// Stand-in for Google Play services' Task: already complete, so listeners are called at once.
package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * The activity is ignored and listeners run inside the add call, while Play services posts them to
 * the main thread.
 */
public class Task<T>
{
    private final T mResult;
    private final Exception mException;

    public Task(T result, Exception exception)
    {
        mResult = result;
        mException = exception;
    }

    public boolean isSuccessful()
    {
        return mException == null;
    }

    public Exception getException()
    {
        return mException;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener)
    {
        if (isSuccessful())
            listener.onSuccess(mResult);
        return this;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener)
    {
        listener.onComplete(this);
        return this;
    }
}
