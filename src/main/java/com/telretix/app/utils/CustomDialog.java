/*
 * Wraps an Android Dialog around R.layout.custom_dialog, which has a title, a message and two
 * buttons, and reports which button closed it to the Context, which must implement
 * OnDialogActionListener. Each showDialog, showDialogCustom or showOkDialog call fills in the text
 * and hides buttons as asked. It then installs a dismiss listener that captures that call's left
 * and right action values, and shows the window if it is not already showing. A button click
 * stores its view id in dialogAction and dismisses; the dismiss listener then maps that id to
 * actionOnCancel or actionOnOK. Shorter overloads delegate to the seven-argument showDialog with a
 * default title and default action values.
 */
package com.telretix.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telretix.app.R;

public class CustomDialog extends Dialog implements android.view.View.OnClickListener
{
    public static final int DIALOG_ACTION_CANCEL = -1;
    /**
     * Used both as the view id given to the left button and as the default left action value
     * passed to actionOnCancel.
     */
    public static final int DIALOG_ACTION_LEFT = 1193046;
    public static final int DIALOG_ACTION_RIGHT = 1193047;

    private static final String TAG = "CustomDialog";

    private TextView textViewTitle;
    private TextView textViewMessage;
    private Button buttonDialogCancel;
    private Button buttonDialogOK;
    private OnDialogActionListener mOnDialogActionListener;

    /**
     * Holds the id of the last clicked button. It starts as DIALOG_ACTION_LEFT, so a dismissal
     * with no click reports actionOnCancel. It is never reset, so a reused instance keeps the
     * previous click's value until another button is clicked.
     */
    private int dialogAction = DIALOG_ACTION_LEFT;

    public CustomDialog(Context context)
    {
        super(context);
        // With a transparent window background, only the layout's own background is drawn around
        // the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init(context);
    }

    private void init(Context context)
    {
        // Throws ClassCastException unless the Context implements OnDialogActionListener; this
        // cast reference receives every button result.
        mOnDialogActionListener = (OnDialogActionListener) context;
        // Must come before setContentView, because Android requires window features to be
        // requested before content is set; textViewTitle shows the title instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        // Touches outside the dialog do not dismiss it, so dismissal comes from a button, the back
        // key or a direct dismiss call.
        setCanceledOnTouchOutside(false);
        initializeUIElements();
    }

    private void initializeUIElements()
    {
        textViewTitle = (TextView) findViewById(R.id.textview_dialog_title);
        textViewMessage = (TextView) findViewById(R.id.textView_dialog_message);
        buttonDialogCancel = (Button) findViewById(R.id.button_cancel);
        buttonDialogCancel.setOnClickListener(this);
        // Replacing the layout ids lets onClick store the clicked view's id directly as the action
        // code. After this, findViewById with R.id.button_cancel or R.id.button_ok no longer finds
        // these buttons.
        buttonDialogCancel.setId(DIALOG_ACTION_LEFT);
        buttonDialogOK = (Button) findViewById(R.id.button_ok);
        buttonDialogOK.setOnClickListener(this);
        buttonDialogOK.setId(DIALOG_ACTION_RIGHT);
    }

    public void setTitle(String title)
    {
        textViewTitle.setText(title);
    }

    /**
     * Overrides Dialog.setTitle so the title goes to the layout's TextView, since the window title
     * bar is turned off.
     */
    @Override
    public void setTitle(int id)
    {
        textViewTitle.setText(id);
    }

    public void setMessage(String message)
    {
        textViewMessage.setText(message);
    }

    public void setMessage(int id)
    {
        textViewMessage.setText(id);
    }

    public void setTextForButtonCancel(int id)
    {
        buttonDialogCancel.setText(id);
    }

    public void setTextForButtonCancel(String title)
    {
        buttonDialogCancel.setText(title);
    }

    public void setTextForButtonOK(int id)
    {
        buttonDialogOK.setText(id);
    }

    public void setTextForButtonOK(String id)
    {
        buttonDialogOK.setText(id);
    }

    @Override
    public void onClick(View v)
    {
        // This works because initializeUIElements set each button's id to an action constant;
        // dismiss then fires the listener installed by the latest show call.
        dialogAction = v.getId();
        dismiss();
    }

    public int getActionType()
    {
        return dialogAction;
    }

    public void hideTitle()
    {
        textViewTitle.setVisibility(View.GONE);
    }

    public void hideCancelButton()
    {
        buttonDialogCancel.setVisibility(View.GONE);
        // Width 0 with weight 0.25 sizes the remaining button by its weight share in the parent
        // LinearLayout rather than by a fixed width. Visibility changes persist on this instance,
        // because no method sets either button visible again.
        buttonDialogOK.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f));
    }

    public void hideOKButton()
    {
        buttonDialogOK.setVisibility(View.GONE);
        buttonDialogCancel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f));
    }

    public void showDialog(final int dialogId, int messageId, int labelCancelId, int  labelOKId){
        // Uses the default title and both action constants, so the listener receives
        // DIALOG_ACTION_LEFT or DIALOG_ACTION_RIGHT.
        showDialog(dialogId,R.string.lbl_dialog_title,messageId,labelCancelId,labelOKId,
                DIALOG_ACTION_LEFT,DIALOG_ACTION_RIGHT);
    }


    public void showDialog(final int dialogId, int messageId, int labelCancelId){
        // Passing -1 as the OK label makes the full method hide the OK button. For example,
        // tapping the remaining button sets dialogAction to DIALOG_ACTION_LEFT, and dismissal then
        // calls actionOnCancel(DIALOG_ACTION_LEFT).
        showDialog(dialogId,R.string.lbl_dialog_title,messageId,labelCancelId,-1,
                DIALOG_ACTION_LEFT,-1);
    }

    public void showDialog(final int dialogId, int titleId, int messageId, int labelCancelId, int  labelOKId){
        showDialog(dialogId,titleId,messageId,labelCancelId,labelOKId, DIALOG_ACTION_LEFT, DIALOG_ACTION_RIGHT);
    }

    public void showDialog(final int dialogId, int titleId, String message, int labelCancelId, int  labelOKId){
        showDialog(dialogId,titleId,message,labelCancelId,labelOKId, DIALOG_ACTION_LEFT, DIALOG_ACTION_RIGHT);
    }


    public void showDialog(final int dialogId, int titleId, int messageId, int labelCancelId, int  labelOKId, int actionLeftType){
        showDialog(dialogId, titleId, messageId, labelCancelId, labelOKId, actionLeftType, DIALOG_ACTION_RIGHT);
    }

    public void showDialog(final int dialogId, int titleId, int messageId, int labelCancelId, int  labelOKId, final int actionLeftType, final int actionRightType)
    {
        setTitle(titleId);
        setMessage(messageId);
        setTextForButtonCancel(labelCancelId);

        // A label id of zero or less hides the OK button instead of setting its text.
        if (labelOKId > 0)
        {
            setTextForButtonOK(labelOKId);
        }
        else
        {
            hideOKButton();
        }

        // Replaces any earlier dismiss listener, so the action values from the latest show call
        // are the ones reported. A dialogAction that matches neither constant reports nothing.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if (getActionType() == DIALOG_ACTION_LEFT)
                {
                    mOnDialogActionListener.actionOnCancel(actionLeftType);
                }
                else if(getActionType() == DIALOG_ACTION_RIGHT)
                {
                    mOnDialogActionListener.actionOnOK(actionRightType);
                }
            }
        });

        // Text and listener are updated even while the dialog is showing, but show is only called
        // when it is not. An exception from show is logged at debug level instead of propagating,
        // unlike in the other show methods.
        if (!isShowing())
            try {
                show();
            } catch (Exception e){
                Log.d(TAG, "showDialog: "+e);
            }
    }

    /**
     * Follows the same flow as the full showDialog but takes the message as a String; exceptions
     * from show are not caught here.
     */
    public void showDialogCustom(final int dialogId, int titleId, String message, int labelCancelId, int  labelOKId, final int actionLeftType, final int actionRightType)
    {
        setTitle(titleId);
        setMessage(message);
        setTextForButtonCancel(labelCancelId);

        if (labelOKId > 0)
        {
            setTextForButtonOK(labelOKId);
        }
        else
        {
            hideOKButton();
        }

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if (getActionType() == DIALOG_ACTION_LEFT)
                {
                    mOnDialogActionListener.actionOnCancel(actionLeftType);
                }
                else if(getActionType() == DIALOG_ACTION_RIGHT)
                {
                    mOnDialogActionListener.actionOnOK(actionRightType);
                }
            }
        });

        if (!isShowing())
            show();
    }

    /**
     * Variant in which the title is also a String, routed to the String overload of setTitle.
     */
    public void showDialogCustom(final int dialogId, String title, String message, int labelCancelId, int  labelOKId, final int actionLeftType, final int actionRightType)
    {
        setTitle(title);
        setMessage(message);
        setTextForButtonCancel(labelCancelId);

        if (labelOKId > 0)
        {
            setTextForButtonOK(labelOKId);
        }
        else
        {
            hideOKButton();
        }

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if (getActionType() == DIALOG_ACTION_LEFT)
                {
                    mOnDialogActionListener.actionOnCancel(actionLeftType);
                }
                else if(getActionType() == DIALOG_ACTION_RIGHT)
                {
                    mOnDialogActionListener.actionOnOK(actionRightType);
                }
            }
        });

        if (!isShowing())
            show();
    }

    /**
     * Same steps as the first showDialogCustom, exposed as the showDialog overload that the
     * five-argument String version delegates to.
     */
    public void showDialog(final int dialogId, int titleId, String message, int labelCancelId, int  labelOKId, final int actionLeftType, final int actionRightType)
    {
        setTitle(titleId);
        setMessage(message);
        setTextForButtonCancel(labelCancelId);

        if (labelOKId > 0)
        {
            setTextForButtonOK(labelOKId);
        }
        else
        {
            hideOKButton();
        }

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if (getActionType() == DIALOG_ACTION_LEFT)
                {
                    mOnDialogActionListener.actionOnCancel(actionLeftType);
                }
                else if(getActionType() == DIALOG_ACTION_RIGHT)
                {
                    mOnDialogActionListener.actionOnOK(actionRightType);
                }
            }
        });

        if (!isShowing())
            show();
    }

    public void showOkDialog(final int dialogId, int titleId, String message, int labelCancelId, int  labelOKId, final int actionLeftType, final int actionRightType)
    {
        setTitle(titleId);
        setMessage(message);
        // The cancel button is always hidden, so labelCancelId is not used. A label id of zero or
        // less leaves the OK button with whatever text it already had.
        hideCancelButton();

        if (labelOKId > 0)
        {
            setTextForButtonOK(labelOKId);
        }

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if (getActionType() == DIALOG_ACTION_LEFT)
                {
                    mOnDialogActionListener.actionOnCancel(actionLeftType);
                }
                else if(getActionType() == DIALOG_ACTION_RIGHT)
                {
                    mOnDialogActionListener.actionOnOK(actionRightType);
                }
            }
        });

        if (!isShowing())
            show();
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed cancels the dialog when it is cancelable, which dismisses it; the
        // extra dismiss also closes it when it is not cancelable. With no click, dialogAction
        // keeps its earlier value, so a fresh instance reports the left action.
        super.onBackPressed();
        dismiss();
    }

    /**
     * Callbacks receive the action value captured by the show call, not the dialogId argument,
     * despite the parameter name.
     */
    public interface OnDialogActionListener
    {
        public void actionOnCancel(int dialogId);

        public void actionOnOK(int dialogId);
    }
}
