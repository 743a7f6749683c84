/*
 * Of its five constructor arguments it keeps only date and status. Score, rank and time are
 * accepted but not stored, so no getter returns them.
 */
package app.models;

/**
 * A withdrawal row as GameHistoryAdapter shows it.
 */
public class GameRecord {
    private String date;
    private String status;

    public GameRecord(String date, String score, String rank, String time, String status) {
        this.date = date;
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}
