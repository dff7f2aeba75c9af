package com.zensano.cn.http.bean;

/**
 * Answer of user/login and user/{uid}/profile: {"token":"...", "user_info":{"user_id":...}}.
 */
public class LoginUserBean {

    private String token;
    private UserInfoBean user_info;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean {
        private String user_id;

        public String getUser_id() {
            return user_id;
        }
    }
}
