/*
 * Finds a presenter implementation by naming convention and builds it by reflection.
 * BramerelBasicDialogFragment.inject calls it with the fragment as the view.
 */
package com.bramerel.basic;

import android.content.Context;

import java.lang.reflect.Constructor;

/**
 * Creates the presenter of a contract: for XContract.Presenter it is XPresenterImpl of the same
 * package, made with (Context, view). A view that does not implement the contract's View is not
 * handed on.
 */
public final class PresenterInjector {

    private PresenterInjector() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T inject(Class<T> presenterClass, Context context, Object view) {
        // presenterClass must be nested in a contract type. Otherwise contract is null and the
        // next line throws NullPointerException outside the try.
        Class<?> contract = presenterClass.getEnclosingClass();
        // For example, com.x.LoginContract becomes com.x.LoginPresenterImpl. A contract name
        // without the Contract suffix just gets PresenterImpl appended.
        String name = contract.getName().replaceAll("Contract$", "") + "PresenterImpl";
        try {
            for (Constructor<?> constructor : Class.forName(name).getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                // The first public two-parameter constructor whose first type accepts the context
                // wins. The order of getConstructors is not specified, so a class with several
                // matching constructors may get any of them.
                if (types.length == 2 && types[0].isInstance(context)) {
                    // A view of the wrong type is passed as null instead of causing a failure.
                    return (T) constructor.newInstance(context, types[1].isInstance(view) ? view : null);
                }
            }
        } catch (Exception e) {
            // A missing or abstract class, or a constructor that throws, ends here, with the cause
            // wrapped.
            throw new IllegalStateException("cannot create the presenter " + name, e);
        }
        // Reached when no constructor matched, for example when the context is null.
        throw new IllegalStateException("no (Context, View) constructor in " + name);
    }
}
