/*
 * Declares the app's HTTP endpoints as a Retrofit interface, which Retrofit turns into a working
 * client at run time. Each method maps to one request. Calling a method only builds a cold RxJava
 * stream, and the request is sent when that stream is subscribed, once per subscription. Paths
 * have no leading slash, so they resolve under the base URL's own path, and that base URL must end
 * in '/'. Signed-in calls take the Authorization header value as an argument, so callers pass the
 * token on every call; login, socialLogin, register and refreshToken each return a Token. Most
 * methods also send a Cache-Control request header asking any HTTP cache to revalidate instead of
 * serving a stored copy.
 */
package com.ixmedor.app.api;

import com.ixmedor.app.bean.AccountBalance;
import com.ixmedor.app.bean.AccountList;
import com.ixmedor.app.bean.BaseData;
import com.ixmedor.app.bean.DreamPlayer;
import com.ixmedor.app.bean.GameInfo;
import com.ixmedor.app.bean.Events;
import com.ixmedor.app.bean.ExitStatus;
import com.ixmedor.app.bean.GoodCategory;
import com.ixmedor.app.bean.GoodDetailDes;
import com.ixmedor.app.bean.GoodStock;
import com.ixmedor.app.bean.Goods;
import com.ixmedor.app.bean.GuessOrderChild;
import com.ixmedor.app.bean.GuessOrderGroup;
import com.ixmedor.app.bean.GuessPlayer;
import com.ixmedor.app.bean.HIstoryListModel;
import com.ixmedor.app.bean.HistoryLotteryNums;
import com.ixmedor.app.bean.ListGoodOrder;
import com.ixmedor.app.bean.ListModel;
import com.ixmedor.app.bean.ListRoomMemberInfo;
import com.ixmedor.app.bean.MedalContentBean;
import com.ixmedor.app.bean.NewsHotList;
import com.ixmedor.app.bean.NewsInfo;
import com.ixmedor.app.bean.Orders;
import com.ixmedor.app.bean.PayOrderParams;
import com.ixmedor.app.bean.RoadPlateHistoryData;
import com.ixmedor.app.bean.PageData;
import com.ixmedor.app.bean.Record;
import com.ixmedor.app.bean.ServerTime;
import com.ixmedor.app.bean.SocialToken;
import com.ixmedor.app.bean.StatisticalInfo;
import com.ixmedor.app.bean.Token;
import com.ixmedor.app.bean.TopicInfoDTO;
import com.ixmedor.app.bean.TotalGoldCount;
import com.ixmedor.app.bean.UpFileToken;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.bean.UserProfile;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Observable and Flowable return types only work if an RxJava 2 call adapter is registered on the
 * Retrofit builder. Each response body is parsed into the declared type by the converter
 * registered there.
 */
public interface ApiService {

  /**
   * The count is a primitive int, so it is always sent; for example, 10 yields ?count=10.
   */
  @GET("ssqs/events/players")
  @Headers("Cache-Control: public,max-age=0")
  Observable<DreamPlayer> getDreamPlayers(@Query("count") int count);

  /**
   * Unlike most methods here, this one sends no Cache-Control header. The sort string is passed
   * through exactly as the caller gives it.
   */
  @GET("ssqs/events/history")
  Observable<HistoryLotteryNums> getHistoryLotteryNums(
      @Query("page") int page,
      @Query("size") int size,
      @Query("sort") String sort);

  @POST("users/login")
  @Headers("Cache-Control: public,max-age=0")
  Observable<BaseData> recordAppStart(@Header("Authorization") String auth);

  /**
   * This is the only Flowable in the interface, yet it still emits a single parsed response. The
   * boolean query is always sent, as isReal=true or isReal=false.
   */
  @GET("igame/check_rank")
  @Headers({"Cache-Control: public,max-age=0"})
  Flowable<Map<String, Object>> getBindNotify(
      @Header("Authorization") String auth,
      @Query("isReal") boolean isReal
  );

  @GET("igame/play_count")
  @Headers("Cache-Control: public,max-age=0")
  Observable<GuessPlayer> getGuessPlayers(@Query("type") String type, @Query("count") int count);

  /**
   * getRoadPlateHistory is overloaded, and the argument count picks the endpoint. This
   * three-argument form calls igame/history_record, while the four-argument form with a sort calls
   * igame/simulate_history_record.
   */
  @GET("igame/history_record")
  @Headers("Cache-Control: public,max-age=0")
  Observable<RoadPlateHistoryData> getRoadPlateHistory(
      @Header("Authorization") String auth,
      @Query("page") int page,
      @Query("size") int size);

  @GET("users/account_transactions/GOLD_COIN")
  @Headers("Cache-Control: public,max-age=0")
  Observable<AccountList> getGoldCoinTransactions(
      @Header("Authorization") String auth,
      @Query("page") int page,
      @Query("size") int size,
      @Query("sort") String sort);

  /**
   * If status is null, Retrofit leaves that query parameter out, so the request is made without a
   * status filter. The int page and size are always sent.
   */
  @GET("ssqs/me")
  @Headers("Cache-Control: public,max-age=0")
  Observable<Orders> getMyOrders(
      @Header("Authorization") String auth,
      @Query("page") int page,
      @Query("size") int size,
      @Query("sort") String sort,
      @Query("status") String status);

  /**
   * timestamp is a boxed Long so it can be null. With count=20 and a null timestamp, only count=20
   * goes on the URL.
   */
  @GET("notification/system")
  @Headers("Cache-Control: public,max-age=0")
  Observable<NewsInfo> getNews(@Header("Authorization") String auth,
                                              @Query("count") int count,
                                              @Query("timestamp") Long timestamp);

  /**
   * Path values are URL-encoded by default, so a code containing '/' stays inside one segment. A
   * null path value makes Retrofit throw IllegalArgumentException when the request is built.
   */
  @GET("auth/social/{platform}/access_token/{code}")
  Observable<SocialToken> getSocialToken(
      @Path("platform") String platform,
      @Path("code") String code
  );

  @GET("orders")
  @Headers("Cache-Control: public,max-age=0")
  Observable<ListGoodOrder> listOrders(
      @Header("Authorization") String auth,
      @Query("productType") String productType,
      @Query("page") int page,
      @Query("size") int size,
      @Query("sort") String sort);


  /**
   * Both sort arguments map to the same query name, and Retrofit appends both in argument order.
   * For example, sort1="a" and sort2="b" yield ...&sort=a&sort=b. A null one is dropped.
   */
  @GET("mall/categorys/{type}/products")
  @Headers("Cache-Control: public,max-age=0")
  Observable<Goods> getGoodsList(
      @Header("Authorization") String auth,
      @Path("type") String type,
      @Query("page") int page,
      @Query("size") int size,
      @Query("sort") String sort1,
      @Query("sort") String sort2);

  /**
   * orderId and paymentChannel each fill one encoded path segment of the POST, and no body is
   * sent.
   */
  @POST("orders/{orderId}/payment/{paymentChannel}")
  @Headers("Cache-Control: public,max-age=0")
  Observable<PayOrderParams> payOrder(@Header("Authorization") String auth,
                                      @Path("orderId") String orderId, @Path("paymentChannel") String paymentChannel);

  /**
   * This method shares the igame/{gameType}/{path} template with getInfoList, so the caller's
   * gameType and path values choose the resource. The two methods differ only in query parameters
   * and response type. Null status, type or sort values are omitted from the query.
   */
  @GET("igame/{gameType}/{path}")
  @Headers("Cache-Control: public,max-age=0")
  Observable<GuessOrderGroup> getOrderGroups(
      @Header("Authorization") String auth,
      @Path("gameType") String gameType,
      @Path("path") String path,
      @Query("page") int page,
      @Query("size") int size,
      @Query("status") String status,
      @Query("type") String type,
      @Query("sort") String sort);


  /**
   * The history path segment comes from the caller, and rank_type and igame_type are sent as query
   * parameters.
   */
  @GET("rank/{history}")
  @Headers("Cache-Control: public,max-age=0")
  Observable<HIstoryListModel> getHistoryRank(@Header("Authorization") String auth, @Path("history") String history,
                                              @Query("igame_type") String igame_type, @Query("count") int count, @Query("rank_type") String rank_type);

  /**
   * The same URL template as getOrderGroups, narrowed by a single orderId query and parsed as
   * GuessOrderChild.
   */
  @GET("igame/{gameType}/{path}")
  @Headers("Cache-Control: public,max-age=0")
  Observable<GuessOrderChild> getInfoList(
      @Header("Authorization") String auth,
      @Path("gameType") String gameType,
      @Path("path") String path,
      @Query("orderId") String orderId);

  @GET("rank/{rankurl}")
  @Headers("Cache-Control: public,max-age=0")
  Observable<ListModel> getRankList(@Header("Authorization") String auth,
                                @Path("rankurl") String rankurl,
                                @Query("igame_type") String igame_type,
                                @Query("rank_type") String rank_type,
                                @Query("count") int count);

  /**
   * There is no Cache-Control header here. The caller builds the RequestBody, and its media type
   * becomes the request's Content-Type.
   */
  @POST("users/social/{platform}")
  Observable<UserInfo> bindSocial(
      @Header("Authorization") String auth,
      @Path("platform") String platform,
      @Body RequestBody requestBody
  );

  /**
   * socialLogin sends no Authorization header, because it is how a Token is obtained in the first
   * place.
   */
  @Headers("Cache-Control: public,max-age=0")
  @POST("auth/social/{platform}")
  Observable<Token> socialLogin(@Path("platform") String platform, @Body RequestBody requestBody);

  @Headers("Cache-Control: public,max-age=0")
  @POST("auth")
  Observable<Token> login(@Body RequestBody requestBody);

  @GET("ssqs/events/current")
  @Headers("Cache-Control: public,max-age=0")
  Observable<Events> getEvents();

  /**
   * This GET sends the current Authorization value and expects a fresh Token in return.
   */
  @GET("users/refresh_token")
  @Headers("Cache-Control: public,max-age=0")
  Observable<Token> refreshToken(@Header("Authorization") String auth);

  @GET("topics")
  @Headers("Cache-Control: public,max-age=0")
  Observable<NewsHotList> getNewsHot(@Header("Authorization") String auth,
                                    @Query("page") int page,
                                    @Query("size") int size,
                                    @Query("sort") String sort);

  @GET("topics/{id}")
  @Headers("Cache-Control: public,max-age=0")
  Observable<TopicInfoDTO> getTopicInfo(@Header("Authorization") String auth,
                                          @Path("id") String id);

  /**
   * The reply is read as a flat map of string values. Its keys are whatever the server returns.
   */
  @POST("ssqs")
  Observable<Map<String, String>> buyNumbers(@Header("Authorization") String auth, @Body RequestBody requestBody);

  /**
   * register posts a caller-built body without Authorization and, like login, returns a Token.
   */
  @POST("signup/verify_code")
  Observable<Token> register(@Body RequestBody requestBody);

  @GET("igame/stat")
  @Headers("Cache-Control: public,max-age=0")
  Observable<StatisticalInfo> getStatisticalInfo(@Header("Authorization") String auth);

  @GET("igame/simulate_stat")
  @Headers("Cache-Control: public,max-age=0")
  Observable<StatisticalInfo> getSimulateStat(@Header("Authorization") String auth);

  /**
   * verify_code needs no token; the phone number is a path segment and type is a query parameter.
   */
  @GET("verify_code/{phoneNum}")
  @Headers("Cache-Control: public,max-age=0")
  Observable<BaseData> getVerifyCode(@Path("phoneNum") String phoneNum, @Query("type") String type);

  /**
   * A raw ResponseBody is returned unparsed, and the subscriber must read or close it so the
   * connection is released.
   */
  @POST("users/upload_new_guide")
  @Headers("Cache-Control: public,max-age=0")
  Observable<ResponseBody> uploadGuideStep(@Header("Authorization") String auth, @Body RequestBody body);

  @POST("users/password_reset")
  @Headers("Cache-Control: public,max-age=0")
  Observable<BaseData> submitPasswordReset(@Body RequestBody body);

  /**
   * This is the four-argument overload, which targets the simulate history endpoint.
   */
  @GET("igame/simulate_history_record")
  @Headers("Cache-Control: public,max-age=0")
  Observable<RoadPlateHistoryData> getRoadPlateHistory(
      @Header("Authorization") String auth,
      @Query("page") int page,
      @Query("size") int size,
      @Query("sort") String sort);

  /**
   * The List return type means the server must answer with a top-level JSON array.
   */
  @GET("igame/real/history_record")
  @Headers("Cache-Control: public,max-age=0")
  Observable<List<GameInfo>> getIndexGameHistory(
      @Header("Authorization") String auth,
      @Query("page") int page,
      @Query("size") int size,
      @Query("sort") String sort);

  /**
   * Retrofit passes the full generic type PageData<Record> to the converter, so the page elements
   * are built as Record.
   */
  @GET("igame/simulate/history_record")
  @Headers("Cache-Control: public,max-age=0")
  Observable<PageData<Record>> getHistory(
      @Header("Authorization") String auth,
      @Query("page") int page,
      @Query("size") int size,
      @Query("sort") String sort
  );

  @POST("users/local_bind")
  @Headers("Cache-Control: public,max-age=0")
  Observable<UserInfo> bindPhone(@Header("Authorization") String auth, @Body RequestBody body);

  @GET("users/me")
  @Headers("Cache-Control: public,max-age=0")
  Observable<UserInfo> getUserInfo(@Header("Authorization") String auth);


  /**
   * This method names the product in the path and returns one GoodStock. getProductStocks asks
   * with a query parameter instead and returns an ArrayList of them.
   */
  @GET("products/{productId}/product_inventorys")
  @Headers("Cache-Control: public,max-age=0")
  Observable<GoodStock> getGoodStock(@Header("Authorization") String auth,
                                        @Path("productId") String productId);

  @POST("users/update_nickname")
  @Headers("Cache-Control: public,max-age=0")
  Observable<UserProfile> updateNickname(@Header("Authorization") String auth, @Body RequestBody requestBody);

  /**
   * checkNickname and checkPhone take no Authorization header, so they can be called before
   * sign-in.
   */
  @GET("users/verify_nickname")
  @Headers("Cache-Control: public,max-age=0")
  Observable<ExitStatus> checkNickname(@Query("nickname") String nickname);

  @GET("products/product_inventorys")
  @Headers("Cache-Control: public,max-age=0")
  Observable<ArrayList<GoodStock>> getProductStocks(@Header("Authorization") String auth,
                                                    @Query("productId") String productId);

  @POST("users/update_password")
  @Headers("Cache-Control: public,max-age=0")
  Observable<UserInfo> changePassword(@Header("Authorization") String auth,
                                      @Body RequestBody requestBody);

  @GET("users/verify_username")
  @Headers("Cache-Control: public,max-age=0")
  Observable<ExitStatus> checkPhone(@Query("username") String username);

  @GET("products/{productId}/product_details")
  @Headers("Cache-Control: public,max-age=0")
  Observable<GoodDetailDes> getGoodDescription(@Header("Authorization") String auth,
                                             @Path("productId") String productId);

  /**
   * createGoodOrder returns PayOrderParams, the same type payOrder returns.
   */
  @POST("orders")
  @Headers("Cache-Control: public,max-age=0")
  Observable<PayOrderParams> createGoodOrder(@Header("Authorization") String auth, @Body RequestBody requestBody);

  @GET("users/upload_token")
  @Headers("Cache-Control: public,max-age=0")
  Observable<UpFileToken> getUploadToken(@Header("Authorization") String auth);

  @GET("users/account")
  @Headers("Cache-Control: public,max-age=0")
  Observable<AccountBalance> getAccountBalance(@Header("Authorization") String auth,
                                               @Query("accountType") String accountType);

  /**
   * sendMessage posts to the simulate message endpoint; sendRoomMessage posts the same kind of
   * caller-built body to the real one.
   */
  @POST("igame/simulate/message")
  @Headers("Cache-Control: public,max-age=0")
  Observable<BaseData> sendMessage(@Header("Authorization") String auth,
                                           @Body RequestBody requestBody);

  @GET("achievement/list")
  @Headers("Cache-Control: public,max-age=0")
  Observable<MedalContentBean> getMedalContent(@Header("Authorization") String auth);

  @POST("igame/real/message")
  @Headers("Cache-Control: public,max-age=0")
  Observable<BaseData> sendRoomMessage(@Header("Authorization") String auth,
                                       @Body RequestBody requestBody);

  @GET("users/profile")
  @Headers("Cache-Control: public,max-age=0")
  Observable<ListRoomMemberInfo> getMemberInfoList(@Query("uid") String uid);

  @GET("public/clock")
  @Headers("Cache-Control: public,max-age=0")
  Observable<ServerTime> getServerTime();

  /**
   * bet and placeIndexBet mirror each other across the simulate and real order_insert endpoints,
   * and both return a string map.
   */
  @POST("igame/simulate/order_insert")
  @Headers("Cache-Control: public,max-age=0")
  Observable<Map<String, String>> bet(@Header("Authorization") String auth,
                                                      @Body RequestBody requestBody);

  @GET(" quest/reward_gold")
  @Headers("Cache-Control: public,max-age=0")
  Observable<TotalGoldCount> getTotalGoldCount(@Header("Authorization") String auth);

  @GET("quest/achieve")
  @Headers("Cache-Control: public,max-age=0")
  Observable<BaseData> receiveQuestReward(@Header("Authorization") String auth, @Query("questId") String questId);

  @POST("igame/real/order_insert")
  @Headers("Cache-Control: public,max-age=0")
  Observable<Map<String, String>> placeIndexBet(@Header("Authorization") String auth,
                                                  @Body RequestBody requestBody);

  @GET("mall/categorys")
  @Headers("Cache-Control: public,max-age=0")
  Observable<GoodCategory> getGoodsCategories(@Header("Authorization") String auth);

  /**
   * The simulate and real room_action endpoints both take a caller-built body and return BaseData.
   */
  @POST("igame/simulate/room_action")
  @Headers("Cache-Control: public,max-age=0")
  Observable<BaseData> simulateRoomAction(@Header("Authorization") String auth,
                                          @Body RequestBody requestBody);

  /**
   * The count comes back as a map of integer values. A key the server leaves out simply reads as
   * null from the map.
   */
  @GET("notification/system/latest_count")
  @Headers("Cache-Control: public,max-age=0")
  Observable<Map<String, Integer>> getLatestNotificationCount(@Header("Authorization") String auth);

  @POST("igame/real/room_action")
  @Headers("Cache-Control: public,max-age=0")
  Observable<BaseData> roomAction(@Header("Authorization") String auth,
                                      @Body RequestBody requestBody);

  /**
   * Like uploadGuideStep, this returns an unparsed ResponseBody that must be closed after use.
   */
  @POST("users/version")
  @Headers("Cache-Control: public,max-age=0")
  Observable<ResponseBody> uploadVersion(@Header("Authorization") String auth,
                                        @Body RequestBody requestBody);
}
