/*
 * Declares the server's HTTP endpoints for Retrofit, which generates the implementation from the
 * annotations. Callers obtain it from the Retrofit built by ApiClient and run each returned Call
 * synchronously or asynchronously. Paths are relative to that base URL, and @Path values are
 * substituted into the URL. @FormUrlEncoded methods send their @Field arguments as a form body
 * under the given field names, while the one @Body request and all responses go through the Gson
 * converter.
 */
package app.api;

import app.models.Article;
import app.models.ApiGameRecord;
import app.models.BaseResponse;
import app.models.EarningItem;
import app.models.Episode;
import app.models.LeaderboardEntry;
import app.models.LifeEntry;
import app.models.PasswordRequest;
import app.models.Question;
import app.models.Stat;
import app.models.VerifyResponse;
import app.models.WinEntry;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.List;

public interface ApiService {

    @GET("episodes")
    Call<List<Episode>> getEpisodes();

    @GET("getStat/{userId}")
    Call<Stat> getStat(@Path("userId") int userId);

    /**
     * Field names such as refCode, amt and uId are the wire names sent to the server and differ
     * from the parameter names; a null Integer user is left out of the form.
     */
    @POST("withdrawalReq")
    @FormUrlEncoded
    Call<BaseResponse> requestWithdrawal(@Field("refCode") int code, @Field("amt") String amount, @Field("uId") Integer user, @Field("method") String method, @Field("number") String number);

    /**
     * Unlike the other POSTs, this sends the request as a JSON object rather than as form fields.
     */
    @POST("password")
    Call<BaseResponse> changePassword(@Body PasswordRequest request);

    @FormUrlEncoded
    @POST("getLife")
    Call<BaseResponse> getLife(@Field("uId") Integer user);

    @FormUrlEncoded
    @POST("userDetailUp")
    Call<BaseResponse> updateUserDetails(@Field("uId") Integer user, @Field("fname") String firstName, @Field("lname") String lastName, @Field("address") String address);

    /**
     * Retrofit URL-encodes path values, so a gameId containing a slash stays one segment.
     */
    @GET("adminquestion/{gameId}/{userId}")
    Call<List<Question>> getAdminQuestions(@Path("gameId") String gameId, @Path("userId") int user);

    @FormUrlEncoded
    @POST("winner")
    Call<BaseResponse> submitWinner(@Field("gId") String gid, @Field("uId") int user, @Field("totalLife") int total);

    @FormUrlEncoded
    @POST("lives")
    Call<BaseResponse> updateLives(@Field("gId") String gid, @Field("uId") int user, @Field("refCode") int ref, @Field("totalLife") int total);

    @FormUrlEncoded
    @POST("refferalCode")
    Call<BaseResponse> applyReferralCode(@Field("refferal") String code, @Field("uId") Integer user);

    @FormUrlEncoded
    @POST("mobileVerification")
    Call<BaseResponse> requestMobileVerification(@Field("country") String country, @Field("phone") String mobile);

    @FormUrlEncoded
    @POST("verifyCode")
    Call<VerifyResponse> verifyCode(@Field("phone") String mobile, @Field("code") String code, @Field("topic") String topic, @Field("country") String country);

    @GET("leaderboard")
    Call<List<LeaderboardEntry>> getLeaderboard();

    @GET("practicequestion/{userId}")
    Call<List<Question>> getPracticeQuestions(@Path("userId") int user);

    /**
     * A null user here makes Retrofit throw when it builds the request, because path values must
     * not be null.
     */
    @GET("lifeLose/{userId}")
    Call<List<LifeEntry>> getLifeLoss(@Path("userId") Integer user);

    @GET("totalWin/{game}/{user}")
    Call<List<WinEntry>> getTotalWins(@Path("game") String game, @Path("user") int user);

    @GET("lastGameWinner")
    Call<List<LeaderboardEntry>> getLastGameWinner();

    @GET("article/{id}")
    Call<List<Article>> getArticle(@Path("id") int id);

    @GET("lifeGain/{userId}")
    Call<List<LifeEntry>> getLifeGain(@Path("userId") Integer user);

    @GET("getWithdrawal/{userId}")
    Call<List<ApiGameRecord>> getWithdrawals(@Path("userId") Integer uId);

    @GET("getEarning/{userId}")
    Call<List<EarningItem>> getEarnings(@Path("userId") Integer user);
}
