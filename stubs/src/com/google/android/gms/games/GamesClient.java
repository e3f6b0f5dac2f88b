// Stand-in for Google Play Games' client: keeps the view that its pop-ups show over.
package com.google.android.gms.games;

import android.view.View;

public class GamesClient
{
    static View sViewForPopups;

    /**
     * Stored only; no pop-up is ever shown.
     */
    public void setViewForPopups(View view)
    {
        sViewForPopups = view;
    }
}
