/*
 * Backs the platinum package screen with a three-step dialog flow started from its book button: a
 * confirmation, a check of the Packages host's subscription via getsub, then a single-entry
 * payment list. Picking online payment shows a blocking progress dialog and calls cconlinepayment,
 * which dismisses it. Dialog button handlers run after the building method returns, so choices
 * made there cannot feed back into its return value. msubscribeMaster and activepkg are static and
 * shared by every instance.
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


public class platinum extends Fragment {

    /**
     * This is set in onCreateView; checkacitvepkg calls getsub on it, so the check needs the view
     * to have been created first.
     */
    Packages acitivity;
    String Atoken;
    private ProgressDialog pdialog;
    private static SubscribeMaster msubscribeMaster;
    /**
     * It is never set to true in this class, so checkacitvepkg returns false whenever getsub finds
     * a subscription.
     */
    private static Boolean activepkg=false;
    Button book;
    /**
     * Index 0 here is the online payment choice tested in paymentoptdialog.
     */
    private String[] opt={"Online Payment"};
    String purpose="Subscribtion of Platinum package";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_platinum, container, false);

        // The cast throws ClassCastException under any host other than Packages.
        acitivity=(Packages)getActivity();
        book=rootView.findViewById(R.id.btn_platinum);
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions while building the dialog are caught and dropped silently.
                try{

                    LayoutInflater layoutInflaterAndroid = getActivity().getLayoutInflater();
                    View mView = layoutInflaterAndroid.inflate(R.layout.alertpackage, null, false);
                    AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(getContext());
                    alertDialogBuilderUserInput.setTitle("Laundroroom");

                    alertDialogBuilderUserInput.setView(mView);

                    alertDialogBuilderUserInput
                            .setPositiveButton(  "Continue", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogBox, int id) {

                                    // For example, if getsub returns null this is true and the
                                    // payment list opens; if getsub returns a record this is
                                    // false, and the Yes button of the extra dialog opens the list
                                    // instead.
                                    if(checkacitvepkg()==true) {
                                        paymentoptdialog();

                                    }
                                }
                            });
                    alertDialogBuilderUserInput
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogBox, int id) {
                                    dialogBox.dismiss();
                                }
                            });

                    AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
                    alertDialogAndroid.show();


                }catch(Exception ex){}

            }
        });
        pdialog=new ProgressDialog(getContext());
        pdialog.setIndeterminate(true);
        pdialog.setMessage("please wait...");
        // It is non-cancelable, so it remains until cconlinepayment dismisses it.
        pdialog.setCancelable(false);
        return rootView;
    }

    public  void tempdialog(){


        AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(getContext());
        alertDialogBuilder.setPositiveButton("OK",null);
        alertDialogBuilder.setTitle("Laundroroom");
        alertDialogBuilder.setMessage("Package Subscription Temporarily Suspended,Sorry for the Inconvenience");
        alertDialogBuilder.show();
    }

    /**
     * Close has a null listener and only dismisses the list; the list's item handler drives
     * payment.
     */
    public void paymentoptdialog(){

        final AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle("Payment Option");
        alertDialogBuilder.setItems(opt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    dialog.dismiss();
                    // It is raised before the call below so cconlinepayment sees it showing.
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

        // The subscription is re-read on each call, so one added since the last check is picked
        // up.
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

            return activepkg;

        }
        // With no subscription, payment goes ahead straight from the Continue handler.
        return true;
    }

    /**
     * It is guarded by isShowing, so calling it when the progress dialog is already gone does
     * nothing.
     */
    public void cconlinepayment(){
        if(pdialog.isShowing()){
            pdialog.dismiss();
        }
    }

    private void showToast(final String msg) {

        // Runs on the UI thread so it can be called from any thread; it fails if the fragment has
        // no activity.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();

            }
        });

    }
}
