/*
 * Runs the silver package screen: its book button opens a confirm dialog, Continue checks the
 * Packages host for an existing subscription, and a payment list then offers one online option.
 * That option raises a non-cancelable progress dialog and calls cconlinepayment, which takes it
 * down again. Each dialog callback fires later on the UI thread, after the method that built the
 * dialog has returned, and the subscription check relies on two static fields shared by all
 * instances.
 */
package com.prirono.adimatching.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.prirono.adimatching.Packages;
import com.prirono.adimatching.R;
import com.prirono.adimatching.api.SubscribeMaster;

public class FragmentSilver extends Fragment {

    Packages acitivity;
    private ProgressDialog pdialog;
    String Atoken;
    String paymentID;
    /**
     * This field is class-wide and replaced on every check, so two FragmentSilver instances see
     * the same last value.
     */
    private static SubscribeMaster msubscribeMaster;
    private Button book;
    /**
     * It is initialised to false and only ever assigned false, which is the value checkacitvepkg
     * returns when a subscription exists.
     */
    private static Boolean activepkg=false;
    String transactionID;
    String purpose="Subscribtion of Silver package";
    /**
     * This array must stay aligned with the which == 0 test in paymentoptdialog, because the first
     * entry is the one that starts payment.
     */
    private String[] opt={"Online Payment"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_silver, container, false);

        // This fails with ClassCastException if the host is not a Packages activity.
        acitivity=(Packages)getActivity();

        book=rootView.findViewById(R.id.btn_silver);
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty catch drops any failure while building this dialog, leaving the tap
                // with no visible result.
                try {
					AlertDialog.Builder addDialog=new AlertDialog.Builder(getContext());
					LayoutInflater layoutInflaterAndroid = getActivity().getLayoutInflater();
					View mView = layoutInflaterAndroid.inflate(R.layout.alertpackage, null, false);

					addDialog.setTitle("Laundroroom");
					addDialog.setView(mView);

                    addDialog.setPositiveButton("Continue",new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,int which) {

                            // This is true only when there is no subscription; otherwise false is
                            // returned before the user answers, and payment opens from that
                            // dialog's Yes handler instead.
                            if(checkacitvepkg()==true) {
                                paymentoptdialog();

                            }


                        }
                    });

                    addDialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int which) {
                            dialog.dismiss();
                        }
                    });
                    // Builder.show() creates and shows the dialog in one call.
                    addDialog.show();

                }catch(Exception ex){}
            }
        });
        pdialog= new ProgressDialog(getContext());
        pdialog.setIndeterminate(true);
        pdialog.setMessage("please wait...");
        // The user cannot dismiss it; cconlinepayment takes it down.
        pdialog.setCancelable(false);
        return rootView;
    }

    public void tempdialog(){
        AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(getContext());
        alertDialogBuilder.setPositiveButton("OK",null);
        alertDialogBuilder.setTitle("Laundroroom");
        alertDialogBuilder.setMessage("Package Subscription Temporarily Suspended,Sorry for the Inconvenience");
        alertDialogBuilder.show();
    }

    public void paymentoptdialog(){

        final AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle("Payment Option");
        alertDialogBuilder.setItems(opt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    dialog.dismiss();
                    // It is shown first so that cconlinepayment, called next, finds it showing.
                    pdialog.show();
                    try {
                        cconlinepayment();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

        alertDialogBuilder.setNegativeButton("Close",null);
        alertDialogBuilder.show();

    }

    public Boolean  checkacitvepkg(){

        msubscribeMaster=acitivity.getsub();
        if(msubscribeMaster!=null ){
            new AlertDialog.Builder(getContext())
                    .setTitle("Landroroom")
                    .setMessage("You already have an active package. Do you want to subscribe again?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            paymentoptdialog();

                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            activepkg=false;

                        }
                    })
                    .show();
            // This is read as soon as the dialog is shown, so the Yes/No choice cannot change what
            // is returned.
            return activepkg;

        }
        return true;
    }

    public void cconlinepayment(){
        if(pdialog.isShowing()){
            pdialog.dismiss();
        }
    }

    private void showToast(final String msg) {

        // runOnUiThread lets background callers show a toast; getActivity() returns null after
        // detach, so calling this then throws.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();

            }
        });

    }


}
