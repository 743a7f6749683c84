/*
 * Snapshot from the stats call that mixes the user's money and game totals with app settings. All
 * fields are Strings except versionCode and showAds, which are ints and so read 0 rather than null
 * when absent.
 */
package app.models;

/**
 * The user's totals and the server's app settings, from getStat.
 */
public class Stat {
    private String balance;
    private String totalEarned;
    private String gamePlayed;
    private String lives;
    private String totalWinning;
    private String refer;
    private String mobile;
    private int versionCode;
    /**
     * An int with no limit to 0 or 1 here, so any on or off meaning rests on how the caller
     * compares it.
     */
    private int showAds;
    private String message;
    private String buttonText;

    public String getBalance() {
        return balance;
    }

    public String getTotalEarned() {
        return totalEarned;
    }

    public String getGamePlayed() {
        return gamePlayed;
    }

    public String getLives() {
        return lives;
    }

    public String getTotalWinning() {
        return totalWinning;
    }

    public String getRefer() {
        return refer;
    }

    public String getMobile() {
        return mobile;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getShowAds() {
        return showAds;
    }

    public String getMessage() {
        return message;
    }

    public String getButtonText() {
        return buttonText;
    }
}
