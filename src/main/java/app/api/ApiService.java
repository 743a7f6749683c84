package app.api;

import app.model.Article;
import app.model.ApiGameRecord;
import app.model.BaseResponse;
import app.model.EarningItem;
import app.model.Episode;
import app.model.LeaderboardEntry;
import app.model.LifeEntry;
import app.model.PasswordRequest;
import app.model.Question;
import app.model.Stat;
import app.model.VerifyResponse;
import app.model.WinEntry;

import i.q.e_2;
import i.q.f_2;
import i.q.m;
import i.q.q;

import java.util.List;

/**
 * Each placeholder in braces is filled from the parameter whose annotation carries the same name.
 * Renaming only one side breaks the path.
 */
public interface ApiService {

    @f_2("episodes")
    i.b_2<List<Episode>> getEpisodes();

    @f_2("getStat/{userId}")
    i.b_2<Stat> getStat(@q("userId") int userId);

    /**
     * The quoted strings are the keys sent with the request, and they are sent exactly as written.
     * Java parameter names do not matter, but these keys must not be renamed.
     */
    @m("withdrawalReq")
    @e_2
    i.b_2<BaseResponse> requestWithdrawal(@i.q.c_2("refCode") int code, @i.q.c_2("amt") String amount, @i.q.c_2("uId") Integer user, @i.q.c_2("method") String method, @i.q.c_2("number") String number);

    @m("password")
    i.b_2<BaseResponse> changePassword(@i.q.a_2 PasswordRequest request);

    @e_2
    @m("getLife")
    i.b_2<BaseResponse> getLife(@i.q.c_2("uId") Integer user);

    @e_2
    @m("userDetailUp")
    i.b_2<BaseResponse> updateUserDetails(@i.q.c_2("uId") Integer user, @i.q.c_2("fname") String name, @i.q.c_2("lname") String name2, @i.q.c_2("address") String mess);

    /**
     * The game id is a String here, while the user id is a primitive int and cannot be null.
     */
    @f_2("adminquestion/{gameId}/{userId}")
    i.b_2<List<Question>> getAdminQuestions(@q("gameId") String str, @q("userId") int user);

    @e_2
    @m("winner")
    i.b_2<BaseResponse> submitWinner(@i.q.c_2("gId") String gid, @i.q.c_2("uId") int user, @i.q.c_2("totalLife") int total);

    /**
     * The call takes the same key set as the winner call plus "refCode", so both must stay in step
     * with what they send.
     */
    @e_2
    @m("lives")
    i.b_2<BaseResponse> updateLives(@i.q.c_2("gId") String gid, @i.q.c_2("uId") int user, @i.q.c_2("refCode") int ref, @i.q.c_2("totalLife") int total);

    /**
     * The key is spelled "refferal" in both the path and the field. It must be kept as written,
     * even though the method name spells it differently.
     */
    @e_2
    @m("refferalCode")
    i.b_2<BaseResponse> applyReferralCode(@i.q.c_2("refferal") String mobile, @i.q.c_2("uId") Integer user);

    @e_2
    @m("mobileVerification")
    i.b_2<BaseResponse> requestMobileVerification(@i.q.c_2("country") String country, @i.q.c_2("phone") String mobile);

    @e_2
    @m("verifyCode")
    i.b_2<VerifyResponse> verifyCode(@i.q.c_2("phone") String mobile, @i.q.c_2("code") String code, @i.q.c_2("topic") String mess, @i.q.c_2("country") String country);

    @f_2("leaderboard")
    i.b_2<List<LeaderboardEntry>> getLeaderboard();

    @f_2("practicequestion/{userId}")
    i.b_2<List<Question>> getPracticeQuestions(@q("userId") int user);

    /**
     * These user ids are boxed Integer, unlike the int ids elsewhere, so a null can be passed.
     */
    @f_2("lifeLose/{userId}")
    i.b_2<List<LifeEntry>> getLifeLoss(@q("userId") Integer user);

    @f_2("totalWin/{game}/{user}")
    i.b_2<List<WinEntry>> getTotalWins(@q("game") String game, @q("user") int user);

    @f_2("lastGameWinner")
    i.b_2<List<LeaderboardEntry>> getLastGameWinner();

    @f_2("article/{id}")
    i.b_2<List<Article>> getArticle(@q("id") int epi);

    @f_2("lifeGain/{userId}")
    i.b_2<List<LifeEntry>> getLifeGain(@q("userId") Integer user);

    @f_2("getWithdrawal/{userId}")
    i.b_2<List<ApiGameRecord>> getWithdrawals(@q("userId") Integer uId);

    @f_2("getEarning/{userId}")
    i.b_2<List<EarningItem>> getEarnings(@q("userId") Integer user);
}
