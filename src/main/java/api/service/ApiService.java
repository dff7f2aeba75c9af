/*
 * Declares the backend's HTTP endpoints as Retrofit methods, each returning api.call.Call so that
 * CallAdapterFactory wraps it and results arrive through Callback2. Paths are relative to the base
 * URL. Like the debug flag below it, the base URL is read from RemoteConfig with a built-in
 * default when the interface is first initialized. Listing endpoints page with per_page and
 * page_index query values. uploadShow, getUploadedShows and deleteUploadedShows share the
 * user/{uid}/uploaded_shows path and differ only by HTTP method. deleteUploadedShows uses @HTTP
 * because Retrofit's @DELETE does not allow a request body.
 */
package api.service;

import app.net.upload.MultipartUpload;
import app.settings.RemoteConfig;
import api.call.Call;

import com.zensano.cn.http.bean.AllCategoryBean;
import com.zensano.cn.http.bean.AllThemeBean;
import com.zensano.cn.http.bean.AllUserThemeBean;
import com.zensano.cn.http.bean.CallPhoneNumberBean;
import com.zensano.cn.http.bean.LoginUserBean;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Backend endpoints; the session-scoped ones carry the token in the X-JalmeZo-Session-Token
 * header and the user id in the path.
 */
public interface ApiService {

    //线上地址
    String baseUrl = RemoteConfig.getStringOrDefault("https://backend.example", "Application", "HttpBaseUrl");

    //测试地址
    boolean debugBaseUrlRead = readDebugBaseUrl();

    /**
     * Runs during interface initialization to fill debugBaseUrlRead, so that field is true
     * whenever initialization completes.
     */
    static boolean readDebugBaseUrl() {
        // Looks up the Application/HttpDebugBaseUrl setting in RemoteConfig, falling back to the
        // staging address.
        RemoteConfig.getStringOrDefault("http://staging-backend.example/", "Application", "HttpDebugBaseUrl");
        return true;
    }

    /**
     * Sends the caller-built RequestBody as-is to the phone endpoint, with no session token or
     * uid, unlike the user-scoped calls.
     */
    @POST("phone")
    Call<CallPhoneNumberBean> submitPhoneNumber(@Body RequestBody body);

    //上传
    @Headers("LogLevel:BASIC")
    @MultipartUpload
    @POST("user/{uid}/uploaded_shows")
    Call<ResponseBody> uploadShow(@Header("X-JalmeZo-Session-Token") String token,
                                  @Path("uid") String uid,
                                  @Body HashMap<String, Object> body);

    //登录
    @HTTP(method = "POST", path = "user/login", hasBody = true)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<LoginUserBean> login(@Body RequestBody requestBodyMap);

    //获取用户信息
    @GET("user/{uid}/profile")
    Call<LoginUserBean> getUserProfile(@Header("X-JalmeZo-Session-Token") String token,
                                       @Path("uid") String uid);

    //更新用户信息
    @PUT("user/{uid}/profile")
    Call<ResponseBody> updateUserProfile(@Header("X-JalmeZo-Session-Token") String token,
                                         @Path("uid") String uid,
                                         @Body RequestBody requestBody);


    //获取shows
    @GET("shows")
    Call<AllThemeBean> getShows(@Query("per_page") int pagesize, @Query("page_index") int offset);


    //获取categories
    @GET("categories")
    Call<AllCategoryBean> getCategories();

    //用户上传的壁纸
    @GET("user/{uid}/uploaded_shows")
    Call<AllUserThemeBean> getUploadedShows(@Header("X-JalmeZo-Session-Token") String token,
                                            @Path("uid") String uid,
                                            @Query("per_page") int pagesize, @Query("page_index") int offset);


    //删除服务器上的被用户本人上传的壁纸
    @HTTP(method = "DELETE", path = "user/{uid}/uploaded_shows", hasBody = true)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<ResponseBody> deleteUploadedShows(@Header("X-JalmeZo-Session-Token") String token,
                                           @Path("uid") String uid,
                                           @Body RequestBody requestBody);


    //用户操作过的壁纸
    @GET("user/{uid}/reviewed_shows")
    Call<AllUserThemeBean> getReviewedShows(@Header("X-JalmeZo-Session-Token") String token,
                                            @Path("uid") String uid,
                                            @Query("per_page") int pagesize, @Query("page_index") int offset);

}
