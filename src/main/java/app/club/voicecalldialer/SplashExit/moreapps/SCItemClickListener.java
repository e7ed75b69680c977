/*
 * Callback that receives the link of a tapped more-apps grid item.
 */
package app.club.voicecalldialer.SplashExit.moreapps;

public interface SCItemClickListener {
    void onSCItemClick(String url);
}
