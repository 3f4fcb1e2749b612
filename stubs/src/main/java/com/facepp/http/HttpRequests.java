// Stand-in for com.facepp.http.HttpRequests (Face++ web API client, a closed SDK and service no
// registry serves): holds the API key and secret; the app makes no request with it.
package com.facepp.http;

public class HttpRequests {

    private final String apiKey;
    private final String apiSecret;

    public HttpRequests(String apiKey, String apiSecret) {
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
    }
}
