package app.club.voicecalldialer.SplashExit.moreapps;

import java.util.ArrayList;

/**
 * Settings of the more-apps server and what the exit screen read from it. Host points at the
 * server stand-in on this machine.
 */
public class Apis {
    public static String Host = "http://localhost:8080/";
    public static String GLOB_ID = "voicecalldialer";
    public static String PRIVACY_POLICY = "";
    public static String MORE_APPS = "";
    public static ArrayList<MoreHolder> apps_list = new ArrayList<>();
}
