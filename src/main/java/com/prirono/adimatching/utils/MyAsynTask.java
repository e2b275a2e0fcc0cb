package com.prirono.adimatching.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLConnection;

/**
 * Reads the reply body of a prepared connection off the UI thread and hands it, as a String (null on
 * failure), to onPostExecute, which subclasses extend; the base version dismisses the dialog.
 */
public class MyAsynTask extends AsyncTask<URLConnection, Void, String> {
    public Context context;
    public ProgressDialog dialog;

    public MyAsynTask(Activity activity) {
        this.context = activity;
    }

    @Override
    protected String doInBackground(URLConnection... connections) {
        StringBuilder result = new StringBuilder();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(connections[0].getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return result.toString();
    }

    @Override
    protected void onPostExecute(String data) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
