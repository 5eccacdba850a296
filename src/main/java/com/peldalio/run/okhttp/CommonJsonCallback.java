/*
 * Delivers the results of OkHttp requests to a ResponseCallback on the Android main thread, using
 * the listener and target class taken from a ResposeDataHandle. onFailure maps IOExceptions to
 * OkHttpException codes. onResponse chooses a path by matching the request URL: token requests and
 * OSS uploads are parsed as whole JSON objects. Any other request must return HTTP 200 and carry a
 * "result" object, and that object's isError field decides between handleResponse and a failure.
 * handleResponse then checks errorCode and, when a class is set, maps the body with Gson.
 */
package com.peldalio.run.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.peldalio.run.MyApplication;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CommonJsonCallback implements Callback {
    /**
     * handleResponse treats a body whose errorCode equals 0 as success, and reports any other
     * errorCode as a failure carrying the errorMsg text.
     */
    protected final String RESULT_CODE = "errorCode";
    protected final int RESULT_CODE_VALUE = 0;
    protected final String ERROR_MSG = "errorMsg";
    protected final String NETWORK_MSG = "请求失败";
    protected final String JSON_MSG = "解析失败";

    /**
     * These negative codes go into OkHttpException so that listeners can tell network, parse,
     * other and timeout failures apart.
     */
    protected final int NETWORK_ERROR = -1;
    protected final int JSON_ERROR = -2;
    protected final int OTHER_ERROR = -3;

    protected final int TIMEOUT_ERROR = -4;

    private ResponseCallback mListener;

    /**
     * When this is null the listener receives the raw response object; otherwise it is the Gson
     * target type for successful bodies.
     */
    private Class<?> mClass;

    /**
     * OkHttp calls back on its own threads, so every listener call is posted through this
     * main-looper handler and can touch the UI.
     */
    private Handler mDeliveryHandler;

    public CommonJsonCallback(ResposeDataHandle handle) {
        mListener = handle.mListener;
        mClass = handle.mClass;
        mDeliveryHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        Log.e("TAG", "请求失败=" + e.getMessage());
        mDeliveryHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!Utils.isConnected(MyApplication.getInstance())) {
                    mListener.onFailure(new OkHttpException(NETWORK_ERROR, "请检查网络"));
                } else if (e instanceof SocketTimeoutException) {
                    mListener.onFailure(new OkHttpException(TIMEOUT_ERROR, "请求超时"));
                } else if (e instanceof ConnectException) {
                    mListener.onFailure(new OkHttpException(OTHER_ERROR, "请求服务器失败"));
                } else {
                    mListener.onFailure(new OkHttpException(NETWORK_ERROR, e.getMessage()));
                }
            }
        });
    }

    //处理该类自动地处理json
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The branch is chosen by a substring test on the full URL. The body is read here on the
        // OkHttp thread because string() can consume it only once.
        if (response.request().url().toString().contains("/connect/token")) {
            final JSONObject json = JSON.parseObject(response.body().string());
            // A 400 from the token endpoint reports the error_description field of the parsed
            // body.
            if (response.code() == 400) {
                mDeliveryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleFail(json.getString("error_description"));
                    }
                });
            } else {
                mDeliveryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The JSONObject reaches handleResponse, which re-parses it through its
                        // toString() JSON text.
                        handleResponse(json);
                    }
                });
            }
        } else if (response.request().url().toString().contains("/AliyunOss/PutObject")) {
            final JSONObject fileJson = JSON.parseObject(response.body().string());
            // A failed upload reports the HTTP reason phrase instead of the parsed body.
            if (response.code() != 200) {
                mDeliveryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleFail(response.message());
                    }
                });
            } else {
                mDeliveryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResponse(fileJson);
                    }
                });
            }
        } else {
            if (response.code() != 200) {
                // The body is not read here, so it is closed to give the connection back.
                response.close();
                mDeliveryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleFail(response.message());
                    }
                });
            } else {
                final String result = response.body().string();
                // isError is compared as the string "false", so any other value, or a missing one,
                // takes the failure branch below.
                final JSONObject coderesult = JsonUtils.getResult(result, "result");
                if ("false".equals(coderesult.getString("isError"))) {
                    mDeliveryHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The raw body string is passed on, which lets the Gson branch of
                            // handleResponse cast it to String.
                            handleResponse(result);
                        }
                    });
                } else {
                    mDeliveryHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // For errorCode 1000, goMain runs and the listener receives no call;
                            // any other code reports the "message" array as its JSON text.
                            if (coderesult.getIntValue("errorCode") == 1000) {
                                goMain();
                            } else {
                                handleFail(coderesult.getJSONArray("message").toString());
                            }
                        }
                    });

                }
            }
        }
    }

    /**
     * An empty or blank body fails with NETWORK_ERROR. A body without errorCode succeeds as it is.
     * For example, {"errorCode":5,"errorMsg":"x"} gives OTHER_ERROR "x", while errorCode 0 with
     * mClass set is mapped by Gson, and a null result fails with JSON_ERROR. Parse or mapping
     * exceptions become OTHER_ERROR carrying the exception message.
     */
    private void handleResponse(Object responseObj) {
        if (null == responseObj || responseObj.toString().trim().equals("")) {
            mListener.onFailure(new OkHttpException(NETWORK_ERROR, NETWORK_MSG));
            return;
        }

        try {
            org.json.JSONObject result = new org.json.JSONObject(responseObj.toString());
            if (result.has(RESULT_CODE)) {
                if (result.getInt(RESULT_CODE) == RESULT_CODE_VALUE) {
                    if (mClass == null) {
                        mListener.onSuccess(responseObj);
                    } else {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        Object obj = gson.fromJson((String) responseObj, mClass);
                        if (null != obj) {
                            mListener.onSuccess(obj);
                        } else {
                            mListener.onFailure(new OkHttpException(JSON_ERROR, JSON_MSG));
                        }
                    }
                } else {
                    mListener.onFailure(new OkHttpException(OTHER_ERROR, "" + result.get(ERROR_MSG)));
                    Log.e("TAG", "onResponse处理失败");
                }

            } else {
                mListener.onSuccess(responseObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mListener.onFailure(new OkHttpException(OTHER_ERROR, e.getMessage()));
            Log.e("TAG", "onResponse处理失败=" + e.getMessage());
        }
    }

    /**
     * Every server-side or HTTP failure text is wrapped with the same OTHER_ERROR code.
     */
    private void handleFail(String error) {
        mListener.onFailure(new OkHttpException(OTHER_ERROR, error));
    }

    /**
     * When no "Token" is stored, an error toast is shown; otherwise the logout handling in
     * TokenUtils runs with argument 2.
     */
    private void goMain() {
        if (TextUtils.isEmpty(MMKVUtils.getString("Token", ""))) {
            XToastUtils.error("软件为违法版本，请下载正确的版本");
        } else {
            TokenUtils.handleLogoutSuccess(2);
        }
    }
}
