package com.ixlero.ownsdk.Utils;

public class UserHelper {
}
