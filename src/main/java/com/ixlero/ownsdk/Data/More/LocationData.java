package com.ixlero.ownsdk.Data.More;

public class LocationData {
}
