package com.lorrator.rameshsinghclasses.utils;

/** Where the app's server is: the server replacement on this machine. */
public class Constants {
    public static final String BASE_URL = "http://localhost:8765/";

    public static String getMEDIA_BASE() {
        return BASE_URL + "media/";
    }
}
