package app.models;

/**
 * A winner of a game (name) or one of the user's prizes (date, episode, amount).
 */
public class Winner {
    private String name;
    private String date;
    private String episode;
    private String amount;

    public Winner(String date, String episode, String amount) {
        this.date = date;
        this.episode = episode;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getEpisode() {
        return episode;
    }

    public String getAmount() {
        return amount;
    }
}
