package app.models;

import java.util.List;

/**
 * Result of a finished game: the prize share, the total prize and its winners.
 */
public class WinEntry {
    private String prizeEarn;
    private String totalPrize;
    private String totalWinner;
    private List<Winner> winnerList;

    public String getPrizeEarn() {
        return prizeEarn;
    }

    public String getTotalPrize() {
        return totalPrize;
    }

    public String getTotalWinner() {
        return totalWinner;
    }

    public List<Winner> getWinnerList() {
        return winnerList;
    }
}
