/*
 * An empty public class that declares no fields, methods or behavior.
 */
package com.tortelio.satfinder;

public class DataBindingTriggerClass {
}
