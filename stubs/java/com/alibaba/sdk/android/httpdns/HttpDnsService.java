// Stand-in for the Alibaba HttpDns SDK's service: there is no HTTPDNS server, hosts resolve through the system DNS, so the settings steer nothing.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public class HttpDnsService {
    public void setDegradationFilter(DegradationFilter filter) {
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
    }

    public void setExpiredIPEnabled(boolean enabled) {
    }
}
