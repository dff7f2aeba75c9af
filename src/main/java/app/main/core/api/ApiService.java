package app.main.core.api;

import com.google.gson.Gson;
import com.zensano.cn.http.bean.AllThemeBean;
import com.zensano.cn.http.bean.AllUserThemeBean;
import com.zensano.cn.http.bean.LoginUserBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import api.call.Callback2;
import app.net.core.ApiConfig;
import app.net.upload.UploadCallback;
import app.support.util.PrefsHelper;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The app's entry to the theme backend (api.service.ApiService over ApiConfig's Retrofit): feeds,
 * login with a WeChat code, the session (token and user id) and the upload.
 */
public class ApiService {

    public static final int PAGE_SIZE = 20;
    private static final ApiService INSTANCE = new ApiService();

    private api.service.ApiService service;

    public static ApiService getInstance() {
        return INSTANCE;
    }

    private synchronized api.service.ApiService service() {
        if (service == null) {
            service = ApiConfig.createRetrofit().create(api.service.ApiService.class);
        }
        return service;
    }

    private PrefsHelper prefs() {
        return PrefsHelper.getInstance("user_account");
    }

    /**
     * The public shows, handed on in the shape of the user feeds.
     */
    public void fetchHomeThemes(int page, final Callback2<AllUserThemeBean> callback) {
        service().getShows(PAGE_SIZE, page).enqueue(new Callback2<AllThemeBean>() {
            @Override
            public void onResponse(AllThemeBean response) {
                callback.onResponse(response == null ? null
                        : new AllUserThemeBean(response.getShow_list(), response.getPage_index()));
            }

            @Override
            public void onFailure(String errMsg) {
                callback.onFailure(errMsg);
            }
        });
    }

    /**
     * The signed-in user's uploaded shows; fails at once without a session.
     */
    public void fetchUserThemes(int page, Callback2<AllUserThemeBean> callback) {
        if (!isLoggedIn()) {
            callback.onFailure("not logged in");
            return;
        }
        service().getUploadedShows(getToken(), getUserId(), PAGE_SIZE, page).enqueue(callback);
    }

    public void loginWithCode(String code, Callback2<LoginUserBean> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
        } catch (JSONException e) {
            callback.onFailure(e.getMessage());
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        service().login(body).enqueue(callback);
    }

    /**
     * Sends the files (form name to path) and the text fields as one multipart request; progress
     * and the result go to the callback.
     */
    public void uploadShow(HashMap<String, String> filePaths, HashMap<String, String> fields,
                           final UploadCallback callback) {
        if (!isLoggedIn()) {
            callback.onError("not logged in");
            return;
        }
        HashMap<String, Object> body = new HashMap<String, Object>(fields);
        body.put("key_file_path_map", filePaths);
        body.put("key_upload_file_callback", callback);
        service().uploadShow(getToken(), getUserId(), body).enqueue(new Callback2<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody response) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(String errMsg) {
                callback.onError(errMsg);
            }
        });
    }

    public void saveToken(String token, String userId) {
        prefs().putString2("token", token);
        prefs().putString2("user_id", userId);
    }

    /**
     * Keeps the user info as JSON; null removes it.
     */
    public void saveUserInfo(LoginUserBean.UserInfoBean userInfo) {
        prefs().putString2("user_info", userInfo == null ? "" : new Gson().toJson(userInfo));
    }

    public String getToken() {
        return prefs().getString("token", "");
    }

    public String getUserId() {
        return prefs().getString("user_id", "");
    }

    public boolean isLoggedIn() {
        return !getToken().isEmpty() && !getUserId().isEmpty();
    }
}
