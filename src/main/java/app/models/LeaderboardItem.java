package app.models;

/**
 * A leaderboard row as LeaderboardAdapter shows it; played, won and userId may be null.
 */
public class LeaderboardItem {
    private String name;
    private String played;
    private String won;
    private String userId;

    public LeaderboardItem(String name, String played, String won, String userId) {
        this.name = name;
        this.played = played;
        this.won = won;
        this.userId = userId;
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

    public String getUserId() {
        return userId;
    }
}
