/* What the stand-in server writes back. */
package com.bj8264.alvetor.stub.server;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

final class Resp {
    int status = 200;
    String contentType = "application/json; charset=utf-8";
    byte[] body;
    /** Where a redirect (302) leads. */
    String location;

    static Resp json(JsonElement e) {
        Resp r = new Resp();
        r.body = e.toString().getBytes(StandardCharsets.UTF_8);
        return r;
    }

    static Resp bytes(String type, byte[] b) {
        Resp r = new Resp();
        r.contentType = type;
        r.body = b;
        return r;
    }

    static Resp html(String s) {
        Resp r = new Resp();
        r.contentType = "text/html; charset=utf-8";
        r.body = s.getBytes(StandardCharsets.UTF_8);
        return r;
    }

    static Resp redirect(String to) {
        Resp r = html("<html><body><a href=\"" + to + "\">" + to + "</a></body></html>");
        r.status = 302;
        r.location = to;
        return r;
    }

    static Resp notFound(String what) {
        Resp r = new Resp();
        r.status = 404;
        r.contentType = "text/plain; charset=utf-8";
        r.body = ("not served: " + what).getBytes(StandardCharsets.UTF_8);
        return r;
    }
}
