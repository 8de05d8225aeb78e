package com.ixlero.minionfy.ui;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

/**
 * Settings of the app shell: the shop and backend that the app talks to, and the Firebase project.
 * Each value can be overridden by the system property "standin.<name>" (tests and runs set them to
 * point at the stand-in servers on this machine).
 */
public final class ShellSettings {

    private ShellSettings() {
    }

    public static String get(String name) {
        String value;
        switch (name) {
            case "shop_domain":
                value = "127.0.0.1:8081";
                break;
            case "storefront_access_token":
                value = "standin-storefront-token";
                break;
            case "shop_access_token":
                value = "standin-shop-access-token";
                break;
            case "shop_api_key":
                value = "standin-shop-api-key";
                break;
            case "api_key":
                value = "standin-api-key";
                break;
            case "secret_key":
                value = "standin-secret-key";
                break;
            case "rest_url":
                value = "http://127.0.0.1:8082/rest/";
                break;
            case "loyalty_url":
                value = "http://127.0.0.1:8083/";
                break;
            case "maps_url":
                value = "http://127.0.0.1:8085";
                break;
            case "firebase_application_id":
                value = "1:000000000000:android:0000000000000000";
                break;
            case "firebase_project_id":
                value = "standin-project";
                break;
            case "firebase_api_key":
                value = "AIzaStandinPlaceholderKey00000000000000";
                break;
            default:
                value = "";
        }
        return System.getProperty("standin." + name, value);
    }

    /** Initialises the default FirebaseApp from these settings when the platform has not. */
    public static void initFirebase(Context context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseOptions options = new FirebaseOptions.Builder()
                    .setApplicationId(get("firebase_application_id"))
                    .setProjectId(get("firebase_project_id"))
                    .setApiKey(get("firebase_api_key"))
                    .build();
            FirebaseApp.initializeApp(context, options);
        }
    }
}
