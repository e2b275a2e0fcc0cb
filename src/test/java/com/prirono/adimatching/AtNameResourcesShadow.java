package com.prirono.adimatching;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host adaptation: Android's resource lookup accepts a name written as a reference
 * ("@drawable/vallalar", as splashscreen asks for its logo); Robolectric's does not, so the leading
 * '@' is dropped before the real lookup.
 */
@Implements(Resources.class)
public class AtNameResourcesShadow extends ShadowResources {
    @RealObject
    Resources resources;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        return reflector(ResourcesReflector.class, resources)
                .getIdentifier(name.startsWith("@") ? name.substring(1) : name, defType, defPackage);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        int getIdentifier(String name, String defType, String defPackage);
    }
}
