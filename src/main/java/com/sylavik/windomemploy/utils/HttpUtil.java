/*
 * Lazily created singleton that sends POST and GET requests through AsyncHttpClient. Results are
 * delivered in one of three ways: a string callback, an object parsed by Gson and posted on the
 * default EventBus, or, for GET with a Handler, a Message holding the raw body. The convenience
 * overloads fill the unused routes with null and sentinel codes. An optional wait dialog is kept
 * in a field: showWaitDialog assigns it before the request and hideDialog dismisses it and clears
 * the field on failure or completion.
 */
package com.sylavik.windomemploy.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.view.WaitDialog;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class HttpUtil {

    private static HttpUtil httpUtil;

    private String TAG = this.getClass().getSimpleName();

    private WaitDialog waitDialog;

    private HttpUtil() {

    }

    /**
     * Creation is not synchronized, so there is one instance only if the first call comes from a
     * single thread.
     */
    public static HttpUtil getInstence() {
        if (httpUtil == null) {
            httpUtil = new HttpUtil();
        }
        return httpUtil;
    }

    public void postRequest(Context context, String url, RequestParams params, Handler handler, int handleCode, boolean showWaitDialog, boolean showMsg) {
        postRequest(context, url, params, handler, handleCode, showWaitDialog, showMsg, null, null);
    }
    public void postRequest(Context context, String url, RequestParams params, boolean showWaitDialog, Type cls) {
        // With no Handler and no listener, a non-empty body is parsed as cls and posted to
        // EventBus, and nothing else is reported.
        postRequest(context, url, params, null, -1000, showWaitDialog, false, cls, null);
    }

    public void postForStr(Context context, String url, RequestParams params, boolean showWaitDialog, RequestForStr listener) {
        // String-only route: the listener gets the raw body and nothing is posted to EventBus.
        postRequest(context, url, params, null, -1000, showWaitDialog, false, null, listener);
    }

    private void showWaitDialog(Context context) {
        // Overwrites any dialog reference already in the field. The dialog is cancelable, so the
        // user can close it while the request is still running.
        waitDialog = new WaitDialog(context, R.style.transprent_dialog);
        waitDialog.setMessage("加载中...");
        waitDialog.setCanceledOnTouchOutside(true);
        waitDialog.setCancelable(true);
        waitDialog.show();
   }

    public void postRequest(final Context context, String url, RequestParams params, final Handler handler, final int handleCode, boolean showWaitDialog, final boolean showMsg, final Type cls, final RequestForStr listener) {
        if (showWaitDialog) {
            showWaitDialog(context);
        }
        Logs.e(TAG, url);
        Logs.e(TAG, params.toString());
        // Each call uses a new client with a 5000 ms timeout and up to 5 retries, sleeping 5000 ms
        // between attempts.
        final AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(5 * 1000);
        client.setMaxRetriesAndTimeout(5, 5 * 1000);
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // POST sends the Handler only -2 at start and -1 on failure; handleCode is never
                // sent, and success goes only to the listener or EventBus.
                if (handler != null)
                    handler.sendEmptyMessage(-2);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Only POST shows this toast; GET failures are reported only through the Handler.
                ToastUtil.showShort(context, "连接失败,请检查网络！");
                if (handler != null)
                    handler.sendEmptyMessage(-1);
                hideDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, so the dialog closes either way.
                // The second hideDialog call does nothing because the first one nulls the field.
                hideDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String result = new String(responseBody);
                    Logs.e(TAG, result);
                    // Both the listener and EventBus are served when both are given. A Gson parse
                    // exception is caught and printed, so subscribers then get nothing.
                    if (StringUtil.isNotEmpty(result)) {
                        if (listener != null) {
                            listener.onComplet(result);
                        }
                        if (cls != null) {
                            EventBus.getDefault().post(new Gson().fromJson(result, cls));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void hideDialog() {
        // If the user already cancelled the dialog, isShowing is false and the stale reference
        // stays in the field until showWaitDialog replaces it.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    public void getRequest(Activity activity, String url, boolean showWaitDialog, Type cls) {
        getRequest(activity, null, -1, url, showWaitDialog, cls, null);
    }


    public void getForStr(final Activity activity, String url, final boolean showWaitDialog, final RequestForStr listener) {
        getRequest(activity, null, -1, url, showWaitDialog, null, listener);
    }

    /**
     * GET sends the Handler -2 at start, -3 on failure and -1 at finish; on success it sends
     * handlerCode with the body as obj. When a Handler is given, the listener and cls are ignored.
     */
    public void getRequest(Activity activity, final Handler handler, final int handlerCode, String url, final boolean showWaitDialog, final Type cls, final RequestForStr listener) {
        if (showWaitDialog) {
            showWaitDialog(activity);
        }
        Logs.e(TAG, url);
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.setTimeout(5 * 1000);
        asyncHttpClient.setMaxRetriesAndTimeout(5, 5 * 1000);
        asyncHttpClient.get(activity, url, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                if (handler != null)
                    handler.sendEmptyMessage(-2);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (handler != null)
                    handler.sendEmptyMessage(-3);
                hideDialog();
            }

            @Override
            public void onFinish() {
                if (handler != null)
                    handler.sendEmptyMessage(-1);
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                Logs.e(TAG, result);
                // Here the listener takes precedence over cls, whereas POST serves both.
                if (handler == null) {
                    if (StringUtil.isNotEmpty(result)) {
                        if (listener != null) {
                            listener.onComplet(result);
                        } else if (cls != null) {
                            // A body that does not parse as the type is only printed, as a failed
                            // request without a handler reports nothing.
                            try {
                                EventBus.getDefault().post(new Gson().fromJson(result, cls));
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    Message msg = new Message();
                    msg.obj = result;
                    msg.what = handlerCode;
                    handler.sendMessage(msg);
                }
                // The dialog is closed here and in onFailure because GET's onFinish never calls
                // hideDialog.
                hideDialog();
            }
        });
    }


    public interface RequestForStr {
        void onComplet(String string);
    }

}
