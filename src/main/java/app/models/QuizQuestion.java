/*
 * Play-time form of a question, set once through a single constructor with the option texts,
 * answer and per-option vote counts, plus an int place in the game. The constructor takes a
 * questionId but never stores it, so it cannot be read back. There are no setters, so a
 * QuizQuestion never changes after it is built.
 */
package app.models;

/**
 * A question as QuizActivity plays it, with its place in the game.
 */
public class QuizQuestion {
    /**
     * The only numeric field. It comes from the caller rather than the question data, so the order
     * is whatever the builder assigns.
     */
    private int index;
    private String question;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String answer;
    /**
     * The vote counts are kept as the Strings given, unparsed, and a null count stays null.
     */
    private String votesA;
    private String votesB;
    private String votesC;
    private String votesD;

    public QuizQuestion(int index, String question, String questionId, String optionA, String optionB, String optionC, String optionD, String answer, String votesA, String votesB, String votesC, String votesD) {
        this.index = index;
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.answer = answer;
        this.votesA = votesA;
        this.votesB = votesB;
        this.votesC = votesC;
        this.votesD = votesD;
    }

    public int getIndex() {
        return index;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getAnswer() {
        return answer;
    }

    public String getVotesA() {
        return votesA;
    }

    public String getVotesB() {
        return votesB;
    }

    public String getVotesC() {
        return votesC;
    }

    public String getVotesD() {
        return votesD;
    }
}
