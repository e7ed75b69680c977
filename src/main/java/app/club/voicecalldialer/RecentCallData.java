/*
 * Holds one call-log entry (number, type string, date and duration) for RecentBaseAdapter to
 * display, with duration kept as text rather than a number.
 */
package app.club.voicecalldialer;

import java.util.Date;

public class RecentCallData {
    String number;
    String type;
    Date date;
    String duration;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
