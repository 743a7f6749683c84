package app.models;

/**
 * A leaderboard row as LeaderboardAdapter shows it; played and won may be null.
 */
public class LeaderboardItem {
    private String name;
    private String played;
    private String won;

    public LeaderboardItem(String name, String played, String won, String userId) {
        this.name = name;
        this.played = played;
        this.won = won;
    }

    public String getName() {
        return name;
    }

    public String getPlayed() {
        return played;
    }

    public String getWon() {
        return won;
    }
}
