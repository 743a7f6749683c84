package app.models;

/**
 * A life gained or lost, from lifeGain and lifeLose.
 */
public class LifeEntry {
    private String title;
    private String detail;
    private String timestamp;
    private String amount;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getAmount() {
        return amount;
    }
}
