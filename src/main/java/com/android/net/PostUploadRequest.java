/*
 * Builds a multipart/form-data body in memory: one text part per entry of getParams(), then one
 * file part per FormImage in list order, then the closing delimiter. getBodyContentType announces
 * the same BOUNDARY that getBody writes, so the two must stay in step.
 * parseNetworkResponseDelegate returns the reply string unchanged.
 */
package com.android.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * POSTs getParams() and the images as multipart/form-data; the reply body is handed on as text.
 */
public class PostUploadRequest extends BaseRequest<String> {
    private static final String BOUNDARY = "----SellerFormBoundary7MA4YWxkTrZu0gW";
    private final List<FormImage> mImages;

    public PostUploadRequest(String url, List<FormImage> images, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        mImages = images;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    writePart(bos, "name=\"" + entry.getKey() + "\"", null, entry.getValue().getBytes(UTF_8));
                }
            }
            for (FormImage image : mImages) {
                // File.getName keeps only the last path segment, so "/sdcard/a/b.jpg" is sent as
                // filename "b.jpg"; a file part differs from a text part only by this filename and
                // its Content-Type line.
                writePart(bos, "name=\"" + image.getName() + "\"; filename=\"" + new File(image.getFileName()).getName() + "\"",
                        image.getMime(), image.getValue());
            }
            bos.write(("--" + BOUNDARY + "--\r\n").getBytes(UTF_8));
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so write failures are wrapped in it.
            throw new AuthFailureError("multipart body", e);
        }
        return bos.toByteArray();
    }

    private static void writePart(ByteArrayOutputStream bos, String disposition, String mime, byte[] value) throws IOException {
        // A text part named "title" with value "x" comes out as "--" plus BOUNDARY, CRLF,
        // "Content-Disposition: form-data; name="title"", CRLF, an empty line, "x", CRLF.
        StringBuilder head = new StringBuilder("--").append(BOUNDARY).append("\r\n")
                .append("Content-Disposition: form-data; ").append(disposition).append("\r\n");
        if (mime != null) {
            head.append("Content-Type: ").append(mime).append("\r\n");
        }
        bos.write(head.append("\r\n").toString().getBytes(UTF_8));
        bos.write(value);
        bos.write("\r\n".getBytes(UTF_8));
    }

    @Override
    protected String parseNetworkResponseDelegate(String jsonString) {
        return jsonString;
    }
}
