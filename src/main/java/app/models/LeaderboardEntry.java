/*
 * Four strings filled only by deserialization. played and won stay text, and userId is carried
 * here even though LeaderboardItem keeps only name, played and won.
 */
package app.models;

/**
 * A player's row of the leaderboard calls.
 */
public class LeaderboardEntry {
    private String name;
    private String played;
    private String won;
    private String userId;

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
