/*
 * Shows the gold package screen and drives a chain of dialogs from its book button: a confirm
 * dialog, a check for an existing subscription taken from the hosting Packages activity, then a
 * one-item payment list. Choosing that item shows a blocking progress dialog and calls
 * cconlinepayment, which dismisses it again. Because AlertDialog.show() does not block, each
 * button handler runs later on the UI thread, after the method that built the dialog has returned.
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

public class FragmentGold extends Fragment {

    Packages acitivity;
    String Atoken;
    private ProgressDialog pdialog;
    Button book;
    /**
     * This field is static, so the last subscription read is shared by every FragmentGold
     * instance; each checkacitvepkg call overwrites it.
     */
    private static SubscribeMaster msubscribeMaster;
    /**
     * It starts false and is only ever set to false again, so checkacitvepkg returns false
     * whenever a subscription exists.
     */
    private static Boolean activepkg=false;
    /**
     * These are the items of the payment list; index 0 is the entry paymentoptdialog acts on, so
     * reordering the array changes which choice starts payment.
     */
    private String[] opt={"Online Payment"};
    String purpose="Subscribtion of Gold package";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_gold, container, false);
        book=rootView.findViewById(R.id.btn_gold);
        // This throws ClassCastException if the hosting activity is not a Packages.
        acitivity=(Packages)getActivity();
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while inflating or showing the confirm dialog is dropped, so the
                // tap then shows nothing.
                try{

                    LayoutInflater layoutInflaterAndroid = getActivity().getLayoutInflater();
                    View mView = layoutInflaterAndroid.inflate(R.layout.alertpackage, null, false);
                    AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(getContext());
                    alertDialogBuilderUserInput.setTitle(R.string.app_name);

                    alertDialogBuilderUserInput.setView(mView);

                    alertDialogBuilderUserInput
                            .setPositiveButton(  "Continue", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogBox, int id) {

                                    // With no subscription this is true and the payment list opens
                                    // at once; with one, it is false and the list opens instead
                                    // from the Yes button of the second dialog.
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
        // The user cannot cancel it, so it stays up until cconlinepayment dismisses it.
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

    public void paymentoptdialog(){

        final AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle("Payment Option");
        alertDialogBuilder.setItems(opt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    dialog.dismiss();
                    // The progress dialog is raised before cconlinepayment runs, which lets that
                    // method find it showing and dismiss it.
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

    /**
     * Returns true when the host has no subscription; otherwise it shows a Yes/No dialog and
     * returns activepkg without waiting for the answer.
     */
    public Boolean  checkacitvepkg(){

        msubscribeMaster=acitivity.getsub();
        if(msubscribeMaster!=null ){
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.app_name)
                    .setMessage("You already have an active package. Do you want to subscribe again?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Yes is the route to payment when a subscription already exists.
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
        return true;
    }

    public void cconlinepayment(){



        if(pdialog.isShowing()){
            pdialog.dismiss();
        }


    }

    /**
     * Posts the toast to the UI thread so callers on any thread can use it; getActivity() is null
     * once the fragment is detached, which would throw here.
     */
    private void showToast(final String msg) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();

            }
        });

    }
}
