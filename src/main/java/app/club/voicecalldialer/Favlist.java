package app.club.voicecalldialer;

/**
 * One favourite: its row id in the store and the text it was saved with, which the list shows as
 * the name and looks up among the contacts' names.
 */
public class Favlist {
    public long id;
    public String name;

    public Favlist(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
