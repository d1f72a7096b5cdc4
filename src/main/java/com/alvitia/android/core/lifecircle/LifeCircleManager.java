/*
 * Built with a host object, the manager walks the host's class and each superclass below Object.
 * For every field marked @LifeCircleInject whose type implements ILifeCircle, it creates an
 * instance, stores it in the field and keeps it. The host then calls the lifecycle methods on the
 * manager, which forwards each call to every kept part in discovery order, subclass fields before
 * superclass ones.
 */
package com.alvitia.android.core.lifecircle;

import android.content.Intent;
import android.os.Bundle;

import com.alvitia.android.core.lifecircle.annotation.LifeCircleInject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills the host's @LifeCircleInject fields with new instances of their ILifeCircle types and
 * passes each lifecycle callback of the host on to them.
 */
public class LifeCircleManager implements ILifeCircle {
    private final List<ILifeCircle> parts = new ArrayList<ILifeCircle>();

    public LifeCircleManager(Object host) {
        // The superclass walk is needed because getDeclaredFields returns only one class's own
        // fields, private ones included.
        for (Class<?> c = host.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getAnnotation(LifeCircleInject.class) == null
                        || !ILifeCircle.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    // Private fields must be made accessible before set can write them.
                    field.setAccessible(true);
                    // The declared field type is instantiated, so it needs an accessible
                    // no-argument constructor; an interface or abstract type fails here and aborts
                    // the whole construction.
                    ILifeCircle part = (ILifeCircle) field.getType().newInstance();
                    field.set(host, part);
                    parts.add(part);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot inject " + field, e);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        for (ILifeCircle part : parts) {
            part.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        for (ILifeCircle part : parts) {
            part.onResume();
        }
    }

    @Override
    public void onPause() {
        for (ILifeCircle part : parts) {
            part.onPause();
        }
    }

    @Override
    public void onDestroy() {
        for (ILifeCircle part : parts) {
            part.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ILifeCircle part : parts) {
            part.onActivityResult(requestCode, resultCode, data);
        }
    }
}
