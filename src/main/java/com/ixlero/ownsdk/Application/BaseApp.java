package com.ixlero.ownsdk.Application;

import android.app.Application;

public class BaseApp extends Application {
}
