// Stand-in for com.microsoft.clarity.models.ApplicationFramework (Microsoft Clarity), which no
// registry here serves (plain stand-in).
package com.microsoft.clarity.models;

public enum ApplicationFramework {
    Native
}
