/*
 * The picture store (UpYun stand-in): base_url + "upyun/" + bucket + path. A PUT with the
 * Authorization that findPicAuthorizationStr granted for that path, or a form POST carrying policy
 * and signature, stores the bytes; GET of the same path (with or without an UpYun "!thumbnail"
 * suffix) serves them back. Buckets: zaiwaiimage (feed pictures; image_base_url) and zwhead (head
 * icons; headicon_base_url); a kept picture url is its path in the bucket, starting with "/".
 */
package com.bj8264.alvetor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Pictures {
    private Pictures() {
    }

    static Resp serve(Store s, Req req) {
        String key = req.path.substring("/upyun/".length());
        key = Req.decode(key);
        int bang = key.indexOf('!');
        if (bang >= 0) {
            key = key.substring(0, bang);
        }
        while (key.startsWith("/")) {
            key = key.substring(1);
        }
        synchronized (s) {
            if ("PUT".equals(req.method)) {
                // a PUT carries the Authorization handed out by findPicAuthorizationStr for this key
                String auth = req.header("authorization");
                if (auth == null || !auth.equals(s.uploadGrants.get(key))) {
                    Resp no = Resp.notFound("authorization");
                    no.status = 401;
                    return no;
                }
                s.uploadGrants.remove(key);
            } else if ("POST".equals(req.method) && (req.str("policy") == null || req.str("signature") == null)) {
                Resp no = Resp.notFound("policy");
                no.status = 401;
                return no;
            }
            if ("POST".equals(req.method) || "PUT".equals(req.method)) {
                s.uploads.put(key, req.body);
                String type = req.header("content-type");
                s.uploadTypes.put(key, type == null || type.startsWith("application/x-www") ? guessType(key) : type);
                int[] size = size(req.body);
                JsonObject o = new JsonObject();
                o.addProperty("code", 200);
                o.addProperty("url", "/" + key);
                o.addProperty("image-width", size == null ? 0 : size[0]);
                o.addProperty("image-height", size == null ? 0 : size[1]);
                o.addProperty("message", "ok");
                return Resp.json(o);
            }
            byte[] b = s.uploads.get(key);
            if (b == null) {
                return Resp.notFound(key);
            }
            return Resp.bytes(s.uploadTypes.containsKey(key) ? s.uploadTypes.get(key) : guessType(key), b);
        }
    }

    /**
     * The picture code for a phone: a new six-digit code (the popup's GridPasswordView takes six) is kept for the phone and drawn into a
     * PNG, which the app's popup shows; sendNewVerificationCode then checks picVerificationCode.
     */
    static Resp picCode(Store s, Req req) {
        String phone = req.str("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Resp.notFound("phone");
        }
        String code;
        synchronized (s) {
            code = s.digits(6);
            s.picCodes.put(phone, code);
        }
        System.setProperty("java.awt.headless", "true");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(150, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 150, 48);
        g.setColor(java.awt.Color.DARK_GRAY);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 32));
        g.drawString(code, 14, 36);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            return Resp.notFound("image");
        }
        return Resp.bytes("image/png", out.toByteArray());
    }

    /** The width and height in an image's header (any format ImageIO reads), or null for no image. */
    static int[] size(byte[] image) {
        if (image == null) {
            return null;
        }
        try (javax.imageio.stream.ImageInputStream in = javax.imageio.ImageIO.createImageInputStream(
                new java.io.ByteArrayInputStream(image))) {
            java.util.Iterator<javax.imageio.ImageReader> readers = javax.imageio.ImageIO.getImageReaders(in);
            if (!readers.hasNext()) {
                return null;
            }
            javax.imageio.ImageReader reader = readers.next();
            try {
                reader.setInput(in);
                return new int[] {reader.getWidth(0), reader.getHeight(0)};
            } finally {
                reader.dispose();
            }
        } catch (java.io.IOException e) {
            return null;
        }
    }

    private static String guessType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) {
            return "image/png";
        }
        if (k.endsWith(".gif")) {
            return "image/gif";
        }
        return "image/jpeg";
    }

    static void register(Router r) {
        final Store s = r.store;
        // AddPicture: picture={"url":...} -> {"id":...}; the picture takes the width and high of its stored file
        r.on("addpic", req -> {
            JsonObject u = r.current(req);
            if (u == null) {
                return Router.notLoggedIn();
            }
            JsonObject p = req.obj("picture");
            if (p == null || Json.str(p, "url") == null) {
                return Json.error(Json.FAIL, "图片信息不完整");
            }
            long id = s.nextId();
            p.addProperty("id", id);
            p.addProperty("userId", Json.lng(u, "userId", 0));
            p.addProperty("addTime", Json.now());
            // the size of the stored file the url names
            int[] size = size(s.uploads.get("zaiwaiimage" + Json.str(p, "url")));
            if (size != null) {
                p.addProperty("width", size[0]);
                p.addProperty("high", size[1]);
            }
            s.pictures.put(id, p);
            // Only the id: AddPicture splits this answer at its commas ("<answer>,<local url>").
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            return o;
        });
        r.on("findPicListByPicIdList", req -> {
            JsonArray list = new JsonArray();
            for (String id : req.str("picIdList", "").split(",")) {
                try {
                    JsonObject p = s.pictures.get(Long.parseLong(id.trim()));
                    if (p != null) {
                        list.add(p.deepCopy());
                    }
                } catch (NumberFormatException e) {
                    // skip
                }
            }
            if (list.size() == 0) {
                return Json.error(Json.NO_DATA, "图片不存在");
            }
            JsonObject o = Json.ok();
            o.add("picList", list);
            return o;
        });
        // grants one PUT of a new picture: bucket zwhead (bucketType 1, head icons) or zaiwaiimage
        // (feed pictures), url = its path in the bucket; the PUT goes to upyun/<bucket><url>
        r.on("findPicAuthorizationStr", req -> {
            JsonObject u = r.current(req);
            if (u == null) {
                return Router.notLoggedIn();
            }
            int bucketType = req.integer("bucketType", 2);
            String bucket = bucketType == 1 ? "zwhead" : "zaiwaiimage";
            String url = "/" + Json.now().substring(0, 8) + "/" + Json.lng(u, "userId", 0) + "_" + s.nextId() + ".jpg";
            String date = new java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", java.util.Locale.US)
                    .format(new java.util.Date());
            String auth = "UPYUN " + bucket + ":" + Accounts.md5(req.str("method", "PUT") + "&/" + bucket + url + "&" + date
                    + "&" + req.str("contentLength", "0") + "&" + s.random.nextLong());
            s.uploadGrants.put(bucket + url, auth);
            JsonObject o = Json.ok();
            o.addProperty("authorization", auth);
            o.addProperty("bucket", bucket);
            o.addProperty("GMTDate", date);
            o.addProperty("picServiceType", bucketType);
            o.addProperty("url", url);
            return o;
        });
    }
}
