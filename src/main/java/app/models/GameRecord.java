package app.models;

/**
 * A withdrawal row as GameHistoryAdapter shows it.
 */
public class GameRecord {
    private String date;
    private String score;
    private String rank;
    private String time;
    private String status;

    public GameRecord(String date, String score, String rank, String time, String status) {
        this.date = date;
        this.score = score;
        this.rank = rank;
        this.time = time;
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public String getScore() {
        return score;
    }

    public String getRank() {
        return rank;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
