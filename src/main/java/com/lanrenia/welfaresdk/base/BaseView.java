/*
 * Turns a layout resource into a board's content by reflection. build() inflates bindLayout(),
 * walks the class chain to fill @BindView fields and wire @OnClick methods by id name, then calls
 * onCreate. Click listeners go through invoke, which calls the annotated method with the clicked
 * view and its id name. DisplayBoard.getBaseView triggers build, once per board.
 */
package com.lanrenia.welfaresdk.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import login.ResourceHelper;
import welfare.sdk.core.ui.inject.annotation.BindView;
import welfare.sdk.core.ui.inject.annotation.OnClick;

/**
 * A board's content: the layout of bindLayout(), with each @BindView field filled with its view and
 * each @OnClick method called as (view, idName) when one of its views is clicked.
 */
public abstract class BaseView {
    /**
     * The activity the layout is inflated with.
     */
    public Activity context;
    /**
     * Null until build() runs.
     */
    public View rootView;

    public BaseView(Activity activity) {
        this.context = activity;
    }

    public abstract int bindLayout();

    public abstract void onCreate();

    /**
     * Inflates and binds the layout, then runs onCreate; DisplayBoard calls it once.
     */
    final void build() {
        // Inflated with no parent, so the root's layout_ attributes are not applied against any
        // parent.
        rootView = LayoutInflater.from(context).inflate(bindLayout(), null);
        try {
            // Walks from the runtime class up to, but not including, BaseView, so annotations
            // declared in intermediate superclasses are bound too.
            for (Class<?> c = getClass(); c != BaseView.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    BindView bind = field.getAnnotation(BindView.class);
                    if (bind != null) {
                        field.setAccessible(true);
                        // findViewById returns null for an id not in this layout, and the field is
                        // then set to null.
                        field.set(this, rootView.findViewById(ResourceHelper.getId(bind.value())));
                    }
                }
                for (final Method method : c.getDeclaredMethods()) {
                    OnClick click = method.getAnnotation(OnClick.class);
                    if (click != null) {
                        method.setAccessible(true);
                        // One method can serve several ids, and the idName passed to it tells
                        // which one was clicked. A superclass is processed after its subclass, so
                        // when both wire the same id, the superclass's listener is the one kept.
                        for (final String idName : click.value()) {
                            // An id missing from the layout makes findViewById return null, and
                            // build then fails with a NullPointerException.
                            rootView.findViewById(ResourceHelper.getId(idName))
                                    .setOnClickListener(view -> invoke(method, view, idName));
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Runs after all binding, so onCreate can use every bound field and click handler.
        onCreate();
    }

    private void invoke(Method method, View view, String idName) {
        try {
            // The method must take (View, String); any other signature makes invoke throw
            // IllegalArgumentException at click time.
            method.invoke(this, view, idName);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // Unwraps the handler's own exception and rethrows it unchecked, so the click fails
            // with the real cause.
            throw new RuntimeException(e.getCause());
        }
    }
}
