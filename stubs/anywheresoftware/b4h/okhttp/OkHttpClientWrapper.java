// Stand-in for the OkHttp library wrapper of the runtime (anywheresoftware.b4h.okhttp): requests run
// on OkHttp's threads and their results are raised as events on the caller's BA. When the system
// property imperio.servidor is set (e.g. http://127.0.0.1:8080), every request goes to that server
// instead, path and query kept.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientWrapper extends AbsObjectWrapper<OkHttpClient> {
    public static final String SERVER_PROPERTY = "imperio.servidor";
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
        if (getObject() == null)
            setObject(new OkHttpClient.Builder().dispatcher(new Dispatcher(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "OkHttp");
                t.setDaemon(true);
                return t;
            }))).build());
    }

    public void Execute(BA ba, OkHttpRequest request, int taskId) {
        send(ba, clientFor(request).build(), request, taskId);
    }

    public void ExecuteCredentials(BA ba, OkHttpRequest request, int taskId, final String userName, final String password) {
        OkHttpClient.Builder b = clientFor(request);
        b.authenticator((route, response) -> {
            if (response.request().header("Authorization") != null)
                return null;
            return response.request().newBuilder().header("Authorization", Credentials.basic(userName, password)).build();
        });
        send(ba, b.build(), request, taskId);
    }

    private OkHttpClient.Builder clientFor(OkHttpRequest request) {
        return getObject().newBuilder()
                .connectTimeout(request.timeout, TimeUnit.MILLISECONDS)
                .readTimeout(request.timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(request.timeout, TimeUnit.MILLISECONDS);
    }

    /** The request's URL, sent to the server named by imperio.servidor when that is set. */
    static HttpUrl target(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty())
            return url;
        HttpUrl s = HttpUrl.get(server);
        return url.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build();
    }

    private void send(final BA ba, OkHttpClient client, OkHttpRequest request, final int taskId) {
        client.newCall(request.build()).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                OkHttpResponse res = new OkHttpResponse();
                res.setObject(response);
                if (response.isSuccessful()) {
                    ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, null, taskId, eventName + "_responsesuccess", false,
                            new Object[] {res, taskId});
                    return;
                }
                try {
                    res.errorResponse = response.body().string();
                } catch (IOException e) {
                    res.errorResponse = "";
                }
                response.close();
                ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, null, taskId, eventName + "_responseerror", false,
                        new Object[] {res, response.message(), response.code(), taskId});
            }

            public void onFailure(Call call, IOException e) {
                ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, null, taskId, eventName + "_responseerror", false,
                        new Object[] {new OkHttpResponse(), e.toString(), -1, taskId});
            }
        });
    }

    /** A request: its method, URL, headers and body, and the timeout for the whole exchange. */
    public static class OkHttpRequest {
        private String url, method;
        private byte[] body;
        private String contentType;
        private Headers.Builder headers = new Headers.Builder();
        int timeout = 30000;

        public void InitializeGet(String url) {
            init(url, "GET", null);
        }

        public void InitializePost2(String url, byte[] data) {
            init(url, "POST", data);
        }

        private void init(String url, String method, byte[] data) {
            HttpUrl.get(url);
            this.url = url;
            this.method = method;
            this.body = data;
            contentType = null;
            headers = new Headers.Builder();
        }

        public void SetContentType(String type) {
            contentType = type;
        }

        public void SetHeader(String name, String value) {
            headers.set(name, value);
        }

        public void setTimeout(int milliseconds) {
            timeout = milliseconds;
        }

        Request build() {
            MediaType type = contentType == null ? null : MediaType.parse(contentType);
            RequestBody b = body == null ? null : RequestBody.create(body, type);
            return new Request.Builder().url(target(HttpUrl.get(url))).headers(headers.build()).method(method, b).build();
        }
    }

    /** A response. A failed one holds the error body; a successful one is read with GetAsynchronously. */
    public static class OkHttpResponse extends AbsObjectWrapper<Response> {
        String errorResponse = "";

        public String getErrorResponse() {
            return errorResponse;
        }

        public void Release() {
            if (getObject() != null)
                getObject().close();
        }

        /**
         * Copies the body into output on a worker thread, then raises event_streamfinish(success,
         * taskId) on ba. A failure is kept as ba's last exception.
         */
        public void GetAsynchronously(final BA ba, String eventName, final Object output, final boolean closeOutput, final int taskId) {
            final String event = eventName.toLowerCase(BA.cul) + "_streamfinish";
            final Response response = getObject();
            Thread worker = new Thread(() -> {
                boolean success = false;
                OutputStream out = (OutputStream) output;
                try {
                    InputStream in = response.body().byteStream();
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0)
                        out.write(buf, 0, n);
                    out.flush();
                    success = true;
                } catch (Exception e) {
                    ba.setLastException(e);
                } finally {
                    response.close();
                    if (closeOutput) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            ba.setLastException(e);
                            success = false;
                        }
                    }
                }
                ba.raiseEventFromDifferentThread(OkHttpResponse.this, null, taskId, event, false, new Object[] {success, taskId});
            });
            worker.setDaemon(true);
            worker.start();
        }
    }
}
