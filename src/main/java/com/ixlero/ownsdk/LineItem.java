package com.ixlero.ownsdk;

public class LineItem {
}
