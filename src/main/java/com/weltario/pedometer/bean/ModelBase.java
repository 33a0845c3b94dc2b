/*
 * Common abstract base for the bean classes, giving each subclass the public rapp field.
 */
package com.weltario.pedometer.bean;

public abstract class ModelBase {

    /**
     * ModelBase is not Serializable, so Java serialization of a subclass skips rapp and leaves it
     * null after reading back.
     */
    public String rapp;
}
