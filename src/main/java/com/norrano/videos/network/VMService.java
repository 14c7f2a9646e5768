package com.norrano.videos.network;

import com.norrano.videos.network.models.InventoryObject;
import com.norrano.videos.network.models.request.CommentPost;
import com.norrano.videos.network.models.response.CategoriesEnvelope;
import com.norrano.videos.network.models.response.CityListResponse;
import com.norrano.videos.network.models.response.Comment;
import com.norrano.videos.network.models.response.CommentsEnvelope;
import com.norrano.videos.network.models.response.CommonResponse;
import com.norrano.videos.network.models.response.EndOfShowExpenseListObject;
import com.norrano.videos.network.models.response.EndOfShowInventoryListObject;
import com.norrano.videos.network.models.response.FeedItemsEnvelope;
import com.norrano.videos.network.models.response.ForgotPasswordData;
import com.norrano.videos.network.models.response.GoalListObject;
import com.norrano.videos.network.models.response.IncomeChartObject;
import com.norrano.videos.network.models.response.InventoryChartObject;
import com.norrano.videos.network.models.response.LoginDataEnvelope;
import com.norrano.videos.network.models.response.OAuthResponse;
import com.norrano.videos.network.models.response.RedeemPointsResponse;
import com.norrano.videos.network.models.response.RegisterObject;
import com.norrano.videos.network.models.response.ShowListObject;
import com.norrano.videos.network.models.response.ShowOffListObject;
import com.norrano.videos.network.models.response.StateListResponse;
import com.norrano.videos.network.models.response.VenueListResponse;
import com.norrano.videos.network.models.response.VideoListCategoryObject;
import com.norrano.videos.network.models.response.VideoListObject;
import com.norrano.videos.network.models.response.VideosEnvelope;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Backend API.
 *
 */
public interface VMService {

    /**
     * The server's address: the system property norrano.api when set, the given address otherwise,
     * over https, so that the access token and the user's data travel encrypted.
     */
    String SERVER_URL = System.getProperty("norrano.api", "https://203.0.113.10:1072/");
    /**
     * Every relative path below resolves against this. Retrofit needs the trailing slash, and
     * SERVER_URL must end in one too: "x" + "VMAPI/" gives "xVMAPI/".
     */
    String BASE_URL = SERVER_URL + "VMAPI/";

    /**
     * Thumbnails sit at the server root. The two URLs below sit under VMAPI/.
     */
    String BASE_IMG_URL = SERVER_URL + "ThumbnailImages/";
    String BASE_NOTIFICATION_IMAGE_URL = BASE_URL + "NotificationImage/";
    String BASE_URL_INVENTORY = BASE_URL + "InventoryImages/";

    /**
     * Uploaded videos are served from the server root, not under VMAPI/.
     */
    String BASE_VIDEO_URL = SERVER_URL + "UploadedVideo/";

    /**
     * Method to get available categories
     * @return {@link CategoriesEnvelope}
     */
    @GET("categories")
    Call<CategoriesEnvelope> getCategories();

    /**
     * Method to get default videos
     * @param query
     * @param sort
     * @param direction
     * @param page
     * @param perPage
     * @param filter
     * @return {@link VideosEnvelope}
     */
    @GET("videos")
    Call<VideosEnvelope> findVideos(@Query("query")String query
            ,@Query("sort")String sort
            ,@Query("direction")String direction
            ,@Query("page")Integer page
            ,@Query("per_page")Integer perPage
            ,@Query("filter")String filter);

    /**
     * Gets the feed of the logged user.
     * @param page
     * @param perPage
     * @return {@link FeedItemsEnvelope}
     */
    @GET("me/feed")
    Call<FeedItemsEnvelope> findMyFeedVideos(
             @Query("page")Integer page
            ,@Query("per_page")Integer perPage
    );

    /**
     * Gets the liked videos of the logged user.
     * @param query The query string.
     * @param sort
     * @param direction
     * @param page
     * @param perPage
     * @return {@link VideosEnvelope}
     */
    @GET("me/likes")
    Call<VideosEnvelope> findLikedVideos(
            @Query("query")String query
            ,@Query("sort")String sort
            ,@Query("direction")String direction
            ,@Query("page")Integer page
            ,@Query("per_page")Integer perPage
    );

    /**
     * Gets the watch later videos of the logged user.
     * @param query The query string.
     * @param sort
     * @param direction
     * @param page
     * @param perPage
     * @return {@link VideosEnvelope}
     */
    @GET("me/watchlater")
    Call<VideosEnvelope> findWatchLaterVideos(
            @Query("query")String query
            ,@Query("sort")String sort
            ,@Query("direction")String direction
            ,@Query("page")Integer page
            ,@Query("per_page")Integer perPage
    );

    /**
     * Gets the videos related to the given video.
     * @param videoId The id of the video that you want related
     * @param page
     * @param perPage
     * @return {@link VideosEnvelope}
     */
    @GET("videos/{videoId}/videos?filter=related")
    Call<VideosEnvelope> findRelatedVideos(
             @Path("videoId") Long videoId
            ,@Query("page")Integer page
            ,@Query("per_page")Integer perPage
    );

    /**
     * Gets the videos of the given user.
     * @param userId
     * @param page
     * @param perPage
     * @return {@link VideosEnvelope}
     */
    @GET("users/{userId}/videos")
    Call<VideosEnvelope> getUserVideos(
              @Path("userId") Long userId
            , @Query("page")Integer page
            , @Query("per_page")Integer perPage
    );

    /**
     * Gets the comments on a video.
     * @param videoId the id of the video where comment are requested.
     * @param sort the field to sort on.
     * @param direction the sort direction.
     * @param page what page of comments to show.
     * @param perPage how many comments per page.
     * @return {@link CommentsEnvelope}
     */
    @GET("videos/{videoId}/comments")
    Call<CommentsEnvelope> getComments(
              @Path("videoId") Long videoId
            ,@Query("sort")String sort
            ,@Query("direction")String direction
            ,@Query("page")Integer page
            ,@Query("per_page")Integer perPage
    );

    /**
     * The body goes out as JSON through the Gson converter factory that ServiceGenerator
     * registers.
     */
    @POST("videos/{videoId}/comments")
    Call<Comment> addComment (@Path("videoId") Long videoId, @Body CommentPost commentPost);

    /**
     * The caller must close the returned ResponseBody once it is read, or the connection stays
     * held.
     */
    @DELETE("videos/{videoId}/comments/{commentId}")
    Call<ResponseBody> deleteComment (@Path("videoId") Long videoId, @Path("commentId") Long commentId);

    /**
     * Adds the specified video to the user's watch later list.
     * @param videoId the id of the video
     * @return a {@link ResponseBody}
     */
    @PUT("me/watchlater/{videoId}")
    Call<ResponseBody> addVideoToWatchLater(@Path("videoId") String videoId);

    /**
     * Like the specified video on behalf of the authenticated user.
     * @param videoId the id of the video
     * @return a {@link ResponseBody}
     */
    @PUT("me/likes/{videoId}")
    Call<ResponseBody> likeVideo(@Path("videoId") String videoId);

    /**
     * Removes the specified video from the user's watch later list.
     * @param videoId the id of the video
     * @return a {@link ResponseBody}
     */
    @DELETE("me/watchlater/{videoId}")
    Call<ResponseBody> removeVideoFromWatchLater(@Path("videoId") String videoId);

    /**
     * Remove the specified video from the likes of the authenticated user.
     * @param videoId the id of the video
     * @return a {@link ResponseBody}
     */
    @DELETE("me/likes/{videoId}")
    Call<ResponseBody> unlikeVideo(@Path("videoId") String videoId);

    /**
     * Exchanges a code for the access token.
     * @param grantType
     * @param code the code to exchange
     * @param redirectUri
     * @return {@link com.norrano.videos.network.models.response.OAuthResponse}.
     */
    @FormUrlEncoded
    @POST("oauth/access_token")
    Call<OAuthResponse> exchangeCode(
              @Field("grant_type")String grantType
            , @Field("code")String code
            , @Field("redirect_uri") String  redirectUri
    );

    /**
     * Retrofit leaves null fields out of a form body, so a null userId sends an empty form.
     */
    @FormUrlEncoded
    @POST("api/UserAPI/GetUserPoints")
    Call<RedeemPointsResponse> getUserPoints(
            @Field("UserId")Integer userId
    );

    /**
     * This returns the same response type as getUserPoints and takes the same field. Only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("api/UserAPI/RedeemUserPoints")
    Call<RedeemPointsResponse> RedeemPoints(
            @Field("UserId")Integer userId
    );

    /**
     * Both ids are boxed. A null one is dropped from the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("api/VideoAPI/UnlockVideo")
    Call<CommonResponse> unlockVideo(
            @Field("VideoId") Integer videoId,
            @Field("UserId") Integer userId
    );

    //******* DO LOGIN API ************
    @FormUrlEncoded
    @POST("api/LoginAPI")
    Call<LoginDataEnvelope> doUserLogin(
            @Field("emailId") String emailId,
            @Field("FirstName") String FirstName,
            @Field("LastName") String lastName,
            @Field("IsFBUser") boolean IsFBUser,
            @Field("SocialMediaId") String socialMediaId,
            @Field("IsEMailUser") boolean IsEMailUser,
            @Field("IsInstaUser") boolean IsInstaUser,
            @Field("Password") String Password,
            @Field("DeviceId") String DeviceId,
            @Field("DeviceType") int DeviceType
    );

    //******* DO FORGOT PASSWORD API ************
    @FormUrlEncoded
    @POST("api/LoginAPI/ForgotPassword")
    Call<ForgotPasswordData> getForgotPassword(
            @Query("Email") String emailId,
            @Field("Email") String Email
    );

    //******* DO REGISTER API ************
    @FormUrlEncoded
    @POST("api/RegisterAPI")
    Call<RegisterObject> registerUser(
            @Field("FirstName") String FirstName,
            @Field("LastName") String LastName,
            @Field("Mobile") String Mobile,
            @Field("EmailID") String EmailID,
            @Field("Password") String Password,
            @Field("MobileCountryCode") String MobileCountryCode,
            @Field("ConfirmPassword") String ConfirmPassword,
            @Field("DeviceId") String DeviceId,
            @Field("DeviceType") int DeviceType);

    /**
     * Primitive int fields are always sent, so a UserId of 0 goes out as "0".
     */
    @FormUrlEncoded
    @POST("api/ProfileAPI")
    Call<CommonResponse> updateUserProfile(
            @Field("UserId") int UserId,
            @Field("EmailID") String EmailId,
            @Field("FirstName") String FirstName,
            @Field("LastName") String LastName,
            @Field("MobileCountryCode") String MobileCountryCode,
            @Field("Mobile") String MobileNo
    );

    /**
     * Every field is sent on each save, including ints left at 0. ShowDate and ShowTime go out as
     * the strings given, with no formatting here.
     */
    @FormUrlEncoded
    @POST("api/ShowAPI/SaveShow")
    Call<CommonResponse> postShowData(
            @Field("ShowId") int ShowId,
            @Field("ShowName") String ShowName,
            @Field("ShowDescription") String ShowDescription,
            @Field("State") String State,
            @Field("City") String City,
            @Field("Venue") String Venue,
            @Field("VenueCapacity") int VenueCapacity,
            @Field("ShowDate") String ShowDate,
            @Field("ShowTime") String ShowTime,
            @Field("UserId") int UserId,
            @Field("VenueId") int VenueId
    );

    /**
     * This posts to the same path as updateGoalData, and this form carries no GoalId field.
     */
    @FormUrlEncoded
    @POST("api/GoalAPI")
    Call<CommonResponse> postGoalData(
            @Field("Goal") String goalDesc,
            @Field("Description") String description,
            @Field("TimeDuration") String timeDuration,
            @Field("Duration") int duration,
            @Field("GoalType") int GoalType,
            @Field("UserId") int UserId,
            @Field("IsComplete") boolean IsComplete
    );

    /**
     * On the wire this matches postGoalData except for the trailing GoalId field.
     */
    @FormUrlEncoded
    @POST("api/GoalAPI")
    Call<CommonResponse> updateGoalData(
            @Field("Goal") String goalDesc,
            @Field("Description") String description,
            @Field("TimeDuration") String timeDuration,
            @Field("Duration") int duration,
            @Field("GoalType") int GoalType,
            @Field("UserId") int UserId,
            @Field("IsComplete") boolean IsComplete,
            @Field("GoalId") int goalId
    );

    /**
     * Item_price is a boxed Double, so a null price is omitted rather than sent as 0. The int
     * fields are always sent.
     */
    @FormUrlEncoded
    @POST("api/ShowAPI/SaveExpenseData")
    Call<CommonResponse> saveShowExpense(
            @Field("ShowId") int ShowId,
            @Field("ExpensesId") int ExpensesId,
            @Field("Item_name") String Item_name,
            @Field("Item_quantity") int Item_quantity,
            @Field("Item_price") Double Item_price,
            @Field("UserId") int UserId
    );

    /**
     * Tickets_price is boxed and dropped when null. The int counts are always sent, even when 0.
     */
    @FormUrlEncoded
    @POST("api/ShowAPI/SaveShowOffData")
    Call<CommonResponse> showTicketData(
            @Field("ShowId") int ShowId,
            @Field("Attendies") int Attendies,
            @Field("Tickets_sold") int Tickets_sold,
            @Field("Tickets_price") Double Tickets_price,
            @Field("UserId") int UserId
    );

    /**
     * This uses the same path as updateInventory. This form variant sends an image path string
     * instead of uploading a file, and Quantity travels as text.
     */
    @FormUrlEncoded
    @POST("api/InventoryAPI/SaveInventory")
    Call<CommonResponse> updateDataInventory(
            @Field("InventoryId") int InventoryId,
            @Field("Name") String Name,
            @Field("Quantity") String Quantity,
            @Field("Price") Double Price,
            @Field("UserId") int UserId,
            @Field("InventoryImagePath") String InventoryImagePath
    );

    @Multipart
    @POST("api/InventoryAPI/SaveInventory")
    Call<CommonResponse> updateInventory(
            @Part("InventoryId") RequestBody InventoryId,
            @Part("Name") RequestBody Name,
            @Part("Quantity") RequestBody Quantity,
            @Part("Price") RequestBody Price,
            @Part("UserId") RequestBody UserId,
            @Part MultipartBody.Part file
    );

    /**
     * The form is URL-encoded, so the message needs no escaping by the caller. No length limit is
     * applied here.
     */
    @FormUrlEncoded
    @POST("api/FeedBackAPI/SaveFeedbackData")
    Call<CommonResponse> saveFeedbackFrom(
            @Field("UserId") int UserId,
            @Field("FeedbackMessage") String FeedbackMessage
    );


    /**
     * Only the video id is sent. No user id goes with the view.
     */
    @FormUrlEncoded
    @POST("api/VideoAPI/SaveVideoViews")
    Call<CommonResponse> setVideoViews(
            @Field("VideoId") int VideoId
    );

    /**
     * Only GoalId is sent. The flag's new value is not part of the request.
     */
    @FormUrlEncoded
    @POST("api/GoalAPI/UpdateFlagOfGoal")
    Call<CommonResponse> setGoalChecked(
            @Field("GoalId") int GoalId
    );

    /**
     * DeviceType is sent with UserId, as it is in doUserLogin and registerUser.
     */
    @FormUrlEncoded
    @POST("api/LoginAPI/Logout")
    Call<CommonResponse> logout(
            @Field("UserId") int UserId,
            @Field("DeviceType") int DeviceType
    );

    /**
     * This DELETE carries no form body, so the id goes in the query string, as in the deletes
     * below.
     */
    @DELETE("api/ShowAPI/DeleteShow")
    Call<CommonResponse> deleteShow(
            @Query("ShowId") int ShowId
    );

    /**
     * The path matches postGoalData and updateGoalData. Only the DELETE method and the GoalId
     * query tell this call apart.
     */
    @DELETE("api/GoalAPI")
    Call<CommonResponse> deleteGoalData(
            @Query("GoalId") int GoalId
    );

    @DELETE("api/ShowAPI/DeleteExpensesById")
    Call<CommonResponse> deleteExpense(
            @Query("ExpensesId") int ExpensesId
    );

    @DELETE("api/InventoryAPI")
    Call<CommonResponse> deleteInventory(
            @Query("InventoryId") int InventoryId
    );

    /**
     * This takes a ShowInventoryId, not an InventoryId. saveShowInventoryData sends both as
     * separate fields.
     */
    @DELETE("api/ShowAPI/DeleteShowInventoryById")
    Call<CommonResponse> deleteShowInventory(
            @Query("ShowInventoryId") int ShowInventoryId
    );

    /**
     * This read is sent as a form POST, like the other Get endpoints below.
     */
    @FormUrlEncoded
    @POST("api/ShowAPI/GetShow")
    Call<ShowListObject> getShowData(
            @Field("UserId") int UserId
    );

    /**
     * IsOutOfStokeOrNot is spelled the way the field name is sent. The primitive boolean is always
     * sent as true or false.
     */
    @FormUrlEncoded
    @POST("api/InventoryAPI/GetInventory")
    Call<InventoryObject> getInventory(
            @Field("UserId") int UserId,
            @Field("IsOutOfStokeOrNot") boolean IsOutOfStokeOrNot
    );

    /**
     * VideoCategoryID and PageNumber are boxed, so a null leaves them out of the form. UserId is
     * always sent.
     */
    @FormUrlEncoded
    @POST("api/VideoAPI/GetVideoList")
    Call<VideoListObject> getVideoList(
            @Field("VideoCategoryID") Integer VideoCategoryID,
            @Field("PageNumber") Integer PageNumber,
            @Field("UserId") int UserId
    );

    /**
     * This is a plain GET with no parameters, on a different path from getCategories.
     */
    @GET("api/VideoCategoryAPI")
    Call<VideoListCategoryObject> categoryList();

    @FormUrlEncoded
    @POST("api/GoalAPI/GetGoal")
    Call<GoalListObject> getGoalData(
            @Field("UserId") int UserId
    );

    /**
     * This and the per-show reads below take only ShowId, which is always sent because it is a
     * primitive int.
     */
    @FormUrlEncoded
    @POST("api/ShowAPI/GetExpensesByShowId")
    Call<EndOfShowExpenseListObject> getExpenseByShowId(
            @Field("ShowId") int ShowId
    );

    @FormUrlEncoded
    @POST("api/ShowAPI/GetShowInventoryDataByShowId")
    Call<EndOfShowInventoryListObject> getInventoryByShowId(
            @Field("ShowId") int ShowId
    );


    @FormUrlEncoded
    @POST("api/ShowAPI/GetInventoryListForchart")
    Call<InventoryChartObject> getInventoryChartData(
            @Field("ShowId") int ShowId
    );

    @FormUrlEncoded
    @POST("api/ShowAPI/GetGrossandNetIncome")
    Call<IncomeChartObject> getIncomeByShowId(
            @Field("ShowId") int ShowId
    );

    @FormUrlEncoded
    @POST("api/ShowAPI/GetShowOffDataByShowId")
    Call<ShowOffListObject> getShowOff(
            @Field("ShowId") int ShowId
    );

    /**
     * Venues are requested per user, not per state or city.
     */
    @FormUrlEncoded
    @POST("api/ShowAPI/GetVenueList")
    Call<VenueListResponse> getVenueList(
            @Field("UserId") int UserId
    );

    /**
     * This is a plain GET with no parameters.
     */
    @GET("api/StateAPI/GetStateList")
    Call<StateListResponse> getStateList();

    /**
     * StateId is a primitive int, so 0 is sent rather than omitted.
     */
    @FormUrlEncoded
    @POST("api/CityAPI/GetCityListBystate")
    Call<CityListResponse> getCityListBystate(
            @Field("StateId") int StateId
    );

    /**
     * ShowInventoryId and InventoryId are distinct ids. deleteShowInventory takes the first.
     */
    @FormUrlEncoded
    @POST("api/ShowAPI/SaveShowInventoryMasterdata")
    Call<CommonResponse> saveShowInventoryData(
            @Field("ShowId") int showId,
            @Field("ShowInventoryId") int showInventoryId,
            @Field("InventoryId") int inventoryId,
            @Field("Quantity") int quantity,
            @Field("UserId") int userId
    );
}
