/*
 * Holds five strings of one record. It has no constructor or setters, so its fields stay null
 * unless a field-filling deserializer sets them.
 */
package app.models;

/**
 * A withdrawal request as getWithdrawal lists it.
 */
public class ApiGameRecord {
    private String date;
    private String score;
    private String rank;
    private String time;
    private String status;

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
