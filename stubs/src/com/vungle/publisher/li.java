// Stand-in for the Vungle SDK's class li, whose nested class a receives the injected provider.
package com.vungle.publisher;

import javax.inject.Provider;

public class li
{
    public static class a
    {
        public Provider<li> a;
    }
}
