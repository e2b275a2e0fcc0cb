/*
 * Lets the signed-in user pick a photo with the system chooser and posts its bytes to
 * ServiceCall._ImagePath as a multipart form. When the reply is marked uploaded, an image record
 * holding the returned filename goes to ServiceCall.updateImage. updateImageSuccess then stores
 * the returned user and shows its first image from ServiceCall.Imageviewpath. userinfo holds the
 * signed-in user throughout and is replaced by each successful reply.
 */
package com.prirono.adimatching;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.prirono.adimatching.api.Imageupload;
import com.prirono.adimatching.api.User;
import com.prirono.adimatching.api.image;
import com.prirono.adimatching.service.ServiceCall;
import com.prirono.adimatching.utils.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Picks a photo, uploads it to ServiceCall._ImagePath and makes it the signed-in user's image.
 */
public class ImageUploadActivity extends AppCompatActivity {
    /**
     * Request code that ties the chooser's result to onActivityResult.
     */
    static final int PICK_IMAGE = 1;
    SimpleDraweeView photo;
    User userinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageupload);
        new BaseActivity(this);
        photo = findViewById(R.id.profileImage);
        // Index 0 of the stored array is the signed-in user; its id goes into the image record.
        userinfo = LoginActivity.storedUser(this)[0];
        showImage(userinfo);
        findViewById(R.id.btnChoose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Any image MIME type may be picked.
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Photo"), PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results of other requests, cancelled picks and results without a content Uri.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // upload returns null on any exception, so a failed exchange and a reply with uploaded
        // false both end in the failure toast.
        Imageupload uploaded = upload(data.getData());
        if (uploaded == null || !uploaded.uploaded) {
            Toast.makeText(this, "Upload failed, try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // One record that points the user at the uploaded file by the name the server returned,
        // marked active with 1.
        image img = new image();
        img.UserRefId = userinfo.Id;
        img.ImageUrl = uploaded.filename;
        img.ImgActive = 1;
        ArrayList<image> images = new ArrayList<>();
        images.add(img);
        // Sent as a one-element list; updateImageSuccess receives the reply.
        ServiceCall.updateImage(this, images, userinfo.Id);
    }

    /**
     * Posts the picked file as multipart/form-data and reads the server's Imageupload reply.
     */
    private Imageupload upload(Uri uri) {
        // The millisecond clock makes the boundary differ between uploads; the boundary must not
        // occur inside the file bytes.
        String boundary = "----adimatching" + System.currentTimeMillis();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads the whole file into memory before connecting; the loop ends when read returns
            // -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // The Uri's last path segment becomes the part's file name, or "photo.jpg" when the
            // Uri has none.
            String name = uri.getLastPathSegment() == null ? "photo.jpg" : uri.getLastPathSegment();
            HttpURLConnection connection = (HttpURLConnection) new URL(ServiceCall._ImagePath).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The boundary in this header must match the one written around the part below.
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = connection.getOutputStream();
            // Part header: the opening boundary, form field "file" with the file name, the content
            // type, then the blank line that separates the headers from the bytes.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
                    + "\"\r\nContent-Type: image/*\r\n\r\n").getBytes("UTF-8"));
            // The buffered file bytes follow the header unchanged.
            bytes.writeTo(out);
            // The closing boundary ends with "--", marking the end of the multipart body.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // getInputStream sends the request and waits for the reply; for HTTP error statuses it
            // throws, and the catch turns that into null.
            InputStream replyStream = connection.getInputStream();
            for (int n; (n = replyStream.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
            // The reply text is parsed as JSON into an Imageupload, whose uploaded flag and
            // filename are read in onActivityResult.
            return new Gson().fromJson(reply.toString("UTF-8"), Imageupload.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Callback after updateImage: it stores the returned user, so other screens see the new image,
     * and shows that image.
     */
    public void updateImageSuccess(User[] res) {
        LoginActivity.storeUser(this, res);
        userinfo = res[0];
        showImage(userinfo);
        Toast.makeText(this, "Photo updated", Toast.LENGTH_SHORT).show();
    }

    private void showImage(User user) {
        // With no image details the view keeps what it showed before.
        if (user.imageDetails != null && !user.imageDetails.isEmpty()) {
            // Imageviewpath and the first image's ImageUrl are joined as they stand, with nothing
            // inserted between them.
            photo.setImageURI(Uri.parse(ServiceCall.Imageviewpath + user.imageDetails.get(0).ImageUrl));
        }
    }
}
