// Stand-in for com.microsoft.clarity.ClarityConfig (Microsoft Clarity session analytics), which no
// registry here serves: a plain stand-in that holds the settings it is built with.
package com.microsoft.clarity;

import com.microsoft.clarity.models.ApplicationFramework;
import com.microsoft.clarity.models.LogLevel;

import java.util.List;

public class ClarityConfig {
    final String projectId;
    final LogLevel logLevel;

    public ClarityConfig(String projectId, String userId, LogLevel logLevel, boolean allowMeteredNetworkUsage,
                         boolean enableWebViewCapture, List<String> allowedDomains,
                         ApplicationFramework applicationFramework, List<String> allowedActivities,
                         List<String> disallowedActivities, boolean disableOnLowEndDevices,
                         Long maximumDailyNetworkUsageInMB) {
        // Keeps only the project id and log level; every other argument is ignored.
        this.projectId = projectId;
        this.logLevel = logLevel;
    }
}
