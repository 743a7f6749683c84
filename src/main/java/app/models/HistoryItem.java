/*
 * Four strings set once by the constructor, with no setters and no checks. HistoryAdapter hides
 * the view for a null time, detail or amount, but it never hides the title.
 */
package app.models;

/**
 * A life-history row as HistoryAdapter shows it; any field may be null.
 */
public class HistoryItem {
    private String time;
    private String title;
    private String detail;
    private String amount;

    public HistoryItem(String time, String title, String detail, String amount) {
        this.time = time;
        this.title = title;
        this.detail = detail;
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getAmount() {
        return amount;
    }
}
