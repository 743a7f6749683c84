package app.models;

/**
 * A prize the user won, from getEarning.
 */
public class EarningItem {
    private String date;
    private String episode;
    private String amount;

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
