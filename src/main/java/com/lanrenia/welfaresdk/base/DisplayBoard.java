/*
 * A Dialog that builds its content lazily from a BaseView and reports when it ends. On the
 * platform's onCreate it drops the title, sets the BaseView's root as content and calls the
 * subclass's onCreate. onStop calls the subclass's onDestroy and then any close listener.
 * DisplayBoardManager sets the parameter and shows the board, and closeBoard goes back through the
 * manager by getTAG().
 */
package com.lanrenia.welfaresdk.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.lanrenia.welfaresdk.utils.Logger;

import login.ToastUtils;
import sdk.login.ui.dialog.LoadingDialog;

/**
 * One SDK screen, shown as a dialog over the game with its BaseView as content.
 * DisplayBoardManager opens it by its (Context) constructor.
 */
public abstract class DisplayBoard<V extends BaseView> extends Dialog {
    /**
     * Package-private so DisplayBoardManager can set it before show(), which lets the board read
     * it in onCreate.
     */
    DisplayBoardParameter parameter;
    private V baseView;
    private OnCloseListener closeListener;

    public DisplayBoard(Context context) {
        super(context);
        // The owner is set only for an Activity context; otherwise getOwnerActivity() stays null,
        // and showLoading passes null.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    public abstract String getTAG();

    public abstract void onCreate();

    public abstract void onDestroy();

    public abstract V bindBaseView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getBaseView().rootView);
        onCreate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dialog.onStop runs when the dialog is dismissed, so every dismiss runs onDestroy and
        // then the close listener.
        onDestroy();
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    /**
     * Built on first use and kept.
     */
    public V getBaseView() {
        // bindBaseView and build run only on the first call; later calls return the same BaseView.
        if (baseView == null) {
            baseView = bindBaseView();
            baseView.build();
        }
        return baseView;
    }

    /**
     * The parameter the board was opened with, or null.
     */
    public DisplayBoardParameter getParameter() {
        return parameter;
    }

    /**
     * The default only logs the message type; boards that react to DisplayBoardManager.sendMsg
     * override it.
     */
    public void onNewMsg(String type, Object object) {
        Logger.d(getTAG(), "onNewMsg: " + type);
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showLoading(String msg) {
        LoadingDialog.getInstance().show(getOwnerActivity(), msg);
    }

    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    public void closeBoard() {
        // Goes through the manager under getTAG(), which removes the board from the map and
        // dismisses it only if it was opened under that same tag.
        DisplayBoardManager.getInstance().closeDisplayBoard(getTAG());
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface OnCloseListener {
        void onClose();
    }
}
