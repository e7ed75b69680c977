package app.club.voicecalldialer.SplashExit.moreapps;

/**
 * One app of the more-apps grid: its name, the link a tap opens and the address of its icon.
 */
public class MoreHolder {
    final String name;
    final String link;
    final String icon;

    public MoreHolder(String name, String link, String icon) {
        this.name = name;
        this.link = link;
        this.icon = icon;
    }
}
