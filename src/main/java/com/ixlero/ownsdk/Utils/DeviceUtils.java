package com.ixlero.ownsdk.Utils;

public class DeviceUtils {
}
