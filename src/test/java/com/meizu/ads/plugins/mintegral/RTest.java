/*
 * Reflects over every nested class of R and each of its fields, and checks that the resource table
 * maps the field's value back to the same type and name; a field x in R.anim must resolve to
 * com.meizu.ads.plugins.mintegral:anim/x, so ids filed under the wrong type fail.
 */
package com.meizu.ads.plugins.mintegral;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    @Test
    public void everyIdResolvesToItsTypeAndName() throws IllegalAccessException {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                String name = type.getSimpleName() + "/" + field.getName();
                // The type/name string doubles as the failure message.
                assertEquals(name, R.class.getPackageName() + ":" + name,
                        resources.getResourceName(field.getInt(null)));
            }
        }
    }
}
