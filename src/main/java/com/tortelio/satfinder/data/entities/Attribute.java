/*
 * Pairs an attribute name with its value as two immutable strings, stored by the constructor and
 * returned as given by the two getters.
 */
package com.tortelio.satfinder.data.entities;

// Vehicle attribute name and value
public class Attribute {

    private final String attribute_name, attribute_value;

    public Attribute(String attribute_name, String attribute_value) {
        this.attribute_name = attribute_name;
        this.attribute_value = attribute_value;
    }

    public String getAttribute_name() {
        return attribute_name;
    }

    public String getAttribute_value() {
        return attribute_value;
    }
}
