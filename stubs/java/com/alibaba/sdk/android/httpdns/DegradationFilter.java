// Stand-in for the Alibaba HttpDns SDK's DegradationFilter: true means use the system DNS for the host.
package com.alibaba.sdk.android.httpdns;

public interface DegradationFilter {
    boolean shouldDegradeHttpDNS(String hostName);
}
