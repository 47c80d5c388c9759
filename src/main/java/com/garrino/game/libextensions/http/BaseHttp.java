/*
 * Sends JSON POST requests through Volley and reports each outcome to one ResponseListener as
 * either the parsed JSON reply or a user-facing error string. volleyRequest records the request's
 * ServiceType, turns the parameter map into a JSON body, adds headers (a bearer token only for the
 * game server domain) and queues the request. The queue is created lazily and each request is
 * tagged with the Activity. A nonzero code field in a successful reply, a malformed reply, or a
 * Volley failure is turned into a message by getErrorMessage or handleVolleyError before onError
 * is called. onStop cancels everything queued under the Activity tag.
 */
package com.garrino.game.libextensions.http;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.garrino.game.base.util.Debug;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseHttp {

    /**
     * Used both to build the request queue and as the tag on every request, so onStop can cancel
     * them as a group.
     */
    private Activity context;
    /**
     * Receives every success and error callback; it is called without a null check, so the
     * constructor must be given a non-null listener.
     */
    private ResponseListener listener;
    // 本实例的请求共用一个队列（首个请求时创建），onStop 在其中取消
    private RequestQueue requestQueue = null;

    /**
     * Overwritten by each volleyRequest call before its request is queued, so while several
     * requests are pending it names the latest one.
     */
    private ServiceType serviceType = null;
    private static boolean debugMode = false;//是否调试模式

    /**
     * 使用Volley发送POST请求
     */
    public void volleyRequest(final ServiceType serviceType, final String url, Map<String, String> params) {
        // Set before the request is built, so it is recorded even when construction fails and
        // onError is reported instead.
        this.serviceType = serviceType;

        try {
            // 转换请求体为JSONObject
            JSONObject jsonRequest = new JSONObject(params);
            Debug.print("Request to: " + url + " with params: " + jsonRequest.toString());

            // 使用JsonObjectRequest发送JSON请求
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    JsonObjectRequest.Method.POST,
                    url,
                    jsonRequest,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Debug.print("Volley request success: " + response.toString());

                            try {
                                // 检查错误码
                                if (response.has("code") && response.getInt("code") != 0) {
                                    int errorCode = response.getInt("code");
                                    // Prefers message, then msg, then a fixed unknown-error text;
                                    // getErrorMessage uses this text only for codes it does not
                                    // map.
                                    String msg = response.has("message") ?
                                            response.getString("message") :
                                            response.optString("msg", "未知错误");

                                    Debug.print("Server returned error code: " + errorCode + ", msg: " + msg);
                                    listener.onError(getErrorMessage(errorCode, msg));
                                    // Without this return, the listener would also receive
                                    // onSuccess for an error reply.
                                    return;
                                }

                                // 成功处理
                                listener.onSuccess(response);
                            } catch (JSONException e) {
                                // Reached when, for example, code is present but not numeric, such
                                // as "code":"abc", because getInt throws then.
                                Debug.print("JSON parse error: " + e.getMessage());
                                listener.onError("数据解析错误");
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            handleVolleyError(error);
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json");

                    // 仅对服务器域名添加授权头
                    if (url.contains(HANDLE_SERVER_DOMAIN)) {
                        headers.put("Authorization", "Bearer " + BEARER_TOKEN);
                    }

                    return headers;
                }
            };

            // 添加到请求队列，以 activity 为标记
            jsonObjectRequest.setTag(context);
            // Volley.newRequestQueue creates and starts a new queue with its own dispatcher
            // threads, so one queue is kept and reused for this instance.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            // Any exception while building or queueing is reported through onError with its
            // message appended, instead of being thrown to the caller.
            Debug.print("Error creating request: " + e.getMessage());
            listener.onError("请求创建失败: " + e.getMessage());
        }
    }

    /**
     * Volley错误处理
     */
    private void handleVolleyError(VolleyError error) {
        // This default is kept when error is null or no branch below matches.
        String errorMsg = "网络请求失败";

        if (error != null) {
            error.printStackTrace();

            // With a server response, the body's message, msg or error field (in that order) is
            // tried first. The status switch then overwrites it for 401, 403, 404, 500 and 503.
            // Other codes, e.g. 422, keep the body's text.
            if (error.networkResponse != null) {
                // 有网络响应数据的情况
                int statusCode = error.networkResponse.statusCode;
                Debug.print("Network error, status code: " + statusCode);

                // 尝试解析错误响应内容
                if (error.networkResponse.data != null) {
                    try {
                        // Decoded with the platform default charset.
                        String errorBody = new String(error.networkResponse.data);
                        Debug.print("Error response: " + errorBody);

                        JSONObject errorJson = new JSONObject(errorBody);
                        if (errorJson.has("message")) {
                            errorMsg = errorJson.getString("message");
                        } else if (errorJson.has("msg")) {
                            errorMsg = errorJson.getString("msg");
                        } else if (errorJson.has("error")) {
                            errorMsg = errorJson.getString("error");
                        }
                    } catch (Exception e) {
                        // A body that is not JSON, such as an HTML error page, leaves errorMsg at
                        // the default.
                        Debug.print("Could not parse error response: " + e.getMessage());
                    }
                }

                // 根据HTTP状态码提供更友好的错误信息
                switch (statusCode) {
                    case 401:
                        errorMsg = "认证失败，请重新登录";
                        break;
                    case 403:
                        errorMsg = "没有权限访问此资源";
                        break;
                    case 404:
                        errorMsg = "请求的资源不存在";
                        break;
                    case 500:
                        errorMsg = "服务器内部错误";
                        break;
                    case 503:
                        errorMsg = "服务暂时不可用";
                        break;
                }
            } else {
                // 网络连接问题
                if (error instanceof TimeoutError) {
                    errorMsg = "请求超时，请检查网络连接";
                } else if (error instanceof NoConnectionError) {
                    errorMsg = "无法连接到服务器，请检查网络";
                } else if (error instanceof NetworkError) {
                    errorMsg = "网络错误，请检查网络连接";
                } else if (error instanceof ServerError) {
                    errorMsg = "服务器错误，请稍后重试";
                } else if (error instanceof ParseError) {
                    errorMsg = "解析响应数据失败";
                } else if (error instanceof AuthFailureError) {
                    errorMsg = "认证失败，请重新登录";
                }
            }

            Debug.print("Volley error: " + error.getMessage());
        }

        // Called for every outcome of this method, including a null error, so each failure reaches
        // the listener.
        listener.onError(errorMsg);
    }

    public void onStop() {
        try {
            if (requestQueue != null) {
                // cancelAll matches requests whose tag equals the activity: every pending request of
                // this instance. Failures here are only logged, so stopping never throws.
                requestQueue.cancelAll(context);
            }
        } catch (Exception e) {
            Debug.print("Error stopping requests: " + e.getMessage());
        }
    }

    /**
     * Stores the Activity and listener without checks; no request queue is made until the first
     * volleyRequest.
     */
    public BaseHttp(Activity act, ResponseListener lis) {
        context = act;
        listener = lis;
    }

    /**
     * Values carried in the reply's JSON code field, separate from HTTP status codes;
     * getErrorMessage maps all of them except INVALID_BARCODE to fixed texts.
     */
    interface CODE {
        int LACK_PARAMS = 1000; //缺少参数
        int REQUEST_TIMEOUT = 1001;//请求超时
        int NO_ACCESS = 1002;//没有权限
        int INVALID_TOKEN = 1003;//无效的token
        int INVALID_USER = 1005;//无效用户
        int SYSTEM_ERROR = 1006;//系统错误
        int INVALID_BARCODE = 2108;
        int SYSTEM_ERROR_2 = 4002;
    }

    /**
     * getHeaders matches this host text to decide whether to add the Authorization header.
     */
    private static final String HANDLE_SERVER_DOMAIN = "handle-gameserver.example";
    /**
     * GameService posts both register and createOrder to this one URL and tells them apart by the
     * action field in the body.
     */
    public static final String SERVER_URL = "https://" + HANDLE_SERVER_DOMAIN;

    /**
     * Sent as "Bearer " plus this value, only to URLs containing HANDLE_SERVER_DOMAIN.
     */
    private static final String BEARER_TOKEN = "YOUR_BEARER_TOKEN";


    /**
     * Works like getErrorMessage but hands the text straight to the given listener.
     * INVALID_BARCODE and any unlisted code, including SYSTEM_ERROR_2, pass msg through unchanged.
     */
    private static void handleError(int code, String msg, Activity ctx, ResponseListener listener) {
        String errMsg = msg;
        switch (code) {
            case CODE.INVALID_BARCODE:
                break;
            case CODE.INVALID_TOKEN:
                errMsg = "无效token";
                break;
            case CODE.INVALID_USER:
                errMsg = "无效用户";
                break;
            case CODE.LACK_PARAMS:
                errMsg = "缺少参数";
                break;
            case CODE.NO_ACCESS:
                errMsg = "没有权限";
                break;
            case CODE.REQUEST_TIMEOUT:
                errMsg = "请求超时";
                break;
            case CODE.SYSTEM_ERROR:
                errMsg = "系统错误";
                break;
        }
        listener.onError(errMsg);
    }

    /**
     * 从错误代码获取对应的错误消息
     */
    private String getErrorMessage(int errorCode, String defaultMsg) {
        // 1006 and 4002 share the system-error text. Any other code, e.g. 2108, returns
        // defaultMsg, which is the server's own message.
        switch (errorCode) {
            case CODE.LACK_PARAMS:
                return "缺少参数";
            case CODE.REQUEST_TIMEOUT:
                return "请求超时";
            case CODE.NO_ACCESS:
                return "没有权限";
            case CODE.INVALID_TOKEN:
                return "无效token";
            case CODE.INVALID_USER:
                return "无效用户";
            case CODE.SYSTEM_ERROR:
            case CODE.SYSTEM_ERROR_2:
                return "系统错误";
            default:
                return defaultMsg;
        }
    }

    public static void getJson(String url, Map<String, String> params, final Activity ctx, final ResponseListener listener) {

    }

    public static void postJson(String url, String json, final Activity ctx, final ResponseListener listener) {

    }

    public static void postJson(String url, Map<String, String> params, final Activity ctx, final ResponseListener listener) {

    }

    public static void setDebugMode(boolean isDebugMode) {
        debugMode = isDebugMode;
    }

    /**
     * Returns the type set by the latest volleyRequest call, or null before the first call.
     */
    public ServiceType getServiceType() {
        return serviceType;
    }
}
