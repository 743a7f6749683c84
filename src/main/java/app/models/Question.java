/*
 * Holds one game question together with its show info, options, answer and per-option vote counts,
 * all kept as Strings with one getter each. It has no constructor or setters, so values come only
 * from deserialization, and a field missing from the answer stays null.
 */
package app.models;

/**
 * One question of a game with its show info, options, answer and votes.
 */
public class Question {
    private String title;
    private String prize;
    private String showTime;
    private String gameTime;
    private String questionId;
    private String questionText;
    private String optionAText;
    private String optionBText;
    private String optionCText;
    private String optionDText;
    /**
     * Kept as a String with no check against the four option texts, so comparing it with a chosen
     * option is left to the caller.
     */
    private String answer;
    /**
     * The vote counts are Strings too, so totals or percentages need parsing first, and a missing
     * count stays null.
     */
    private String optionAVotes;
    private String optionBVotes;
    private String optionCVotes;
    private String optionDVotes;

    public String getTitle() {
        return title;
    }

    public String getPrize() {
        return prize;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getGameTime() {
        return gameTime;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getOptionAText() {
        return optionAText;
    }

    public String getOptionBText() {
        return optionBText;
    }

    public String getOptionCText() {
        return optionCText;
    }

    public String getOptionDText() {
        return optionDText;
    }

    public String getAnswer() {
        return answer;
    }

    public String getOptionAVotes() {
        return optionAVotes;
    }

    public String getOptionBVotes() {
        return optionBVotes;
    }

    public String getOptionCVotes() {
        return optionCVotes;
    }

    public String getOptionDVotes() {
        return optionDVotes;
    }
}
