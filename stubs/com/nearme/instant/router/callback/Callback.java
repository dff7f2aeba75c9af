// Stand-in for the Oppo instant-app router SDK's callback: the router answers a request through
// onResponse with a code (1 for success) and a message.
package com.nearme.instant.router.callback;

public abstract class Callback {

    public abstract void onResponse(Response response);

    public static class Response {
        private final int code;
        private final String msg;

        public Response(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        @Override
        public String toString() {
            return "Response{code=" + code + ", msg=" + msg + "}";
        }
    }
}
