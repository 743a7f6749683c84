/*
 * Holds one game show's details, all as Strings with one getter each and no setters, so values
 * come only from deserialization. Amounts, lives and times are kept as text, so callers must parse
 * them themselves.
 */
package app.models;

/**
 * One game show as listed by the episodes call; times are "yyyy-MM-dd HH:mm:ss".
 */
public class Episode {
    private String id;
    private String image;
    private String title;
    private String cashPrizeTitle;
    private String cashAmount;
    private String notice;
    private String practiceMode;
    private String gameTime;
    /**
     * The server's clock in the same text form as gameTime, so the gap between the two can be
     * measured without the device clock.
     */
    private String serverTime;
    private String lives;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getCashPrizeTitle() {
        return cashPrizeTitle;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public String getNotice() {
        return notice;
    }

    public String getPracticeMode() {
        return practiceMode;
    }

    public String getGameTime() {
        return gameTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getLives() {
        return lives;
    }
}
