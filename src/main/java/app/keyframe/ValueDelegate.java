/*
 * A Kotlin property delegate that holds one value: getValue returns it and setValue replaces it,
 * and the owner and property are only checked for null. initialValue keeps the value given at
 * construction, and the no-argument constructor leaves both fields null.
 */
package app.keyframe;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

public class ValueDelegate implements ReadWriteProperty {
    public Object initialValue;
    public Object value;

    public ValueDelegate(Object initialValue) {
        this.initialValue = initialValue;
        this.value = initialValue;
    }

    public ValueDelegate() {

    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return this.value;
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        this.value = value;
    }
}
