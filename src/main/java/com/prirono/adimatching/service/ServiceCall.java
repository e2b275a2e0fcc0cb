/*
 * Sends the app's HTTP requests to one web service and turns the replies into raw strings,
 * ResponseInfo objects or User arrays for the screens. There are two styles. Blocking helpers open
 * a connection, read the whole reply line by line and return it, or null on any exception.
 * Asynchronous helpers mostly write a POST body on the calling thread and hand the connection to a
 * MyAsynTask, whose onPostExecute parses the reply and calls a success method on the given
 * Activity after checking its class with instanceof. Every URL is the shared _URL prefix plus an
 * endpoint name, and shared Gson instances fix the date layouts; some callbacks chain a blocking
 * call such as selectAllOne to reload the user first.
 */
package com.prirono.adimatching.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prirono.adimatching.AstroActivity;
import com.prirono.adimatching.CommunicationActivity;
import com.prirono.adimatching.EducationActivity;
import com.prirono.adimatching.EmailActivity;
import com.prirono.adimatching.ForgotActivity;
import com.prirono.adimatching.HoroscopeActivity;
import com.prirono.adimatching.ImageUploadActivity;
import com.prirono.adimatching.InterestActivity;
import com.prirono.adimatching.MainActivity2;
import com.prirono.adimatching.MainActivityAlluser;
import com.prirono.adimatching.Packages;
import com.prirono.adimatching.PartnerActivity;
import com.prirono.adimatching.PersonalActivity;
import com.prirono.adimatching.PhysicalActivity;
import com.prirono.adimatching.ProfileViewsActivity;
import com.prirono.adimatching.ReceivedinteActivity;
import com.prirono.adimatching.RegisterActivity;
import com.prirono.adimatching.ShortlistActivity;
import com.prirono.adimatching.ViewedActivity;
import com.prirono.adimatching.api.ResponseInfo;
import com.prirono.adimatching.api.Shortlist;
import com.prirono.adimatching.api.SubscribeMaster;
import com.prirono.adimatching.api.User;
import com.prirono.adimatching.api.image;
import com.prirono.adimatching.api.searcharray;
import com.prirono.adimatching.utils.MyAsynTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so every caller shares the same address fields and Gson instances and
 * no object of this class is ever needed.
 */
public class ServiceCall {
    /**
     * Read from the adimatching.server system property once, when the class initializes; the
     * second argument applies only when that property is unset.
     */
    public static String _SERVER = System.getProperty("adimatching.server", "app-server.example");

    /**
     * Formats and parses java.util.Date fields as day/month/year followed by hours, minutes and
     * seconds on a 24-hour clock.
     */
    public static Gson gsondate = new GsonBuilder().setDateFormat("dd/MM/yyyy HH:mm:ss").create();
    /**
     * Day/month/year with no time part. It serializes search criteria and user bodies and parses
     * the list replies, so Date fields in those JSON texts must use this layout. Places that
     * create a plain new Gson() use Gson's default date handling instead.
     */
    public static Gson gsondateonly = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();

    /**
     * Content-Type value set on most requests. The body it labels may be name=value pairs (the
     * login calls), percent-encoded JSON (update, register) or raw JSON (the search and list
     * posts).
     */
    public static String type = "application/x-www-form-urlencoded";

    /**
     * Read from the adimatching.scheme system property at class initialization, like _SERVER.
     */
    public static String _SCHEME = System.getProperty("adimatching.scheme", "https");

    /**
     * Built by string concatenation during static initialization, after _SCHEME and _SERVER
     * because field initializers run in text order. Reassigning _SERVER or _SCHEME later leaves
     * this and the following paths unchanged. The prefix ends with a slash and each method appends
     * a bare endpoint name, so selectAllOne("7") requests _URL followed by getactiveuser?id=7.
     */
    public static String _URL = _SCHEME + "://" + _SERVER + "/matri_seyyar/ws/";
    public static String _ImagePath = _SCHEME + "://" + _SERVER + "/MFileUpload/UploadServlet";
    /**
     * Scheme and host only, with no trailing slash, so any image path joined to it must supply its
     * own leading slash.
     */
    public static String Imageviewpath = _SCHEME + "://" + _SERVER;

    public static String hashgenerationurl = _SCHEME + "://" + _SERVER + "/matrimony/hashgeneration.jsp";


    /**
     * Blocking fetch of one active user by id. It returns the reply text unparsed; updateImage and
     * updateEmail treat that text as a ResponseInfo whose output string is itself a JSON array of
     * User. Any exception gives null, including an HTTP status of 400 or more, because
     * HttpURLConnection.getInputStream throws for those.
     */
    public static String selectAllOne(String id) {
        StringBuilder result = new StringBuilder();
        try {

            // The id goes into the query exactly as passed, so a caller using String.valueOf(5)
            // gets ...getactiveuser?id=5.
            URL url = new URL(_URL + "getactiveuser?id=" + id);
            //Connect To Rest Service
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Content-Type", type);
            // Asks the server for JSON. Content-Type above labels a body this GET does not send.
            urlConnection.setRequestProperty("Accept", "application/json");

            //Read Server Response
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(urlConnection.getInputStream()));

            String inputLine;

            //Read IO Data
            while ((inputLine = in.readLine()) != null) {
                // readLine drops the line terminators, so a reply spread over several lines is
                // joined into one string. JSON stays parseable because whitespace between tokens
                // is optional and string values cannot contain raw newlines.
                result.append(inputLine);
            }
            in.close();   //Close Connection
        } catch (Exception e) {
            e.printStackTrace();
            // Failure is signalled by null, not by an empty string; a successful but empty reply
            // returns "".
            return null;
        }
        return result.toString();
    }

    /**
     * Blocking GET that passes info as the forgotpassword query value. It returns the reply text,
     * or null when the connection, the status or the read fails.
     */
    public static String updateForgot(ForgotActivity instance, String info) {
        StringBuilder result = new StringBuilder();
        try {

            URL url = new URL(_URL + "forgotpassword?info=" + info );
            //Connect To Rest Service
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Content-Type", type);
            urlConnection.setRequestProperty("Accept", "application/json");

            //Read Server Response
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(urlConnection.getInputStream()));

            String inputLine;

            //Read IO Data
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();   //Close Connection
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return result.toString();
    }



    /**
     * Blocking login. It posts the user name and password as a form body to userlogin and returns
     * the reply text, or null on any exception.
     */
    public static String loginaction(String txtusername, String txtpassword) {
        StringBuilder result = new StringBuilder();
        try {
            URL url = new URL(_URL + "userlogin");
            //Connect To Rest Service; the credentials go in the POST body, not in the URL
            URLConnection urlConnection = url.openConnection();
            // Enabling output makes HttpURLConnection send POST, so the method need not be set
            // explicitly.
            urlConnection.setDoOutput(true);
            urlConnection.setRequestProperty("Content-Type", type);
            OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
            // Each value is URL-encoded as UTF-8, so '&', '=' or spaces in a password stay inside
            // their own field. For example a&b=c is sent as a%26b%3Dc and "x y" as x+y. Fields of
            // a form body may appear in any order.
            writer.write("password=" + URLEncoder.encode(txtpassword, "UTF-8") + "&username=" + URLEncoder.encode(txtusername, "UTF-8"));
            // The body must be flushed before getInputStream is called so the whole form reaches
            // the server before the reply is read.
            writer.flush();

            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String inputLine;
            //Read IO Data
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();   //Close Connection
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return result.toString();
    }

    /**
     * Same form POST as loginaction but to userloginwithout. register and registerPay call it
     * after a successful adduser, passing the Email and Password of the User just sent, to fetch
     * the stored user array.
     */
    public static String loginactionWithOutActive(String txtusername, String txtpassword) {
        StringBuilder result = new StringBuilder();
        try {
            URL url = new URL(_URL + "userloginwithout");
            //Connect To Rest Service; the credentials go in the POST body, not in the URL
            URLConnection urlConnection = url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestProperty("Content-Type", type);
            OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
            writer.write("password=" + URLEncoder.encode(txtpassword, "UTF-8") + "&username=" + URLEncoder.encode(txtusername, "UTF-8"));
            writer.flush();

            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String inputLine;
            //Read IO Data
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();   //Close Connection
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return result.toString();
    }


    /**
     * Blocking GET to sendotp with info as the query value. The reply is parsed into a
     * ResponseInfo with a default Gson.
     */
    public static ResponseInfo SendOTP(String info) {
        StringBuilder result = new StringBuilder();
        try {

            URL url = new URL(_URL + "sendotp?info=" + info );
            //Connect To Rest Service
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Content-Type", type);
            urlConnection.setRequestProperty("Accept", "application/json");

            //Read Server Response
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(urlConnection.getInputStream()));

            String inputLine;

            //Read IO Data
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();   //Close Connection
            // Parsing happens inside the try, so a malformed reply (a Gson syntax exception) also
            // ends in null. An empty reply yields null too, because Gson returns null for empty
            // input.
            return new Gson().fromJson(result.toString(), ResponseInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The parameters are ordered otp first, mobile number second, while the query puts mobnum
     * first; verifyOtp(a, b) requests verifyotp?mobnum=b&otp=a.
     */
    public static ResponseInfo verifyOtp(String otp, String mobnum) {
        StringBuilder result = new StringBuilder();
        try {

            URL url = new URL(_URL + "verifyotp?mobnum=" + mobnum  + "&otp=" + otp);
            //Connect To Rest Service
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Content-Type", type);
            urlConnection.setRequestProperty("Accept", "application/json");

            //Read Server Response
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(urlConnection.getInputStream()));

            String inputLine;

            //Read IO Data
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();   //Close Connection
            return new Gson().fromJson(result.toString(), ResponseInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }




    /**
     * Asynchronous search used by the list screens. It posts the criteria list as raw JSON to
     * regularsearch and returns at once. When the task delivers the reply, the code parses it as a
     * User array and gives it to the filter callback of the screen chosen by pageName. Errors
     * raised while building or sending the request are only printed.
     */
    public static void filter(Activity instance, List<searcharray> searcharray, String pageName) {
        try {

            URL url = new URL(_URL + "regularsearch");

            URLConnection urlConnection = url.openConnection();

            // The cast holds for http and https URLs; any other scheme makes it throw
            // ClassCastException, which the catch below prints.
            HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
            httpConnection.setRequestMethod("POST");

            httpConnection.setDoInput(true);
            httpConnection.setDoOutput(true);

            httpConnection.setRequestProperty("Content-Type", type);

            //Write & Send Post Data
            OutputStreamWriter writer = new OutputStreamWriter(httpConnection.getOutputStream());
            // The list is serialized with gsondateonly, so Date fields in the criteria go out as
            // day/month/year. The JSON is written as the whole body, with no field name and no
            // form encoding.
            writer.write(gsondateonly.toJson(searcharray));
            writer.flush();
            // By now getOutputStream has opened the connection and the body has been written on
            // the calling thread. The task gets the connection only to read the reply.
            httpConnection.connect();

            // The anonymous MyAsynTask receives the activity. The overrides below use the context
            // and dialog fields that it inherits from MyAsynTask.
            MyAsynTask myAsynTask = new MyAsynTask(instance) {
                @Override
                protected void onPreExecute() {
                    // Shows a progress dialog before the task's background work and keeps it in
                    // the inherited dialog field.
                    dialog = ProgressDialog.show(context, "Loading...",
                            "Please Wait...");
                }

                @Override
                protected void onPostExecute(String data) {
                    super.onPostExecute(data);
                    // A null result means the task produced no reply text. In that case no screen
                    // callback runs at all.
                    if (data != null) {
                        // The reply must be a bare JSON array of users, unlike the blocking list
                        // methods below, which expect a ResponseInfo wrapper. Parsing uses
                        // gsondateonly so Date fields match day/month/year.
                        User[] res = gsondateonly.fromJson(data, User[].class);
                        // pageName is compared ignoring case, so "all" or "ALL" selects the
                        // all-users screen and "one" selects the single-user screens. Any other
                        // value, or an activity of an unlisted class, means the parsed users are
                        // discarded.
                        if(pageName.equalsIgnoreCase("All")) {
                            if(instance instanceof MainActivityAlluser) {
                                ((MainActivityAlluser) instance).filterAllsuccess(res);
                            }
                        }
                        else if(pageName.equalsIgnoreCase("One")) {
                            // The instanceof chain stops at the first matching class. A new list
                            // screen needs its own branch here, in search and in updateDeactivate.
                            if(instance instanceof MainActivity2) {
                                ((MainActivity2) instance).filtersuccess(res);
                            } else if (instance instanceof InterestActivity) ((InterestActivity) instance).filtersuccess(res);
                            else if (instance instanceof ReceivedinteActivity) ((ReceivedinteActivity) instance).filtersuccess(res);
                            else if (instance instanceof ShortlistActivity) ((ShortlistActivity) instance).filtersuccess(res);
                            else if (instance instanceof ViewedActivity) ((ViewedActivity) instance).filtersuccess(res);
                            else if (instance instanceof ProfileViewsActivity) ((ProfileViewsActivity) instance).filtersuccess(res);
                        }
                    }
                }
            };
            // Starts the task with the already written connection. From here on results reach the
            // screen only through the callbacks above, never as a return value.
            myAsynTask.execute(urlConnection);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same request as filter: same endpoint, same raw JSON body of criteria, same
     * parsing. Only the callbacks differ, searchAllsuccess and searchsuccess instead of the filter
     * ones, so a screen can tell from which of its methods is called whether the reply answers a
     * search or a filter.
     */
    public static void search(Activity instance, List<searcharray> searcharray, String pageName) {
        try {

            URL url = new URL(_URL + "regularsearch");

            URLConnection urlConnection = url.openConnection();

            HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
            httpConnection.setRequestMethod("POST");

            httpConnection.setDoInput(true);
            httpConnection.setDoOutput(true);

            httpConnection.setRequestProperty("Content-Type", type);

            //Write & Send Post Data
            OutputStreamWriter writer = new OutputStreamWriter(httpConnection.getOutputStream());
            writer.write(gsondateonly.toJson(searcharray));
            writer.flush();
            httpConnection.connect();
            MyAsynTask myAsynTask = new MyAsynTask(instance) {
                @Override
                protected void onPreExecute() {
                    dialog = ProgressDialog.show(context, "Loading...",
                            "Please Wait...");
                }

                @Override
                protected void onPostExecute(String data) {
                    super.onPostExecute(data);
                    if (data != null) {
                        User[] res = gsondateonly.fromJson(data, User[].class);
                        // Same page-name rule as in filter: a case-insensitive "All" or "One",
                        // with any other value ignored.
                        if(pageName.equalsIgnoreCase("All")) {
                            if(instance instanceof MainActivityAlluser) {
                                ((MainActivityAlluser) instance).searchAllsuccess(res);
                            }
                        }
                        else if(pageName.equalsIgnoreCase("One")) {
                            if(instance instanceof MainActivity2) {
                                ((MainActivity2) instance).searchsuccess(res);
                            } else if (instance instanceof InterestActivity) ((InterestActivity) instance).searchsuccess(res);
                            else if (instance instanceof ReceivedinteActivity) ((ReceivedinteActivity) instance).searchsuccess(res);
                            else if (instance instanceof ShortlistActivity) ((ShortlistActivity) instance).searchsuccess(res);
                            else if (instance instanceof ViewedActivity) ((ViewedActivity) instance).searchsuccess(res);
                            else if (instance instanceof ProfileViewsActivity) ((ProfileViewsActivity) instance).searchsuccess(res);
                        }
                    }
                }
            };
            myAsynTask.execute(urlConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Blocking GET of one user by id, sent as the info query value. It sets no headers and no
     * method, and it parses the reply with a default Gson rather than gsondateonly.
     */
    public static ResponseInfo getuserbyid(String id) {
        StringBuilder result = new StringBuilder();
        try {
            URL url = new URL(_URL + "getuserbyid?info=" + id);
            // A plain URLConnection on an http or https URL sends GET by default, which is what
            // every blocking query method below relies on.
            URLConnection urlConnection = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();
            // An empty or malformed reply, or an HTTP error status, all end in null here, so
            // callers must check for null before reading the result.
            return new Gson().fromJson(result.toString(), ResponseInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Blocking GET of getnotification with no parameters, returning the parsed ResponseInfo or
     * null.
     */
    public static ResponseInfo getNotification() {
        StringBuilder result = new StringBuilder();
        try {
            URL url = new URL(_URL + "getnotification");
            URLConnection urlConnection = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();
            return new Gson().fromJson(result.toString(), ResponseInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Blocking GET of getcmpydetails with no parameters; parsing and null rules are the same as
     * getNotification.
     */
    public static ResponseInfo getSetting() {
        StringBuilder result = new StringBuilder();
        try {
            URL url = new URL(_URL + "getcmpydetails");
            URLConnection urlConnection = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();
            return new Gson().fromJson(result.toString(), ResponseInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

  /**
   * Fetches active users by id and gender from the same endpoint as selectExistCasteData, but
   * without a caste parameter. A null id shows up in the query as the text null, because string
   * concatenation turns a null Integer into "null".
   */
  public static ResponseInfo selectExistAllData(Integer id,String sex) {
      StringBuilder result = new StringBuilder();
      try {
          URL url = new URL(_URL + "getallactiveuserbycaste?id=" + id + "&gender=" + sex);
          URLConnection urlConnection = url.openConnection();
          BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
          String inputLine;
          while ((inputLine = in.readLine()) != null) {
              result.append(inputLine);
          }
          in.close();
          // Uses gsondateonly, so Date fields anywhere in the ResponseInfo tree must be
          // day/month/year. A reply in another layout fails to parse, and the catch turns that
          // into null.
          return gsondateonly.fromJson(result.toString(), ResponseInfo.class);
      } catch (Exception e) {
          e.printStackTrace();
          return null;
      }
  }

    public static ResponseInfo selectExistCasteData(Integer id,String sex, String caste) {
        StringBuilder result = new StringBuilder();
        try {

            // Adds caste to the same query. With id 3, sex "F" and caste "X" the request is
            // getallactiveuserbycaste?id=3&gender=F&caste=X.
            URL url = new URL(_URL + "getallactiveuserbycaste?id=" + id + "&gender=" + sex + "&caste=" + caste);
            URLConnection urlConnection = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();
            return gsondateonly.fromJson(result.toString(), ResponseInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * From here on the id is sent under the name companyid, unlike the caste queries above, which
     * send it as id.
     */
    public static ResponseInfo selectShortlistedprofiles(Integer id,String sex) {
        StringBuilder result = new StringBuilder();
        try {

            URL url = new URL(_URL + "getactiveshortlist?companyid=" + id + "&gender=" + sex);
            URLConnection urlConnection = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();
            return gsondateonly.fromJson(result.toString(), ResponseInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same shape as selectShortlistedprofiles: companyid and gender go to getactiveinterest, and
     * the reply is parsed with gsondateonly, or null on failure.
     */
    public static ResponseInfo selectInterestprofiles(Integer id,String sex) {
        StringBuilder result = new StringBuilder();
        try {
            URL url = new URL(_URL + "getactiveinterest?companyid=" + id + "&gender=" + sex);
            URLConnection urlConnection = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();
            return gsondateonly.fromJson(result.toString(), ResponseInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Queries getinterestedby with the same two parameters; it pairs with selectInterestprofiles,
     * which queries getactiveinterest.
     */
    public static ResponseInfo selectrecInterest(Integer id, String sex) {
        StringBuilder result = new StringBuilder();
        try {

            URL url = new URL(_URL + "getinterestedby?companyid=" + id + "&gender=" + sex);
            URLConnection urlConnection = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();
            return gsondateonly.fromJson(result.toString(), ResponseInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Queries getactiveviews; it pairs with profileviews, which queries getviewdby with the same
     * companyid and gender.
     */
    public static ResponseInfo ViewedProfiles(Integer id,String sex) {
        StringBuilder result = new StringBuilder();
        try {

            URL url = new URL(_URL + "getactiveviews?companyid=" + id + "&gender=" + sex);
            URLConnection urlConnection = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();
            return gsondateonly.fromJson(result.toString(), ResponseInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Blocking GET of getviewdby; the null and parsing rules match the other companyid queries
     * above.
     */
    public static ResponseInfo profileviews(Integer id, String sex) {
        StringBuilder result = new StringBuilder();
        try {
            URL url = new URL(_URL + "getviewdby?companyid=" + id + "&gender=" + sex);
            URLConnection urlConnection = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();
            return gsondateonly.fromJson(result.toString(), ResponseInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Posts one User to updateuser. When a reply arrives it hands the parsed User array to
     * updateSuccess on the profile-section screen chosen by pageName.
     */
    public static void update(Activity instance, User user, String pageName) {
        try {

            URL url = new URL(_URL + "updateuser");

            URLConnection urlConnection = url.openConnection();

            HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
            httpConnection.setRequestMethod("POST");

            httpConnection.setDoInput(true);
            httpConnection.setDoOutput(true);

            httpConnection.setRequestProperty("Content-Type", type);

            //Write & Send Post Data
            OutputStreamWriter writer = new OutputStreamWriter(httpConnection.getOutputStream());
            // Unlike filter, this body is the whole JSON percent-encoded as UTF-8, with no field
            // name: {"a":1} is sent as %7B%22a%22%3A1%7D, and a space inside a value becomes +.
            writer.write(URLEncoder.encode(gsondateonly.toJson(user), "UTF-8"));
            writer.flush();
            httpConnection.connect();
            MyAsynTask myAsynTask = new MyAsynTask(instance) {
                @Override
                protected void onPreExecute() {
                    dialog = ProgressDialog.show(context, "Loading...",
                            "Please Wait...");
                }

                @Override
                protected void onPostExecute(String data) {
                    super.onPostExecute(data);
                    if (data != null) {
                        // The reply is parsed with a default Gson, not gsondateonly, so any Date
                        // fields in the returned users are read with Gson's default date handling.
                        User[] res = new Gson().fromJson(data, User[].class);
                        // Each page name pairs with exactly one activity class; "horo", for
                        // example, matches "Horo" and needs a HoroscopeActivity. A name that
                        // matches no branch, or the right name with a different activity, drops
                        // the reply.
                        if (pageName.equalsIgnoreCase("Personal")) {
                            if (instance instanceof PersonalActivity) {
                                ((PersonalActivity) instance).updateSuccess(res);
                            }
                        } else if (pageName.equalsIgnoreCase("Physical")) {
                            if (instance instanceof PhysicalActivity) {
                                ((PhysicalActivity) instance).updateSuccess(res);
                            }
                        } else if (pageName.equalsIgnoreCase("Education")) {
                            if (instance instanceof EducationActivity) {
                                ((EducationActivity) instance).updateSuccess(res);
                            }
                        } else if (pageName.equalsIgnoreCase("Astro")) {
                            if (instance instanceof AstroActivity) {
                                ((AstroActivity) instance).updateSuccess(res);
                            }
                        } else if (pageName.equalsIgnoreCase("Communication")) {
                            if (instance instanceof CommunicationActivity) {
                                ((CommunicationActivity) instance).updateSuccess(res);
                            }
                        } else if (pageName.equalsIgnoreCase("Horo")) {
                            if (instance instanceof HoroscopeActivity) {
                                ((HoroscopeActivity) instance).updateSuccess(res);
                            }
                        } else if (pageName.equalsIgnoreCase("Partner")) {
                            if (instance instanceof PartnerActivity) {
                                ((PartnerActivity) instance).updateSuccess(res);
                            }
                        }
                    }
                }
            };
            myAsynTask.execute(urlConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the criteria list as raw JSON to getallactivenocontact. The parsed User array goes
     * only to MainActivityAlluser.searchAll; any other activity gets no callback.
     */
    public static void selectAll(Activity instance, List<searcharray> searcharray) {
        try {


            URL url = new URL(_URL + "getallactivenocontact");

            URLConnection urlConnection = url.openConnection();

            HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
            httpConnection.setRequestMethod("POST");

            httpConnection.setDoInput(true);
            httpConnection.setDoOutput(true);

            httpConnection.setRequestProperty("Content-Type", type);

            //Write & Send Post Data
            OutputStreamWriter writer = new OutputStreamWriter(httpConnection.getOutputStream());
            writer.write(gsondateonly.toJson(searcharray));
            writer.flush();
            httpConnection.connect();
            MyAsynTask myAsynTask = new MyAsynTask(instance) {
                @Override
                protected void onPreExecute() {
                    dialog = ProgressDialog.show(context, "Loading...",
                            "Please Wait...");
                }

                @Override
                protected void onPostExecute(String data) {
                    super.onPostExecute(data);
                    if (data != null) {

                        User[] res = gsondateonly.fromJson(data, User[].class);
                        if (instance instanceof MainActivityAlluser) {
                            ((MainActivityAlluser) instance).searchAll(res);
                        }

                    }
                }
            };
            myAsynTask.execute(urlConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the image list as raw JSON to updatePersonalimagestatus. Once any non-null reply
     * arrives, it reloads the user with the given id and passes that user array to
     * ImageUploadActivity.updateImageSuccess. The body of the reply is never inspected.
     */
    public static void updateImage(Activity instance, ArrayList<image> images, Integer id)
    {
        try {
            URL url = new URL(_URL + "updatePersonalimagestatus");

            URLConnection urlConnection = url.openConnection();

            HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
            httpConnection.setRequestMethod("POST");

            httpConnection.setDoInput(true);
            httpConnection.setDoOutput(true);

            httpConnection.setRequestProperty("Content-Type", type);

            //Write & Send Post Data
            OutputStreamWriter writer = new OutputStreamWriter(httpConnection.getOutputStream());
            writer.write(gsondateonly.toJson(images));
            // Prints the form-encoded version of the JSON to standard output; what actually goes
            // out is the raw JSON written on the line before.
            System.out.println(URLEncoder.encode(gsondateonly.toJson(images), "UTF-8"));
            writer.flush();
            httpConnection.connect();
            MyAsynTask myAsynTask = new MyAsynTask(instance) {
                @Override
                protected void onPreExecute() {
                    dialog = ProgressDialog.show(context, "Loading...",
                            "Please Wait...");
                }

                @Override
                protected void onPostExecute(String data) {
                    super.onPostExecute(data);
                    if (data != null) {
                        // A second, blocking request is made from inside the callback. The id is
                        // converted with String.valueOf, so a null Integer is sent as the text
                        // null.
                        String result = selectAllOne(String.valueOf(id));
                        ResponseInfo resinfo = gsondateonly.fromJson(result, ResponseInfo.class);
                        // Parsing takes two steps: the outer reply is a ResponseInfo, and its
                        // output field holds another JSON string, an array of User, which is
                        // parsed separately.
                        User[] res = gsondateonly.fromJson(resinfo.getOutput(), User[].class);
                    if (instance instanceof ImageUploadActivity) {
                            ((ImageUploadActivity) instance).updateImageSuccess(res);
                        }
                    }
                }
            };
            myAsynTask.execute(urlConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the User as raw JSON to updateEmail. On any non-null reply it reloads the user by id
     * through selectAllOne and gives the result to EmailActivity.updateSuccess; the id is used
     * only for that reload.
     */
    public static void updateEmail(Activity instance, User user, Integer id)
    {
        try {
            URL url = new URL(_URL + "updateEmail");

            URLConnection urlConnection = url.openConnection();

            HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
            httpConnection.setRequestMethod("POST");

            httpConnection.setDoInput(true);
            httpConnection.setDoOutput(true);

            httpConnection.setRequestProperty("Content-Type", type);

            //Write & Send Post Data
            OutputStreamWriter writer = new OutputStreamWriter(httpConnection.getOutputStream());
            writer.write(gsondateonly.toJson(user));
            writer.flush();
            httpConnection.connect();
            MyAsynTask myAsynTask = new MyAsynTask(instance) {
                @Override
                protected void onPreExecute() {
                    dialog = ProgressDialog.show(context, "Loading...",
                            "Please Wait...");
                }

                @Override
                protected void onPostExecute(String data) {
                    super.onPostExecute(data);
                    if (data != null) {
                        // The same two-step reload as in updateImage, so the screen always
                        // receives what the server stores rather than the User object that was
                        // posted.
                        String result = selectAllOne(String.valueOf(id));
                        ResponseInfo resinfo = gsondateonly.fromJson(result, ResponseInfo.class);
                        User[] res = gsondateonly.fromJson(resinfo.getOutput(), User[].class);
                        if (instance instanceof EmailActivity) {
                            ((EmailActivity) instance).updateSuccess(res);
                        }
                    }
                }
            };
            myAsynTask.execute(urlConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a list of users as raw JSON to deluser. Any non-null reply counts as success and
     * triggers the no-argument updateDeactiveSuccess of the list screen that made the call.
     */
    public static void updateDeactivate(Activity instance, ArrayList<User> users)
    {
        try {
            URL url = new URL(_URL + "deluser");

            URLConnection urlConnection = url.openConnection();

            HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
            httpConnection.setRequestMethod("POST");

            httpConnection.setDoInput(true);
            httpConnection.setDoOutput(true);

            httpConnection.setRequestProperty("Content-Type", type);

            //Write & Send Post Data
            OutputStreamWriter writer = new OutputStreamWriter(httpConnection.getOutputStream());
            writer.write(gsondateonly.toJson(users));
            writer.flush();
            httpConnection.connect();
            MyAsynTask myAsynTask = new MyAsynTask(instance) {
                @Override
                protected void onPreExecute() {
                    dialog = ProgressDialog.show(context, "Loading...",
                            "Please Wait...");
                }

                @Override
                protected void onPostExecute(String data) {
                    super.onPostExecute(data);
                    if (data != null) {
                        // Covers the same six screens as the "One" branch of filter, but there is
                        // no pageName to check, only the activity class.
                        if (instance instanceof MainActivity2) {
                            ((MainActivity2) instance).updateDeactiveSuccess();
                        } else if (instance instanceof InterestActivity) ((InterestActivity) instance).updateDeactiveSuccess();
                        else if (instance instanceof ReceivedinteActivity) ((ReceivedinteActivity) instance).updateDeactiveSuccess();
                        else if (instance instanceof ShortlistActivity) ((ShortlistActivity) instance).updateDeactiveSuccess();
                        else if (instance instanceof ViewedActivity) ((ViewedActivity) instance).updateDeactiveSuccess();
                        else if (instance instanceof ProfileViewsActivity) ((ProfileViewsActivity) instance).updateDeactiveSuccess();
                    }
                }
            };
            myAsynTask.execute(urlConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates an account by posting the User, percent-encoded as in update, to adduser. A
     * duplicate contact number or a missing reply leads to an error toast on RegisterActivity. Any
     * other reply triggers a login through userloginwithout, and the stored users go to
     * registerSuccess.
     */
    public static void register(Activity instance, final User user) {
        try {

            URL url = new URL(_URL + "adduser");

            URLConnection urlConnection = url.openConnection();

            HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
            httpConnection.setRequestMethod("POST");

            httpConnection.setDoInput(true);
            httpConnection.setDoOutput(true);

            httpConnection.setRequestProperty("Content-Type", type);

            //Write & Send Post Data
            OutputStreamWriter writer = new OutputStreamWriter(httpConnection.getOutputStream());
            // The body uses the same percent-encoded JSON format as update and registerPay, so a
            // server reading one of these bodies reads all three the same way.
            writer.write(URLEncoder.encode(gsondateonly.toJson(user), "UTF-8"));
            writer.flush();
            httpConnection.connect();
            MyAsynTask myAsynTask = new MyAsynTask(instance) {
                @Override
                protected void onPreExecute() {
                    dialog = ProgressDialog.show(context, "Loading...",
                            "Please Wait...");
                }

                @Override
                protected void onPostExecute(String data) {
                    super.onPostExecute(data);
                    System.out.println(data);
                    // Only the exact text Contact Number Already Taken, compared with case and
                    // spacing intact, counts as a duplicate. Any other non-null reply, including
                    // an error message, takes the success path.
                    if (data != null && !data.equals("Contact Number Already Taken")) {
                        // Logs in with the Email and Password of the submitted User to get the
                        // stored user array. This blocking call runs inside the callback, and the
                        // User is declared final so the anonymous task can capture it.
                        String result = loginactionWithOutActive(user.Email, user.Password);
                        ResponseInfo resinfo = new Gson().fromJson(result, ResponseInfo.class);
                        User[] res = new Gson().fromJson(resinfo.getOutput(), User[].class);
                        if (instance instanceof RegisterActivity) {
                            ((RegisterActivity) instance).registerSuccess(res);
                        }
                    } else {
                        // The error text depends on the cause: null data means no reply was
                        // received, and otherwise the reply was the duplicate marker. Activities
                        // other than RegisterActivity get no feedback.
                        if (instance instanceof RegisterActivity) {
                            ((RegisterActivity) instance).showToastError(data == null ? "Unable to reach the server, try again"
                                    : "Contact Number Already Taken ... Please Change Contact No then Register Profile");
                        }
                    }
                }
            };
            myAsynTask.execute(urlConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same adduser request as register, with the same duplicate check and follow-up
     * login. The only difference is that success goes to registerSuccessPay.
     */
    public static void registerPay(Activity instance, final User user) {
        try {

            URL url = new URL(_URL + "adduser");

            URLConnection urlConnection = url.openConnection();

            HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
            httpConnection.setRequestMethod("POST");

            httpConnection.setDoInput(true);
            httpConnection.setDoOutput(true);

            httpConnection.setRequestProperty("Content-Type", type);

            //Write & Send Post Data
            OutputStreamWriter writer = new OutputStreamWriter(httpConnection.getOutputStream());
            writer.write(URLEncoder.encode(gsondateonly.toJson(user), "UTF-8"));
            writer.flush();
            httpConnection.connect();
            MyAsynTask myAsynTask = new MyAsynTask(instance) {
                @Override
                protected void onPreExecute() {
                    dialog = ProgressDialog.show(context, "Loading...",
                            "Please Wait...");
                }

                @Override
                protected void onPostExecute(String data) {
                    super.onPostExecute(data);
                    System.out.println(data);
                    if (data != null && !data.equals("Contact Number Already Taken")) {
                        String result = loginactionWithOutActive(user.Email, user.Password);
                        ResponseInfo resinfo = new Gson().fromJson(result, ResponseInfo.class);
                        User[] res = new Gson().fromJson(resinfo.getOutput(), User[].class);
                        if (instance instanceof RegisterActivity) {
                            ((RegisterActivity) instance).registerSuccessPay(res);
                        }
                    } else {
                        if (instance instanceof RegisterActivity) {
                            ((RegisterActivity) instance).showToastError(data == null ? "Unable to reach the server, try again"
                                    : "Contact Number Already Taken ... Please Change Contact No then Register Profile");
                        }
                    }
                }
            };
            myAsynTask.execute(urlConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a Shortlist as raw JSON to addshortlist and reports the outcome with a toast. Success
     * needs the reply to equal true ignoring case, so "TRUE" passes while "1", "true " with a
     * trailing space or null show the failure toast.
     */
    public static void addShortlist(final Shortlist shortlist, Activity instance) {
        try {

            URL url = new URL(_URL + "addshortlist");

            URLConnection urlConnection = url.openConnection();

            HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
            httpConnection.setRequestMethod("POST");

            httpConnection.setDoInput(true);
            httpConnection.setDoOutput(true);

            httpConnection.setRequestProperty("Content-Type", type);

            //Write & Send Post Data
            OutputStreamWriter writer = new OutputStreamWriter(httpConnection.getOutputStream());
            writer.write(gsondateonly.toJson(shortlist));
            // Logs the same JSON that was written to the body, serialized a second time.
            System.out.println(gsondateonly.toJson(shortlist));
            writer.flush();
            httpConnection.connect();
            MyAsynTask myAsynTask = new MyAsynTask(instance) {
                @Override
                protected void onPreExecute() {
                    dialog = ProgressDialog.show(context, "Loading...",
                            "Please Wait...");
                }

                @Override
                protected void onPostExecute(String data) {
                    super.onPostExecute(data);
                    System.out.println(data);
                    if (data != null && data.equalsIgnoreCase("true")) {
                        System.out.println(data);
                        // The toast uses the inherited context field, so no activity-specific
                        // method is needed and any Activity type works.
                        Toast.makeText(context, "Add Shortlist Success", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Shortlist Failled, Try Again", Toast.LENGTH_SHORT).show();
                        System.out.println(data);
                    }
                }
            };
            myAsynTask.execute(urlConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same structure and success test as addShortlist, but it posts to addinterest and uses its
     * own toast texts.
     */
    public static void addInterest(final Shortlist shortlist, Activity instance) {
        try {

            URL url = new URL(_URL + "addinterest");
            URLConnection urlConnection = url.openConnection();
            HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
            httpConnection.setRequestMethod("POST");
            httpConnection.setDoInput(true);
            httpConnection.setDoOutput(true);
            httpConnection.setRequestProperty("Content-Type", type);
            //Write & Send Post Data
            OutputStreamWriter writer = new OutputStreamWriter(httpConnection.getOutputStream());
            writer.write(gsondateonly.toJson(shortlist));
            System.out.println(gsondateonly.toJson(shortlist));
            writer.flush();
            httpConnection.connect();
            MyAsynTask myAsynTask = new MyAsynTask(instance) {
                @Override
                protected void onPreExecute() {
                    dialog = ProgressDialog.show(context, "Loading...",
                            "Please Wait...");
                }

                @Override
                protected void onPostExecute(String data) {
                    super.onPostExecute(data);
                    System.out.println(data);
                    if (data != null && data.equalsIgnoreCase("true")) {
                        System.out.println(data);
                        Toast.makeText(context, "Interest Send Success", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Interest Send Failled, Try Again", Toast.LENGTH_SHORT).show();
                        System.out.println(data);
                    }
                }
            };
            myAsynTask.execute(urlConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Blocking call that records a profile view. It sends the Shortlist JSON twice, once as the
     * info query value and once as an info request header, and parses the reply as a ResponseInfo,
     * or returns null on failure.
     */
    public static ResponseInfo addViews(Shortlist shortlist) {
        StringBuilder result = new StringBuilder();
        try {
            // Uri.encode percent-encodes everything except letters, digits and -_.!~*'(), so
            // braces, quotes and colons in the JSON cannot break the query. For example {"a":1}
            // becomes %7B%22a%22%3A1%7D.
            URL url = new URL(_URL + "addviews?info=" + Uri.encode(new Gson().toJson(shortlist)));
            URLConnection urlConnection = url.openConnection();
            // Request properties can only be added before the connection opens, which
            // getInputStream does on the next line.
            urlConnection.addRequestProperty("info", new Gson().toJson(shortlist));
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();
            return new Gson().fromJson(result.toString(), ResponseInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Posts the percent-encoded User to updatepayment. Any non-null reply calls
     * RegisterActivity.registerOKPAYMENT without looking at its content.
     */
    public static void registerSuccesspayment(Activity instance, final User user) {
        try {

            URL url = new URL(_URL + "updatepayment");

            URLConnection urlConnection = url.openConnection();

            HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
            httpConnection.setRequestMethod("POST");

            httpConnection.setDoInput(true);
            httpConnection.setDoOutput(true);

            httpConnection.setRequestProperty("Content-Type", type);

            //Write & Send Post Data
            OutputStreamWriter writer = new OutputStreamWriter(httpConnection.getOutputStream());
            writer.write(URLEncoder.encode(gsondateonly.toJson(user), "UTF-8"));
            writer.flush();
            httpConnection.connect();
            MyAsynTask myAsynTask = new MyAsynTask(instance) {
                @Override
                protected void onPreExecute() {
                    dialog = ProgressDialog.show(context, "Loading...",
                            "Please Wait...");
                }

                @Override
                protected void onPostExecute(String data) {
                    super.onPostExecute(data);
                    System.out.println(data);
                    if (data != null) {
                        if (instance instanceof RegisterActivity) {
                            ((RegisterActivity) instance).registerOKPAYMENT();
                        }
                    }
                }
            };
            myAsynTask.execute(urlConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Blocking GET of getadsbyuser that returns the raw reply text, leaving parsing to the caller,
     * or null on any exception.
     */
    public static String getadsbyuser(String id) {
        StringBuilder result = new StringBuilder();
        try {
            URL url = new URL(_URL + "getadsbyuser?info=" + id);
            URLConnection urlConnection = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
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

    /**
     * Blocking GET of checkoffer that returns a ResponseInfo parsed with a default Gson, or null
     * on failure or an empty reply.
     */
    public static ResponseInfo checkoffer(String id) {
        StringBuilder result = new StringBuilder();
        try {
            URL url = new URL(_URL + "checkoffer?info=" + id);
            URLConnection urlConnection = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();
            return new Gson().fromJson(result.toString(), ResponseInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same raw-text pattern as getadsbyuser, against getadviewsbyuser.
     */
    public static String getadviewhistory(String id) {
        StringBuilder result = new StringBuilder();
        try {
            URL url = new URL(_URL + "getadviewsbyuser?info=" + id);
            URLConnection urlConnection = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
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

    /**
     * Same raw-text pattern, against getreedembyuser.
     */
    public static String getreedemhistory(String id) {
        StringBuilder result = new StringBuilder();
        try {
            URL url = new URL(_URL + "getreedembyuser?info=" + id);
            URLConnection urlConnection = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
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

    /**
     * Blocking GET of getactivereceipt with no parameters, parsed into a ResponseInfo or null.
     */
    public static ResponseInfo getactivereceipts() {
        StringBuilder result = new StringBuilder();
        try {
            URL url = new URL(_URL + "getactivereceipt");
            URLConnection urlConnection = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
            in.close();
            return new Gson().fromJson(result.toString(), ResponseInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Asynchronous lookup with no request body. dd travels in an info request header, and the
     * connection is not opened here, so both opening and reading happen in the task. The reply is
     * parsed as a single SubscribeMaster object and goes to Packages.loadsucc.
     */
    public static void CheckPackage1(final AppCompatActivity instance, String dd) {
        try {

            URL url = new URL(_URL + "getsubscribebyuser");

            URLConnection urlConnection = url.openConnection();

            // This must happen before anything opens the connection;
            // URLConnection.addRequestProperty throws IllegalStateException once it is connected.
            urlConnection.addRequestProperty("info",dd);

            MyAsynTask myAsynTask = new MyAsynTask(instance) {
                @Override
                protected void onPreExecute() {
                    dialog = ProgressDialog.show(context, "Loading...",
                            "Please Wait...");
                }

                @Override
                protected void onPostExecute(String data1) {
                    super.onPostExecute(data1);
                    if (data1 != null) {
                        SubscribeMaster res = gsondateonly.fromJson(data1, SubscribeMaster.class); // Parse To SubscribeMaster Entity
                        // Only a Packages screen receives the result, even though any
                        // AppCompatActivity may be passed in.
                        if(instance instanceof Packages) {
                            ((Packages) instance).loadsucc(res);
                        }

                    }
                }
            };
            myAsynTask.execute(urlConnection);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
