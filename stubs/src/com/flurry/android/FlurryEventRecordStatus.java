// Stand-in for the Flurry analytics SDK's event status.
package com.flurry.android;

public enum FlurryEventRecordStatus
{
    kFlurryEventFailed, kFlurryEventRecorded
}
