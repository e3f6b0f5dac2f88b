// Stand-in for the AppsFlyer SDK's attribution request, whose callback interface is t.b.
package com.appsflyer;

import java.util.Map;

final class t
{
    interface b
    {
        void ˎ(Map<String, String> map);

        void ॱ(String error);
    }
}
